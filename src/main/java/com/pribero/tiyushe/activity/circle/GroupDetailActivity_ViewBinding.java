/*
 * Connects `GroupDetailActivity`'s fields to the views of its layout and sends clicks on five
 * views to its `onClick`. The constructor looks up each view under a root view, assigns the
 * matching field and keeps the clickable views so `unbind` can detach their listeners. `unbind`
 * nulls every field, removes the listeners and throws if called a second time.
 */
package com.pribero.tiyushe.activity.circle;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.view.PagerSlidingTabStrip;
import com.pribero.tiyushe.widget.dragtoplayout.DragTopLayout;

/**
 * Provides Unbinder for GroupDetailActivity.
 */
public class GroupDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by `unbind`; a null value marks the bindings as already cleared.
     */
    private GroupDetailActivity target;

    /**
     * Holds the five views that received click listeners, so `unbind` can remove them.
     */
    private View view2131296427;
    private View view2131297089;
    private View view2131297090;
    private View view2131298517;
    private View view2131298953;

    /**
     * Uses the window's decor view as the root, so the activity's content view must already be
     * set.
     */
    public GroupDetailActivity_ViewBinding(GroupDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * `findRequiredView` fails with an exception naming the field or method when an id is missing,
     * and `castView` fails when the view has the wrong type.
     */
    public GroupDetailActivity_ViewBinding(final GroupDetailActivity target, View source) {
        this.target = target;

        View view;
        target.mTabStrip = Utils.findRequiredViewAsType(source, R.id.tab_strip, "field 'mTabStrip'", PagerSlidingTabStrip.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
        target.groupIconBg = Utils.findRequiredViewAsType(source, R.id.group_icon_bg, "field 'groupIconBg'", SimpleDraweeView.class);
        target.groupIcon = Utils.findRequiredViewAsType(source, R.id.group_icon, "field 'groupIcon'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.group_attention, "field 'groupAttention' and method 'onClick'");
        target.groupAttention = Utils.castView(view, R.id.group_attention, "field 'groupAttention'", TextView.class);
        view2131297089 = view;
        // The debouncing listener ignores further clicks until the current one has been handled,
        // then forwards the click to `target.onClick`.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.groupTitle1 = Utils.findRequiredViewAsType(source, R.id.group_title1, "field 'groupTitle1'", TextView.class);
        view = Utils.findRequiredView(source, R.id.group_attention1, "field 'groupAttention1' and method 'onClick'");
        target.groupAttention1 = Utils.castView(view, R.id.group_attention1, "field 'groupAttention1'", TextView.class);
        view2131297090 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.topView = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'topView'", FrameLayout.class);
        target.dragContentView = Utils.findRequiredViewAsType(source, R.id.drag_content_view, "field 'dragContentView'", LinearLayout.class);
        target.dragLayout = Utils.findRequiredViewAsType(source, R.id.drag_layout, "field 'dragLayout'", DragTopLayout.class);
        view = Utils.findRequiredView(source, R.id.video_back, "field 'videoBack' and method 'onClick'");
        target.videoBack = Utils.castView(view, R.id.video_back, "field 'videoBack'", ImageView.class);
        view2131298953 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.groupTitle = Utils.findRequiredViewAsType(source, R.id.group_title, "field 'groupTitle'", TextView.class);
        target.groupDesc = Utils.findRequiredViewAsType(source, R.id.group_desc, "field 'groupDesc'", TextView.class);
        target.groupCount = Utils.findRequiredViewAsType(source, R.id.group_count, "field 'groupCount'", TextView.class);
        target.groupBarItem = Utils.findRequiredViewAsType(source, R.id.group_bar_item, "field 'groupBarItem'", RelativeLayout.class);
        target.detailItem = Utils.findRequiredViewAsType(source, R.id.group_detail_item, "field 'detailItem'", RelativeLayout.class);
        // `title_back` and `artile_post` have no field in the activity; only their click listener
        // is attached.
        view = Utils.findRequiredView(source, R.id.title_back, "method 'onClick'");
        view2131298517 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.artile_post, "method 'onClick'");
        view2131296427 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        GroupDetailActivity target = this.target;
        // A second call finds `target` already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabStrip = null;
        target.mViewPager = null;
        target.groupIconBg = null;
        target.groupIcon = null;
        target.groupAttention = null;
        target.groupTitle1 = null;
        target.groupAttention1 = null;
        target.topView = null;
        target.dragContentView = null;
        target.dragLayout = null;
        target.videoBack = null;
        target.groupTitle = null;
        target.groupDesc = null;
        target.groupCount = null;
        target.groupBarItem = null;
        target.detailItem = null;

        // Removing the listeners stops these views from keeping a reference to the activity
        // through the anonymous click handlers.
        view2131297089.setOnClickListener(null);
        view2131297089 = null;
        view2131297090.setOnClickListener(null);
        view2131297090 = null;
        view2131298953.setOnClickListener(null);
        view2131298953 = null;
        view2131298517.setOnClickListener(null);
        view2131298517 = null;
        view2131296427.setOnClickListener(null);
        view2131296427 = null;
    }
}
