/*
 * Binds VideoHeaderShareView's fields and wires its four share buttons to onViewClicked, then
 * undoes both on unbind. For each button it looks up the view once, casts it into the field, keeps
 * its own reference and attaches a debouncing listener. Those kept references let unbind detach
 * the listeners even after the target's fields are nulled. The constructor is reached from
 * ButterKnife.bind in VideoHeaderShareView with the inflated layout as the source.
 */
package com.pribero.tiyushe.view.video;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.view.NoScrollGridView;

public class VideoHeaderShareView_ViewBinding implements Unbinder {
  private VideoHeaderShareView target;

  /**
   * Kept separately from the target's field so that unbind clears the listener on the exact view
   * it was set on.
   */
  private View viewWechat;

  private View viewWechats;

  private View viewQq;

  private View viewSina;

  public VideoHeaderShareView_ViewBinding(VideoHeaderShareView target) {
    this(target, target);
  }

  public VideoHeaderShareView_ViewBinding(final VideoHeaderShareView target, View source) {
    this.target = target;

    // Reused for each button: the lookup is typed as View, cast into the field, and then given a
    // listener.
    View view;
    target.iconList = Utils.findRequiredViewAsType(source, R.id.video_share_user_icon_list, "field 'iconList'", NoScrollGridView.class);
    target.txCount = Utils.findRequiredViewAsType(source, R.id.video_share_count, "field 'txCount'", TextView.class);
    target.txAdTitle = Utils.findRequiredViewAsType(source, R.id.video_ad_title, "field 'txAdTitle'", TextView.class);
    target.ivAdImage = Utils.findRequiredViewAsType(source, R.id.video_ad_image, "field 'ivAdImage'", ImageView.class);
    // The message names both the field and the method, so a missing id reports what would be left
    // unwired.
    view = Utils.findRequiredView(source, R.id.video_share_wechat, "field 'videoShareWechat' and method 'onViewClicked'");
    target.videoShareWechat = Utils.castView(view, R.id.video_share_wechat, "field 'videoShareWechat'", TextView.class);
    viewWechat = view;
    // ButterKnife's debouncing listeners share one enabled flag. After a tap, further debounced
    // clicks are dropped until the main thread re-enables it, so a rapid double tap calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_share_wechats, "field 'videoShareWechats' and method 'onViewClicked'");
    target.videoShareWechats = Utils.castView(view, R.id.video_share_wechats, "field 'videoShareWechats'", TextView.class);
    viewWechats = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_share_qq, "field 'videoShareQq' and method 'onViewClicked'");
    target.videoShareQq = Utils.castView(view, R.id.video_share_qq, "field 'videoShareQq'", TextView.class);
    viewQq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_share_sina, "field 'videoShareSina' and method 'onViewClicked'");
    target.videoShareSina = Utils.castView(view, R.id.video_share_sina, "field 'videoShareSina'", TextView.class);
    viewSina = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.itemShareCount = Utils.findRequiredViewAsType(source, R.id.video_share_count_item, "field 'itemShareCount'", LinearLayout.class);
    target.llAdItem = Utils.findRequiredViewAsType(source, R.id.video_ad_item, "field 'llAdItem'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    VideoHeaderShareView target = this.target;
    // A second unbind throws rather than detaching listeners twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconList = null;
    target.txCount = null;
    target.txAdTitle = null;
    target.ivAdImage = null;
    target.videoShareWechat = null;
    target.videoShareWechats = null;
    target.videoShareQq = null;
    target.videoShareSina = null;
    target.itemShareCount = null;
    target.llAdItem = null;

    // The listeners hold the target, so leaving them on the views would keep it reachable after
    // its fields are cleared.
    viewWechat.setOnClickListener(null);
    viewWechat = null;
    viewWechats.setOnClickListener(null);
    viewWechats = null;
    viewQq.setOnClickListener(null);
    viewQq = null;
    viewSina.setOnClickListener(null);
    viewSina = null;
  }
}
