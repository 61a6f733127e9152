/*
 * Shows the outcome of one prediction record. It reads recordId, problemId and problemType from
 * the launching intent, adds a header view chosen by problemType, and requests the record detail
 * with a loading dialog. success() fills the header, the type and event labels, and the result
 * block, or switches to a not-found layout when the response has no result. The again button posts
 * a GUESS_GAME_AGAIN event and closes the screen.
 */
package com.pribero.tiyushe.activity.guess;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.base.BaseActivity;
import com.pribero.tiyushe.eventbus.EventBusUtil;
import com.pribero.tiyushe.eventbus.EventCode;
import com.pribero.tiyushe.model.guess.GuessRecordData;
import com.pribero.tiyushe.model.guess.GuessRecordEntity;
import com.pribero.tiyushe.model.web.NdefineEntity;
import com.pribero.tiyushe.net.HttpCallBackListener;
import com.pribero.tiyushe.net.HttpRequest;
import com.pribero.tiyushe.util.ToastUtils;
import com.pribero.tiyushe.view.guess.GuessResultTopChampionView;
import com.pribero.tiyushe.view.guess.GuessResultTopSingleView;

public class GuessResultActivity extends BaseActivity implements HttpCallBackListener {


    @BindView(R.id.guess_result_icon)
    ImageView ivIcon;
    @BindView(R.id.guess_result_competition)
    TextView tvCompetition;
    @BindView(R.id.guess_result_day_expenditure)
    TextView tvDayExpenditure;
    @BindView(R.id.guess_result_day_income)
    TextView tvDayIncome;
    @BindView(R.id.guess_result_guess_my)
    TextView tvGuessMy;
    @BindView(R.id.guess_result_guess_result)
    TextView tvGuessResult;
    @BindView(R.id.guess_result_time)
    TextView tvTime;
    @BindView(R.id.guess_result_again)
    TextView tvAgain;
    @BindView(R.id.guess_result_type)
    TextView tvType;
    @BindView(R.id.guess_title)
    TextView tvTitle;
    @BindView(R.id.guess_result_ll)
    LinearLayout llItem;
    @BindView(R.id.guess_result_detail_item)
    LinearLayout itemDetail;
    @BindView(R.id.guess_result_not)
    TextView tvNot;
    private HttpRequest httpRequest;
    private String recordId;
    private int problemType;
    private String problemId;
    private GuessResultTopSingleView mSingleView;
    private GuessResultTopChampionView mChampionView;


    /**
     * The extra keys here must match those read in initView. problemType 2 selects the
     * single-match header, and any other value selects the champion header.
     */
    public static void startAction(Context context, String recordId, String problemId, int problemType) {
        Intent intent = new Intent(context, GuessResultActivity.class);
        intent.putExtra("recordId", recordId);
        intent.putExtra("problemId", problemId);
        intent.putExtra("problemType", problemType);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        isSetStatusBar = false;
        setStatusBarColor(getResources().getColor(R.color.guess_bg_title));
        tvTitle.setText("预言详情");
        Intent intent = getIntent();
        recordId = intent.getStringExtra("recordId");
        // Defaults to 1 when the extra is missing, which takes the champion branch.
        problemType = intent.getIntExtra("problemType", 1);
        problemId = intent.getStringExtra("problemId");
        httpRequest = new HttpRequest(this);
        // The header is inserted at index 0 so it sits above llItem's existing children. Only one
        // of mSingleView and mChampionView is created, and the other stays null.
        if (problemType == 2) {
            mSingleView = new GuessResultTopSingleView(GuessResultActivity.this);
            llItem.addView(mSingleView, 0);
        } else {
            mChampionView = new GuessResultTopChampionView(GuessResultActivity.this, 0);
            llItem.addView(mChampionView, 0);
        }
    }

    @Override
    public void initData() {
        showLoadingDialog();
        // The request code 0 is not checked in success(), which treats every reply as this record
        // detail.
        httpRequest.guessRecordDetail(0, recordId, problemId, this);
    }


    @Override
    public int bindLayoutResID() {
        return R.layout.activity_guess_result;
    }


    @OnClick({R.id.guess_back, R.id.guess_result_again})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.guess_back:
                finish();
                break;
            case R.id.guess_result_again:
                // asks the guess page to refresh
                EventBusUtil.sendEvent(new NdefineEntity(EventCode.GUESS_GAME_AGAIN, "", ""));
                finish();
                break;
        }
    }

    @Override
    public void success(int method, String result) {
        // The dialog is dismissed before parsing, so it closes even when parsing throws.
        dismissLoadingDialog();
        try {
            GuessRecordData recordData = JSONObject.parseObject(result, GuessRecordData.class);
            GuessRecordEntity recordEntity = recordData.getResult();
            setResultView(recordEntity);
            tvType.setText("预言类型： " + recordData.getProblem_type_name());
            tvCompetition.setText("预言赛事： " + recordData.getSpecial_name());
            // The null checks follow the same problemType test that chose which header to create
            // in initView.
            if (problemType == 2) {
                if (mSingleView != null) {
                    mSingleView.setData(recordData.getNormal());
                }
            } else {
                if (mChampionView != null) {
                    mChampionView.setData(recordData.getChampion());
                }
            }
        } catch (Exception e) {
            ToastUtils.showShortToast("解析数据出错");
        }
    }

    @Override
    public void fail(int errorno, String errorCode, String msg) {
        dismissLoadingDialog();
        ToastUtils.showShortToast(msg);
    }

    private void setResultView(GuessRecordEntity recordEntity) {
        // With no result, the detail block and the time are hidden, the not-found text is shown,
        // and the again button gets new text. The button still posts the same event when tapped.
        if (recordEntity == null) {
            itemDetail.setVisibility(View.GONE);
            tvNot.setVisibility(View.VISIBLE);
            tvTime.setVisibility(View.GONE);
            tvAgain.setText("回首页看看");
            return;
        }

        tvTime.setText("预言时间： " + recordEntity.getCreate_time());
        // The income color is reset to the default first, because only status 2 (green) and status
        // 3 (red) pick a different color.
        tvDayIncome.setTextColor(getResources().getColor(R.color.guess_tx));
        int status = recordEntity.getStatus();
        // Status values 1 to 6 each select a drawable. Any other status leaves the icon unchanged.
        if (status == 1) {
            ivIcon.setImageResource(R.drawable.guess_result_one);
        } else if (status == 2) {
            ivIcon.setImageResource(R.drawable.guess_result_three);
            tvDayIncome.setTextColor(getResources().getColor(R.color.green));
        } else if (status == 3) {
            ivIcon.setImageResource(R.drawable.guess_result_two);
            tvDayIncome.setTextColor(getResources().getColor(R.color.guess_red));
        } else if (status == 4) {
            ivIcon.setImageResource(R.drawable.guess_result_four);
        } else if (status == 5) {
            ivIcon.setImageResource(R.drawable.guess_result_six);
        } else if (status == 6) {
            ivIcon.setImageResource(R.drawable.guess_result_five);
        }
        // Prefixing an empty string makes setText receive text. If the getter returns an int,
        // passing it directly would be read as a string resource id instead of being shown.
        tvDayExpenditure.setText("" + recordEntity.getInvestment());
        tvDayIncome.setText("" + recordEntity.getWin());
        tvGuessMy.setText("" + recordEntity.getMy_record());
        tvGuessResult.setText("" + recordEntity.getWin_team());

    }
}
