/*
 * Shows the champion-prediction grid for one problem id and lets the user place a guess on a team
 * or player. The list response sets every gate used later: whether the header opens results,
 * status, whether the user already guessed, the block message, the popup template and share data.
 * Until that response arrives, taps open nothing. A tap that passes the checks copies the item's
 * odds and id into the popup template and shows the submit popup. Submitting sends request 6003.
 * On success the list reloads and a dialog offers "play again" (broadcast GUESS_GAME_AGAIN, which
 * closes this screen) or a jump to the result.
 */
package com.pribero.tiyushe.activity.guess;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.GridViewWithHeaderAndFooter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.activity.user.LoginActivity;
import com.pribero.tiyushe.adapter.guess.GuessChompionOneAdapter;
import com.pribero.tiyushe.adapter.guess.GuessChompionTwoAdapter;
import com.pribero.tiyushe.base.BaseActivity;
import com.pribero.tiyushe.eventbus.EventBusUtil;
import com.pribero.tiyushe.eventbus.EventCode;
import com.pribero.tiyushe.model.ShareData;
import com.pribero.tiyushe.model.guess.GuessChampionBean;
import com.pribero.tiyushe.model.guess.GuessChampionData;
import com.pribero.tiyushe.model.guess.GuessPopData;
import com.pribero.tiyushe.model.guess.GuessSuccessIds;
import com.pribero.tiyushe.model.web.NdefineEntity;
import com.pribero.tiyushe.net.ApiUrl;
import com.pribero.tiyushe.net.HttpCallBackListener;
import com.pribero.tiyushe.net.HttpRequest;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.util.HttpRequestCode;
import com.pribero.tiyushe.util.ShareUtil;
import com.pribero.tiyushe.util.ToastUtils;
import com.pribero.tiyushe.view.guess.GuessResultTopChampionView;
import com.pribero.tiyushe.view.guess.GuessSubmitPopView;
import com.pribero.tiyushe.view.guess.GuessToastView;
import com.pribero.webview.WebViewActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能：冠军预言详情
 */
public class GuessChampionDetailActivity extends BaseActivity implements HttpCallBackListener,PopupWindow.OnDismissListener, GuessSubmitPopView.GuessParticipationListener, GuessChompionOneAdapter.ChanmpionOnclickListener {
    @BindView(R.id.guess_champion_detail_grid)
    PullToRefreshGridView mGridView;
    @BindView(R.id.guess_title)
    TextView tvTitle;
    @BindView(R.id.guess_share)
    ImageView ivShare;

    /**
     * Only one of the two adapters is created, chosen by guessType in initView. The other stays
     * null, which is why every adapter call is null-checked.
     */
    private GuessChompionOneAdapter oneAdapter;
    private GuessChompionTwoAdapter twodapter;
    private HttpRequest httpRequest;
    private String problemId;
    private int guessType;
    private GuessPopData popData;
    private GuessResultTopChampionView mChampionView;
    private GuessSubmitPopView submitPopView;
    private GuessToastView guessToastView;
    /**
     * Gates the header click. It is false until a list response sets it.
     */
    private boolean canEntry;
    /**
     * Only status 1 lets a tap open the submit popup; any other value shows toastMsg instead.
     */
    private int status;
    /**
     * Set when leaving for the recharge page, so onResume reloads the list exactly once on return.
     */
    private boolean isUpdateData;
    private boolean isGuessChecked;
    private String toastMsg;
    private ShareData mShareData;//分享数据
    /**
     * Defaults to 1 until the list response sets it; passed to the result screen after a
     * successful submit.
     */
    private int problemType=1;

    /***
     * 开启界面
     */
    public static void startAction(Context context, String _problemId, int _guessType) {
        Intent intent = new Intent(context, GuessChampionDetailActivity.class);
        intent.putExtra("problemId", _problemId);
        intent.putExtra("guessType", _guessType);
        context.startActivity(intent);
    }

    @Override
    public int bindLayoutResID() {
        return R.layout.activity_guess_champion_detail_one;
    }

    @Override
    public void initView() {
        isSetStatusBar = false;
        setStatusBarColor(getResources().getColor(R.color.guess_bg_title));
        EventBusUtil.register(this);
        mChampionView = new GuessResultTopChampionView(this, 1);
        mGridView.getRefreshableView().addHeaderView(mChampionView);
        Intent intent = getIntent();
        // A missing extra counts as 1, which gives the men's singles title and the single-entry
        // adapter. Codes outside 1–5 and 11–13 leave the title unchanged.
        guessType = intent.getIntExtra("guessType", 1);
        problemId = intent.getStringExtra("problemId");
        if (guessType == 1) {//男单
            tvTitle.setText("男单冠军预言");
        } else if (guessType == 2) {//女单
            tvTitle.setText("女单冠军预言");
        } else if (guessType == 3) {//男双
            tvTitle.setText("男双冠军预言");
        } else if (guessType == 4) {//女双
            tvTitle.setText("女双冠军预言");
        } else if (guessType == 5) {//混双
            tvTitle.setText("混双冠军预言");
        } else if (guessType == 11) {//男团
            tvTitle.setText("男团冠军预言");
        } else if (guessType == 12) {//女团
            tvTitle.setText("女团冠军预言");
        } else if (guessType == 13) {//混团
            tvTitle.setText("混团冠军预言");
        }

        // Codes 3, 4 and 5 (the doubles titles) use the two-entry adapter; every other code uses
        // the one-entry adapter. For example, guessType 4 selects the two-entry adapter and 12
        // selects the one-entry adapter.
        if (guessType > 2 && guessType < 6) {
            twodapter = new GuessChompionTwoAdapter(this, this);
            mGridView.setAdapter(twodapter);
        } else {
            oneAdapter = new GuessChompionOneAdapter(this, this);
            mGridView.setAdapter(oneAdapter);
        }

        httpRequest = new HttpRequest(this);
        // The response comes back through success or fail with reqId GUESS_CHAMPION_LIST.
        httpData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared so that ordinary resumes do not refetch.
        if (isUpdateData) {
            httpData();
            isUpdateData = false;
        }
    }


    private void httpData() {
        httpRequest.guessChampionList(HttpRequestCode.GUESS_CHAMPION_LIST, problemId, this);
    }

    @Override
    public void initData() {
        mChampionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (canEntry) {
                    // Opens the result screen by problem id with type 1. The post-submit path
                    // instead passes the new record id and an empty problem id.
                    GuessResultActivity.startAction(baseActivity, "", problemId,1);
                }
            }
        });
        // The pull spinner is ended by onRefreshComplete in success, or in fail for requests other
        // than 6003.
        mGridView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<GridViewWithHeaderAndFooter>() {
            @Override
            public void onRefresh(PullToRefreshBase<GridViewWithHeaderAndFooter> refreshView) {
                httpData();
            }
        });
    }

    private void initEvent() {
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!isLogin()) {
                    LoginActivity.startAction(baseActivity, 0);
                    return;
                }
                if (isGuessChecked || status != 1) {
                    if (guessToastView == null)
                        guessToastView = new GuessToastView(baseActivity);
                    guessToastView.setaData(null, toastMsg, "我知道了", null, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            guessToastView.getPopWindow().dissmiss();
                        }
                    }, null);
                    guessToastView.showPop(tvTitle);
                    return;
                }
                GuessChampionBean dataBean = (GuessChampionBean) parent.getItemAtPosition(position);
                if (dataBean == null) return;

                if (popData != null) {
                    if (oneAdapter != null)
                        oneAdapter.setSelect(position);
                    if (twodapter != null)
                        twodapter.setSelect(position);
                    popData.setOdds(dataBean.getOdds());
                    popData.setId(dataBean.getItem_id());
                    if (submitPopView == null) {
                        submitPopView = new GuessSubmitPopView(baseActivity, GuessChampionDetailActivity.this);
                        submitPopView.setListener(GuessChampionDetailActivity.this);
                    }
                    submitPopView.setData(popData);
                    submitPopView.showPop(mGridView);
                }
            }
        });
    }

    @OnClick({R.id.guess_back, R.id.guess_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.guess_back:
                finish();
                break;
            case R.id.guess_share:
                // mShareData comes only from the list response; before it arrives, a toast says
                // there is nothing to share.
                if (mShareData != null) {
                    ShareUtil.showShare(baseActivity, "all", mShareData, null);
                } else
                    ToastUtils.showShortToast("暂无分享数据");
                break;
        }
    }

    /***
     * 请求成功
     */
    @Override
    public void success(int reqId, String response) {
        // Dismissed for every reply because guessSubmit shows the loading dialog before request
        // 6003.
        dismissLoadingDialog();
        // Any exception while parsing or applying the response shows the parse-error toast. Fields
        // assigned before the exception keep their new values.
        try {
            if (reqId == HttpRequestCode.GUESS_CHAMPION_LIST) {//预言状态
                mGridView.onRefreshComplete();
                GuessChampionData allData = JSONObject.parseObject(response, GuessChampionData.class);
                canEntry=allData.isCan_entry();
                problemType=allData.getProblem_type();
                //分享
                mShareData = allData.getShare();
                if (mShareData != null) {
                    // The icon is only ever made visible here; a later response without share data
                    // does not hide it again.
                    ivShare.setVisibility(View.VISIBLE);
                }
                isGuessChecked = allData.isIs_check();
                toastMsg = allData.getMsg();
                status = allData.getStatus();
                if (twodapter != null) twodapter.addFirst(allData.getItems());
                if (oneAdapter != null) oneAdapter.addFirst(allData.getItems());
                // Template for the submit popup. While it is null, taps highlight nothing and open
                // no popup.
                popData = allData.getPopup();
                mChampionView.setData(allData.getTop());
            } else if (reqId == 6003) {//参与结果
                // Reloading makes status and the already-guessed flag reflect the new submission
                // before the next tap.
                httpData();
                final GuessSuccessIds successIds = JSONObject.parseObject(response, GuessSuccessIds.class);
                submitPopView.getPopWindow().dissmiss();
                if (guessToastView == null)
                    guessToastView = new GuessToastView(this);
                // The first button broadcasts GUESS_GAME_AGAIN. receiveEvent here finishes this
                // screen, and GuessActivity flags a switch back to its game tab on resume. The
                // second button opens the result for the id returned by the submit.
                guessToastView.setaData("参与成功", "参与成功，在我的里查看预言结果！", "再玩一把", "查看预言", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        guessToastView.getPopWindow().dissmiss();
                        EventBusUtil.sendEvent(new NdefineEntity(EventCode.GUESS_GAME_AGAIN,"",""));
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        guessToastView.getPopWindow().dissmiss();
                        GuessResultActivity.startAction(baseActivity, successIds.getId(),"",problemType);
                    }
                });
                guessToastView.showPop(tvTitle);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showShortToast("解析数据出错");
        }
    }

    /***
     * 请求失败
     */
    @Override
    public void fail(int reqId, String errCode, String errMsg) {
        dismissLoadingDialog();
        // Only a submit failure with errCode "err" shows the server message in the dialog. All
        // other failures, including list errors, end the pull refresh and show a short toast.
        if (reqId == 6003 && errCode.equals("err")) {
            if (guessToastView == null)
                guessToastView = new GuessToastView(this);
            guessToastView.setaData(null, errMsg, "我知道了", null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    guessToastView.getPopWindow().dissmiss();
                }
            }, null);
            guessToastView.showPop(tvTitle);
        } else {
            mGridView.onRefreshComplete();
            ToastUtils.showShortToast(errMsg);
        }
    }

    @Override
    public void onDismiss() {
        // Runs when a popup closes; position -1 clears the highlight set when the popup opened.
        AppUtil.clearInputMethod(mGridView);
        if (oneAdapter != null)
            oneAdapter.setSelect(-1);
        if (twodapter != null)
            twodapter.setSelect(-1);
    }

    @Override
    public void guessSubmit(String money, String id) {
        showLoadingDialog();
        // money and id come from the submit popup; 6003 is the reqId that success and fail check
        // for.
        httpRequest.guessSubmit(6003, money, id, this);
    }

    @Override
    public void recharge() {
        if (!isLogin()) {
            LoginActivity.startAction(baseActivity, 0);
            return;
        }
        submitPopView.getPopWindow().dissmiss();
        // The recharge page is a separate screen, so the flag makes onResume reload the list when
        // the user returns.
        isUpdateData = true;
        WebViewActivity.startAction(mContext, ApiUrl.VIP_CENTER);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this);
    }

    //接收EventBus消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEvent(NdefineEntity event) {
        if (event == null) return;
        // Reloads the list after a login, for example one started by a tap on this screen.
        if (event.getCode() == EventCode.LOGIN_SUCCESS) {//更新数据code
            httpData();
        } else if (event.getCode() == EventCode.GUESS_GAME_AGAIN) {
            // Closing here returns the user to the screen below, where the same event switches
            // GuessActivity to its game tab.
            finish();

        }
    }

    @Override
    public void chanmpionOnclick(GuessChampionBean itemBean, int position) {
        if (!isLogin()) {
            LoginActivity.startAction(baseActivity, 0);
            return;
        }
        if (itemBean.getHas_problem()==1||itemBean.getIs_cancel()==1) {
            return;
        }
        // For example, with status 2, or with status 1 after the user has already guessed, the
        // dialog shows toastMsg and no popup opens.
        if (isGuessChecked||status!=1) {
            if (guessToastView == null)
                guessToastView = new GuessToastView(baseActivity);
            guessToastView.setaData(null, toastMsg, "我知道了", null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    guessToastView.getPopWindow().dissmiss();
                }
            }, null);
            guessToastView.showPop(tvTitle);
            return;
        }
        GuessChampionBean dataBean = itemBean;
        if (dataBean == null) return;

        if (popData != null) {
            if (oneAdapter != null)
                oneAdapter.setSelect(position);
            if (twodapter != null)
                twodapter.setSelect(position);
            // The odds and item id of the tapped entry overwrite the shared popData, so the single
            // popup, created on first use and reused, always submits the last tapped item.
            popData.setOdds(dataBean.getOdds());
            popData.setId(dataBean.getItem_id());
            if (submitPopView == null) {
                submitPopView = new GuessSubmitPopView(baseActivity, GuessChampionDetailActivity.this);
                submitPopView.setListener(GuessChampionDetailActivity.this);
            }
            submitPopView.setData(popData);
            submitPopView.showPop(mGridView);
        }
    }
}
