/*
 * Renders the parent comment shown at the top of a reply list. setData copies a CommentEntity's
 * avatar, name, text, time and place, floor number, attached images and VIP styling into views
 * that ButterKnife binds, and keeps the entity so the click handler can open the commenter's user
 * center. The hosting Context must be a BaseActivity, because it is cast at construction and later
 * used for the login check and for colors. Clicks on the avatar or name do nothing until setData
 * has run.
 */
package com.pribero.tiyushe.view.video;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.activity.user.LoginActivity;
import com.pribero.tiyushe.activity.user.center.UserCenterMainActivity;
import com.pribero.tiyushe.adapter.comment.CommentImageAdapter;
import com.pribero.tiyushe.base.BaseActivity;
import com.pribero.tiyushe.model.CommentEntity;
import com.pribero.tiyushe.net.ApiUrl;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.util.VipIconUtil;
import com.pribero.tiyushe.widget.RoundImageView;
import com.pribero.tiyushe.widget.TouchNoScrollGridView;
import com.pribero.webview.WebViewActivity;

public class CommentChildHeaderView extends LinearLayout {
    @BindView(R.id.comment_user_icon)
    RoundImageView imgUserIcon;
    @BindView(R.id.zmt_icon)
    ImageView zmtIcon;
    @BindView(R.id.comment_user_name)
    TextView txUserName;
    @BindView(R.id.comment_vip_icon)
    ImageView imgVipIcon;
    @BindView(R.id.comment_time_ads)
    TextView txTimeAds;
    @BindView(R.id.comment_content)
    TextView txContent;
    @BindView(R.id.comment_image_item)
    TouchNoScrollGridView imageList;
    @BindView(R.id.comment_time_floor)
    TextView txFloor;
    @BindView(R.id.comment_no_permissions)
    TextView txPermissions;
    /**
     * Root of the inflated layout; the bound views are looked up inside it.
     */
    private View mView;
    /**
     * The same Context passed to the constructor, cast so that isLogin can be called on it.
     */
    private BaseActivity context;
    /**
     * Last entity given to setData, or null before the first call, which turns avatar and name
     * clicks into no-ops.
     */
    private CommentEntity entity;
    private CommentImageAdapter imageAdapter;

    public CommentChildHeaderView(Context context) {
        super(context);
        // Throws ClassCastException unless the view is created with a BaseActivity.
        this.context = (BaseActivity) context;
        // Inflating with no parent drops the XML root's layout params, so addView below supplies
        // the width and height.
        mView = inflate(context, R.layout.view_comment_child_header, null);
        addView(mView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Binding has to follow inflation and come before init, which uses the bound imageList.
        ButterKnife.bind(this, mView);
        init();
    }

    private void init() {
        imageAdapter = new CommentImageAdapter(context, 0);
        imageList.setAdapter(imageAdapter);
    }

    /**
     * A null entity is ignored, so the previous content and entity stay in place.
     */
    public void setData(CommentEntity entity) {
        if (entity == null) {
            return;
        }
        this.entity = entity;
        ImageLoader.getInstance().displayImage(entity.getUser_image(), imgUserIcon);
        // The empty-string prefix makes a null message show as the text null instead of throwing.
        txContent.setText("" + entity.getMessage());
        txUserName.setText("" + entity.getContactname());
        // For example, date D, province P and city C give "D  PC": two spaces before the place and
        // none between province and city.
        txTimeAds.setText(entity.getDate() + "  " + entity.getProvince() + entity.getCity());
        // A floor value of 3 shows as 3楼.
        txFloor.setText(entity.getFloor_math() + "楼");
        // Images go to the adapter only when the entity has some; otherwise the grid is hidden.
        if (AppUtil.isEmpty(entity.getImage()) == false) {
            imageList.setVisibility(VISIBLE);
            imageAdapter.addFirst(entity.getImage());
        } else {
            imageList.setVisibility(GONE);
        }
        // Only isVip 1 counts as VIP, giving a red name and a visible badge; every other value
        // gets the gray name.
        if (entity.getIsVip() == 1) {
            imgVipIcon.setVisibility(VISIBLE);
            txUserName.setTextColor(context.getResources().getColor(R.color.vip_red));
        } else {
            imgVipIcon.setVisibility(GONE);
            txUserName.setTextColor(context.getResources().getColor(R.color.gray_666666));
        }
        // State 1 shows the content; any other state shows the notice instead
        txPermissions.setText(""+entity.getMessage());
        if (entity.getState() == 1) {
            txPermissions.setVisibility(GONE);
            txContent.setVisibility(VISIBLE);
        } else {
            txPermissions.setVisibility(VISIBLE);
            txContent.setVisibility(GONE);
        }
        // VipIconUtil picks the small badge resource from the entity's zmt type.
        zmtIcon.setImageResource(VipIconUtil.zmtIconSmall(entity.getZmtType()));
    }

    @OnClick({R.id.comment_user_icon, R.id.comment_user_name, R.id.comment_vip_icon})
    public void onViewClicked(View view) {
        // The VIP icon opens the VIP center page for the logged-in viewer; the icon and the name
        // open the commenter's user center.
        switch (view.getId()) {
            case R.id.comment_vip_icon:
                if (context.isLogin()) {
                    WebViewActivity.startAction(context, ApiUrl.VIP_CENTER);
                } else {
                    // A viewer who is not logged in is sent to the login screen instead.
                    LoginActivity.startAction(context, 0);
                }
                break;
            case R.id.comment_user_icon:
            case R.id.comment_user_name:
                // The entity is null until setData runs, so early clicks are ignored.
                if (entity != null) {
                    UserCenterMainActivity.startUserCenterMainAcitivity(getContext(), entity.getUid());
                }
                break;
        }
    }
}
