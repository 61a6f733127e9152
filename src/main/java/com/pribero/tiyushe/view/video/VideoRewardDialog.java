/*
 * Reward dialog offering four preset amounts as mutually exclusive check boxes, plus an amount
 * field with an input filter. setRewardData fills in the preset labels, the callback URL and the
 * recipient's name in the title. Checking a box clears the typed amount, and typing an amount
 * unchecks all the boxes. On confirm, getMoney returns the typed amount if there is one, otherwise
 * the preset at index type-1, and the result is appended to the callback URL and opened in a web
 * view.
 */
package com.pribero.tiyushe.view.video;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.model.video.detail.VideoReward;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.util.EditInputFilter;
import com.pribero.webview.WebViewActivity;

import java.util.List;

public class VideoRewardDialog extends Dialog implements CompoundButton.OnCheckedChangeListener {
    private Context mContext;

    private View mView;

    @BindView(R.id.video_reward_title)
    TextView txTitle;

    @BindView(R.id.reward_radio_one)
    CheckBox radioOne;

    @BindView(R.id.reward_radio_two)
    CheckBox radioTwo;

    @BindView(R.id.reward_radio_three)
    CheckBox radioThree;

    @BindView(R.id.reward_radio_four)
    CheckBox radioFour;

    @BindView(R.id.video_reward_money)
    EditText etMoney;

    private Drawable drawablePraise;
    /**
     * Preset amounts from the reward data; they are used only when exactly four are present.
     */
    private List<String> moneys;
    private String callbackUrl;

    /**
     * 0 means a typed amount is in use; 1 to 4 select moneys entry type-1 in getMoney.
     */
    private int type = 1;//1~4


    public VideoRewardDialog(Context context) {
        super(context, R.style.Theme_Light_FullScreenDialogAct);
        this.mContext = context;
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mView = inflater.inflate(R.layout.view_video_reward_dialog, null);

        setContentView(mView);
        ButterKnife.bind(this, mView);

        init();
    }

    private void init() {
        drawablePraise = mContext.getResources().getDrawable(R.drawable.choicebox_white_selected_icon);
        // setCompoundDrawables draws the drawable using its own bounds, so they are set once here
        // to its minimum size.
        drawablePraise.setBounds(0, 0, drawablePraise.getMinimumWidth(), drawablePraise.getMinimumHeight());

        //限制输入的打赏金额
        InputFilter[] filters = {new EditInputFilter(9999)};
        // Replaces any filters the field had before with this single one.
        etMoney.setFilters(filters);
        radioOne.setOnCheckedChangeListener(this);
        radioTwo.setOnCheckedChangeListener(this);
        radioThree.setOnCheckedChangeListener(this);
        radioFour.setOnCheckedChangeListener(this);

        //输入框的键盘监听
        etMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!AppUtil.isEmpty(etMoney.getText().toString().trim())) {//有打赏的金额
                    // Unchecks all four boxes before type is set to 0.
                    update(null);
                    type = 0;
                } else {//没有输入值时
                    update(radioOne);
                }
            }
        });
    }

    /**
     * 初始化打赏数据
     */
    public void setRewardData(VideoReward rewardBean) {
        if (rewardBean == null) return;
        moneys = rewardBean.getMoneyList();
        // Labels change only when exactly four amounts arrive; otherwise the layout's own texts
        // remain and getMoney returns "0" for a preset choice.
        if (!AppUtil.isEmpty(moneys) && moneys.size() == 4) {
            radioOne.setText(moneys.get(0) + "元");
            radioTwo.setText(moneys.get(1) + "元");
            radioThree.setText(moneys.get(2) + "元");
            radioFour.setText(moneys.get(3) + "元");
        }
        callbackUrl = rewardBean.getCallbackUrl();
        // The name is concatenated, so a null name shows as "null".
        txTitle.setText("打赏给：" + rewardBean.getUserName());
    }

    /**
     * Leaves at most one box checked and marked: it clears every check and icon, then checks rb
     * and adds the icon to it; null leaves all four unchecked.
     */
    private void update(CheckBox rb) {
        radioOne.setCompoundDrawables(null, null, null, null);
        radioTwo.setCompoundDrawables(null, null, null, null);
        radioThree.setCompoundDrawables(null, null, null, null);
        radioFour.setCompoundDrawables(null, null, null, null);

        // Each uncheck calls onCheckedChanged with false, which returns early, so these calls
        // change neither the amount nor type.
        radioOne.setChecked(false);
        radioTwo.setChecked(false);
        radioThree.setChecked(false);
        radioFour.setChecked(false);

        if (rb != null) {
            rb.setChecked(true);
            rb.setCompoundDrawables(null, null, drawablePraise, null);
        }
    }

    @Override
    public void dismiss() {
        // Hides the soft keyboard for the amount field before the dialog closes.
        AppUtil.clearInputMethod(etMoney);
        super.dismiss();
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Reacts only when a box becomes checked; the unchecks made by update are ignored.
        if (!isChecked) return;
        // Clears any typed amount so the preset takes over; clearing also runs the amount field's
        // afterTextChanged.
        etMoney.setText("");
        switch (buttonView.getId()) {
            case R.id.reward_radio_one:
                type = 1;
                update(radioOne);
                break;

            case R.id.reward_radio_two:
                type = 2;
                update(radioTwo);
                break;

            case R.id.reward_radio_three:
                type = 3;
                update(radioThree);
                break;

            case R.id.reward_radio_four:
                type = 4;
                update(radioFour);
                break;
        }
    }

    @OnClick({R.id.video_reward_close, R.id.video_reward_confirm1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.video_reward_close:
                dismiss();
                break;
            case R.id.video_reward_confirm1:
                //打开打赏页面，金额拼接在回调地址之后
                WebViewActivity.startAction(getContext(), callbackUrl + getMoney());
                dismiss();
                // Cleared after closing so the next time the dialog is shown it starts from the
                // presets.
                etMoney.setText("");
                break;
        }

    }

    /**
     * 获得选中的打赏的金额
     */
    public String getMoney() {
        // Typed text takes priority; with no text, type 3 and four presets this returns
        // moneys.get(2), and without four presets it returns "0".
        String money = etMoney.getText().toString().trim();

        if (!AppUtil.isEmpty(money)) {
            return money;
        } else {
            if (moneys != null && moneys.size() == 4)
                return moneys.get(type - 1);
            else
                return "0";
        }
    }
}
