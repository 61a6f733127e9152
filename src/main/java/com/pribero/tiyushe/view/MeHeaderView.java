/*
 * Builds the header of the personal center screen: it inflates its layout into itself, and the
 * host then refreshes it in two steps. onResum switches between the login prompt and the user info
 * row based on login state, and fills in name, phone and avatar from stored user data.
 * setDotEntity applies the server's counts, badges and entry addresses. onClick then routes each
 * tap either to the login screen or, when logged in, to the user center or to a web page whose
 * address comes from the URLs that setDotEntity stored.
 */
package com.pribero.tiyushe.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.activity.circle.enter.CircleEnterMainActivity;
import com.pribero.tiyushe.activity.user.LoginActivity;
import com.pribero.tiyushe.activity.user.center.UserCenterMainActivity;
import com.pribero.tiyushe.base.BaseActivity;
import com.pribero.tiyushe.model.User;
import com.pribero.tiyushe.model.UserCenterEntity;
import com.pribero.tiyushe.model.me.UserCenterUrl;
import com.pribero.tiyushe.util.SharedPreUtil;
import com.pribero.tiyushe.util.VipIconUtil;
import com.pribero.tiyushe.util.image.FrescoImgUtil;
import com.pribero.webview.WebViewActivity;

/**
 * <p>App我的中心-头部view<br/>
 */
public class MeHeaderView extends LinearLayout {

    /**
     * Root of the inflated layout; the annotated fields below are looked up inside it when the
     * constructor binds.
     */
    private View mView;

    /**
     * These bound fields are null until the constructor binds them, and each id must exist in the
     * inflated layout or binding fails.
     */
    @BindView(R.id.me_user_icon)
    SimpleDraweeView iconUser; //用户头像
    @BindView(R.id.me_user_name)
    TextView txUserName; //用户名字
    @BindView(R.id.me_user_phone)
    TextView txUserPhone; //用户电话
    @BindView(R.id.identification_icon)
    ImageView rzIcon; //认证图标
    @BindView(R.id.vip_icon)
    ImageView vipIcon; //会员图标
    @BindView(R.id.me_user_num)
    TextView tvFans;//用户关注粉丝数量
    @BindView(R.id.me_user_info)
    RelativeLayout itemUserInfo;//用户信息
    @BindView(R.id.me_user_login_item)
    LinearLayout itemUserLogin;//登录item
    @BindView(R.id.me_message_dot)
    TextView txDotMessage;//评论消息条数
    @BindView(R.id.me_header_notice_dot)
    TextView txDotNotice;//系统消息条数
    @BindView(R.id.me_header_cart_dot)
    TextView txDotCart;//购物车条数

    @BindView(R.id.me_circle_center)
    com.pribero.tiyushe.widget.RoundViewWidget.RoundTextView tvEnter;//进入创建圈子界面

    /**
     * Host screen, used for login checks and for starting other screens. It comes from casting the
     * constructor's context, so a context that is not a BaseActivity fails with ClassCastException
     * at construction.
     */
    BaseActivity baseActivity;

    public MeHeaderView(Context context) {
        super(context);
        baseActivity = (BaseActivity) context;
        // Inflated with a null root, so the layout's own root params are dropped; the next line
        // makes it full width and content height inside this view.
        mView = inflate(context, R.layout.view_me_header, null);
        addView(mView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Must run after inflate and addView, because it searches mView for the annotated ids;
        // every bound field is null before this line.
        ButterKnife.bind(this, mView);
    }

    /**
     * Last user read by onResum; stays null until a logged-in onResum finds stored user data.
     */
    User user;

    /**
     * onResum中调用
     */
    public void onResum() {
        // When logged in, the info row replaces the login prompt and is refreshed from stored
        // data. If no user is stored, the texts and avatar keep whatever they showed before.
        if (baseActivity.isLogin()) {
            itemUserLogin.setVisibility(GONE);
            itemUserInfo.setVisibility(VISIBLE);
            user = SharedPreUtil.getUser(baseActivity);
            if (user != null) {
                txUserName.setText(user.getUsername());
                txUserPhone.setText("账号：" + user.getMobile());
                FrescoImgUtil.loadImage(user.getAvatar(), iconUser);
            }
        } else {
            // When logged out, the login prompt is shown and all three count badges are hidden, so
            // counts from an earlier login don't linger; urls is left as it was.
            itemUserLogin.setVisibility(VISIBLE);
            itemUserInfo.setVisibility(GONE);
            txDotCart.setVisibility(GONE);
            txDotMessage.setVisibility(GONE);
            txDotNotice.setVisibility(GONE);
        }
    }

    /**
     * Applies one server response to the badges, member entry, circle entry, VIP and verification
     * icons and follow/fan counts. A null entity returns at once and leaves every view in its
     * previous state.
     */
    public void setDotEntity(UserCenterEntity entity) {
        if (entity == null) return;
        setDot(entity.getComment(), txDotMessage);
        setDot(entity.getMessage(), txDotNotice);
        setDot(entity.getCart(), txDotCart);
        UserCenterUrl url = entity.getUrl();
        //会员中心地址为空时隐藏会员入口
        View memberView = findViewById(R.id.me_header_member);
        if (TextUtils.isEmpty(url.getVipCenter())) {
            memberView.setVisibility(GONE);
        } else {
            memberView.setVisibility(VISIBLE);
        }
        // Kept for onClick, which reads its addresses when an entry is tapped.
        urls = url;
        // Only zmtType 0 shows the circle-entry button; any other type hides it.
        if (entity.getZmtType() != 0) {
            tvEnter.setVisibility(GONE);
        } else {
            tvEnter.setVisibility(VISIBLE);
        }
        //vip图标
        if (entity.isVip()) {
            vipIcon.setVisibility(VISIBLE);
        } else {
            vipIcon.setVisibility(GONE);
        }
        //认证图标
        if (VipIconUtil.zmtIconBig(entity.getZmtType()) == 0) {
            rzIcon.setVisibility(GONE);
        } else {
            rzIcon.setVisibility(VISIBLE);
            rzIcon.setImageResource(VipIconUtil.zmtIconBig(entity.getZmtType()));
        }
        // A missing count shows as 0: attention "12" with fan null gives "12 关注    0 粉丝".
        String attention = entity.getAttention();
        attention = attention == null ? "0" : attention;
        String fan = entity.getFan();
        fan = fan == null ? "0" : fan;
        tvFans.setText(attention + " 关注    " + fan + " 粉丝");
    }

    /**
     * Shows a positive count on the badge and hides the badge for zero or negative numbers. Single
     * digits get the circular background and 10 or more the wider rounded one, so 7 gives a circle
     * and 12 a pill.
     */
    private void setDot(int number, TextView txDot) {
        if (number > 0) {
            txDot.setText("" + number);
            txDot.setVisibility(VISIBLE);
            if (number < 10) {
                txDot.setBackgroundResource(R.drawable.circle_bg_red_red);
            } else {
                txDot.setBackgroundResource(R.drawable.round_red_25dp);
            }
        } else {
            txDot.setVisibility(GONE);
        }
    }

    private void setVipIcon(int vipState) {
        Drawable img;
        // State 1 picks the member image; any other value picks the non-member one.
        if (vipState == 1) {
            img = getResources().getDrawable(R.drawable.member);
        } else {
            img = getResources().getDrawable(R.drawable.unmember);
        }
        // setCompoundDrawables draws using the drawable's current bounds, so they are set to its
        // minimum size first; otherwise the image would have empty bounds and not appear.
        img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
        txUserName.setCompoundDrawables(null, null, img, null);
    }

    /**
     * Single handler for every tappable header item. The web entries need a login: when logged out
     * they open the login screen, and when logged in they open the matching address from urls,
     * doing nothing if setDotEntity has not yet stored URLs.
     */
    @OnClick({R.id.me_user_login, R.id.me_header_message_item, R.id.me_header_member,
            R.id.me_header_coupon, R.id.me_header_notice_item, R.id.me_header_order_item, R.id.me_header_cart_item,
            R.id.me_user_info, R.id.me_user_icon, R.id.me_circle_center})
    public void onClick(View view) {

        switch (view.getId()) {
            // Avatar and info row both open the user center for the stored uid.
            case R.id.me_user_icon:
            case R.id.me_user_info://用户中心
                if (baseActivity.isLogin()) {
                    UserCenterMainActivity.startUserCenterMainAcitivity(baseActivity, SharedPreUtil.getUid(baseActivity));
                } else {
                    baseActivity.startActivity(LoginActivity.class, null);
                }
                break;
            case R.id.me_user_login://登录
                baseActivity.startActivity(LoginActivity.class, null);
                break;
            case R.id.me_header_message_item://动态消息
                if (baseActivity.isLogin()) {
                    if (urls != null) {
                        WebViewActivity.startAction(baseActivity, urls.getMyMessage());
                    }
                } else {
                    baseActivity.startActivity(LoginActivity.class, null);
                }
                break;
            case R.id.me_header_notice_item://系统消息
                if (baseActivity.isLogin()) {
                    if (urls != null) {
                        WebViewActivity.startAction(baseActivity, urls.getMessageBox());
                    }
                } else {
                    baseActivity.startActivity(LoginActivity.class, null);
                }
                break;
            case R.id.me_header_order_item://我的订单
                if (baseActivity.isLogin()) {
                    if (urls != null) {
                        WebViewActivity.startAction(baseActivity, urls.getOrder());
                    }
                } else {
                    baseActivity.startActivity(LoginActivity.class, null);
                }
                break;
            case R.id.me_header_cart_item://购物车
                if (baseActivity.isLogin()) {
                    if (urls != null) {
                        WebViewActivity.startAction(baseActivity, urls.getCart());
                    }
                } else {
                    baseActivity.startActivity(LoginActivity.class, null);
                }
                break;
            case R.id.me_header_member://会员中心
                if (baseActivity.isLogin()) {
                    if (urls != null) {
                        WebViewActivity.startAction(baseActivity, urls.getVipCenter());
                    }
                } else {
                    baseActivity.startActivity(LoginActivity.class, null);
                }
                break;
            case R.id.me_header_coupon://优惠券
                if (baseActivity.isLogin()) {
                    if (urls != null) {
                        WebViewActivity.startAction(baseActivity, urls.getCouponCode());
                    }
                } else {
                    baseActivity.startActivity(LoginActivity.class, null);
                }
                break;
            // The circle entry is the only target here that opens without a login check.
            case R.id.me_circle_center://进入创建圈子中心
                baseActivity.startActivity(CircleEnterMainActivity.class, null);
                break;
        }
    }

    /**
     * URLs from the last setDotEntity call; null until then, and while null the web entries in
     * onClick ignore taps.
     */
    private UserCenterUrl urls;
}
