/*
 * Binds a CommentChildView's fields to views in its inflated layout. Clicks on the close button,
 * publish text and praise count go through debouncing listeners to the view's onViewClicked. Each
 * lookup throws an exception naming the field if its id is missing. unbind can run once: it nulls
 * the target's fields, then removes the three listeners through the views kept here, and a second
 * call throws.
 */
package com.pribero.tiyushe.view.video;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.widget.SwipeBackLayout;

public class CommentChildView_ViewBinding implements Unbinder {
    private CommentChildView target;

    /**
     * Kept only so unbind can detach their listeners.
     */
    private View viewClose;
    private View viewPublish;
    private View viewPraise;

    public CommentChildView_ViewBinding(CommentChildView target) {
        this(target, target);
    }

    public CommentChildView_ViewBinding(final CommentChildView target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.comment_child_close, "field 'imgClose' and method 'onViewClicked'");
        target.imgClose = Utils.castView(view, R.id.comment_child_close, "field 'imgClose'", ImageView.class);
        viewClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // swipChild is bound without a listener; CommentChildView moves it into and out of the
        // swipe layout.
        target.swipChild = Utils.findRequiredViewAsType(source, R.id.swipe_layout_child, "field 'swipChild'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.video_comment_publish, "field 'txPublish' and method 'onViewClicked'");
        target.txPublish = Utils.castView(view, R.id.video_comment_publish, "field 'txPublish'", TextView.class);
        viewPublish = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.comment_praise, "field 'txPraise' and method 'onViewClicked'");
        target.txPraise = Utils.castView(view, R.id.comment_praise, "field 'txPraise'", TextView.class);
        viewPraise = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mListView = Utils.findRequiredViewAsType(source, R.id.comment_child_list, "field 'mListView'", ListView.class);
        // mSwipeLayout is the container whose visibility CommentChildView treats as the panel's
        // shown state.
        target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.nd_swipe_layout, "field 'mSwipeLayout'", SwipeBackLayout.class);
    }

    @Override
    public void unbind() {
        CommentChildView target = this.target;
        // Bindings can be cleared only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgClose = null;
        target.swipChild = null;
        target.txPublish = null;
        target.txPraise = null;
        target.mListView = null;
        target.mSwipeLayout = null;

        // The stored views are used because the target's fields were nulled above.
        viewClose.setOnClickListener(null);
        viewClose = null;
        viewPublish.setOnClickListener(null);
        viewPublish = null;
        viewPraise.setOnClickListener(null);
        viewPraise = null;
    }
}
