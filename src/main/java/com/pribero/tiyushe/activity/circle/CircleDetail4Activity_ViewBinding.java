/*
 * Connects a CircleDetail4Activity to the views of its layout. The constructor resolves every
 * required id under a root view, fills the matching activity fields, and routes taps on nine views
 * to the activity's onViewClicked(View). unbind runs once to null those fields and remove each
 * listener it added; a repeated call throws.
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
 * Binds CircleDetail4Activity's view fields and click handlers to views found under a
 * root view, and unbind() undoes this.
 */
public class CircleDetail4Activity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind sets it to null, which marks the binding as cleared.
   */
  private CircleDetail4Activity target;

  /**
   * Clickable views are kept here only so unbind can take their listeners off again.
   */
  private View viewCircleBack;

  private View viewVideoCollect;

  private View viewDetailAttention;

  private View viewCircleBtnUpdate;

  private View viewVideoCommentPublish;

  private View viewTitleMore;

  private View viewVideoShare;

  private View viewCommentAvatarSmall;

  private View viewCircleBtnPage;

  /**
   * Binds against the window's decor view, so any view in the activity window can be found.
   */
  public CircleDetail4Activity_ViewBinding(CircleDetail4Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups fail with an exception when an id is absent under source or has an unexpected class;
   * each description string names the field or method for that message.
   */
  public CircleDetail4Activity_ViewBinding(final CircleDetail4Activity target, View source) {
    this.target = target;

    View view;
    // The avatar is both a field and a click target, so it is found once and the same instance
    // gets the listener.
    view = Utils.findRequiredView(source, R.id.comment_avatar_small, "field 'avatar' and method 'onViewClicked'");
    target.avatar = Utils.castView(view, R.id.comment_avatar_small, "field 'avatar'", SimpleDraweeView.class);
    viewCommentAvatarSmall = view;
    // Each handler forwards the tapped view to the one onViewClicked method, which has to branch
    // on the view id. The debouncing base ignores a tap made while an earlier one is still
    // pending.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Fields without a click binding are found and cast in a single call.
    target.ivZmtIconSmall = Utils.findRequiredViewAsType(source, R.id.zmt_icon_small, "field 'ivZmtIconSmall'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.detail_attention, "field 'tvAttention' and method 'onViewClicked'");
    target.tvAttention = Utils.castView(view, R.id.detail_attention, "field 'tvAttention'", TextView.class);
    viewDetailAttention = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llTitleIcon = Utils.findRequiredViewAsType(source, R.id.circle_title_icon_item, "field 'llTitleIcon'", RelativeLayout.class);
    target.llCommentSuspendItem = Utils.findRequiredViewAsType(source, R.id.comment_title_add, "field 'llCommentSuspendItem'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.circle_detail_list, "field 'mRecyclerView'", RecyclerView.class);
    target.itemCommentChild = Utils.findRequiredViewAsType(source, R.id.video_comment_child, "field 'itemCommentChild'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.circle_btn_page, "field 'tvPage' and method 'onViewClicked'");
    target.tvPage = Utils.castView(view, R.id.circle_btn_page, "field 'tvPage'", TextView.class);
    viewCircleBtnPage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlWebVido = Utils.findRequiredViewAsType(source, R.id.ll_web_video, "field 'mLlWebVido'", LinearLayout.class);
    target.mWideoFrameLayout = Utils.findRequiredViewAsType(source, R.id.web_video_view, "field 'mWideoFrameLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.video_collect, "field 'ivCollect' and method 'onViewClicked'");
    target.ivCollect = Utils.castView(view, R.id.video_collect, "field 'ivCollect'", ImageView.class);
    viewVideoCollect = view;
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
    // vBtnLine is declared as a plain View, so no cast is needed.
    target.vBtnLine = Utils.findRequiredView(source, R.id.circle_btn_line, "field 'vBtnLine'");
    // These four views only receive click handlers; the activity keeps no field for them.
    view = Utils.findRequiredView(source, R.id.circle_back, "method 'onViewClicked'");
    viewCircleBack = view;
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
    view = Utils.findRequiredView(source, R.id.title_more, "method 'onViewClicked'");
    viewTitleMore = view;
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
    CircleDetail4Activity target = this.target;
    // Calling unbind twice fails at this point rather than touching fields that are already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding is marked cleared before any field or listener is released.
    this.target = null;

    // Once these are nulled the activity holds no reference to the bound views.
    target.avatar = null;
    target.ivZmtIconSmall = null;
    target.tvAttention = null;
    target.llTitleIcon = null;
    target.llCommentSuspendItem = null;
    target.mRecyclerView = null;
    target.itemCommentChild = null;
    target.tvPage = null;
    target.mLlWebVido = null;
    target.mWideoFrameLayout = null;
    target.ivCollect = null;
    target.tvUpdate = null;
    target.vBtnLine = null;

    // Clearing each listener lets go of the anonymous handler, which captures the activity; the
    // stored view is then dropped.
    viewCircleBack.setOnClickListener(null);
    viewCircleBack = null;
    viewVideoCollect.setOnClickListener(null);
    viewVideoCollect = null;
    viewDetailAttention.setOnClickListener(null);
    viewDetailAttention = null;
    viewCircleBtnUpdate.setOnClickListener(null);
    viewCircleBtnUpdate = null;
    viewVideoCommentPublish.setOnClickListener(null);
    viewVideoCommentPublish = null;
    viewTitleMore.setOnClickListener(null);
    viewTitleMore = null;
    viewVideoShare.setOnClickListener(null);
    viewVideoShare = null;
    viewCommentAvatarSmall.setOnClickListener(null);
    viewCommentAvatarSmall = null;
    viewCircleBtnPage.setOnClickListener(null);
    viewCircleBtnPage = null;
  }
}
