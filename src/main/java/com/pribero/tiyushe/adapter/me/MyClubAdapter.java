/*
 * Lists a user's clubs mixed with title rows in a plain BaseAdapter, using each entity's dateType
 * to pick one of two layouts (0 for a club row, 1 for a title line). getView inflates a layout,
 * caches its views in a ViewHolder stored as the view's tag, then fills the views for that type.
 * On a club row the manager button opens the entity's url in WebViewActivity and the row body
 * opens the club's main tab screen. addFirst swaps in a new list and addMore appends to the
 * current one.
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
import com.pribero.tiyushe.util.image.ImageLoadOptions;
import com.pribero.webview.WebViewActivity;

import java.util.ArrayList;

public class MyClubAdapter extends BaseAdapter {
    /**
     * Replaced by the constructor argument, which may be null; getCount returns 0 in that case.
     */
    private ArrayList<ClubEventListEntity> mList = new ArrayList<>();
    private Context mContext;

    public MyClubAdapter(ArrayList<ClubEventListEntity> mList, Context mContext) {
        this.mList = mList;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public int getViewTypeCount() {
        // ListView hands a recycled convertView only to rows of the same view type, so getView can
        // assume a reused holder matches the entity's dateType.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // The dateType is used directly as the view type, so it has to lie in 0..1 to match
        // getViewTypeCount.
        ClubEventListEntity item = getItem(position);
        if (item == null) {
            return -1;
        }
        return item.getDateType();
    }

    @Override
    public ClubEventListEntity getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Keeps the passed list object itself, so later addMore calls append into the caller's list.
     */
    public void addFirst(ArrayList<ClubEventListEntity> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    /**
     * A null or empty list is ignored and causes no redraw.
     */
    public void addMore(ArrayList<ClubEventListEntity> list) {
        if (list != null && list.size() > 0) {
            mList.addAll(list);
            notifyDataSetChanged();
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ClubEventListEntity mClubEventListEntity = mList.get(position);
        ViewHolder mHolder;
        if (convertView == null) {
            mHolder = new ViewHolder();
            switch (mClubEventListEntity.getDateType()) {

                case 0:
                    convertView = LayoutInflater.from(mContext).inflate(
                            R.layout.item_my_club, null);
                    mHolder.mTvClubName = (TextView) convertView.findViewById(R.id.tv_club_name);
                    mHolder.mBtnManager = (Button) convertView.findViewById(R.id.btn_manager);
                    mHolder.mIvIcon = (ImageView) convertView.findViewById(R.id.iv_club_icon);
                    mHolder.mLlClub = (LinearLayout) convertView.findViewById(R.id.ll_club);
                    mHolder.mTvIdentity = (TextView) convertView.findViewById(R.id.tv_identity);
                    break;
                case 1:
                    convertView = LayoutInflater.from(mContext).inflate(
                            R.layout.item_my_club_line, null);
                    mHolder.mTvTitle = (TextView) convertView.findViewById(R.id.tv_title);
                    mHolder.mVline = convertView.findViewById(R.id.v_line);
                    break;
            }

            // The holder rides on the view's tag so a reused view skips findViewById.
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }
        // Only the holder fields of the inflated layout are set, so this second switch must take
        // the same branch as the one that built the view.
        switch (mClubEventListEntity.getDateType()) {
            case 0:
                mHolder.mTvClubName.setText(mClubEventListEntity.getClubname());
                if (mClubEventListEntity.getIs_manager() == 1) {
                    mHolder.mBtnManager.setVisibility(View.VISIBLE);
                } else {
                    mHolder.mBtnManager.setVisibility(View.GONE);
                }

                // For example 12 members and a group title "A" give "会员12人    A".
                mHolder.mTvIdentity.setText("会员" + mClubEventListEntity.getMembers() + "人    " + mClubEventListEntity.getGrouptitle());
                // Both views share one listener factory, which branches on the tapped view's id.
                mHolder.mBtnManager.setOnClickListener(clickListener(mClubEventListEntity));
                mHolder.mLlClub.setOnClickListener(clickListener(mClubEventListEntity));


                ImageLoader.getInstance().displayImage(mClubEventListEntity.getLogo(), mHolder.mIvIcon, ImageLoadOptions.getAvatarOptions());
                break;
            case 1:
                mHolder.mTvTitle.setText(mClubEventListEntity.getClubname());
                break;
        }

        return convertView;
    }

    /**
     * True only when parseInt succeeds: "42" gives true; "4.2", "" and null give false because
     * each throws NumberFormatException.
     */
    public static boolean isInteger(String value) {
        try {
            Integer.parseInt(value);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private View.OnClickListener clickListener(final ClubEventListEntity orderEntity) {
        return new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.btn_manager:
                        WebViewActivity.startAction(mContext, "", orderEntity.getUrl(), "", "", "", 0);
                        break;
                    case R.id.ll_club:
                        // The club screen reads the keys "clubId" and "club_name".
                        Intent intent = new Intent(mContext, ClubMainTabAvtivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("clubId", orderEntity.getCid());
                        bundle.putString("club_name", orderEntity.getClubname());
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                        break;
                }
            }
        };
    }

    /**
     * Holds views for both layouts; each inflated view fills only the group for its type and
     * leaves the rest null.
     */
    public class ViewHolder {

        //俱乐部
        public TextView mTvClubName;
        public Button mBtnManager;
        public LinearLayout mLlClub;
        public ImageView mIvIcon;
        public View mVewLine;
        public TextView mTvIdentity;

        //分割线
        public TextView mTvTitle;
        public View mVline;

    }

}
