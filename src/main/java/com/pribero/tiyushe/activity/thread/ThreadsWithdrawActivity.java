/*
 * Runs a withdrawal wallet: a ListView whose header holds the balance, the amount box, a tip and
 * the submit and agreement links, and whose rows are paged balance records. initData shows the
 * balance passed in the Intent and then requests page 1. Each list response goes through success
 * into setListData. On page 1 it replaces the balance, the WeChat binding state and the links,
 * then advances page so the scroll listener or the footer retry can load the next page. withdraw
 * checks binding and then the amount against balance; a successful withdrawal resets page to 1 and
 * reloads, so the balance shown comes from the server.
 */
package com.pribero.tiyushe.activity.thread;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.adapter.threads.ThreadsBalanceAdapter;
import com.pribero.tiyushe.base.BaseActivity;
import com.pribero.tiyushe.base.BaseDialog;
import com.pribero.tiyushe.model.PageEntity;
import com.pribero.tiyushe.model.threads.ThreadsBalanceData;
import com.pribero.tiyushe.model.threads.ThreadsStatusEntity;
import com.pribero.tiyushe.net.HttpCallBackListener;
import com.pribero.tiyushe.net.ThreadsHttpRequest;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.util.ToastUtils;
import com.pribero.tiyushe.view.ListFooterView;
import com.pribero.tiyushe.view.TitleBarView;
import com.pribero.webview.WebViewActivity;

/**
 * 穿线师钱包：余额、提现和余额明细。打开时先显示商家中心带来的余额（"price"），再以明细接口的余额为准。
 * 没绑定微信（has_openid 为 false）时不能提现，提示绑定说明并可查看指引。
 */
public class ThreadsWithdrawActivity extends BaseActivity implements HttpCallBackListener, ListFooterView.ListFooterListener {

    /**
     * Request codes passed with each call and echoed back to success and fail, which use them to
     * tell a list page from a withdrawal.
     */
    private static final int HTTP_LIST = 7020, HTTP_WITHDRAW = 7021;

    private ListView mListView;
    private ListFooterView footerView;
    private ThreadsBalanceAdapter mAdapter;
    private TextView tvBalance, tvWithdrawTip, tvSubmit, tvAgree;
    private EditText etMoney;
    private ThreadsHttpRequest httpRequest;

    private String balance;
    /**
     * Starts true, so before the first list response a withdrawal goes straight to the amount
     * checks instead of the bind dialog.
     */
    private boolean hasOpenid = true;
    private String wechatInfo, guideUrl, agreeUrl;
    private int page = 1;
    /**
     * Set by setListData when more pages exist and cleared by the scroll listener before it
     * requests, so only one load runs per page.
     */
    private boolean canLoadMore;

    public static void startAction(Context context, String price) {
        Intent intent = new Intent(context, ThreadsWithdrawActivity.class);
        intent.putExtra("price", price);
        context.startActivity(intent);
    }

    @Override
    public int bindLayoutResID() {
        return R.layout.activity_threads_withdraw;
    }

    @Override
    public void initView() {
        new TitleBarView(this).setTitle("钱包");
        httpRequest = new ThreadsHttpRequest(this);
        mListView = (ListView) findViewById(R.id.th_withdraw_list);
        View header = LayoutInflater.from(this).inflate(R.layout.view_threads_withdraw_header, mListView, false);
        tvBalance = (TextView) header.findViewById(R.id.th_withdraw_balance);
        etMoney = (EditText) header.findViewById(R.id.th_withdraw_money);
        tvWithdrawTip = (TextView) header.findViewById(R.id.th_withdraw_tip);
        tvSubmit = (TextView) header.findViewById(R.id.th_withdraw_submit);
        tvAgree = (TextView) header.findViewById(R.id.th_withdraw_agree);
        mListView.addHeaderView(header, null, false);
        footerView = new ListFooterView(this);
        footerView.setFooterListener(this);
        mListView.addFooterView(footerView, null, false);
        mAdapter = new ThreadsBalanceAdapter(this);
        mListView.setAdapter(mAdapter);

        tvSubmit.setOnClickListener(this);
        tvAgree.setOnClickListener(this);
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // totalItemCount includes the header and footer, so loading starts once the footer
                // is reached; e.g. 12 items, first visible 7 and 5 visible gives 7+5 >= 12.
                // canLoadMore is cleared first because onScroll keeps firing while the request is
                // in flight.
                if (canLoadMore && totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
                    canLoadMore = false;
                    httpList();
                }
            }
        });
    }

    @Override
    public void initData() {
        balance = getIntent().getStringExtra("price");
        showBalance();
        // page is reset so setListData treats the response as the first page and refreshes the
        // header.
        page = 1;
        httpList();
    }

    private void httpList() {
        httpRequest.threadsBalanceList(HTTP_LIST, page, this);
    }

    private void showBalance() {
        tvBalance.setText("￥" + (AppUtil.isEmpty(balance) ? "0.00" : balance));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.th_withdraw_submit:
                withdraw();
                break;
            case R.id.th_withdraw_agree:
                if (!AppUtil.isEmpty(agreeUrl)) {
                    WebViewActivity.startAction(this, agreeUrl);
                }
                break;
        }
    }

    @Override
    public void footerFail() {
        httpList();
    }

    private void withdraw() {
        // Without a bound WeChat account no amount is checked; the dialog explains how to bind.
        if (!hasOpenid) {
            showBindDialog();
            return;
        }
        String money = etMoney.getText().toString().trim();
        double value;
        // Empty or non-numeric text throws and is reported as a missing amount, and so are zero
        // and negative values below.
        try {
            value = Double.parseDouble(money);
        } catch (NumberFormatException e) {
            ToastUtils.showShortToast("请输入提现金额");
            return;
        }
        if (value <= 0) {
            ToastUtils.showShortToast("请输入提现金额");
            return;
        }
        double max;
        // A null or unparsable balance counts as 0, so every positive amount is then refused; with
        // balance "50.00", input "60" is refused and "50" passes, and the trimmed text is sent as
        // typed.
        try {
            max = Double.parseDouble(balance);
        } catch (Exception e) {
            max = 0;
        }
        if (value > max) {
            ToastUtils.showShortToast("提现金额不能大于余额");
            return;
        }
        showLoadingDialog();
        httpRequest.threadsBalanceWithdraw(HTTP_WITHDRAW, money, this);
    }

    /** 未绑定微信：说明绑定方式，可打开指引页 */
    private void showBindDialog() {
        String message = AppUtil.isEmpty(wechatInfo) ? "请先绑定微信后再提现" : wechatInfo;
        BaseDialog.getDialog(this, "操作提示", message, "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }, "查看指引", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (!AppUtil.isEmpty(guideUrl)) {
                    WebViewActivity.startAction(ThreadsWithdrawActivity.this, guideUrl);
                }
            }
        }).show();
    }

    @Override
    public void success(int requestCode, String result) {
        dismissLoadingDialog();
        try {
            if (requestCode == HTTP_LIST) {
                setListData(JSONObject.parseObject(result, ThreadsBalanceData.class));
            } else if (requestCode == HTTP_WITHDRAW) {
                ThreadsStatusEntity entity = JSONObject.parseObject(result, ThreadsStatusEntity.class);
                ToastUtils.showShortToast(entity == null || AppUtil.isEmpty(entity.getMsg()) ? "提现申请已提交" : entity.getMsg());
                etMoney.setText("");
                // 余额和明细以服务器为准，重新加载
                page = 1;
                httpList();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A parse failure on a list response marks the footer as failed so footerFail can
            // retry the same page.
            if (requestCode == HTTP_LIST) {
                footerView.addDataFail();
            }
            showShortToast("解析数据出错");
        }
    }

    private void setListData(ThreadsBalanceData data) {
        if (data == null) {
            return;
        }
        // Header data, binding state and links come from page 1 only; later pages just add
        // records.
        if (page == 1) {
            if (data.getBalance() != null) {
                balance = data.getBalance();
                showBalance();
            }
            hasOpenid = data.isHas_openid();
            wechatInfo = data.getWechat_info_text();
            guideUrl = data.getGuide_url();
            agreeUrl = data.getAgree_url();
            // When the account is not bound, the tip shows the binding text instead of the
            // withdrawal text, and it is hidden when that text is empty.
            String tip = hasOpenid ? data.getWithdraw_text() : wechatInfo;
            tvWithdrawTip.setText(tip == null ? "" : tip);
            tvWithdrawTip.setVisibility(AppUtil.isEmpty(tip) ? View.GONE : View.VISIBLE);
            tvAgree.setVisibility(AppUtil.isEmpty(agreeUrl) ? View.GONE : View.VISIBLE);
        }
        mAdapter.addData(page, data.getData());
        PageEntity pageEntity = data.getPage();
        // More pages exist while curpage < pagetotal; e.g. curpage 1 of 3 sets page to 2 and
        // re-enables scroll loading. With no page info, or on the last page, the footer shows no
        // data or no more data, depending on whether the adapter holds any rows.
        if (pageEntity != null && pageEntity.getCurpage() < pageEntity.getPagetotal()) {
            page++;
            canLoadMore = true;
            footerView.hasMoreData();
        } else if (mAdapter.getCount() == 0) {
            footerView.noData();
        } else {
            footerView.noMoreData();
        }
    }

    @Override
    public void fail(int requestCode, String code, String msg) {
        dismissLoadingDialog();
        // Only a list failure touches the footer; a failed withdrawal just shows the message.
        if (requestCode == HTTP_LIST) {
            footerView.addDataFail();
        }
        showShortToast(msg);
    }
}
