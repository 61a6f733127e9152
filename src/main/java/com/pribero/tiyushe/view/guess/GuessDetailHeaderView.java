/*
 * Fills a match-detail header that compares two sides. ButterKnife binds the inflated layout's
 * views in the constructor, and setData then writes each side's name, win rate, support percentage
 * and head-to-head counts. Support percentages become layout weights, so each bar's width follows
 * its number. When both sides are present, their histories are drawn as two lines on the chart.
 * setRecordNum and setRecordVisible update the record-count label on their own.
 */
package com.pribero.tiyushe.view.guess;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.model.guess.GuessPkEntity;
import com.pribero.tiyushe.model.guess.GuessStarEntity;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.widget.guesschartview.chart.LineChartView;
import com.pribero.tiyushe.widget.guesschartview.data.ChartComputator;
import com.pribero.tiyushe.widget.guesschartview.data.LineChartData;
import com.pribero.tiyushe.widget.guesschartview.data.PointValue;

import java.util.ArrayList;
import java.util.List;

public class GuessDetailHeaderView extends LinearLayout {
    View mView;

    @BindView(R.id.guess_detail_header_name1)
    TextView tvName1;
    @BindView(R.id.guess_detail_header_name2)
    TextView tvName2;
    @BindView(R.id.guess_detail_header_support_weight1)
    TextView vSupportWeight1;
    @BindView(R.id.guess_detail_header_support_weight2)
    TextView vSupportWeight2;
    @BindView(R.id.guess_detail_header_support1)
    TextView tvSupport1;
    @BindView(R.id.guess_detail_header_support2)
    TextView tvSupport2;
    @BindView(R.id.guess_detail_header_num1)
    TextView tvrNum1;
    @BindView(R.id.guess_detail_header_num2)
    TextView tvNum2;
    @BindView(R.id.guess_detail_header_rat1)
    TextView tvRat1;
    @BindView(R.id.guess_detail_header_rat2)
    TextView tvRat2;
    @BindView(R.id.guess_chart)
    LineChartView mChart;
    @BindView(R.id.guess_pk_all_left)
    TextView tvPkAllLeft;
    @BindView(R.id.guess_pk_all_right)
    TextView tvPkAllRight;
    @BindView(R.id.guess_pk_3_left)
    TextView tvPk3Left;
    @BindView(R.id.guess_pk_3_right)
    TextView tvPk3Right;
    @BindView(R.id.guess_detail_header_rat2_tx)
    TextView guessDetailHeaderRat2Tx;
    @BindView(R.id.guess_record_num)
    TextView tvRecordNum;
    @BindView(R.id.guess_support_item)
    RelativeLayout itemSupport;

    private ChartComputator chartComputator;

    public GuessDetailHeaderView(Context context){
        super(context);
        // The layout is inflated without a parent, bound, and then added with full width and
        // content height. Binding must happen before setData, which uses the bound fields.
        mView = inflate(context, R.layout.view_guess_detail_header, null);
        ButterKnife.bind(this, mView);
        addView(mView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setData(GuessStarEntity entity1, GuessStarEntity entity2){
        if (entity1 != null){
            tvRat1.setText("" + entity1.getWin_rate());
            tvName1.setText("" + entity1.getTeam_name());
            String percent = entity1.getSupport_rate();
            // Only the first side's support value decides whether the support row is shown; a null
            // value hides it.
            if (percent == null){
                itemSupport.setVisibility(View.GONE);
            }else {
                itemSupport.setVisibility(View.VISIBLE);
            }
            // The weight defaults to 1 when the rate is null or not a number. For example, "60"
            // gives weight 60 and "abc" gives 1.
            float per = 1;
            try {
                per = Float.parseFloat(percent);
            } catch (Exception e) {
            }
            tvSupport1.setText(percent + "%");
            // A zero width with height -1 (MATCH_PARENT) makes the width come from the weight,
            // measured against the sibling weights in the parent LinearLayout.
            LinearLayout.LayoutParams lpt = new LinearLayout.LayoutParams(0, -1, per);
            vSupportWeight1.setLayoutParams(lpt);
            GuessPkEntity pkEntity = entity1.getPk_result();
            if (pkEntity != null){
                tvPkAllLeft.setText("" + pkEntity.getAll());
                tvPk3Left.setText("" + pkEntity.getLately());
            }
        }

        if (entity2 != null){
            tvRat2.setText("" + entity2.getWin_rate());
            tvName2.setText("" + entity2.getTeam_name());
            String percent = entity2.getSupport_rate();
            float per = 1;
            try {
                per = Float.parseFloat(percent);
            } catch (Exception e) {
            }
            tvSupport2.setText(percent + "%");
            LinearLayout.LayoutParams lpt = new LinearLayout.LayoutParams(0, -1, per);
            vSupportWeight2.setLayoutParams(lpt);
            GuessPkEntity pkEntity = entity2.getPk_result();
            if (pkEntity != null){
                tvPkAllRight.setText("" + pkEntity.getAll());
                tvPk3Right.setText("" + pkEntity.getLately());
            }
        }

        // The chart is drawn only when both sides are present, because its data always carries two
        // series.
        if (entity1 != null && entity2 != null){
            setPointData(entity1.getHistory(), entity2.getHistory());
        }
    }

    /**
     * Each history value becomes one point. X is its 1-based position and Y is the value, both
     * mapped through the chart's computator. For example, [3, 5] gives (computeRawX(1),
     * computeRawY(3)) and (computeRawX(2), computeRawY(5)). A list that AppUtil.isEmpty reports as
     * empty gives an empty series.
     */
    private void setPointData(List<Integer> history1, List<Integer> history2){
        List<PointValue> ps1 = new ArrayList<>();
        List<PointValue> ps2 = new ArrayList<>();
        // The computator comes from the chart each time, so the points use the chart's current
        // mapping.
        chartComputator = mChart.getChartComputator();
        if(!AppUtil.isEmpty(history1)){
            for (int i = 0; i < history1.size(); i++){
                ps1.add(new PointValue(chartComputator.computeRawX(i + 1),
                        chartComputator.computeRawY(history1.get(i).intValue())));
            }
        }
        if(!AppUtil.isEmpty(history2)){
            for (int i = 0; i < history2.size(); i++){
                ps2.add(new PointValue(chartComputator.computeRawX(i + 1),
                        chartComputator.computeRawY(history2.get(i).intValue())));
            }
        }
        LineChartData lineChartData = new LineChartData();
        lineChartData.setPointValues1(ps1);
        lineChartData.setPointValues2(ps2);
        mChart.setLineChartData(lineChartData);
    }

    public void setRecordNum(int num){
        tvRecordNum.setText("预言记录（" + num + "人预言）");
    }

    public void setRecordVisible(int visible){
        // The null check avoids a crash once the bindings have been cleared to null.
        if (tvRecordNum != null) tvRecordNum.setVisibility(visible);
    }
}
