/*
 * Connects a CommentChildHeaderView to its inflated layout. The two-argument constructor finds
 * each view by id, casts it into the matching field, and gives the avatar, name and VIP icon a
 * debouncing click listener that forwards to onViewClicked. Each lookup throws an exception naming
 * the field if the id is missing from the layout. unbind can run once: it nulls the fields and
 * detaches the listeners, and a second call throws.
 */
package com.pribero.tiyushe.view.video;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.widget.RoundImageView;
import com.pribero.tiyushe.widget.TouchNoScrollGridView;

public class CommentChildHeaderView_ViewBinding implements Unbinder {
    private CommentChildHeaderView target;

    /**
     * The three clickable views are kept here so unbind can remove their listeners after the
     * target's fields are cleared.
     */
    private View viewUserIcon;
    private View viewUserName;
    private View viewVipIcon;

    public CommentChildHeaderView_ViewBinding(CommentChildHeaderView target) {
        // Uses the target itself as the root to search.
        this(target, target);
    }

    public CommentChildHeaderView_ViewBinding(final CommentChildHeaderView target, View source) {
        this.target = target;

        View view;
        // The description string is used only in the error message when the view is absent.
        view = Utils.findRequiredView(source, R.id.comment_user_icon, "field 'imgUserIcon' and method 'onViewClicked'");
        target.imgUserIcon = Utils.castView(view, R.id.comment_user_icon, "field 'imgUserIcon'", RoundImageView.class);
        viewUserIcon = view;
        // The debouncing listener ignores further clicks until the main thread has handled the one
        // already taken, so a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // zmt_icon has no click handler, so it is only looked up and cast, not stored.
        target.zmtIcon = Utils.findRequiredViewAsType(source, R.id.zmt_icon, "field 'zmtIcon'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.comment_user_name, "field 'txUserName' and method 'onViewClicked'");
        target.txUserName = Utils.castView(view, R.id.comment_user_name, "field 'txUserName'", TextView.class);
        viewUserName = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.comment_vip_icon, "field 'imgVipIcon' and method 'onViewClicked'");
        target.imgVipIcon = Utils.castView(view, R.id.comment_vip_icon, "field 'imgVipIcon'", ImageView.class);
        viewVipIcon = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.txTimeAds = Utils.findRequiredViewAsType(source, R.id.comment_time_ads, "field 'txTimeAds'", TextView.class);
        target.txContent = Utils.findRequiredViewAsType(source, R.id.comment_content, "field 'txContent'", TextView.class);
        target.imageList = Utils.findRequiredViewAsType(source, R.id.comment_image_item, "field 'imageList'", TouchNoScrollGridView.class);
        target.txFloor = Utils.findRequiredViewAsType(source, R.id.comment_time_floor, "field 'txFloor'", TextView.class);
        target.txPermissions = Utils.findRequiredViewAsType(source, R.id.comment_no_permissions, "field 'txPermissions'", TextView.class);
    }

    @Override
    public void unbind() {
        CommentChildHeaderView target = this.target;
        // Guards against a second unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind hit the guard above.
        this.target = null;

        target.imgUserIcon = null;
        target.zmtIcon = null;
        target.txUserName = null;
        target.imgVipIcon = null;
        target.txTimeAds = null;
        target.txContent = null;
        target.imageList = null;
        target.txFloor = null;
        target.txPermissions = null;

        // Listeners are removed through the stored views because the target's fields are already
        // null at this point.
        viewUserIcon.setOnClickListener(null);
        viewUserIcon = null;
        viewUserName.setOnClickListener(null);
        viewUserName = null;
        viewVipIcon.setOnClickListener(null);
        viewVipIcon = null;
    }
}
