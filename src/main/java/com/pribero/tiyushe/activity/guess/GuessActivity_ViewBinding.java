/*
 * Binds GuessActivity's annotated tab views and the back-button click by looking them up under a
 * root view. unbind reverses every assignment. The one-argument constructor uses the window's
 * decor view as that root. A missing id or wrong view type fails inside the required-view lookups.
 */
package com.pribero.tiyushe.activity.guess;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribero.tiyushe.R;

public class GuessActivity_ViewBinding implements Unbinder {
  private GuessActivity target;

  private View guessBackView;

  public GuessActivity_ViewBinding(GuessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GuessActivity_ViewBinding(final GuessActivity target, View source) {
    this.target = target;

    View view;
    target.groupTab = Utils.findRequiredViewAsType(source, R.id.guess_tab_group, "field 'groupTab'", RadioGroup.class);
    target.rbMy = Utils.findRequiredViewAsType(source, R.id.guess_tab_my, "field 'rbMy'", RadioButton.class);
    target.rbRank = Utils.findRequiredViewAsType(source, R.id.guess_tab_rank, "field 'rbRank'", RadioButton.class);
    target.rbGame = Utils.findRequiredViewAsType(source, R.id.guess_tab_game, "field 'rbGame'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.guess_back, "method 'onViewClicked'");
    guessBackView = view;
    // The ButterKnife debouncing listener drops repeated clicks in quick succession, so finish is
    // not requested twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    GuessActivity target = this.target;
    // unbind may run only once; a second call throws because target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.groupTab = null;
    target.rbMy = null;
    target.rbRank = null;
    target.rbGame = null;

    // Detaching the listener lets the anonymous class drop its reference to the activity.
    guessBackView.setOnClickListener(null);
    guessBackView = null;
  }
}
