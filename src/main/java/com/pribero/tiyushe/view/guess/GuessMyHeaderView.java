/*
 * Shows the user's own guess statistics, with profit coloured by its sign. Two option labels each
 * open a bottom popup holding a RadioGroup. Each popup is built on its first open and reused
 * afterwards. The listener from setSelectListener is attached to a group only when its popup is
 * built, so set it before the first tap. setHistoryOption and setAllOption only change the label
 * text, and dissmissPop closes whichever popups exist.
 */
package com.pribero.tiyushe.view.guess;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.model.guess.GuessMyStatistics;
import com.pribero.tiyushe.widget.CustomPopWindow;

public class GuessMyHeaderView extends LinearLayout {
    private View mView;
    /**
     * The context is kept for inflating popups and looking up colours after construction.
     */
    private Context context;

    private CustomPopWindow historyPopWindow;
    private CustomPopWindow allPopWindow;
    private RadioGroup.OnCheckedChangeListener listener;

    private TextView tvNum, tvRate, tvIncome;
    private TextView tvHistoryOption, tvAllOption;

    public GuessMyHeaderView(Context context) {
        super(context);
        this.context = context;
        mView = inflate(context, R.layout.view_guess_my_header, null);

        initView();
        addView(mView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setData(GuessMyStatistics statistics){
        tvNum.setText("" + statistics.getCount());
        tvRate.setText("" + statistics.getWin_rate());
        String profit = statistics.getProfit();
        // Profit stays 0 when it is null or not a number, so it falls into the neutral branch.
        float fpro = 0;
        if (profit != null){
            try {
                fpro = Float.parseFloat(profit);
            } catch (Exception e) {
            }
        }
        // Examples: "12.5" shows "+12.5" in guess_red, "-3" shows "-3" in green, and "0" shows "0"
        // in guess_tx.
        if (fpro > 0){
            tvIncome.setText("+" + profit);
            tvIncome.setTextColor(context.getResources().getColor(R.color.guess_red));
        }else if (fpro == 0){
            tvIncome.setText("" + profit);
            tvIncome.setTextColor(context.getResources().getColor(R.color.guess_tx));
        }else {
            tvIncome.setText("" + profit);
            tvIncome.setTextColor(context.getResources().getColor(R.color.green));
        }
    }

    private void initView(){
        tvNum = mView.findViewById(R.id.guess_statistics_num);
        tvRate = mView.findViewById(R.id.guess_statistics_rate);
        tvIncome = mView.findViewById(R.id.guess_statistics_income);
        tvAllOption = mView.findViewById(R.id.guess_statistics_all_option);
        tvHistoryOption = mView.findViewById(R.id.guess_statistics_history_option);
        tvHistoryOption.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                showHistoryPop(tvHistoryOption);
            }
        });
        tvAllOption.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                showAllPop(tvAllOption);
            }
        });
    }

    public void setSelectListener(RadioGroup.OnCheckedChangeListener listener){
        // A null argument is ignored, so the listener set earlier stays.
        if (listener != null) this.listener = listener;
    }

    public void setHistoryOption(String option){
        tvHistoryOption.setText(option);
    }

    public void setAllOption(String option){
        tvAllOption.setText(option);
    }

    public void showHistoryPop(View view){
        // The popup is built only once. A listener set after this point never reaches the history
        // group.
        if (historyPopWindow == null){
            View mHistoryView = LayoutInflater.from(context).inflate(R.layout.view_guess_my_history_option, null);
            TextView tvCancel = mHistoryView.findViewById(R.id.guess_statistics_history_pop_cancel);
            RadioGroup historyGroup = mHistoryView.findViewById(R.id.guess_statistics_history_group);
            tvCancel.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The field is read at click time, and by then it has been assigned below.
                    historyPopWindow.dissmiss();
                }
            });
            // Both popups share one listener, so it cannot tell which popup a change came from
            // except by the group.
            if (listener != null) historyGroup.setOnCheckedChangeListener(listener);
            historyPopWindow = new CustomPopWindow.PopupWindowBuilder(context)
                    .setView(mHistoryView)
                    .enableBackgroundDark(true)
                    .size(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
                    .setAnimationStyle(R.style.anm_down_to_up)
                    .create();
        }
        // The dim level is applied on every open, before the popup is shown at the bottom of the
        // anchor's window.
        historyPopWindow.showBackgroundDark(0.6f);
        historyPopWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    public void showAllPop(View view){
        if (allPopWindow == null){
            View mAllView = LayoutInflater.from(context).inflate(R.layout.view_guess_my_all_option, null);
            // This layout uses the same cancel id as the history layout.
            TextView tvCancel = mAllView.findViewById(R.id.guess_statistics_history_pop_cancel);
            tvCancel.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    allPopWindow.dissmiss();
                }
            });
            RadioGroup allGroup = mAllView.findViewById(R.id.guess_statistics_group_all);
            // Same rule as the history popup: the listener is fixed when the popup is first built.
            if (listener != null) allGroup.setOnCheckedChangeListener(listener);
            allPopWindow = new CustomPopWindow.PopupWindowBuilder(context)
                    .setView(mAllView)
                    .enableBackgroundDark(true)
                    .size(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
                    .setAnimationStyle(R.style.anm_down_to_up)
                    .create();
        }
        allPopWindow.showBackgroundDark(0.6f);
        allPopWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Only popups that have already been built are closed; if neither was ever opened, this does
     * nothing.
     */
    public void dissmissPop(){
        if (historyPopWindow != null) historyPopWindow.dissmiss();
        if (allPopWindow != null) allPopWindow.dissmiss();
    }
}
