/*
 * Shows the account page with balance, name, avatar, rating, service expiry and a new-message dot,
 * and reloads them from the server each time the screen resumes. Taps on its rows open the wallet,
 * order, entry info, publish and renewal screens. onResume uses httpRequest, which initData
 * creates, and the loaded balance is kept so the wallet screen receives it.
 */
package com.pribero.tiyushe.activity.thread;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.base.BaseActivity;
import com.pribero.tiyushe.model.threads.ThreadsUserInfoEntity;
import com.pribero.tiyushe.net.HttpCallBackListener;
import com.pribero.tiyushe.net.ThreadsHttpRequest;
import com.pribero.tiyushe.util.ToastUtils;
import com.pribero.tiyushe.util.image.FrescoImgUtil;
import com.pribero.tiyushe.util.statusbar.StatusBarUtil;
import com.pribero.tiyushe.widget.easyratingbar.SimpleRating;

/**
 * 信息采购商
 */

public class ThreadsUserCenterActivity extends BaseActivity implements HttpCallBackListener {
    @BindView(R.id.proj_detail_top)
    LinearLayout projDetailTop;

    @BindView(R.id.proj_detail_icon)
    SimpleDraweeView icon;

    @BindView(R.id.proj_detail_title)
    TextView tvTitle;

    @BindView(R.id.proj_star)
    SimpleRating mStar;

    @BindView(R.id.th_user_order_dot)
    View vDot;

    @BindView(R.id.th_user_service_date)
    TextView tvDate;

    @BindView(R.id.th_user_price)
    TextView tvPrice;

    private ThreadsHttpRequest httpRequest;
    /**
     * Balance from the last successful load; it stays empty until one arrives, and the wallet row
     * passes this value on.
     */
    private String price = "";


    @Override
    public int bindLayoutResID() {
        return R.layout.activity_threads_user_center;
    }

    @Override
    public void initView() {
        // The header is drawn under a translucent status bar and padded down by the status bar
        // height, so its content starts below the bar.
        isSetStatusBar = false;
        StatusBarUtil.setTranslucentForImageView(this, 1, projDetailTop);
        int statusHeight = StatusBarUtil.getStatusBarHeight(this);
        projDetailTop.setPadding(0, statusHeight, 0, 0);
    }

    @Override
    public void initData() {
        httpRequest = new ThreadsHttpRequest(this);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Loading on every resume means the page shows fresh values when the user comes back from
        // another screen; the request code is 0 and success does not check it.
        httpRequest.threadsUserInfo(0, this);
    }

    @Override
    public void success(int requestCode, String jsonStr) {
        dismissLoadingDialog();
        try {
            ThreadsUserInfoEntity entity = JSONObject.parseObject(jsonStr, ThreadsUserInfoEntity.class);
            price = entity.getBalance();
            tvPrice.setText("余额" + price);
            tvTitle.setText("" + entity.getName());
            FrescoImgUtil.loadImage(entity.getAvatar(), icon);
            mStar.setStar(entity.getCount(), entity.getNew_level());
            // An expired service shows a red renewal prompt; otherwise the expiry time is shown in
            // gray.
            if (entity.isIs_expire()) {//到期
                tvDate.setText("请续费");
                tvDate.setTextColor(getResources().getColor(R.color.red_zyl));
            } else {
                tvDate.setText(entity.getExpire_time() + "到期");
                tvDate.setTextColor(getResources().getColor(R.color.gray_999999));
            }
            if (entity.isNew_message()) {
                vDot.setVisibility(View.VISIBLE);
            } else {
                vDot.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            // Any exception while parsing or filling views lands here, and views set before it
            // keep their new values.
            ToastUtils.showShortToast("解析数据出错");
        }
    }

    @Override
    public void fail(int requestCode, String jsonStr, String errorMessage) {
        // A failed load leaves the previous values on screen.
        dismissLoadingDialog();

    }

    @OnClick({R.id.proj_detail_back,
            R.id.th_user_price_item,
            R.id.th_user_order_item,
            R.id.th_user_info_item,
            R.id.th_user_publish_item,
            R.id.th_user_service_item})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.proj_detail_back:
                finish();
                break;
            case R.id.th_user_price_item://钱包
                // Passes the balance as of the last successful load.
                ThreadsWithdrawActivity.startAction(this, price);
                break;
            case R.id.th_user_order_item://订单
                ThreadsOrderBActivity.startAction(this, 1);
                break;
            case R.id.th_user_info_item://入驻信息
                ThreadsEnterActivity.startAction(this, true);
                break;
            case R.id.th_user_publish_item://信息发布

                startActivity(ThreadsPublishActivity.class, null);
                break;
            case R.id.th_user_service_item://服务续费
                startActivity(ThreadsPriceRenewalActivity.class, null);
                break;
        }
    }
}
