/*
 * Connects MeHeaderView's annotated fields to views found under a source view, and routes taps on
 * its ten tappable items to target.onClick. The constructor looks up each id and casts the view to
 * the field's type. For clickable ids it also installs a debouncing listener and keeps the view.
 * unbind later clears the fields and removes those listeners, and it can run only once per
 * binding.
 */
package com.pribero.tiyushe.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pribero.tiyushe.R;

public class MeHeaderView_ViewBinding implements Unbinder {
    /**
     * Bound header; unbind sets it to null, which is how a second unbind call is detected.
     */
    private MeHeaderView target;

    /**
     * Every clickable view is kept, including those without a field in the target, so unbind can
     * remove their listeners.
     */
    private View viewUserIcon;
    private View viewUserInfo;
    private View viewCircleCenter;
    private View viewMessageItem;
    private View viewMember;
    private View viewCoupon;
    private View viewNoticeItem;
    private View viewOrderItem;
    private View viewCartItem;
    private View viewUserLogin;

    public MeHeaderView_ViewBinding(MeHeaderView target) {
        // Uses the target itself as the view tree to search.
        this(target, target);
    }

    public MeHeaderView_ViewBinding(final MeHeaderView target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws, with the quoted description in the message, when the id
        // is absent or the view has another type. A layout change that drops or retypes one of
        // these ids therefore breaks binding at construction.
        target.itemUserLogin = Utils.findRequiredViewAsType(source, R.id.me_user_login_item, "field 'itemUserLogin'", LinearLayout.class);
        // For a view that is both a field and a click target, the view is looked up once, cast for
        // the field, then kept and given a listener.
        view = Utils.findRequiredView(source, R.id.me_user_icon, "field 'iconUser' and method 'onClick'");
        target.iconUser = Utils.castView(view, R.id.me_user_icon, "field 'iconUser'", SimpleDraweeView.class);
        viewUserIcon = view;
        // DebouncingOnClickListener drops repeat clicks that arrive before it re-enables, so a
        // fast double tap does not open a screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.txUserName = Utils.findRequiredViewAsType(source, R.id.me_user_name, "field 'txUserName'", TextView.class);
        target.txUserPhone = Utils.findRequiredViewAsType(source, R.id.me_user_phone, "field 'txUserPhone'", TextView.class);
        target.rzIcon = Utils.findRequiredViewAsType(source, R.id.identification_icon, "field 'rzIcon'", ImageView.class);
        target.vipIcon = Utils.findRequiredViewAsType(source, R.id.vip_icon, "field 'vipIcon'", ImageView.class);
        target.tvFans = Utils.findRequiredViewAsType(source, R.id.me_user_num, "field 'tvFans'", TextView.class);
        view = Utils.findRequiredView(source, R.id.me_user_info, "field 'itemUserInfo' and method 'onClick'");
        target.itemUserInfo = Utils.castView(view, R.id.me_user_info, "field 'itemUserInfo'", RelativeLayout.class);
        viewUserInfo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.txDotMessage = Utils.findRequiredViewAsType(source, R.id.me_message_dot, "field 'txDotMessage'", TextView.class);
        target.txDotNotice = Utils.findRequiredViewAsType(source, R.id.me_header_notice_dot, "field 'txDotNotice'", TextView.class);
        target.txDotCart = Utils.findRequiredViewAsType(source, R.id.me_header_cart_dot, "field 'txDotCart'", TextView.class);
        view = Utils.findRequiredView(source, R.id.me_circle_center, "field 'tvEnter' and method 'onClick'");
        // Cast to the custom rounded text view type declared on the tvEnter field.
        target.tvEnter = Utils.castView(view, R.id.me_circle_center, "field 'tvEnter'",
                com.pribero.tiyushe.widget.RoundViewWidget.RoundTextView.class);
        viewCircleCenter = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // This item and the ones after it have no field in the target; only the listener is
        // attached, and the view is kept for unbind.
        view = Utils.findRequiredView(source, R.id.me_header_message_item, "method 'onClick'");
        viewMessageItem = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.me_header_member, "method 'onClick'");
        viewMember = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.me_header_coupon, "method 'onClick'");
        viewCoupon = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.me_header_notice_item, "method 'onClick'");
        viewNoticeItem = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.me_header_order_item, "method 'onClick'");
        viewOrderItem = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.me_header_cart_item, "method 'onClick'");
        viewCartItem = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Login button; tapping it always leads onClick to the login screen.
        view = Utils.findRequiredView(source, R.id.me_user_login, "method 'onClick'");
        viewUserLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        MeHeaderView target = this.target;
        // Throws on a second call, because the first call nulls target on the next line.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears every field the constructor set, so the header holds no views after unbinding.
        target.itemUserLogin = null;
        target.iconUser = null;
        target.txUserName = null;
        target.txUserPhone = null;
        target.rzIcon = null;
        target.vipIcon = null;
        target.tvFans = null;
        target.itemUserInfo = null;
        target.txDotMessage = null;
        target.txDotNotice = null;
        target.txDotCart = null;
        target.tvEnter = null;

        // Each listener is removed so the view no longer calls back into the old target, then the
        // reference is dropped.
        viewUserIcon.setOnClickListener(null);
        viewUserIcon = null;
        viewUserInfo.setOnClickListener(null);
        viewUserInfo = null;
        viewCircleCenter.setOnClickListener(null);
        viewCircleCenter = null;
        viewMessageItem.setOnClickListener(null);
        viewMessageItem = null;
        viewMember.setOnClickListener(null);
        viewMember = null;
        viewCoupon.setOnClickListener(null);
        viewCoupon = null;
        viewNoticeItem.setOnClickListener(null);
        viewNoticeItem = null;
        viewOrderItem.setOnClickListener(null);
        viewOrderItem = null;
        viewCartItem.setOnClickListener(null);
        viewCartItem = null;
        viewUserLogin.setOnClickListener(null);
        viewUserLogin = null;
    }
}
