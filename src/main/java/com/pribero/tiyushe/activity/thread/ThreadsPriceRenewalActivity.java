/*
 * Lists service-fee renewal products along with the user's balance, and buys the tapped product.
 * Request 7012 loads the list and balance. Tapping a product records its id, then either opens a
 * popup to choose between paying by balance or another way (when the balance covers the price) or
 * submits directly with type "0". Request 7013 sends the pay type and product id, and its response
 * URL opens in a web view. Both request ids are dispatched in success and fail.
 */
package com.pribero.tiyushe.activity.thread;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.adapter.threads.ThreadsPriceRenewalAdapter;
import com.pribero.tiyushe.base.BaseActivity;
import com.pribero.tiyushe.model.threads.ThreadsOrderReturn;
import com.pribero.tiyushe.model.threads.ThreadsPriceRenewalEntity;
import com.pribero.tiyushe.model.threads.ThreadsRenewalData;
import com.pribero.tiyushe.net.HttpCallBackListener;
import com.pribero.tiyushe.net.ThreadsHttpRequest;
import com.pribero.tiyushe.util.ToastUtils;
import com.pribero.tiyushe.view.LoadFailView;
import com.pribero.tiyushe.view.TitleBarView;
import com.pribero.tiyushe.widget.CustomPopWindow;
import com.pribero.webview.WebViewActivity;

public class ThreadsPriceRenewalActivity extends BaseActivity implements LoadFailView.LoadRefreshLister,
    HttpCallBackListener {

  @BindView(R.id.activity_listview) PullToRefreshListView mListView;
  private ThreadsPriceRenewalAdapter mAdapter;
  private LoadFailView mLoadFail;
  private ThreadsHttpRequest httpRequest;
  /**
   * Product id chosen by the latest tap; submit reads it, so it must be set before any submit.
   */
  private String renewalId = "";
  /**
   * Balance from the last 7012 response, 0 until it arrives. With balance 50.0, a price of "30"
   * opens the popup, while "80" submits type "0" immediately.
   */
  private float balance;
  private CustomPopWindow customPopWindow;
  private TextView tvCancel, tvSubmit;
  private CheckBox ckBalance;
  private CheckBox ckOther;
  private TextView tvPrice;

  @Override public void initView() {
    TitleBarView titleBarView = new TitleBarView(this);
    titleBarView.setTitle("服务费");
    mAdapter = new ThreadsPriceRenewalAdapter(this);
    mListView.setAdapter(mAdapter);
    mLoadFail = new LoadFailView(this);
    mLoadFail.refresh(this);
    mLoadFail.loadStart();
    httpRequest = new ThreadsHttpRequest(this);
    mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
      @Override public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        httpData();
      }
    });
    mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        ThreadsPriceRenewalEntity entity = (ThreadsPriceRenewalEntity) adapterView.getItemAtPosition(i);
        if (entity != null) {
          renewalId = entity.getProduct_id();
          String sell_price = entity.getSell_price();
          if (sell_price != null) {
            float price = Float.parseFloat(sell_price);
            if (balance >= price) {
              showCustomView();
            } else {
              submit("0");
            }
          }
        }
      }
    });
  }

  @Override public void initData() {
    httpData();
  }

  @Override public int bindLayoutResID() {
    return R.layout.activity_list_ayk;
  }

  @Override public void refresh() {
    httpData();
  }

  private void httpData() {
    httpRequest.threadsPriceRenewalList(7012, this);
  }

  private void showCustomView() {
    // The popup and its views are built once, on first use; tvPrice exists only after initPopVew
    // has run here.
    if (customPopWindow == null) {

      //处理popWindow 显示内容
      View contentView = LayoutInflater.from(this).inflate(R.layout.view_threads_renewal_pay, null);
      initPopVew(contentView);
      //创建popWindow
      customPopWindow = new CustomPopWindow.PopupWindowBuilder(this).setView(contentView)
          .enableBackgroundDark(true) //弹出popWindow时，背景是否变暗
          .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
          .create();
    }
    // The balance label is refreshed on every show, because balance changes with each list reload.
    tvPrice.setText("             (" + balance + " 元)");
    customPopWindow.showBackgroundDark();
    customPopWindow.showAtLocation(mListView, Gravity.CENTER, 0, 0);
  }

  private void initPopVew(View view) {
    tvCancel = view.findViewById(R.id.th_renewal_pay_cancel);
    tvSubmit = view.findViewById(R.id.th_renewal_pay_submit);
    ckBalance = view.findViewById(R.id.th_renewal_pay_balance);
    ckOther = view.findViewById(R.id.th_renewal_pay_other);
    tvPrice = view.findViewById(R.id.th_renewal_pay_price);
    tvCancel.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        customPopWindow.dissmiss();
      }
    });
    tvSubmit.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // Type "1" pays from the balance, "0" otherwise; the paired checkboxes keep exactly one
        // choice selected.
        if (ckBalance.isChecked()) {
          submit("1");
        } else {
          submit("0");
        }
        customPopWindow.dissmiss();
      }
    });
    // Each checkbox sets the other to the opposite state. The recursion stops because setChecked
    // fires no listener when the state does not change.
    ckOther.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        ckBalance.setChecked(!b);
      }
    });
    ckBalance.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        ckOther.setChecked(!b);
      }
    });
  }

  public void submit(String type) {
    showLoadingDialog();
    // 7013 identifies the purchase request in success and fail.
    httpRequest.threadsPriceRenewal(7013, type, renewalId, this);
  }

  @Override public void success(int requestId, String content) {
    if (requestId == 7012) {
      mListView.onRefreshComplete();
      try {
        mLoadFail.loadCancle();
        ThreadsRenewalData data = JSONObject.parseObject(content, ThreadsRenewalData.class);
        // Stored before the list is shown, so taps on rows compare prices against this response's
        // balance.
        balance = data.getBalance();
        mAdapter.addFirst(data.getList());
      } catch (Exception e) {
        e.printStackTrace();
        mLoadFail.loadFail();
      }
    } else if (requestId == 7013) {
      try {
        // Unlike the order screen, this activity stays open after opening the payment URL.
        dismissLoadingDialog();
        ThreadsOrderReturn orderReturn = JSONObject.parseObject(content, ThreadsOrderReturn.class);
        String url = orderReturn.getUrl();
        WebViewActivity.startAction(this, url);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  @Override public void fail(int requestId, String errorCode, String errorMsg) {
    // Runs for either request id, so a failed purchase also ends any pull-to-refresh spinner.
    mListView.onRefreshComplete();
    dismissLoadingDialog();
    if (requestId == 7012) {
      mLoadFail.loadFail();
    }
    ToastUtils.showShortToast(errorMsg);
  }
}
