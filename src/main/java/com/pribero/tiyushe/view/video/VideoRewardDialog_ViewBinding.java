/*
 * Binds VideoRewardDialog's title, its four check boxes and its amount field from the layout, and
 * routes the confirm and close views to its onViewClicked. unbind can be called only once; it
 * nulls those fields and removes both click listeners.
 */
package com.pribero.tiyushe.view.video;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribero.tiyushe.R;

public class VideoRewardDialog_ViewBinding implements Unbinder {
  private VideoRewardDialog target;

  private View confirmView;
  private View closeView;

  public VideoRewardDialog_ViewBinding(VideoRewardDialog dialog) {
    // Looks up views under the dialog window's decor view.
    this(dialog, dialog.getWindow().getDecorView());
  }

  public VideoRewardDialog_ViewBinding(final VideoRewardDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup throws with the field name if the id is missing or the view is not the expected
    // type.
    target.txTitle = Utils.findRequiredViewAsType(source, R.id.video_reward_title, "field 'txTitle'", TextView.class);
    target.radioOne = Utils.findRequiredViewAsType(source, R.id.reward_radio_one, "field 'radioOne'", CheckBox.class);
    target.radioTwo = Utils.findRequiredViewAsType(source, R.id.reward_radio_two, "field 'radioTwo'", CheckBox.class);
    target.radioThree = Utils.findRequiredViewAsType(source, R.id.reward_radio_three, "field 'radioThree'", CheckBox.class);
    target.radioFour = Utils.findRequiredViewAsType(source, R.id.reward_radio_four, "field 'radioFour'", CheckBox.class);
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.video_reward_money, "field 'etMoney'", EditText.class);
    // Confirm and close are remembered here only so unbind can remove their click listeners; they
    // are not stored on the dialog.
    view = Utils.findRequiredView(source, R.id.video_reward_confirm1, "method 'onViewClicked'");
    confirmView = view;
    // Debounced so a quick double tap on confirm opens the reward page only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_reward_close, "method 'onViewClicked'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    VideoRewardDialog target = this.target;
    // Throws if the bindings have already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txTitle = null;
    target.radioOne = null;
    target.radioTwo = null;
    target.radioThree = null;
    target.radioFour = null;
    target.etMoney = null;

    // Listeners are removed through the views remembered in this class.
    confirmView.setOnClickListener(null);
    confirmView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
