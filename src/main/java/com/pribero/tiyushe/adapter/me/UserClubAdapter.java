/*
 * Lists clubs with a plain BaseAdapter and a view holder. getView inflates item_my_club only when
 * there is no view to reuse, keeps the child views in a holder stored as the view's tag, then
 * fills in the club name, a manager button shown only to managers, the member line and the logo
 * via ImageLoader. Data comes through the constructor or addFirst, which replace the list, and
 * addMore, which appends to it. Tapping a row's club layout opens ClubMainTabAvtivity with the
 * club id and name as extras.
 */
package com.pribero.tiyushe.adapter.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.activity.club.ClubMainTabAvtivity;
import com.pribero.tiyushe.model.club.ClubEventListEntity;

import java.util.ArrayList;

public class UserClubAdapter extends BaseAdapter {

    /**
     * The constructor replaces this initial list with the caller's list.
     */
    private ArrayList<ClubEventListEntity> mList = new ArrayList<ClubEventListEntity>();
    private Context mContext;

    public UserClubAdapter(ArrayList<ClubEventListEntity> mList, Context context) {
        this.mList = mList;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so getView and getItem are not reached for it.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public ClubEventListEntity getItem(int i) {
        // The position must lie within the current list; there is no bounds check here.
        return mList.get(i);
    }

    /**
     * Keeps the given list reference rather than a copy, so the caller's later changes to that
     * list, and addMore's appends, act on the same list.
     */
    public void addFirst(ArrayList<ClubEventListEntity> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    /**
     * Appends and refreshes only for a non-empty list; null or empty input is ignored with no
     * notify.
     */
    public void addMore(ArrayList<ClubEventListEntity> list) {
        if (list != null && list.size() > 0) {
            mList.addAll(list);
            notifyDataSetChanged();
        }
    }

    @Override
    public long getItemId(int i) {
        // The position serves as the row id, so an id follows a position, not a club, when the
        // list changes.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        final ClubEventListEntity myClubEntity = mList.get(i);
        // A null convertView means there is nothing to reuse: inflate and cache the children.
        // Otherwise take the holder kept in the tag.
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.item_my_club, null);
            holder.mTvClubName = (TextView) view.findViewById(R.id.tv_club_name);
            holder.mBtnManager = (Button) view.findViewById(R.id.btn_manager);
            holder.mIvIcon = (ImageView) view.findViewById(R.id.iv_club_icon);
            holder.mLlClub = (LinearLayout) view.findViewById(R.id.ll_club);
            holder.mTvIdentity = (TextView) view.findViewById(R.id.tv_identity);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.mTvClubName.setText(myClubEntity.getClubname());
        //显示当前用户是否为管理员
        if (myClubEntity.isManager()) {
            holder.mBtnManager.setVisibility(View.VISIBLE);
        } else {
            holder.mBtnManager.setVisibility(View.GONE);
        }
        // e.g. 25 members and group title "X" give "会员25人    X".
        holder.mTvIdentity.setText("会员" + myClubEntity.getMembers() + "人    " + myClubEntity.getGrouptitle());
        // A new listener per bind captures this row's entity, so a reused view opens the club it
        // now shows.
        holder.mLlClub.setOnClickListener(clickListener(myClubEntity));
        ImageLoader.getInstance().displayImage(myClubEntity.getLogo(), holder.mIvIcon);
        return view;
    }

    /**
     * Builds the click listener for one club, carrying its id and name into the activity extras.
     */
    private View.OnClickListener clickListener(final ClubEventListEntity myClubEntity) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                   /*
                            跳转到俱乐部首页
                         */
                if (view.getId() == R.id.ll_club) {
                    Intent intent = new Intent(mContext, ClubMainTabAvtivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("clubId", myClubEntity.getCid());
                    bundle.putString("club_name", myClubEntity.getClubname());
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            }
        };
    }

    /**
     * Holds the child views found at inflate time; getView fills only the club name, icon, manager
     * button, club layout and identity line.
     */
    public class ViewHolder {
        public TextView mTvTitle;               //标题
        public View mVline;                      //竖线
        public TextView mTvClubName;            //俱乐部名字
        public ImageView mIvIcon;                //俱乐部显示圖標
        public Button mBtnManager;               //管理
        public LinearLayout mLlClub;                 //俱乐部布局
        public TextView mTvIdentity;             //会员简介
        public View mVewLine;                   //横线
    }
}
