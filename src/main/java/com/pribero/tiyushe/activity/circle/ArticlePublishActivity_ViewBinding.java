/*
 * Connects the article-publishing screen's layout to an ArticlePublishActivity. It looks up views
 * by id under a root view, stores them in the activity's fields, and routes seven click targets to
 * the activity's single onViewClicked. unbind undoes this: it clears the fields, detaches the
 * listeners and drops its own references. unbind may run only once per binding.
 */
package com.pribero.tiyushe.activity.circle;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.widget.richeditor.RichEditor;

public class ArticlePublishActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which sets it to null; a null target is how a second unbind call is
   * detected.
   */
  private ArticlePublishActivity target;

  /**
   * Clickable views are kept here as well as in the activity so that unbind can still detach their
   * listeners after the activity fields are cleared.
   */
  private View adView;

  private View closeView;

  private View boldView;

  private View linkView;

  private View videoView;

  private View imageView;

  /**
   * The group item is bound only for clicks and has no field on the activity, so this is its only
   * reference.
   */
  private View groupItemView;

  /**
   * Uses the window's decor view as the search root, so every id is looked up across the whole
   * window; the content view must already be set or the required lookups fail.
   */
  public ArticlePublishActivity_ViewBinding(ArticlePublishActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ArticlePublishActivity_ViewBinding(final ArticlePublishActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException when the id is absent or the view is not
    // of the given class; the quoted description names the field in that message.
    target.tvGroup = Utils.findRequiredViewAsType(source, R.id.article_publish_group, "field 'tvGroup'", TextView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.article_publish_title_item, "field 'llTitle'", LinearLayout.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.article_publish_title, "field 'etTitle'", EditText.class);
    target.mEditor = Utils.findRequiredViewAsType(source, R.id.article_publish_editor, "field 'mEditor'", RichEditor.class);
    target.rlAd = Utils.findRequiredViewAsType(source, R.id.article_publish_ll_ad, "field 'rlAd'", RelativeLayout.class);
    // Splitting findRequiredView and castView lets one view both fill a typed field and take a
    // click listener; the message names both uses.
    view = Utils.findRequiredView(source, R.id.article_publish_ad, "field 'ivAd' and method 'onViewClicked'");
    target.ivAd = Utils.castView(view, R.id.article_publish_ad, "field 'ivAd'", SimpleDraweeView.class);
    adView = view;
    // Every listener forwards to the same onViewClicked, so the activity must branch on the
    // clicked view's id. The debouncing base class drops a repeat click that arrives before the
    // previous click has been dispatched.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.article_publish_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.article_publish_close, "field 'ivClose'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ckTitle = Utils.findRequiredViewAsType(source, R.id.article_publish_ck_title, "field 'ckTitle'", CheckBox.class);
    target.ckAd = Utils.findRequiredViewAsType(source, R.id.article_publish_ck_ad, "field 'ckAd'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.article_publish_editor_bold, "field 'ivBold' and method 'onViewClicked'");
    target.ivBold = Utils.castView(view, R.id.article_publish_editor_bold, "field 'ivBold'", ImageView.class);
    boldView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.article_publish_editor_link, "field 'ivLink' and method 'onViewClicked'");
    target.ivLink = Utils.castView(view, R.id.article_publish_editor_link, "field 'ivLink'", ImageView.class);
    linkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.article_publish_editor_video, "field 'ivVideo' and method 'onViewClicked'");
    target.ivVideo = Utils.castView(view, R.id.article_publish_editor_video, "field 'ivVideo'", ImageView.class);
    videoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.article_publish_editor_image, "field 'ivImage' and method 'onViewClicked'");
    target.ivImage = Utils.castView(view, R.id.article_publish_editor_image, "field 'ivImage'", ImageView.class);
    imageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only a listener is attached here; the activity holds no field for this view.
    view = Utils.findRequiredView(source, R.id.article_publish_group_item, "method 'onViewClicked'");
    groupItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ArticlePublishActivity target = this.target;
    // Refuses a second call instead of failing later on the listener views, which are already null
    // by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any activity code that touches these fields sees null.
    target.tvGroup = null;
    target.llTitle = null;
    target.etTitle = null;
    target.mEditor = null;
    target.rlAd = null;
    target.ivAd = null;
    target.ivClose = null;
    target.ckTitle = null;
    target.ckAd = null;
    target.ivBold = null;
    target.ivLink = null;
    target.ivVideo = null;
    target.ivImage = null;

    // The listeners hold the activity through target, so they are removed before the references
    // are dropped; otherwise a view that outlives the binding would keep the activity reachable.
    adView.setOnClickListener(null);
    adView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    boldView.setOnClickListener(null);
    boldView = null;
    linkView.setOnClickListener(null);
    linkView = null;
    videoView.setOnClickListener(null);
    videoView = null;
    imageView.setOnClickListener(null);
    imageView = null;
    groupItemView.setOnClickListener(null);
    groupItemView = null;
  }
}
