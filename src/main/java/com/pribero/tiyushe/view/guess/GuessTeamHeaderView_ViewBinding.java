/*
 * Looks up the eight child views of a GuessTeamHeaderView by resource id and stores them in its
 * fields, then clears those fields on unbind. The one-argument constructor searches inside the
 * target itself. The two-argument one searches under any given root view. A binding can be unbound
 * only once.
 */
package com.pribero.tiyushe.view.guess;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.widget.NoScrollListView;

public class GuessTeamHeaderView_ViewBinding implements Unbinder {
  private GuessTeamHeaderView target;

  public GuessTeamHeaderView_ViewBinding(GuessTeamHeaderView target) {
    // Uses the target as its own search root, so the ids must belong to views inside the header
    // view.
    this(target, target);
  }

  public GuessTeamHeaderView_ViewBinding(GuessTeamHeaderView target, View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is absent or the view has another type; the
    // quoted field name goes into that error message.
    target.tvName1 = Utils.findRequiredViewAsType(source, R.id.guess_detail_header_name1, "field 'tvName1'", TextView.class);
    target.tvName2 = Utils.findRequiredViewAsType(source, R.id.guess_detail_header_name2, "field 'tvName2'", TextView.class);
    target.tvWeight1 = Utils.findRequiredViewAsType(source, R.id.guess_detail_header_support_weight1, "field 'tvWeight1'", TextView.class);
    target.tvWeight2 = Utils.findRequiredViewAsType(source, R.id.guess_detail_header_support_weight2, "field 'tvWeight2'", TextView.class);
    target.tvSupport1 = Utils.findRequiredViewAsType(source, R.id.guess_detail_header_support1, "field 'tvSupport1'", TextView.class);
    target.tvSupport2 = Utils.findRequiredViewAsType(source, R.id.guess_detail_header_support2, "field 'tvSupport2'", TextView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.guess_team_list, "field 'mListView'", NoScrollListView.class);
    target.tvRecordNum = Utils.findRequiredViewAsType(source, R.id.guess_record_num, "field 'tvRecordNum'", TextView.class);
  }

  @Override
  public void unbind() {
    GuessTeamHeaderView target = this.target;
    // A second unbind call lands here because the first one set the target reference to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored reference is dropped before the fields are cleared, so the binding no longer
    // holds the view.
    this.target = null;

    target.tvName1 = null;
    target.tvName2 = null;
    target.tvWeight1 = null;
    target.tvWeight2 = null;
    target.tvSupport1 = null;
    target.tvSupport2 = null;
    target.mListView = null;
    target.tvRecordNum = null;
  }
}
