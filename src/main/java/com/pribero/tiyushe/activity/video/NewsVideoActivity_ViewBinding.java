/*
 * Looks up a NewsVideoActivity's views by resource id, stores them in the activity's fields and
 * wires eight clickable views to its single onViewClicked handler, all inside the constructor.
 * unbind later undoes all of this. Every view is fetched with Butter Knife's required-view
 * lookups, so a layout that lacks any of these ids makes construction fail instead of leaving a
 * null field. The view2131… fields hold only the views that got a click listener, so unbind can
 * detach each listener without another lookup.
 */
package com.pribero.tiyushe.activity.video;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribero.tiyushe.R;

import master.flame.danmaku.controller.IDanmakuView;

public class NewsVideoActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it back to null, which is how a second unbind call is
   * detected.
   */
  private NewsVideoActivity target;

  private View view2131296824;

  private View view2131297602;

  private View view2131297630;

  private View view2131296836;

  private View view2131296834;

  private View view2131296364;

  private View view2131297506;

  private View view2131297593;

  /**
   * Uses the window's decor view as the root for every lookup, so the activity's content view must
   * already be set when this runs.
   */
  public NewsVideoActivity_ViewBinding(NewsVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewsVideoActivity_ViewBinding(final NewsVideoActivity target, View source) {
    this.target = target;

    View view;
    target.mListView = Utils.findRequiredViewAsType(source, R.id.activity_listview, "field 'mListView'", ListView.class);
    // The collect, play-title and barrage-show-type views each get both a field and a click
    // listener. The view is looked up once untyped and then cast with castView, which fails if it
    // is not the ImageView or TextView the field expects.
    view = Utils.findRequiredView(source, R.id.video_collect, "field 'imgCollect' and method 'onViewClicked'");
    target.imgCollect = Utils.castView(view, R.id.video_collect, "field 'imgCollect'", ImageView.class);
    view2131296824 = view;
    // Each listener is a DebouncingOnClickListener, which drops rapid repeat clicks. All of them
    // pass the clicked view to the same onViewClicked, so that method must tell the views apart by
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.itemTitle = Utils.findRequiredViewAsType(source, R.id.video_title_item, "field 'itemTitle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.video_title_play, "field 'txTitlePlay' and method 'onViewClicked'");
    target.txTitlePlay = Utils.castView(view, R.id.video_title_play, "field 'txTitlePlay'", TextView.class);
    view2131297602 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.itemVideoPlayerItem = Utils.findRequiredViewAsType(source, R.id.nd_video_player, "field 'itemVideoPlayerItem'", RelativeLayout.class);
    target.itemCommentChild = Utils.findRequiredViewAsType(source, R.id.video_comment_child, "field 'itemCommentChild'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.video_barrage_showtype, "field 'imgBarrageShowtype' and method 'onViewClicked'");
    target.imgBarrageShowtype = Utils.castView(view, R.id.video_barrage_showtype, "field 'imgBarrageShowtype'", ImageView.class);
    view2131297630 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.itemBarrageIcon = Utils.findRequiredViewAsType(source, R.id.video_barrage_icon_item, "field 'itemBarrageIcon'", LinearLayout.class);
    // IDanmakuView is an interface, so the found view is checked against that interface rather
    // than against a concrete widget class.
    target.mDanmakuView = Utils.findRequiredViewAsType(source, R.id.video_danmaku_view, "field 'mDanmakuView'", IDanmakuView.class);
    target.mWideoFrameLayout = Utils.findRequiredViewAsType(source, R.id.web_video_view, "field 'mWideoFrameLayout'", FrameLayout.class);
    target.mVideoWeb = Utils.findRequiredViewAsType(source, R.id.video_webview, "field 'mVideoWeb'", WebView.class);
    target.mLlWebVido = Utils.findRequiredViewAsType(source, R.id.ll_web_video, "field 'mLlWebVido'", LinearLayout.class);
    target.mWebParentItem = Utils.findRequiredViewAsType(source, R.id.video_item, "field 'mWebParentItem'", FrameLayout.class);
    target.itemMaskHint = Utils.findRequiredViewAsType(source, R.id.video_mask_item, "field 'itemMaskHint'", RelativeLayout.class);
    // From here on, the share, back, comment-publish, barrage-send and mask "know" views get only
    // a click listener and no activity field. Their references live only in this binding.
    view = Utils.findRequiredView(source, R.id.video_share, "method 'onViewClicked'");
    view2131297593 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_back, "method 'onViewClicked'");
    view2131296836 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_comment_publish, "method 'onViewClicked'");
    view2131296834 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_barrage_send, "method 'onViewClicked'");
    view2131296364 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_mask_know, "method 'onViewClicked'");
    view2131297506 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls the activity's fourteen view fields and removes the eight click listeners. Afterwards
   * the activity no longer holds the views, and the views no longer call into the activity.
   */
  @Override
  public void unbind() {
    NewsVideoActivity target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.imgCollect = null;
    target.itemTitle = null;
    target.txTitlePlay = null;
    target.itemVideoPlayerItem = null;
    target.itemCommentChild = null;
    target.imgBarrageShowtype = null;
    target.itemBarrageIcon = null;
    target.mDanmakuView = null;
    target.mWideoFrameLayout = null;
    target.mVideoWeb = null;
    target.mLlWebVido = null;
    target.mWebParentItem = null;
    target.itemMaskHint = null;

    // Each listener is detached before its reference is dropped, because once the field is null
    // the binding has no way to reach that view.
    view2131296824.setOnClickListener(null);
    view2131296824 = null;
    view2131297602.setOnClickListener(null);
    view2131297602 = null;
    view2131297630.setOnClickListener(null);
    view2131297630 = null;
    view2131297593.setOnClickListener(null);
    view2131297593 = null;
    view2131296836.setOnClickListener(null);
    view2131296836 = null;
    view2131296834.setOnClickListener(null);
    view2131296834 = null;
    view2131296364.setOnClickListener(null);
    view2131296364 = null;
    view2131297506.setOnClickListener(null);
    view2131297506 = null;
  }
}
