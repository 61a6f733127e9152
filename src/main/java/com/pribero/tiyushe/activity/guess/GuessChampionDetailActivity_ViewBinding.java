/*
 * Connects GuessChampionDetailActivity to its layout. The constructor looks up the grid, title and
 * share views under a root view, which is the window's decor view unless another is given, and
 * stores them in the activity's fields. Clicks on the share and back views are debounced and
 * passed to onViewClicked. The two clickable views are kept so that unbind can detach their
 * listeners. unbind clears everything once, and a second call throws.
 */
package com.pribero.tiyushe.activity.guess;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.pribero.tiyushe.R;

/**
 * Binds GuessChampionDetailActivity's view fields and click handlers to views found under a
 * root view, and unbind() undoes this.
 */
public class GuessChampionDetailActivity_ViewBinding implements Unbinder {
  private GuessChampionDetailActivity target;

  private View viewGuessBack;

  private View viewGuessShare;

  public GuessChampionDetailActivity_ViewBinding(GuessChampionDetailActivity target) {
    // The decor view is the search root, so the activity's layout must already be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public GuessChampionDetailActivity_ViewBinding(final GuessChampionDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.guess_champion_detail_grid, "field 'mGridView'", PullToRefreshGridView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.guess_title, "field 'tvTitle'", TextView.class);
    // The quoted description ends up in the error thrown when the view is missing.
    view = Utils.findRequiredView(source, R.id.guess_share, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = Utils.castView(view, R.id.guess_share, "field 'ivShare'", ImageView.class);
    // Kept only so unbind can remove the listener; the activity field alone would be nulled first.
    viewGuessShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.guess_back, "method 'onViewClicked'");
    viewGuessBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GuessChampionDetailActivity target = this.target;
    // A null target means unbind already ran, so it throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGridView = null;
    target.tvTitle = null;
    target.ivShare = null;

    viewGuessBack.setOnClickListener(null);
    viewGuessBack = null;
    viewGuessShare.setOnClickListener(null);
    viewGuessShare = null;
  }
}
