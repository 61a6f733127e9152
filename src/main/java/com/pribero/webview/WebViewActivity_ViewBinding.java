/*
 * Links WebViewActivity's view fields to the views in its layout, and sends clicks from eleven
 * views to target.onClick. The constructor looks up each required view in source; a missing view
 * or a wrong type throws with the quoted field description. Views that get listeners are also kept
 * in private fields, so that unbind can remove the listeners and clear every reference it set.
 */
package com.pribero.webview;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalmelio.yuqiudi.R;

public class WebViewActivity_ViewBinding implements Unbinder {
  /**
   * Not null from construction until unbind; unbind uses null to tell that the bindings were
   * already cleared.
   */
  private WebViewActivity target;

  /**
   * Kept only so unbind can detach listeners; several of these views have no matching field on
   * target.
   */
  private View webBackView;
  private View webForwardView;
  private View webRefreshView;
  private View videoCancleView;
  private View videoShareView;
  private View topbarRightImageView;
  private View topbarRightImage2View;
  private View topbarRightView;
  private View topbarRight2View;
  private View videoBackView;
  private View topbarRight1View;

  /**
   * Uses the window's decor view as the root, so it must run after the activity's content view is
   * set, or the required lookups throw.
   */
  public WebViewActivity_ViewBinding(WebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WebViewActivity_ViewBinding(final WebViewActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is looked up first, then cast into its field, then given
    // a listener.
    View view;
    target.mWebview = Utils.findRequiredViewAsType(source, R.id.web_webview, "field 'mWebview'", WebView.class);
    target.swipeContainer = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'swipeContainer'", SwipeRefreshLayout.class);
    target.itemWebRefresh = Utils.findRequiredViewAsType(source, R.id.rl_web_refresh, "field 'itemWebRefresh'", RelativeLayout.class);
    target.itemContentView = Utils.findRequiredViewAsType(source, R.id.web_content_view, "field 'itemContentView'", LinearLayout.class);
    target.viewVideoView = Utils.findRequiredViewAsType(source, R.id.web_video_view, "field 'viewVideoView'", FrameLayout.class);
    target.itemVideoPlayerItem = Utils.findRequiredViewAsType(source, R.id.web_video_player_item, "field 'itemVideoPlayerItem'", RelativeLayout.class);
    // The description names both the field and onClick, so a missing view produces an error naming
    // both.
    view = Utils.findRequiredView(source, R.id.web_back, "field 'ivWebBack' and method 'onClick'");
    target.ivWebBack = Utils.castView(view, R.id.web_back, "field 'ivWebBack'", ImageView.class);
    webBackView = view;
    // Every clickable view sends its clicks to the same target.onClick, which must tell them apart
    // by the clicked view; the debouncing listener filters rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.web_forward, "field 'ivWebForward' and method 'onClick'");
    target.ivWebForward = Utils.castView(view, R.id.web_forward, "field 'ivWebForward'", ImageView.class);
    webForwardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.web_refresh, "field 'ivWebRefresh' and method 'onClick'");
    target.ivWebRefresh = Utils.castView(view, R.id.web_refresh, "field 'ivWebRefresh'", ImageView.class);
    webRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.itemTitle = Utils.findRequiredViewAsType(source, R.id.topbar_title_item, "field 'itemTitle'", LinearLayout.class);
    target.itemVideoTitle = Utils.findRequiredViewAsType(source, R.id.video_title, "field 'itemVideoTitle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.video_cancle, "field 'ivVideoCancle' and method 'onClick'");
    target.ivVideoCancle = Utils.castView(view, R.id.video_cancle, "field 'ivVideoCancle'", ImageView.class);
    videoCancleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_share, "field 'ivVideoShare' and method 'onClick'");
    target.ivVideoShare = Utils.castView(view, R.id.video_share, "field 'ivVideoShare'", ImageView.class);
    videoShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view has only a click binding and no field on target, so its reference lives only in
    // topbarRightImageView.
    view = Utils.findRequiredView(source, R.id.topbor_right_image, "method 'onClick'");
    topbarRightImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.topbar_right_image2, "method 'onClick'");
    topbarRightImage2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.topbar_right, "method 'onClick'");
    topbarRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.topbar_right2, "method 'onClick'");
    topbarRight2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_back, "method 'onClick'");
    videoBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.topbar_right1, "method 'onClick'");
    topbarRight1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * A second call throws IllegalStateException because target is already null; clearing the fields
   * lets the activity stop holding its views.
   */
  @Override
  public void unbind() {
    WebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebview = null;
    target.swipeContainer = null;
    target.itemWebRefresh = null;
    target.itemContentView = null;
    target.viewVideoView = null;
    target.itemVideoPlayerItem = null;
    target.ivWebBack = null;
    target.ivWebForward = null;
    target.ivWebRefresh = null;
    target.itemTitle = null;
    target.itemVideoTitle = null;
    target.ivVideoCancle = null;
    target.ivVideoShare = null;

    // Each anonymous listener captures target, so the listeners are removed before the view
    // references are dropped.
    webBackView.setOnClickListener(null);
    webBackView = null;
    webForwardView.setOnClickListener(null);
    webForwardView = null;
    webRefreshView.setOnClickListener(null);
    webRefreshView = null;
    videoCancleView.setOnClickListener(null);
    videoCancleView = null;
    videoShareView.setOnClickListener(null);
    videoShareView = null;
    topbarRightImageView.setOnClickListener(null);
    topbarRightImageView = null;
    topbarRightImage2View.setOnClickListener(null);
    topbarRightImage2View = null;
    topbarRightView.setOnClickListener(null);
    topbarRightView = null;
    topbarRight2View.setOnClickListener(null);
    topbarRight2View = null;
    videoBackView.setOnClickListener(null);
    videoBackView = null;
    topbarRight1View.setOnClickListener(null);
    topbarRight1View = null;
  }
}
