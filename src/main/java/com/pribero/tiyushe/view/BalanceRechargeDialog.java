/*
 * Shows a non-cancelable payment dialog with a price field, a title, a description and a choice of
 * pay method. Two constructors take a PayOrderEntity and show its fee, prompt and title. The other
 * two take a fixed price with text and lock the price field. fromeType selects the branch on
 * confirm: wallet recharge from the typed amount, order payment, or, for 2, an extra option that
 * opens the order's cmb_url. The radio listener keeps payType current and reports it to the
 * listener.
 */
package com.pribero.tiyushe.view;

import android.app.AlertDialog;
import android.content.Context;
import android.text.InputFilter;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.base.BaseActivity;
import com.pribero.tiyushe.myinterface.MyDailogInterface;
import com.pribero.tiyushe.pay.PayOrderEntity;
import com.pribero.tiyushe.pay.PayStar;
import com.pribero.tiyushe.pay.PayUtil;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.util.EditInputFilter;
import com.pribero.webview.WebViewActivity;

/**
 * 钱包充值
 */

public class BalanceRechargeDialog extends AlertDialog implements View.OnClickListener {
    private EditText etPrice;
    private TextView txCancle, txConfirm, txTitle, txDesc;
    private Context context;
    private PayUtil.AliPayListener listener;
    /**
     * 0 for radioWx, 1 for radioAli, 2 for radioYiWangTong; init checks radioWx, so 0 matches the
     * starting selection.
     */
    private int payType = 0;
    private RadioGroup radioGroupType;
    private RadioButton radioAli,radioWx,radioYiWangTong;
    private MyDailogInterface dailogInterface;
    private View view;
    private String title, desc;
    private PayOrderEntity payOrderEntity;
    private int fromeType = 0;

    public BalanceRechargeDialog(Context context, PayOrderEntity payOrderEntity, PayUtil.AliPayListener aliPayListener) {
        this(context, 0, payOrderEntity, aliPayListener);
    }

    /**
     * 充值
     *
     * @param fromeType 0 正常   1钱包充值   2可选一网通支付
     */
    public BalanceRechargeDialog(Context context, int fromeType, PayOrderEntity payOrderEntity, PayUtil.AliPayListener aliPayListener) {
        super(context);
        this.listener = aliPayListener;
        this.payOrderEntity = payOrderEntity;
        this.context = context;
        this.fromeType = fromeType;
        // show() runs before setContentView because AlertDialog installs its default content when
        // first shown; a layout set afterwards replaces it, and init needs that inflated view.
        show();
        view = getLayoutInflater()
                .inflate(R.layout.dialog_recharge_balance, null);
        setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        init();
        // Clearing these flags lets the price field take focus and the keyboard, which the next
        // line asks to show.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        // Back presses and outside taps don't close it; only the cancel button and a successful
        // confirm do.
        setCancelable(false);

        // In the order path the text only has to be non-empty on confirm; the amount paid comes
        // from payOrderEntity.
        etPrice.setText("￥" + payOrderEntity.getTotalfee());
        txDesc.setText(payOrderEntity.getPrompt());
        txTitle.setText(payOrderEntity.getPayTitle());
    }

    /**
     * 钱包充值
     */
    public BalanceRechargeDialog(Context context, String price, String desc, String title, PayUtil.AliPayListener aliPayListener) {
        this(context, 1, price, desc, title, aliPayListener);
    }

    public BalanceRechargeDialog(Context context, int fromeType, String price, String desc, String title, PayUtil.AliPayListener aliPayListener) {
        super(context);
        this.listener = aliPayListener;
        this.context = context;
        this.fromeType = fromeType;
        show();
        view = getLayoutInflater()
                .inflate(R.layout.dialog_recharge_balance, null);
        setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        init();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        setCancelable(false);
        // The wallet amount is fixed to the given price and sent as typed on confirm;
        // payOrderEntity stays null in this path.
        etPrice.setFocusable(false);

        txTitle.setText(title);
        txDesc.setText(desc);
        etPrice.setText(price);
    }

    private void init() {
        etPrice = view.findViewById(R.id.wallt_dialog_price);
        txCancle = view.findViewById(R.id.wallt_dialog_cancle);
        txConfirm = view.findViewById(R.id.wallt_dialog_confirm);
        radioGroupType = view.findViewById(R.id.wallt_pay_type);
        radioAli = view.findViewById(R.id.wallt_pay_ali);
        radioYiWangTong = view.findViewById(R.id.wallt_pay_yiwangtong);
        radioWx = view.findViewById(R.id.wallt_pay_wx);
        txTitle = view.findViewById(R.id.wallt_dialog_title);
        txDesc = view.findViewById(R.id.wallt_dialog_desc);

        // Only fromeType 2 makes this option visible.
        if(fromeType==2){
            radioYiWangTong.setVisibility(View.VISIBLE);
        }

        InputFilter[] filters = {new EditInputFilter()};
        etPrice.setFilters(filters);
        txCancle.setOnClickListener(this);
        txConfirm.setOnClickListener(this);
        radioGroupType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == radioAli.getId()) {
                    payType = 1;
                } else if (checkedId == radioWx.getId()) {
                    payType = 0;
                }
                else if (checkedId == R.id.wallt_pay_yiwangtong) {
                    payType = 2;
                }
                if (listener != null)
                    listener.payType(payType);
            }
        });
        // Checking radioWx fires the listener, so payType becomes 0 and listener.payType(0) runs
        // during construction; the constructors assign listener before init, so it receives this
        // call.
        radioWx.setChecked(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.wallt_dialog_cancle:
                if (dailogInterface != null)
                    dailogInterface.dialogCancle();
                dismiss();
                break;
            case R.id.wallt_dialog_confirm:
                // A blank price or a null listener does nothing and leaves the dialog open.
                if (!AppUtil.isEmpty(etPrice.getText().toString().trim())) {
                    if (listener != null) {
                        if (fromeType == 1) { //充值
                            // context must be a BaseActivity here and in the other PayStar
                            // branches, or the cast throws.
                            new PayStar((BaseActivity) context, payType, "示例APP钱包充值", "示例APP钱包充值", etPrice.getText().toString().trim(), listener);
                        } else if (fromeType == 2) {
                            if (payType == 2) {
                                // payType 2 opens the order's cmb_url in a web page instead of
                                // starting PayStar.
                                WebViewActivity.startAction(context, "", payOrderEntity.getCmb_url(), "", "", "", 0);
                            } else {
                                new PayStar((BaseActivity) context, fromeType, payType, payOrderEntity, listener);
                            }
                        } else {
                            // fromeType 0 and any other value not handled above use the
                            // order-based PayStar.
                            new PayStar((BaseActivity) context, payType, payOrderEntity, listener);
                        }
                        dismiss();
                    }
                }
                break;
        }
    }

    /**
     * The only way dailogInterface is set, so the cancel callback is skipped unless this is
     * called.
     */
    public void setDailogInterface(MyDailogInterface dailogInterface) {
        this.dailogInterface = dailogInterface;
    }

}
