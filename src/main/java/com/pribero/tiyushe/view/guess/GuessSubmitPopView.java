/*
 * Bottom popup for joining a prediction. The user picks a number of days from three checkboxes or
 * types a custom value, and the popup shows the expected income as odds × days. The popup window
 * is built in the constructor. setData fills in odds, limits, the day options and the id, and
 * showPop displays the window and remembers the anchor. The checkbox listener and the text watcher
 * both end up in update, which sets submitDay and recomputes the income. On submit, the chosen
 * days are checked against the usable and maximum day counts. The result is either a confirmation
 * dialog or a call to the listener's guessSubmit or recharge.
 */
package com.pribero.tiyushe.view.guess;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.base.BaseActivity;
import com.pribero.tiyushe.model.guess.GuessPopData;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.widget.CustomPopWindow;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

public class GuessSubmitPopView implements CompoundButton.OnCheckedChangeListener {
    private BaseActivity context;
    private CustomPopWindow popWindow;
    private View contentView;
    private View vView;
    private PopupWindow.OnDismissListener onDissmissListener;
    private TextView tvDays;
    private TextView tvIncome;
    private TextView tvSubmit;
    private TextView txDismiss;
    private EditText etCustom;
    private DecimalFormat df;
    private String Odds;    //赔率
    private double incomeDay;    //预计收益
    private String submitDay;    //提交的预测天数
    /**
     * Both values come from setData. submit compares the requested day count against them.
     */
    private int allDay, maxDay;    //可用天数、最大参与天数
    private CheckBox ck1, ck2, ck3;
    private GuessToastView toastView;
    private GuessParticipationListener listener;
    /**
     * Day options from the server. They are applied to the checkboxes only when there are exactly
     * three.
     */
    private List<Integer> days;
    private String id;

    /**
     * The popup is inflated and built right away. setData and setListener must be called before
     * the popup is shown or submitted.
     */
    public GuessSubmitPopView(BaseActivity context, PopupWindow.OnDismissListener onDissmissListener) {
        this.context = context;
        df = new DecimalFormat("#0.00");
        this.onDissmissListener = onDissmissListener;
        showDialog(context);
    }

    private void showDialog(Context context) {
        contentView = LayoutInflater.from(context).inflate(R.layout.view_pop_guess_participant, null);
        initView(contentView);
        popWindow = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(contentView)
                .setOnDissmissListener(onDissmissListener)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.anm_down_to_up)
                .create();
        // INPUT_METHOD_NEEDED lets the soft keyboard open for the custom-days field. ADJUST_RESIZE
        // makes the window resize around the keyboard.
        popWindow.getPopupWindow().setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popWindow.getPopupWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    private void initView(View contentView) {
        tvDays = contentView.findViewById(R.id.guess_day);
        tvIncome = contentView.findViewById(R.id.guess_pop_income);
        tvSubmit = contentView.findViewById(R.id.guess_pop_submit);
        etCustom = contentView.findViewById(R.id.guess_pop_custom);
        txDismiss = contentView.findViewById(R.id.guess_pop_dismiss);
        ck1 = contentView.findViewById(R.id.guess_pop_ck1);
        ck2 = contentView.findViewById(R.id.guess_pop_ck2);
        ck3 = contentView.findViewById(R.id.guess_pop_ck3);
        // All three checkboxes share this object's onCheckedChanged, which then tells them apart
        // by id.
        ck1.setOnCheckedChangeListener(this);
        ck2.setOnCheckedChangeListener(this);
        ck3.setOnCheckedChangeListener(this);
        txDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dissmiss();
            }
        });
        tvDays.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.recharge();
                }
            }
        });
        etCustom.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // When the field has text, update(null) unchecks every box and keeps the typed
                // value as submitDay. When the field is cleared, the selection falls back to the
                // first box.
                submitDay = etCustom.getText().toString().trim();
                if (!AppUtil.isEmpty(submitDay)) {
                    update(null);
                } else {
                    update(ck1);
                }
            }
        });
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    /**
     * Null data leaves every field unchanged. The first box is preselected, which also computes
     * the income, only when getDays() has exactly three entries.
     */
    public void setData(GuessPopData data) {
        if (data == null) {
            return;
        }
        allDay = data.getCan_use();
        maxDay = data.getMax_limit();
        tvDays.setText("我的天数：" + data.getMy_vip());
        Odds = data.getOdds();

        days = data.getDays();
        id = data.getId();
        if (!AppUtil.isEmpty(days)) {
            if (days.size() == 3) {
                ck1.setText(days.get(0) + "");
                ck2.setText(days.get(1) + "");
                ck3.setText(days.get(2) + "");
                update(ck1);
            }
        }
    }

    /**
     * The anchor view is saved so that submit can show its confirmation dialog over the same view.
     */
    public void showPop(View v) {
        vView = v;
        if (popWindow != null) {
            popWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * 设置预测天数后更新预计收益
     */
    public void updateIncomeDay() {
        // Example: odds "1.5" and submitDay "3" give 4.5, which df shows as "4.50". Odds must
        // already be set by setData, because BigDecimal cannot parse a null string.
        if (AppUtil.isEmpty(submitDay)) {
            return;
        }
        incomeDay = multiply(Odds, submitDay);
        tvIncome.setText(df.format(incomeDay));
    }

    /**
     * Every box is unchecked first. The unchecked events this fires return early in
     * onCheckedChanged. A null argument leaves no box checked, so submitDay keeps the typed value.
     */
    private void update(CheckBox checkBox) {

        ck1.setChecked(false);
        ck2.setChecked(false);
        ck3.setChecked(false);
        if (checkBox != null) {
            checkBox.setChecked(true);
            submitDay = checkBox.getText().toString();
        }
        updateIncomeDay();

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Uncheck events, including those update produces, are ignored.
        if (!isChecked) {
            return;
        }
        // Clearing the custom field runs the text watcher, which calls update itself. The checkbox
        // and text listeners therefore re-enter each other, so any change to either must allow for
        // that.
        etCustom.setText("");
        if (buttonView.getId() == ck1.getId()) {
            update(ck1);
        } else if (buttonView.getId() == ck2.getId()) {
            update(ck2);
        } else if (buttonView.getId() == ck3.getId()) {
            update(ck3);
        }
    }

    //    乘法
    public static double multiply(String v1, String v2) {
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);
        return b1.multiply(b2).doubleValue();
    }

    private void submit() {
        AppUtil.clearInputMethod(etCustom);
        // submitDay must be integer text at this point. A value such as "2.5" makes parseInt
        // throw.
        int day = Integer.parseInt(submitDay);
        // Example: with allDay=5, maxDay=10 and day=7, the first branch offers recharge. With
        // allDay=20, maxDay=10 and day=15, the second branch offers maxDay. When day is at most
        // both limits, the last branch submits the value as entered.
        if (allDay < day && allDay < maxDay) {
            String msg = "你当前最大参与预言天数" + allDay + "天，请前往充值或重新输入";
            // The toast popup is created on first use and reused afterwards. Its content is
            // replaced on every call.
            if (toastView == null) toastView = new GuessToastView(context);
            toastView.setaData(null, msg, "前往充值", "重新输入", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toastView.getPopWindow().dissmiss();
                    if (listener != null) {
                        listener.recharge();
                    }
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toastView.getPopWindow().dissmiss();
                }
            });
            toastView.showPop(vView);
        } else if (maxDay < day && maxDay <= allDay) {
            String msg = "你当前最大参与预言天数" + maxDay + "天，是否使用最大天数";
            if (toastView == null) toastView = new GuessToastView(context);
            toastView.setaData(null, msg, "确定使用", "重新选择", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toastView.getPopWindow().dissmiss();
                    if (listener != null) {
                        // The confirm button submits the maximum allowed days instead of the
                        // entered value.
                        listener.guessSubmit(id, maxDay + "");
                    }
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toastView.getPopWindow().dissmiss();
                }
            });

            toastView.showPop(vView);

        } else {
            if (listener != null) {
                listener.guessSubmit(id, submitDay);
            }
        }
    }

    /**
     * Implemented by the host: guessSubmit receives the guess id and the day count as text, and
     * recharge is called from the days label and from the recharge prompt.
     */
    public interface GuessParticipationListener {
        void guessSubmit(String id, String num);

        void recharge();
    }


    public void setListener(GuessParticipationListener listener) {
        this.listener = listener;
    }

    public CustomPopWindow getPopWindow() {
        return popWindow;
    }
}
