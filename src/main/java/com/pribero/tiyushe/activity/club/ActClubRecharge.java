/*
 * Screen for recharging a club. startAction stores the club id, name and icon under the keys
 * clubId, clubName and clubIcon and starts this activity. initView binds the title bar, club
 * header, amount input and money labels, and sends the pay button's clicks to onClick.
 */
package com.pribero.tiyushe.activity.club;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.activity.me.ActForgetGesturesLock;
import com.pribero.tiyushe.base.BaseActivity;
import com.pribero.tiyushe.view.TitleBarView;

/**
 * <p>Description:  充值给俱乐部</p >
 */

public class ActClubRecharge extends BaseActivity {
    private TitleBarView mTitleView;
    private ImageView ivClubIcon;
    private TextView txClubName;
    private TextView txClubDesc;
    private EditText mEtMoney;
    private TextView mTvMoney;
    private TextView mTvWalletMoney;
    private TextView mTvRechargMoney;
    private Button mBtnPay;

    /**
     * The club arguments are put on the intent, which targets this class.
     */
    public static void startAction(Context context, String clubId, String clubName, String clubIcon) {
        Intent intent = new Intent(context, ActClubRecharge.class);
        intent.putExtra("clubId", clubId);
        intent.putExtra("clubName", clubName);
        intent.putExtra("clubIcon", clubIcon);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        mTitleView = new TitleBarView(baseActivity);
        mTitleView.setTitle("俱乐部的名字");

        ivClubIcon = (ImageView) findViewById(R.id.club_home_icon);
        txClubDesc = (TextView) findViewById(R.id.club_usernick);
        txClubName = (TextView) findViewById(R.id.club_home_name);
        mEtMoney = (EditText) findViewById(R.id.et_money);
        mTvMoney = (TextView) findViewById(R.id.tv_money);
        mTvWalletMoney = (TextView) findViewById(R.id.tv_wallet_money);
        mTvRechargMoney = (TextView) findViewById(R.id.tv_recharge_money);
        mBtnPay = (Button) findViewById(R.id.btn_pay);
        // Passing this compiles only because the class, through BaseActivity, is a
        // View.OnClickListener. Clicks arrive in onClick below.
        mBtnPay.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        // The base class handling runs before the ids here are checked.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_pay:
                break;
            default:
                break;

        }
    }

    @Override
    public int bindLayoutResID() {
        return R.layout.activity_club_recharge;
    }
}
