/*
 * Connects NewsCommentListActivity's annotated fields and click handler to its views. The
 * constructor looks up each required view by id and assigns imgCollect, mListView and
 * itemCommentChild. It sends clicks on the collect, share and publish views to onViewClicked
 * through debouncing listeners. unbind undoes this once: it clears the fields and listeners and
 * throws if called again.
 */
package com.pribero.tiyushe.activity.comment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pribero.tiyushe.R;

public class NewsCommentListActivity_ViewBinding implements Unbinder {
  private NewsCommentListActivity target;

  private View viewCollect;
  private View viewShare;
  private View viewCommentPublish;

  public NewsCommentListActivity_ViewBinding(NewsCommentListActivity target) {
    // With no source view given, lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public NewsCommentListActivity_ViewBinding(final NewsCommentListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the layout lacks the id, so a layout missing any of these views
    // cannot be bound.
    view = Utils.findRequiredView(source, R.id.video_collect, "field 'imgCollect' and method 'onViewClicked'");
    target.imgCollect = Utils.castView(view, R.id.video_collect, "field 'imgCollect'", ImageView.class);
    viewCollect = view;
    // The debouncing listener ignores clicks that come in quick succession after one has been
    // handled, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mListView = Utils.findRequiredViewAsType(source, R.id.comment_list, "field 'mListView'", PullToRefreshListView.class);
    target.itemCommentChild = Utils.findRequiredViewAsType(source, R.id.video_comment_child, "field 'itemCommentChild'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.video_share, "method 'onViewClicked'");
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_comment_publish, "method 'onViewClicked'");
    viewCommentPublish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NewsCommentListActivity target = this.target;
    // Clearing target first makes a second unbind fail here instead of touching fields that are
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgCollect = null;
    target.mListView = null;
    target.itemCommentChild = null;

    // The clicked views are kept only so that their listeners can be removed here, which drops the
    // listeners' references to the activity.
    viewCollect.setOnClickListener(null);
    viewCollect = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewCommentPublish.setOnClickListener(null);
    viewCommentPublish = null;
  }
}
