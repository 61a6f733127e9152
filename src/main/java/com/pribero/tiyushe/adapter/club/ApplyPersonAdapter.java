/*
 * Builds a member-application list that mixes two row kinds, section titles and applicant rows,
 * chosen for each item by its type value. When no recycled view is given, getView inflates the
 * layout for the row's type and stores a holder of its child views in the view's tag; on reuse it
 * reads that holder back. It then fills either the applicant's avatar, name, state, sex icon and
 * click-through to their profile, or the title text with a top margin. getItemViewType and
 * getViewTypeCount let the list recycle views only among rows of the same type.
 */
package com.pribero.tiyushe.adapter.club;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.activity.user.center.UserCenterMainActivity;
import com.pribero.tiyushe.adapter.SimpleDataAdapter;
import com.pribero.tiyushe.model.club.MemberApplyEntity;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.util.image.ImageLoadOptions;
import com.pribero.tiyushe.widget.RoundImageView;

public class ApplyPersonAdapter extends SimpleDataAdapter<MemberApplyEntity> {

    /**
     * These are the type values returned by each item's getType. They must stay within 0..1
     * because getViewTypeCount reports 2.
     */
    private static final int CONTENT = 0;
    private static final int TITLE = 1;

    public ApplyPersonAdapter(Context context) {
        super(context);
    }

    @Override public View getView(final int position, View convertView, ViewGroup parent) {
        final MemberApplyEntity item = getItem(position);
        int type = getItemViewType(position);
        ViewHolder holder = null;
        ViewHolder2 holder2 = null;
        // The list hands back a convertView only from a row of the same view type, so its tag can
        // be cast to the matching holder class.
        if (convertView == null) {
            if (type == CONTENT) {
                // Inflating with a null parent means the root layout parameters from the row XML
                // are not applied.
                convertView = mInflater.inflate(R.layout.item_club_member_content, null);
                holder = new ViewHolder();
                holder.icon = (RoundImageView) convertView.findViewById(R.id.club_member_icon);
                holder.ivsex = (ImageView) convertView.findViewById(R.id.club_member_sex);
                holder.txName = (TextView) convertView.findViewById(R.id.club_member_name);
                holder.txPosition = (TextView) convertView.findViewById(R.id.club_member_position);
                holder.txAdd = (TextView) convertView.findViewById(R.id.club_member_add);
                holder.llItem = (LinearLayout) convertView.findViewById(R.id.club_member_item);
                convertView.setTag(holder);
            } else if (type == TITLE) {
                convertView = mInflater.inflate(R.layout.item_club_member_title, null);
                holder2 = new ViewHolder2();
                holder2.txTitle = (TextView) convertView.findViewById(R.id.item_club_member_title);
                convertView.setTag(holder2);
            }
        } else {
            if (type == CONTENT) {
                holder = (ViewHolder) convertView.getTag();
            } else if (type == TITLE) {
                holder2 = (ViewHolder2) convertView.getTag();
            }
        }

        switch (type) {
            case CONTENT:
                holder.txPosition.setText(item.getPayState());
                holder.txName.setText(item.getNickname() + "");
                holder.txAdd.setVisibility(View.VISIBLE);
                holder.txAdd.setText(item.getTogether());
                ImageLoader.getInstance()
                        .displayImage(item.getAvatar(), holder.icon, ImageLoadOptions.getAvatarOptions());
                // Sex 1 selects the woman icon; any other value, including 0, selects the man
                // icon.
                if (item.getSex() == 1) {
                    holder.ivsex.setBackgroundResource(R.drawable.woman);
                } else {
                    holder.ivsex.setBackgroundResource(R.drawable.man);
                }
                holder.llItem.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View view) {
                        UserCenterMainActivity.startUserCenterMainAcitivity(context, item.getUid());
                    }
                });
                break;
            case TITLE:
                holder2.txTitle.setText(item.getNickname() + "");
                LinearLayout.LayoutParams layoutParams =
                        (LinearLayout.LayoutParams) holder2.txTitle.getLayoutParams();
                // A top margin of 15dp, converted to pixels by AppUtil.dip2px, is applied; the
                // cast above assumes the title's parent is a LinearLayout.
                layoutParams.setMargins(0, AppUtil.dip2px(context, 15), 0, 0);
                holder2.txTitle.setLayoutParams(layoutParams);
                break;
        }
        return convertView;
    }

    @Override
    public int getItemViewType(int position) {
        // Each item declares its own row kind; for example, type 1 renders as a title row that
        // uses the nickname as the title text.
        return getItem(position).getType();
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    private static class ViewHolder {
        private RoundImageView icon;
        private TextView txName;
        private TextView txPosition;
        private TextView txAdd;
        private LinearLayout llItem;
        private ImageView ivsex;
    }

    private static class ViewHolder2 {
        private TextView txTitle;
    }
}
