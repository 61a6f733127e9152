/*
 * Wires an existing CircleDetail3Activity to its layout. The constructor looks up each required
 * view under a root view, stores it in the activity's fields, and sends the clicks of nine views
 * to the activity's single onViewClicked(View). unbind reverses this once, clearing those fields
 * and detaching every listener it set; calling it a second time throws.
 */
package com.pribero.tiyushe.activity.circle;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pribero.tiyushe.R;

/**
 * Binds CircleDetail3Activity's view fields and click handlers to views found under a
 * root view, and unbind() undoes this.
 */
public class CircleDetail3Activity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null as its already-cleared marker.
   */
  private CircleDetail3Activity target;

  /**
   * Each clicked view is kept in its own field so that unbind can remove the listener set on it.
   */
  private View viewCircleBack;

  private View viewCircleBtnPage;

  private View viewCircleBtnUpdate;

  private View viewCommentAvatarSmall;

  private View viewDetailAttention;

  private View viewTitleMore;

  private View viewVideoCollect;

  private View viewVideoCommentPublish;

  private View viewVideoShare;

  /**
   * Uses the window's decor view as the root, so ids are looked up across the whole activity
   * window.
   */
  public CircleDetail3Activity_ViewBinding(CircleDetail3Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws when the id is not found under source or the view has the wrong
   * class. The quoted descriptions name the field or method for that error message.
   */
  public CircleDetail3Activity_ViewBinding(final CircleDetail3Activity target, View source) {
    this.target = target;

    View view;
    target.itemCommentChild = Utils.findRequiredViewAsType(source, R.id.video_comment_child, "field 'itemCommentChild'", LinearLayout.class);
    target.llCommentSuspendItem = Utils.findRequiredViewAsType(source, R.id.comment_title_add, "field 'llCommentSuspendItem'", LinearLayout.class);
    target.llTitleIcon = Utils.findRequiredViewAsType(source, R.id.circle_title_icon_item, "field 'llTitleIcon'", RelativeLayout.class);
    // A view that is both a field and a click target is found once, cast for the field, then
    // reused for the listener.
    view = Utils.findRequiredView(source, R.id.detail_attention, "field 'tvAttention' and method 'onViewClicked'");
    target.tvAttention = Utils.castView(view, R.id.detail_attention, "field 'tvAttention'", TextView.class);
    viewDetailAttention = view;
    // Every click target calls the same onViewClicked with the tapped view, so the activity must
    // tell them apart by id. The debouncing base drops a click that arrives while an earlier one
    // is still pending.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.circle_detail_list, "field 'mRecyclerView'", RecyclerView.class);
    // vBtnLine is typed as a plain View, so no cast is needed.
    target.vBtnLine = Utils.findRequiredView(source, R.id.circle_btn_line, "field 'vBtnLine'");
    target.mLlWebVido = Utils.findRequiredViewAsType(source, R.id.ll_web_video, "field 'mLlWebVido'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.circle_btn_page, "field 'tvPage' and method 'onViewClicked'");
    target.tvPage = Utils.castView(view, R.id.circle_btn_page, "field 'tvPage'", TextView.class);
    viewCircleBtnPage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.circle_btn_update, "field 'tvUpdate' and method 'onViewClicked'");
    target.tvUpdate = Utils.castView(view, R.id.circle_btn_update, "field 'tvUpdate'", TextView.class);
    viewCircleBtnUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_avatar_small, "field 'avatar' and method 'onViewClicked'");
    target.avatar = Utils.castView(view, R.id.comment_avatar_small, "field 'avatar'", SimpleDraweeView.class);
    viewCommentAvatarSmall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_collect, "field 'ivCollect' and method 'onViewClicked'");
    target.ivCollect = Utils.castView(view, R.id.video_collect, "field 'ivCollect'", ImageView.class);
    viewVideoCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mWideoFrameLayout = Utils.findRequiredViewAsType(source, R.id.web_video_view, "field 'mWideoFrameLayout'", FrameLayout.class);
    target.ivZmtIconSmall = Utils.findRequiredViewAsType(source, R.id.zmt_icon_small, "field 'ivZmtIconSmall'", ImageView.class);
    // Back, more, publish and share get click handlers but no activity field.
    view = Utils.findRequiredView(source, R.id.circle_back, "method 'onViewClicked'");
    viewCircleBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_more, "method 'onViewClicked'");
    viewTitleMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_comment_publish, "method 'onViewClicked'");
    viewVideoCommentPublish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_share, "method 'onViewClicked'");
    viewVideoShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CircleDetail3Activity target = this.target;
    // A second unbind fails here instead of working on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so this binding reads as unbound before any view is released.
    this.target = null;

    // After these assignments the activity no longer holds any of the bound views.
    target.itemCommentChild = null;
    target.llCommentSuspendItem = null;
    target.llTitleIcon = null;
    target.tvAttention = null;
    target.mRecyclerView = null;
    target.vBtnLine = null;
    target.mLlWebVido = null;
    target.tvPage = null;
    target.tvUpdate = null;
    target.avatar = null;
    target.ivCollect = null;
    target.mWideoFrameLayout = null;
    target.ivZmtIconSmall = null;

    // Removing each listener detaches the anonymous handler, which holds the activity, from its
    // view; then the field is cleared.
    viewCircleBack.setOnClickListener(null);
    viewCircleBack = null;
    viewCircleBtnPage.setOnClickListener(null);
    viewCircleBtnPage = null;
    viewCircleBtnUpdate.setOnClickListener(null);
    viewCircleBtnUpdate = null;
    viewCommentAvatarSmall.setOnClickListener(null);
    viewCommentAvatarSmall = null;
    viewDetailAttention.setOnClickListener(null);
    viewDetailAttention = null;
    viewTitleMore.setOnClickListener(null);
    viewTitleMore = null;
    viewVideoCollect.setOnClickListener(null);
    viewVideoCollect = null;
    viewVideoCommentPublish.setOnClickListener(null);
    viewVideoCommentPublish = null;
    viewVideoShare.setOnClickListener(null);
    viewVideoShare = null;
  }
}
