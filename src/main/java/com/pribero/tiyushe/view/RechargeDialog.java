/*
 * Shows a dialog that asks for a recharge amount and reports it, together with the pay type given
 * at construction, to a RechargeTypeListener. The constructor shows the dialog, then sets the
 * custom layout, binds its views and clicks in init(), and adjusts the window so the amount field
 * can take input. Cancel and delete close the dialog, while confirm reports and closes only when
 * the trimmed amount is not empty.
 */
package com.pribero.tiyushe.view;

import android.app.AlertDialog;
import android.content.Context;
import android.text.InputFilter;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.util.EditInputFilter;

public class RechargeDialog extends AlertDialog implements View.OnClickListener {


    private View view;
    private RechargeDialog.RechargeTypeListener listener;
    private EditText etPrice;
    private TextView txConfirm, txCancle;
    private ImageView ivDelete;
    private LinearLayout itemPrice;
    private int payType;

    public RechargeDialog(Context context, int payType, RechargeDialog.RechargeTypeListener listener) {
        super(context);
        this.payType = payType;
        this.listener = listener;
        // Calling show() first creates the dialog's window before setContentView, so the custom
        // layout replaces the default alert content rather than being set beforehand.
        this.show();
        view = getLayoutInflater().inflate(R.layout.dialog_recharge, null);
        this.setContentView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        init();

        // Allow the dialog's EditText to receive focus and show the soft keyboard
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE|
                WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        // The soft keyboard is requested whenever this window gains focus, not only the first
        // time.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    private void init() {
        etPrice = (EditText) view.findViewById(R.id.wallt_dialog_price);
        txCancle = (TextView) view.findViewById(R.id.wallt_dialog_cancle);
        txConfirm = (TextView) view.findViewById(R.id.wallt_dialog_confirm);
        ivDelete = (ImageView) view.findViewById(R.id.wallt_dialog_delete);
        itemPrice = (LinearLayout) view.findViewById(R.id.wallt_dialog_price_item);


        // setFilters replaces any filters the layout gave the field with this single filter.
        InputFilter[] filters = {new EditInputFilter()};
        etPrice.setFilters(filters);

        txCancle.setOnClickListener(this);
        txConfirm.setOnClickListener(this);
        ivDelete.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.wallt_dialog_cancle:
            case R.id.wallt_dialog_delete:
                this.dismiss();
                break;
            case R.id.wallt_dialog_confirm:
                // The text is trimmed both for the check and for the value reported, so " 50 "
                // arrives as "50"; if the check fails, nothing is reported and the dialog stays
                // open.
                if (!AppUtil.isEmpty(etPrice.getText().toString().trim())) {
                    // A null listener still lets a valid confirm close the dialog.
                    if (listener != null) {
                        listener.rechange(payType, etPrice.getText().toString().trim());
                    }
                    this.dismiss();
                }
                break;
        }
    }

    /**
     * Callback that receives the unchanged payType from the constructor and the trimmed amount
     * text.
     */
    public interface RechargeTypeListener {
        void rechange(int payType, String price);
    }
}
