/*
 * Binds each annotated field of GuessDetailHeaderView to its view in the inflated layout,
 * following ButterKnife's binding pattern. The constructor looks up each id in a source view and
 * checks its type. unbind nulls every field it set and allows only one call.
 */
package com.pribero.tiyushe.view.guess;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.widget.guesschartview.chart.LineChartView;

/**
 * The target reference doubles as the bound-or-cleared flag that unbind checks.
 */
public class GuessDetailHeaderView_ViewBinding implements Unbinder {
  private GuessDetailHeaderView target;

  /**
   * This form uses the target view itself as the lookup root. GuessDetailHeaderView passes its
   * inflated child as the source instead.
   */
  public GuessDetailHeaderView_ViewBinding(GuessDetailHeaderView target) {
    this(target, target);
  }

  /**
   * findRequiredViewAsType throws when an id is missing from the source or holds a different view
   * type. The quoted field name in each call is used in that error message.
   */
  public GuessDetailHeaderView_ViewBinding(GuessDetailHeaderView target, View source) {
    this.target = target;

    target.tvName1 = Utils.findRequiredViewAsType(source, R.id.guess_detail_header_name1, "field 'tvName1'", TextView.class);
    target.tvName2 = Utils.findRequiredViewAsType(source, R.id.guess_detail_header_name2, "field 'tvName2'", TextView.class);
    target.vSupportWeight1 = Utils.findRequiredViewAsType(source, R.id.guess_detail_header_support_weight1, "field 'vSupportWeight1'", TextView.class);
    target.vSupportWeight2 = Utils.findRequiredViewAsType(source, R.id.guess_detail_header_support_weight2, "field 'vSupportWeight2'", TextView.class);
    target.tvSupport1 = Utils.findRequiredViewAsType(source, R.id.guess_detail_header_support1, "field 'tvSupport1'", TextView.class);
    target.tvSupport2 = Utils.findRequiredViewAsType(source, R.id.guess_detail_header_support2, "field 'tvSupport2'", TextView.class);
    target.tvrNum1 = Utils.findRequiredViewAsType(source, R.id.guess_detail_header_num1, "field 'tvrNum1'", TextView.class);
    target.tvNum2 = Utils.findRequiredViewAsType(source, R.id.guess_detail_header_num2, "field 'tvNum2'", TextView.class);
    target.tvRat1 = Utils.findRequiredViewAsType(source, R.id.guess_detail_header_rat1, "field 'tvRat1'", TextView.class);
    target.tvRat2 = Utils.findRequiredViewAsType(source, R.id.guess_detail_header_rat2, "field 'tvRat2'", TextView.class);
    target.mChart = Utils.findRequiredViewAsType(source, R.id.guess_chart, "field 'mChart'", LineChartView.class);
    target.tvPkAllLeft = Utils.findRequiredViewAsType(source, R.id.guess_pk_all_left, "field 'tvPkAllLeft'", TextView.class);
    target.tvPkAllRight = Utils.findRequiredViewAsType(source, R.id.guess_pk_all_right, "field 'tvPkAllRight'", TextView.class);
    target.tvPk3Left = Utils.findRequiredViewAsType(source, R.id.guess_pk_3_left, "field 'tvPk3Left'", TextView.class);
    target.tvPk3Right = Utils.findRequiredViewAsType(source, R.id.guess_pk_3_right, "field 'tvPk3Right'", TextView.class);
    target.guessDetailHeaderRat2Tx = Utils.findRequiredViewAsType(source, R.id.guess_detail_header_rat2_tx, "field 'guessDetailHeaderRat2Tx'", TextView.class);
    target.tvRecordNum = Utils.findRequiredViewAsType(source, R.id.guess_record_num, "field 'tvRecordNum'", TextView.class);
    // The only field bound as RelativeLayout rather than TextView; setData toggles its visibility.
    target.itemSupport = Utils.findRequiredViewAsType(source, R.id.guess_support_item, "field 'itemSupport'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    GuessDetailHeaderView target = this.target;
    // A second unbind fails here, because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments, code in the view that uses a field without a null check will throw;
    // setRecordVisible checks.
    target.tvName1 = null;
    target.tvName2 = null;
    target.vSupportWeight1 = null;
    target.vSupportWeight2 = null;
    target.tvSupport1 = null;
    target.tvSupport2 = null;
    target.tvrNum1 = null;
    target.tvNum2 = null;
    target.tvRat1 = null;
    target.tvRat2 = null;
    target.mChart = null;
    target.tvPkAllLeft = null;
    target.tvPkAllRight = null;
    target.tvPk3Left = null;
    target.tvPk3Right = null;
    target.guessDetailHeaderRat2Tx = null;
    target.tvRecordNum = null;
    target.itemSupport = null;
  }
}
