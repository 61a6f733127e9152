/*
 * Header for a post-detail screen that inflates its layout into itself, fills title, view and
 * reply counts, group, author, zmt line and VIP styling from a QuanziDetailData, and switches the
 * follow button between its two states. Clicks on the follow button, avatar and group name go to
 * the hosting Context, which must implement View.OnClickListener.
 */
package com.pribero.tiyushe.view.circle;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.model.cricle.QuanziDetailData;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.util.VipIconUtil;
import com.pribero.tiyushe.util.image.FrescoImgUtil;

/**
 * 帖子详情头部1（标题、小组名称）
 */
public class CircleDetailHeader1View extends LinearLayout
{

    private View mView;
    private TextView tvTitle, tvDesc, tvGroupName, tvUserName, tvZmtName, tvAttention;
    private SimpleDraweeView avatar;
    private ImageView zmtIcon;
    private LinearLayout llAttention;//关注
    private ImageView ivAdd;

    private ImageView vipIcon;

    public CircleDetailHeader1View(Context context)
    {
        super(context);
        initView();
    }

    private void initView()
    {
        // Inflated without a parent and then added with explicit MATCH_PARENT width and
        // WRAP_CONTENT height.
        mView = inflate(getContext(), R.layout.view_circle_header1, null);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        addView(mView, layoutParams);
        tvTitle = mView.findViewById(R.id.circle_title);
        tvDesc = mView.findViewById(R.id.circle_desc_num);
        tvGroupName = mView.findViewById(R.id.circle_group_name);
        tvUserName = mView.findViewById(R.id.circle_user_name);
        tvZmtName = mView.findViewById(R.id.circle_zmt_name);
        avatar = mView.findViewById(R.id.circle_avatar);
        zmtIcon = mView.findViewById(R.id.zmt_icon);
        llAttention = mView.findViewById(R.id.center_attention1);
        tvAttention = mView.findViewById(R.id.user_btn_title);
        ivAdd = mView.findViewById(R.id.user_btn_add_title);
        vipIcon = mView.findViewById(R.id.vip_icon);
        // The cast throws ClassCastException when the context is not a View.OnClickListener.
        llAttention.setOnClickListener((View.OnClickListener) getContext());
        avatar.setOnClickListener((View.OnClickListener) getContext());
        tvGroupName.setOnClickListener((View.OnClickListener) getContext());
    }


    public void setData(QuanziDetailData data)
    {

        // A null model leaves the previously shown values in place.
        if (data == null)
        {
            return;
        }

        // The empty-string concatenation turns a null title into the text "null" instead of
        // failing.
        tvTitle.setText("" + data.getTitle());
        tvDesc.setText("浏览" + data.getSeeNumber() + "  评论" + data.getReplyNumber());
        tvGroupName.setText("" + data.getGroupName());
        FrescoImgUtil.loadImage(data.getMemberAvatar(), avatar);
        tvUserName.setText("" + data.getMemberName());
        // With a zmt kind the line reads kind, two spaces, then creation time; otherwise only the
        // time is shown.
        if (!AppUtil.isEmpty(data.getZmtKind()))
        {
            tvZmtName.setText(data.getZmtKind() + "  " + data.getCreateTime());
        } else
        {
            tvZmtName.setText(data.getCreateTime());
        }
        zmtIcon.setImageResource(VipIconUtil.zmtIconSmall(data.getZmtType()));

        // Both branches set the name colour and icon visibility, so switching between VIP and
        // non-VIP data always resets them.
        if (data.isVip())
        {
            vipIcon.setVisibility(VISIBLE);
            tvUserName.setTextColor(getContext().getResources().getColor(R.color.vip_red));
        } else
        {
            vipIcon.setVisibility(GONE);
            tvUserName.setTextColor(getContext().getResources().getColor(R.color.gray_666666));
        }

    }

    public void setIsAttention(boolean isAttention)
    {
        // Followed state hides the plus icon and uses the grey background; the unfollowed state
        // restores the icon and green background.
        if (isAttention)
        {
            ivAdd.setVisibility(View.GONE);
            tvAttention.setText("已关注");
            llAttention.setBackgroundResource(R.drawable.btn_cccccc_25dp);
        } else
        {
            ivAdd.setVisibility(View.VISIBLE);
            tvAttention.setText("关注");
            llAttention.setBackgroundResource(R.drawable.btn_green_25dp);
        }

    }
}
