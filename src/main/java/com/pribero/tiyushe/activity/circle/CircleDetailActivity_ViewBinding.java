/*
 * Binds the views of a CircleDetailActivity layout to the activity's fields and sends clicks on
 * six of them to the activity's single onViewClicked method. The constructor looks each view up by
 * id under the source view, casts it when it fills a typed field, and keeps every clickable view
 * in its own field so unbind can detach its listener later. unbind clears the activity's fields
 * and all six listeners, and it throws if it is called a second time.
 */
package com.pribero.tiyushe.activity.circle;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pribero.tiyushe.R;

public class CircleDetailActivity_ViewBinding implements Unbinder {
  private CircleDetailActivity target;

  /**
   * These six fields hold the views that carry click listeners; unbind needs them to remove those
   * listeners.
   */
  private View view2131296445;

  private View view2131296596;

  private View view2131296601;

  private View view2131296602;

  private View view2131296612;

  private View view2131296611;

  public CircleDetailActivity_ViewBinding(CircleDetailActivity target) {
    // With no root given, the window's decor view is used, so every id in the activity's window
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  public CircleDetailActivity_ViewBinding(final CircleDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception if the id is absent or the view has another
    // type, and the quoted field description goes into that message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.circle_detail_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mLisView = Utils.findRequiredViewAsType(source, R.id.circle_detail_list_list, "field 'mLisView'", ListView.class);
    target.mLlWebVido = Utils.findRequiredViewAsType(source, R.id.ll_web_video, "field 'mLlWebVido'", LinearLayout.class);
    target.mWideoFrameLayout = Utils.findRequiredViewAsType(source, R.id.web_video_view, "field 'mWideoFrameLayout'", FrameLayout.class);
    target.ivZmtIconSmall = Utils.findRequiredViewAsType(source, R.id.zmt_icon_small, "field 'ivZmtIconSmall'", ImageView.class);
    // Lookup and cast are split here because the same view both fills a field and gets a click
    // listener; the description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.comment_avatar_small, "field 'avatar' and method 'onViewClicked'");
    target.avatar = Utils.castView(view, R.id.comment_avatar_small, "field 'avatar'", SimpleDraweeView.class);
    view2131296445 = view;
    // DebouncingOnClickListener drops rapid repeat clicks before it calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view calls the same handler, so onViewClicked has to tell them apart by
        // p0's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.detail_attention, "field 'tvAttention' and method 'onViewClicked'");
    target.tvAttention = Utils.castView(view, R.id.detail_attention, "field 'tvAttention'", TextView.class);
    view2131296596 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_collect, "field 'ivCollect' and method 'onViewClicked'");
    target.ivCollect = Utils.castView(view, R.id.video_collect, "field 'ivCollect'", ImageView.class);
    view2131296612 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llTitleIcon = Utils.findRequiredViewAsType(source, R.id.circle_title_icon_item, "field 'llTitleIcon'", RelativeLayout.class);
    target.itemCommentChild = Utils.findRequiredViewAsType(source, R.id.video_comment_child, "field 'itemCommentChild'", LinearLayout.class);
    // Share, publish and back only get a listener and fill no activity field; the view is kept
    // only so unbind can clear it.
    view = Utils.findRequiredView(source, R.id.video_share, "method 'onViewClicked'");
    view2131296611 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_comment_publish, "method 'onViewClicked'");
    view2131296602 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.circle_back, "method 'onViewClicked'");
    view2131296601 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied into a local and the field set to null first, so a second unbind call
    // fails at the check below instead of running again.
    CircleDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null means the activity no longer holds the bound views after unbind.
    target.mRecyclerView = null;
    target.mLisView = null;
    target.mLlWebVido = null;
    target.mWideoFrameLayout = null;
    target.ivZmtIconSmall = null;
    target.avatar = null;
    target.tvAttention = null;
    target.ivCollect = null;
    target.llTitleIcon = null;
    target.itemCommentChild = null;

    // Each listener is removed before its reference is dropped, so the views stop calling back
    // into the activity.
    view2131296445.setOnClickListener(null);
    view2131296445 = null;
    view2131296596.setOnClickListener(null);
    view2131296596 = null;
    view2131296612.setOnClickListener(null);
    view2131296612 = null;
    view2131296611.setOnClickListener(null);
    view2131296611 = null;
    view2131296602.setOnClickListener(null);
    view2131296602 = null;
    view2131296601.setOnClickListener(null);
    view2131296601 = null;
  }
}
