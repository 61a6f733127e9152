/*
 * Binds the circle-entry application form's views into the activity's fields and sends taps on ten
 * views to the activity's single onViewClicked handler. The constructor looks up each view under
 * the given root. Every lookup is required, so a missing id or a view of the wrong type throws at
 * bind time. The private View fields keep each clickable view so that unbind can detach its
 * listener. Unbind clears those references and the activity's fields, and may run only once per
 * binding.
 */
package com.pribero.tiyushe.activity.circle.enter;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pribero.tiyushe.R;

public class CircleEnterApplyActivity_ViewBinding implements Unbinder {
    /**
     * Kept so unbind can reach the activity; it is set to null there, which marks this binding as
     * already cleared.
     */
    private CircleEnterApplyActivity target;

    /**
     * Uses the window's decor view as the root, so every id below must already be in the
     * activity's hierarchy when this runs, or the first missing one throws.
     */
    public CircleEnterApplyActivity_ViewBinding(CircleEnterApplyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * For each clickable view, the steps are: look the view up once, cast it to the field's type,
     * keep the raw view in a private field, then attach a debounced listener. Plain fields are
     * only looked up and cast.
     */
    public CircleEnterApplyActivity_ViewBinding(final CircleEnterApplyActivity target, View source) {
        this.target = target;

        // Field and id names differ here (llDesc is bound to center_apply_load). The quoted text
        // is used only in the error message when the lookup fails.
        target.llDesc = Utils.findRequiredViewAsType(source, R.id.center_apply_load, "field 'llDesc'", LinearLayout.class);
        target.llContent = Utils.findRequiredViewAsType(source, R.id.center_apply_content, "field 'llContent'", LinearLayout.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.enter_load_desc, "field 'tvDesc'", TextView.class);
        View view;
        // The description names both the field and the handler, so a failed lookup reports both
        // uses of this id.
        view = Utils.findRequiredView(source, R.id.apply_update, "field 'tvUpdate' and method 'onViewClicked'");
        target.tvUpdate = Utils.castView(view, R.id.apply_update, "field 'tvUpdate'", TextView.class);
        // The reference is held only so unbind can remove the listener later.
        updateView = view;
        // The debouncing listener ignores a tap that arrives before the previous one has been
        // reset on the main thread, so a rapid double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every listener in this class forwards to the same onViewClicked, so the activity
                // must tell sources apart by view id.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.apply_type, "field 'tvType' and method 'onViewClicked'");
        target.tvType = Utils.castView(view, R.id.apply_type, "field 'tvType'", TextView.class);
        typeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Input fields get no listener, so no extra view reference is kept for them.
        target.etName = Utils.findRequiredViewAsType(source, R.id.apply_name, "field 'etName'", EditText.class);
        view = Utils.findRequiredView(source, R.id.apply_field, "field 'tvField' and method 'onViewClicked'");
        target.tvField = Utils.castView(view, R.id.apply_field, "field 'tvField'", TextView.class);
        fieldView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.apply_address, "field 'tvAddress' and method 'onViewClicked'");
        target.tvAddress = Utils.castView(view, R.id.apply_address, "field 'tvAddress'", TextView.class);
        addressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etUserName = Utils.findRequiredViewAsType(source, R.id.apply_user_name, "field 'etUserName'", EditText.class);
        target.etUserId = Utils.findRequiredViewAsType(source, R.id.apply_user_id, "field 'etUserId'", EditText.class);
        view = Utils.findRequiredView(source, R.id.apply_user_card1, "field 'ivUserCard1' and method 'onViewClicked'");
        target.ivUserCard1 = Utils.castView(view, R.id.apply_user_card1, "field 'ivUserCard1'", SimpleDraweeView.class);
        userCard1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.apply_user_card2, "field 'ivUserCard2' and method 'onViewClicked'");
        target.ivUserCard2 = Utils.castView(view, R.id.apply_user_card2, "field 'ivUserCard2'", SimpleDraweeView.class);
        userCard2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etUserPhone = Utils.findRequiredViewAsType(source, R.id.apply_user_phone, "field 'etUserPhone'", EditText.class);
        view = Utils.findRequiredView(source, R.id.apply_verify_code_btn, "field 'tvCodeBtn' and method 'onViewClicked'");
        target.tvCodeBtn = Utils.castView(view, R.id.apply_verify_code_btn, "field 'tvCodeBtn'", TextView.class);
        codeBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etVerifyCode = Utils.findRequiredViewAsType(source, R.id.apply_verify_code, "field 'etVerifyCode'", EditText.class);
        target.etUserEmail = Utils.findRequiredViewAsType(source, R.id.apply_user_email, "field 'etUserEmail'", EditText.class);
        // The RecyclerView is only bound here; its adapter and contents are left to the activity.
        target.recycleTatum = Utils.findRequiredViewAsType(source, R.id.apply_tatum, "field 'recycleTatum'", RecyclerView.class);
        // agree_3, agree_2 and apply_submit are bound for clicks only, with no field on the
        // activity.
        view = Utils.findRequiredView(source, R.id.agree_3, "method 'onViewClicked'");
        agree3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.agree_2, "method 'onViewClicked'");
        agree2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.apply_submit, "method 'onViewClicked'");
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Copying to a local and nulling this.target before the clearing work means a second call
        // throws instead of clearing twice.
        CircleEnterApplyActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's fields drops its hold on views that are being torn down.
        target.llDesc = null;
        target.llContent = null;
        target.tvDesc = null;
        target.tvUpdate = null;
        target.tvType = null;
        target.etName = null;
        target.tvField = null;
        target.tvAddress = null;
        target.etUserName = null;
        target.etUserId = null;
        target.ivUserCard1 = null;
        target.ivUserCard2 = null;
        target.etUserPhone = null;
        target.tvCodeBtn = null;
        target.etVerifyCode = null;
        target.etUserEmail = null;
        target.recycleTatum = null;

        // The listeners capture target, so each one is removed before the reference is dropped.
        // Otherwise the views would keep the activity reachable.
        updateView.setOnClickListener(null);
        updateView = null;
        typeView.setOnClickListener(null);
        typeView = null;
        fieldView.setOnClickListener(null);
        fieldView = null;
        addressView.setOnClickListener(null);
        addressView = null;
        userCard1View.setOnClickListener(null);
        userCard1View = null;
        userCard2View.setOnClickListener(null);
        userCard2View = null;
        codeBtnView.setOnClickListener(null);
        codeBtnView = null;
        agree3View.setOnClickListener(null);
        agree3View = null;
        agree2View.setOnClickListener(null);
        agree2View = null;
        submitView.setOnClickListener(null);
        submitView = null;
    }

    /**
     * Each of these is non-null from the constructor until unbind, which dereferences them without
     * checks.
     */
    private View updateView;
    private View typeView;
    private View fieldView;
    private View addressView;
    private View userCard1View;
    private View userCard2View;
    private View codeBtnView;
    private View agree3View;
    private View agree2View;
    private View submitView;
}
