/*
 * Fills follower rows with an avatar, a name, a VIP badge, an account-type icon and a follow
 * button whose look depends on isAttend. The adapter does not change follow state itself. A tap on
 * the button passes the row position and entity to the FansAttentionListener set through
 * setListener, and the entity is left unchanged here.
 */
package com.pribero.tiyushe.adapter.me;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.adapter.SimplePositionAdapter;
import com.pribero.tiyushe.adapter.ViewHolder;
import com.pribero.tiyushe.model.me.UserFansEntity;
import com.pribero.tiyushe.util.VipIconUtil;
import com.pribero.tiyushe.util.image.FrescoImgUtil;

public class UserFansAdapter extends SimplePositionAdapter<UserFansEntity> {
    /**
     * Optional callback; while it is null, taps on the follow button do nothing.
     */
    private FansAttentionListener listener;

    public void setListener(FansAttentionListener listener) {
        this.listener = listener;
    }

    public UserFansAdapter(Context context) {
        super(context, R.layout.item_user_ball_fans);
    }

    @Override
    public void getView(ViewHolder holder, final UserFansEntity item, final int position) {
        View divider = holder.getView(R.id.fans_divider);
        SimpleDraweeView imageView = holder.getView(R.id.fans_avatar);
        TextView name = holder.getView(R.id.fans_name);
        LinearLayout linearLayout = holder.getView(R.id.center_attention1);
        ImageView imageViewAdd = holder.getView(R.id.user_btn_add_title);
        TextView imageViewTitle = holder.getView(R.id.user_btn_title);
        ImageView zmtIcon = holder.getView(R.id.zmt_icon);
        // Only the first row shows the divider, and every other row hides it, which also clears it
        // from recycled views.
        if (position == 0) {
            divider.setVisibility(View.VISIBLE);
        } else {
            divider.setVisibility(View.GONE);
        }
        // A user who is not followed gets a green button with a plus icon and the follow label. A
        // followed user gets a grey button with no icon and the followed label.
        if (!item.isAttend()) {
            linearLayout.setBackgroundResource(R.drawable.btn_green_25dp);
            imageViewAdd.setVisibility(View.VISIBLE);
            imageViewTitle.setText("关注");
        } else {
            linearLayout.setBackgroundResource(R.drawable.btn_cccccc_25dp);
            imageViewAdd.setVisibility(View.GONE);
            imageViewTitle.setText("已关注");
        }
        //用户名
        name.setText(item.getUserName() + "");
        // 用户头像
        FrescoImgUtil.loadImage(item.getImg(), imageView);

        // The listener captures this call's position and item, so a recycled view that is bound
        // again replaces its listener rather than adding another.
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.fansOnclick(position, item);
                }
            }
        });
        ImageView vipIconImageView = holder.getView(R.id.fans_vip_icon);
        if (item.isVip()) {
            vipIconImageView.setVisibility(View.VISIBLE);
        } else {
            vipIconImageView.setVisibility(View.GONE);
        }
        // zmtIconSmall yields 0 for a type with no icon, which hides the view; any other value is
        // used as the drawable resource id.
        if (VipIconUtil.zmtIconSmall(item.getZmtType()) == 0) {
            zmtIcon.setVisibility(View.GONE);
        } else {
            zmtIcon.setVisibility(View.VISIBLE);
            zmtIcon.setImageResource(VipIconUtil.zmtIconSmall(item.getZmtType()));
        }

    }

    /**
     * Receives follow-button taps; position is the row index that was passed to getView.
     */
    public interface FansAttentionListener {

        void fansOnclick(int position, UserFansEntity item);
    }

}
