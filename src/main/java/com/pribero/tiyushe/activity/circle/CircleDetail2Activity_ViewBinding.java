/*
 * Connects a CircleDetail2Activity detail screen to its layout. The screen has a list, an embedded
 * web-video area, author and comment rows, paging buttons and title-bar controls. Views are found
 * by id under one root and written into the activity's fields. Eleven views forward clicks to the
 * activity's single onViewClicked; five of them (share, comment publish, back, more, top) exist
 * only as click targets and have no field. unbind clears fifteen fields and detaches every
 * listener, and it may run once.
 */
package com.pribero.tiyushe.activity.circle;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pribero.tiyushe.R;

public class CircleDetail2Activity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind sees null and throws.
   */
  private CircleDetail2Activity target;

  /**
   * References to every clicked view, kept apart from the activity fields so listeners can be
   * removed during unbind.
   */
  private View avatarView;

  private View attentionView;

  private View collectView;

  private View pageView;

  private View updateView;

  private View managerView;

  private View shareView;

  private View commentPublishView;

  private View backView;

  private View moreView;

  private View topView;

  /**
   * Searches the whole window from its decor view, so the content view must already be inflated.
   */
  public CircleDetail2Activity_ViewBinding(CircleDetail2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CircleDetail2Activity_ViewBinding(final CircleDetail2Activity target, View source) {
    this.target = target;

    View view;
    // The lookup checks against ListView whatever the field name suggests, so the layout element
    // with this id must be a ListView. A missing id or a wrong class throws IllegalStateException
    // with this description.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.circle_detail_list, "field 'mRecyclerView'", ListView.class);
    target.mLlWebVido = Utils.findRequiredViewAsType(source, R.id.ll_web_video, "field 'mLlWebVido'", LinearLayout.class);
    target.mWideoFrameLayout = Utils.findRequiredViewAsType(source, R.id.web_video_view, "field 'mWideoFrameLayout'", FrameLayout.class);
    target.ivZmtIconSmall = Utils.findRequiredViewAsType(source, R.id.zmt_icon_small, "field 'ivZmtIconSmall'", ImageView.class);
    // Looked up once, then cast so the same view serves both as the avatar field and as a click
    // source.
    view = Utils.findRequiredView(source, R.id.comment_avatar_small, "field 'avatar' and method 'onViewClicked'");
    target.avatar = Utils.castView(view, R.id.comment_avatar_small, "field 'avatar'", SimpleDraweeView.class);
    avatarView = view;
    // Like every listener here, this forwards to one shared onViewClicked, which tells views apart
    // by id; the debouncing base class ignores a repeat click that arrives before the prior one
    // has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.detail_attention, "field 'tvAttention' and method 'onViewClicked'");
    target.tvAttention = Utils.castView(view, R.id.detail_attention, "field 'tvAttention'", TextView.class);
    attentionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_collect, "field 'ivCollect' and method 'onViewClicked'");
    target.ivCollect = Utils.castView(view, R.id.video_collect, "field 'ivCollect'", ImageView.class);
    collectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llTitleIcon = Utils.findRequiredViewAsType(source, R.id.circle_title_icon_item, "field 'llTitleIcon'", RelativeLayout.class);
    target.itemCommentChild = Utils.findRequiredViewAsType(source, R.id.video_comment_child, "field 'itemCommentChild'", LinearLayout.class);
    target.llCommentSuspendItem = Utils.findRequiredViewAsType(source, R.id.comment_title_add, "field 'llCommentSuspendItem'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.circle_btn_page, "field 'tvPage' and method 'onViewClicked'");
    target.tvPage = Utils.castView(view, R.id.circle_btn_page, "field 'tvPage'", TextView.class);
    pageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.circle_btn_update, "field 'tvUpdate' and method 'onViewClicked'");
    target.tvUpdate = Utils.castView(view, R.id.circle_btn_update, "field 'tvUpdate'", TextView.class);
    updateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Kept as a plain View with no cast, so any view type with this id is accepted.
    target.vBtnLine = Utils.findRequiredView(source, R.id.circle_btn_line, "field 'vBtnLine'");
    view = Utils.findRequiredView(source, R.id.tv_manager, "field 'tvManager' and method 'onViewClicked'");
    target.tvManager = Utils.castView(view, R.id.tv_manager, "field 'tvManager'", TextView.class);
    managerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.itemVideoView = Utils.findRequiredViewAsType(source, R.id.circle_video_view, "field 'itemVideoView'", RelativeLayout.class);
    // The share button is wired for clicks only; the activity never receives a reference to it.
    view = Utils.findRequiredView(source, R.id.video_share, "method 'onViewClicked'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_comment_publish, "method 'onViewClicked'");
    commentPublishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.circle_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_more, "method 'onViewClicked'");
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last click target; unbind must detach this and each of the ten above, or a listener
    // would keep the activity reachable.
    view = Utils.findRequiredView(source, R.id.circle_btn_top, "method 'onViewClicked'");
    topView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CircleDetail2Activity target = this.target;
    // Guards against double unbind before any field or listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's view fields; activity code that runs after unbind must expect null
    // here.
    target.mRecyclerView = null;
    target.mLlWebVido = null;
    target.mWideoFrameLayout = null;
    target.ivZmtIconSmall = null;
    target.avatar = null;
    target.tvAttention = null;
    target.ivCollect = null;
    target.llTitleIcon = null;
    target.itemCommentChild = null;
    target.llCommentSuspendItem = null;
    target.tvPage = null;
    target.tvUpdate = null;
    target.vBtnLine = null;
    target.tvManager = null;
    target.itemVideoView = null;

    // Listeners capture target and thus the activity, so they are cleared before the stored views
    // are released.
    avatarView.setOnClickListener(null);
    avatarView = null;
    attentionView.setOnClickListener(null);
    attentionView = null;
    collectView.setOnClickListener(null);
    collectView = null;
    pageView.setOnClickListener(null);
    pageView = null;
    updateView.setOnClickListener(null);
    updateView = null;
    managerView.setOnClickListener(null);
    managerView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    commentPublishView.setOnClickListener(null);
    commentPublishView = null;
    backView.setOnClickListener(null);
    backView = null;
    moreView.setOnClickListener(null);
    moreView = null;
    topView.setOnClickListener(null);
    topView = null;
  }
}
