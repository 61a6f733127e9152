/*
 * Shows a result screen after a training booking or payment, chosen by the int "type" extra passed
 * through startAction. Type 0 sets the title, icon and text for a successful booking; any other
 * value only sets the payment title and keeps the layout's icon and text. The status bar is
 * colored on the first resume instead of by the base class.
 */
package com.pribero.tiyushe.activity.train;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.base.BaseActivity;
import com.pribero.tiyushe.util.statusbar.StatusBarUtil;
import com.pribero.tiyushe.view.TitleBarView;

public class TrainPlaySuccessActivity extends BaseActivity {
    @BindView(R.id.train_succ_image)
    ImageView icon;
    @BindView(R.id.train_succ_type)
    TextView txDesc;
    private TitleBarView titleBarView;
    private int type;//0.预约成功  其他.支付结果

    /**
     * The type is read back in initView, where a missing extra counts as 0.
     */
    public static void startAction(Context context, int type) {
        Intent intent = new Intent(context, TrainPlaySuccessActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    public int bindLayoutResID() {
        return R.layout.train_activity_pay_success;
    }

    @Override
    public void initView() {
        titleBarView = new TitleBarView(this);
        titleBarView.setTitleBg(R.color.green_zyl);
        // Turns off the base class's status bar handling; onResume then sets the green color
        // itself.
        isSetStatusBar = false;
        type = getIntent().getIntExtra("type", 0);
        if (type == 0) {
            titleBarView.setTitle("预约成功");
            icon.setImageResource(R.drawable.ico_success_appo);
            txDesc.setText("您已成功预约");
        } else {
            titleBarView.setTitle("支付结果");
        }

    }



    @Override
    public void initData() {


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs only on the first resume, because the flag is cleared right after the status bar is
        // colored.
        if (isFirstStart){
            StatusBarUtil.setColorNoTranslucent(baseActivity,getResources().getColor(R.color.green_zyl));
            isFirstStart=false;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
