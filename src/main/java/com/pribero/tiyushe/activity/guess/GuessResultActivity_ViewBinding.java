/*
 * Connects the views in GuessResultActivity's layout to its fields and routes clicks on the back
 * and again views to onViewClicked, using Butter Knife's binding classes. The constructor must run
 * after the layout is set, because each lookup is required and fails when its id is missing.
 * unbind() clears every bound field and both click listeners, and it can run only once.
 */
package com.pribero.tiyushe.activity.guess;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribero.tiyushe.R;

public class GuessResultActivity_ViewBinding implements Unbinder {
    /**
     * unbind() sets this to null, and a null value marks the bindings as already cleared.
     */
    private GuessResultActivity target;

    /**
     * These views are kept only so unbind() can remove their click listeners.
     */
    private View guessResultAgainView;
    private View guessBackView;

    public GuessResultActivity_ViewBinding(GuessResultActivity target) {
        // With no explicit root, lookups start from the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public GuessResultActivity_ViewBinding(final GuessResultActivity target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.guess_title, "field 'tvTitle'", TextView.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.guess_result_type, "field 'tvType'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.guess_result_time, "field 'tvTime'", TextView.class);
        target.tvCompetition = Utils.findRequiredViewAsType(source, R.id.guess_result_competition, "field 'tvCompetition'", TextView.class);
        target.tvDayExpenditure = Utils.findRequiredViewAsType(source, R.id.guess_result_day_expenditure, "field 'tvDayExpenditure'", TextView.class);
        target.tvDayIncome = Utils.findRequiredViewAsType(source, R.id.guess_result_day_income, "field 'tvDayIncome'", TextView.class);
        target.tvGuessMy = Utils.findRequiredViewAsType(source, R.id.guess_result_guess_my, "field 'tvGuessMy'", TextView.class);
        target.tvGuessResult = Utils.findRequiredViewAsType(source, R.id.guess_result_guess_result, "field 'tvGuessResult'", TextView.class);
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.guess_result_icon, "field 'ivIcon'", ImageView.class);
        View view;
        // One lookup serves both the tvAgain field and its click handler. castView checks the type
        // separately so an error names the field.
        view = Utils.findRequiredView(source, R.id.guess_result_again, "field 'tvAgain' and method 'onViewClicked'");
        target.tvAgain = Utils.castView(view, R.id.guess_result_again, "field 'tvAgain'", TextView.class);
        guessResultAgainView = view;
        // The debouncing listener stops a quick double tap from running onViewClicked twice, which
        // would post the event twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.llItem = Utils.findRequiredViewAsType(source, R.id.guess_result_ll, "field 'llItem'", LinearLayout.class);
        target.itemDetail = Utils.findRequiredViewAsType(source, R.id.guess_result_detail_item, "field 'itemDetail'", LinearLayout.class);
        target.tvNot = Utils.findRequiredViewAsType(source, R.id.guess_result_not, "field 'tvNot'", TextView.class);
        // guess_back has no field, only the click handler.
        view = Utils.findRequiredView(source, R.id.guess_back, "method 'onViewClicked'");
        guessBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        GuessResultActivity target = this.target;
        // A second unbind() throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvType = null;
        target.tvTime = null;
        target.tvCompetition = null;
        target.tvDayExpenditure = null;
        target.tvDayIncome = null;
        target.tvGuessMy = null;
        target.tvGuessResult = null;
        target.ivIcon = null;
        target.tvAgain = null;
        target.llItem = null;
        target.itemDetail = null;
        target.tvNot = null;

        // Removing the listeners drops their reference to the activity held through the anonymous
        // classes.
        guessResultAgainView.setOnClickListener(null);
        guessResultAgainView = null;
        guessBackView.setOnClickListener(null);
        guessBackView = null;
    }
}
