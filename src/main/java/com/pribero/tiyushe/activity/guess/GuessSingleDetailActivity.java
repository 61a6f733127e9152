/*
 * Shows one single-match prediction for the problemId passed in the intent. It loads the problem
 * detail and a paged list of participation records, draws both sides' odds, avatars and result
 * marks, and lets a logged-in user pick a side and submit through a popup. Every network reply
 * arrives in success or fail and is told apart by its request tag: the detail tag redraws the top
 * area through setView, the list tag appends a page and advances the page counter, and tag 6003 is
 * the submit reply. Fields such as status, isGuessChecked, leftData, rightData and guessPopData
 * are filled from the detail reply and read by the click handlers. A countdown, started when less
 * than a minute remains, rewrites the deadline text and then switches the view to a closed state,
 * while EventBus events reload the detail after login and close the screen when the user chooses
 * to play again.
 */
package com.pribero.tiyushe.activity.guess;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.activity.user.LoginActivity;
import com.pribero.tiyushe.adapter.guess.GuessDetailRecordAdapter;
import com.pribero.tiyushe.base.BaseActivity;
import com.pribero.tiyushe.eventbus.EventBusUtil;
import com.pribero.tiyushe.eventbus.EventCode;
import com.pribero.tiyushe.model.PageEntity;
import com.pribero.tiyushe.model.ShareData;
import com.pribero.tiyushe.model.guess.GuessDetailData;
import com.pribero.tiyushe.model.guess.GuessDetailRecordData;
import com.pribero.tiyushe.model.guess.GuessGameAvatarEntity;
import com.pribero.tiyushe.model.guess.GuessPopData;
import com.pribero.tiyushe.model.guess.GuessStarEntity;
import com.pribero.tiyushe.model.guess.GuessSuccessData;
import com.pribero.tiyushe.model.guess.GuessSuccessIds;
import com.pribero.tiyushe.model.web.NdefineEntity;
import com.pribero.tiyushe.net.ApiUrl;
import com.pribero.tiyushe.net.HttpCallBackListener;
import com.pribero.tiyushe.net.HttpRequest;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.util.HttpRequestCode;
import com.pribero.tiyushe.util.ShareUtil;
import com.pribero.tiyushe.util.ToastUtils;
import com.pribero.tiyushe.util.image.FrescoImgUtil;
import com.pribero.tiyushe.util.statusbar.StatusBarUtil;
import com.pribero.tiyushe.view.ListFooterView;
import com.pribero.tiyushe.view.guess.GuessDetailHeaderView;
import com.pribero.tiyushe.view.guess.GuessSubmitPopView;
import com.pribero.tiyushe.view.guess.GuessTeamHeaderView;
import com.pribero.tiyushe.view.guess.GuessToastView;
import com.pribero.tiyushe.widget.CircularImageView;
import com.pribero.tiyushe.widget.RoundViewWidget.RoundTextView;
import com.pribero.webview.WebViewActivity;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 单场预测 详情
 */

public class GuessSingleDetailActivity extends BaseActivity implements HttpCallBackListener,
        PopupWindow.OnDismissListener, GuessSubmitPopView.GuessParticipationListener,
        ListFooterView.ListFooterListener {

    /**
     * ButterKnife binds these views in onCreate. The ck buttons pick the left or right side. Once
     * the match is finished, the odds11/odds22 rows and the score replace the plain odds row. The
     * win icons mark results, and the out rows follow each side's has_problem flag.
     */
    @BindView(R.id.guess_title)
    TextView tvTitle;
    @BindView(R.id.guess_share)
    ImageView ivShare;
    @BindView(R.id.guess_single_endtime)
    TextView tvEndtime;
    @BindView(R.id.guess_detail_prediction_ck1)
    RoundTextView ckPrediction1;
    @BindView(R.id.guess_detail_prediction_ck2)
    RoundTextView ckPrediction2;
    @BindView(R.id.my_icon_left_two_item)
    RelativeLayout itemLeft2;
    @BindView(R.id.my_icon_right_two_item)
    RelativeLayout itemRight2;
    @BindView(R.id.my_icon_one)
    SimpleDraweeView ivLeftAvatar1;
    @BindView(R.id.my_icon_two)
    SimpleDraweeView ivLeftAvatar2;
    @BindView(R.id.my_icon_right_one)
    SimpleDraweeView ivRightAvatar1;
    @BindView(R.id.my_icon_right_two)
    SimpleDraweeView ivRightAvatar2;
    @BindView(R.id.tv_left_one)
    TextView tvLeftName1;
    @BindView(R.id.tv_left_two)
    TextView tvLeftName2;
    @BindView(R.id.tv_right_one)
    TextView tvRightName1;
    @BindView(R.id.tv_right_two)
    TextView tvRightName2;
    @BindView(R.id.guess_single_odds1)
    TextView tvOdds1;
    @BindView(R.id.guess_single_odds2)
    TextView tvOdds2;
    @BindView(R.id.guess_single_odds1_divider)
    View guessSingleOdds1Divider;
    @BindView(R.id.guess_single_odds11_item)
    LinearLayout itemOdds11;
    @BindView(R.id.guess_single_odds22_item)
    LinearLayout itemOdds22;
    @BindView(R.id.guess_single_odds11)
    TextView tvOdds11;
    @BindView(R.id.guess_single_odds22)
    TextView tvOdds22;
    @BindView(R.id.guess_score)
    TextView tvScore;
    @BindView(R.id.guess_single_odds_item)
    RelativeLayout itemOdds;
    @BindView(R.id.guess_win_left_icon1)
    ImageView ivWinLeftIcon1;
    @BindView(R.id.guess_win_left_icon2)
    ImageView ivWinLeftIcon2;
    @BindView(R.id.guess_win_right_icon1)
    ImageView ivWinRightIcon1;
    @BindView(R.id.guess_win_right_icon2)
    ImageView ivWinRightIcon2;
    @BindView(R.id.guess_out1)
    LinearLayout itemOut1;
    @BindView(R.id.guess_out2)
    LinearLayout itemOut2;
    @BindView(R.id.my_icon_one_bg)
    CircularImageView bgIconOne;
    @BindView(R.id.my_icon_two_bg)
    CircularImageView bgIconTwo;
    @BindView(R.id.my_icon_right_one_bg)
    CircularImageView bgIconRightOne;
    @BindView(R.id.my_icon_right_two_bg)
    CircularImageView bgIconRightTwo;
    @BindView(R.id.guess_single_top_item)
    LinearLayout itemSingleTop;
    @BindView(R.id.guess_single_list)
    ListView mListView;
    @BindView(R.id.guess_title_item)
    RelativeLayout itemGuessTitle;

    /**
     * Only one of the two header views is created, chosen by the match type of the detail reply.
     * Each is added to the list once and then updated in place on later reloads.
     */
    private GuessDetailHeaderView mSingleHeaderView;
    private ListFooterView footerView;
    private GuessTeamHeaderView mTeamHeaderView;

    private GuessToastView guessToastView;
    private GuessSubmitPopView submitPopView;
    private HttpRequest httpRequest;
    private GuessDetailRecordAdapter recordAdapter;
    /**
     * Last parsed detail reply. Both setView and the countdown's onFinish read and change it. It
     * is set before any timer exists, because the timer is only started from setView.
     */
    private GuessDetailData data;
    private String problemId;//预计ID
    private GuessStarEntity leftData, rightData;//左右边比分、比例、队员信息
    /**
     * One layout params object is shared by all four avatar views and is sized in initIcon.
     */
    private FrameLayout.LayoutParams layoutParams;
    /**
     * Popup data from the detail reply. The click handler writes the chosen side's odds and item
     * id into it before showing the submit popup.
     */
    private GuessPopData guessPopData;
    /**
     * Non-null once a countdown has been started. startTimeCount checks it so that a second timer
     * is never started.
     */
    private TimeCount mTimer;//倒计时

    /**
     * Status 1 lets the buttons be enabled and 4 switches to the finished layout. Values 2 and 3
     * keep the disabled default, and the countdown's finish sets it to 3.
     */
    private int status;//竞猜状态
    private boolean isGuessChecked;//是否可竞猜  true不可以
    /**
     * Message from the detail reply, shown in the info popup when a side is tapped while guessing
     * is not open.
     */
    private String toastMsg;
    /**
     * Sent as the type of the success event after a submit.
     */
    private int gamecate;//用户参与后刷新消息列表

    /**
     * Recorded on tap so that the submit reply can report which side was chosen.
     */
    private int people;//选择人 0 左  1 右
    /**
     * Page to request next. It becomes 0 once the last page has arrived, and the scroll listener
     * treats 0 as no more data.
     */
    private int page = 1;//列表数据加载
    /**
     * Cleared when a scroll load starts. It is set again only when a page arrives with more to
     * follow, so repeated idle events at the bottom send no duplicate requests.
     */
    private boolean isStartNet = true;//控制列表滚动到底部  只加载一次数据
    /**
     * Passed to the result screen from the success popup. It stays 2 until a detail reply supplies
     * its own value.
     */
    private int problemType = 2;
    /**
     * Total record count, or -1 until the first list reply. The detail handler uses it to fill a
     * header that is created after the list has already answered.
     */
    private int listTotal = -1;

    private ShareData mShareData;
    /**
     * Set when leaving for the recharge page, so that onResume reloads the detail once on return.
     */
    private boolean isUpdateData;

    /**
     * Starts this screen for one problem. The id travels as the "problemId" extra, which initView
     * reads back.
     */
    public static void startAction(Context context,
                                   String problemId) {
        Intent intent = new Intent(context, GuessSingleDetailActivity.class);
        intent.putExtra("problemId", problemId);
        context.startActivity(intent);
    }

    /**
     * Pads the top bar by the status bar height so the transparent title sits below the system
     * bar. It adds the footer before setting the adapter, then sends the detail request and the
     * first record page request one after the other without waiting. The loading dialog is
     * dismissed by whichever reply arrives first.
     */
    @Override
    public void initView() {
        // Registration here is matched by the unregister call in onDestroy.
        EventBusUtil.register(this);
        isSetStatusBar = false;
        tvTitle.setText("单场胜负预言");
        int statusHeight = StatusBarUtil.getStatusBarHeight(this);
        StatusBarUtil.setTranslucentForImageView(this, 1, itemSingleTop);
        itemSingleTop.setPadding(0, statusHeight, 0, 0);
        ivShare.setVisibility(View.VISIBLE);
        itemGuessTitle.setBackgroundColor(Color.TRANSPARENT);
        initIcon();
        recordAdapter = new GuessDetailRecordAdapter(this);
        footerView = new ListFooterView(this);
        footerView.setFooterListener(this);
        mListView.addFooterView(footerView);
        mListView.setAdapter(recordAdapter);

        httpRequest = new HttpRequest(this);
        // The id must be read before the two requests below, since both send it.
        problemId = getIntent().getStringExtra("problemId");
        httpDetail();
        httpRecordData();
        showLoadingDialog();
    }


    @Override
    public void initData() {
        initEvent();
        listScrollListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only a return from the recharge page sets this flag. Clearing it stops later resumes
        // from reloading again.
        if (isUpdateData) {
            httpDetail();
            isUpdateData = false;
        }
    }

    private void initEvent() {
        ckPrediction1.setOnClickListener(onClickListener);
        ckPrediction2.setOnClickListener(onClickListener);
    }

    /**
     * Avatars are sized 40dp minus a 2 px border allowance and centred in their frames. At a
     * density of 3, for example, 40dp is about 120 px, so each avatar is about 118 by 118 px. Left
     * borders use the red colour and right borders the green one.
     */
    private void initIcon() {
        int width = 2;
        bgIconOne.setBorderColor(getResources().getColor(R.color.guess_red));
        bgIconTwo.setBorderColor(getResources().getColor(R.color.guess_red));
        bgIconRightOne.setBorderColor(getResources().getColor(R.color.green));
        bgIconRightTwo.setBorderColor(getResources().getColor(R.color.green));

        int w = AppUtil.dip2px(this, 40) - width;
        layoutParams = new FrameLayout.LayoutParams(w, w);
        layoutParams.gravity = Gravity.CENTER;
        ivLeftAvatar1.setLayoutParams(layoutParams);
        ivLeftAvatar2.setLayoutParams(layoutParams);
        ivRightAvatar1.setLayoutParams(layoutParams);
        ivRightAvatar2.setLayoutParams(layoutParams);
    }

    /**
     * Reloads the detail. It is called at start, after login, after a successful submit and on
     * return from recharging.
     */
    private void httpDetail() {
        httpRequest.guessDetail(HttpRequestCode.GUESS_DETAIL, problemId, this);
    }


    /**
     * Runs on the main thread. A null event is ignored. A login success reloads the detail for the
     * newly logged-in user. The play-again event closes this screen, including when this screen's
     * own success popup posted it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEvent(NdefineEntity ndefineEntity) {
        if (ndefineEntity == null) {
            return;
        }
        int tag = ndefineEntity.getCode();

        if (tag == EventCode.LOGIN_SUCCESS) {
            httpDetail();
        } else if (tag == EventCode.GUESS_GAME_AGAIN) {
            finish();
        }
    }

    /**
     * Dispatches on the request tag. Any exception while parsing or drawing is caught. For the
     * list request, the catch turns the footer into its failure state so footerFail can retry the
     * same page; for other tags the exception is only printed.
     */
    @Override
    public void success(int tag, String model) {
        dismissLoadingDialog();
        try {
            if (tag == HttpRequestCode.GUESS_DETAIL) {
                data = JSONObject.parseObject(model, GuessDetailData.class);
                problemType = data.getProblem_type();
                mShareData = data.getShare();
                leftData = data.getLeft();
                rightData = data.getRight();
                guessPopData = data.getPopup();
                gamecate = data.getGamecate();
                setView();

                // Match type 2 uses the team header together with the child match list, and any
                // other value uses the single header. A header is created and added only on the
                // first reply of its type.
                if (data.getMatch_type() == 2) {//2 团队竞猜
                    if (mTeamHeaderView == null) {
                        mTeamHeaderView = new GuessTeamHeaderView(this);
                        mListView.addHeaderView(mTeamHeaderView);
                    }
                    mTeamHeaderView.setData(leftData, rightData);
                    mTeamHeaderView.setMatchListData(data.getChild_planlog());
                    // If the record list answered before this detail, its total is already known,
                    // and it is copied into the header here.
                    if (listTotal > -1) {
                        mTeamHeaderView.setRecordNum(listTotal);
                    }
                } else {
                    if (mSingleHeaderView == null) {
                        mSingleHeaderView = new GuessDetailHeaderView(this);
                        mListView.addHeaderView(mSingleHeaderView);
                    }
                    mSingleHeaderView.setData(leftData, rightData);
                    if (listTotal > -1) {
                        mSingleHeaderView.setRecordNum(listTotal);
                    }
                }

            } else if (tag == 6003) {
                //消息中心刷新通知
                GuessSuccessData successData = new GuessSuccessData();
                // Submit succeeded. The event tells listeners which side, problem and category
                // were chosen. The submit popup is then replaced by a success popup: one button
                // posts the play-again event, which finishes this screen, and the other opens the
                // result page for the returned id.
                successData.setPeople(people);//选择人
                successData.setProbremid(problemId);//预测ID
                successData.setType(gamecate);//预测类型
                EventBusUtil.sendEvent(new NdefineEntity(EventCode.GUESS_GAME_SUCCESS, "", "", successData));

                final GuessSuccessIds ids = JSONObject.parseObject(model, GuessSuccessIds.class);
                submitPopView.getPopWindow().dissmiss();
                if (guessToastView == null) {
                    guessToastView = new GuessToastView(this);
                }
                guessToastView.setaData("参与成功", "参与成功，在我的里查看预言结果！",
                        "再玩一把", "查看预言",
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                guessToastView.getPopWindow().dissmiss();
                                EventBusUtil.sendEvent(
                                        new NdefineEntity(EventCode.GUESS_GAME_AGAIN, "", ""));
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                guessToastView.getPopWindow().dissmiss();
                                GuessResultActivity.startAction(baseActivity,
                                        ids.getId(), "", problemType);
                            }
                        });
                guessToastView.showPop(tvTitle);
                // Reloads the detail so that the buttons and marks follow the server state after
                // the submission.
                httpDetail();

            } else if (tag == HttpRequestCode.GUESS_DETAIL_LIST) {
                // List reply. The total is copied into whichever header exists, then the page
                // number and rows go to the adapter.
                GuessDetailRecordData recordData = JSONObject.parseObject(model,
                        GuessDetailRecordData.class);
                PageEntity pageEntity = recordData.getPage();
                listTotal = pageEntity.getTotal();
                if (mSingleHeaderView != null) {
                    mSingleHeaderView.setRecordNum(listTotal);
                }
                if (mTeamHeaderView != null) {
                    mTeamHeaderView.setRecordNum(listTotal);
                }

                recordAdapter.addData(page, recordData.getList());

                // With curpage 1 and pagetotal 3, page becomes 2 and scrolling may load again.
                // With curpage 3 of 3, page becomes 0 and the footer shows no more data, which
                // stops further scroll loads.
                if (pageEntity.getCurpage() < pageEntity.getPagetotal()) {//有下页
                    page++;
                    footerView.hasMoreData();
                    isStartNet = true;
                } else {
                    footerView.noMoreData();
                    page = 0;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            if (tag == HttpRequestCode.GUESS_DETAIL_LIST) {
                footerView.addDataFail();
            }
        }
    }

    /**
     * A submit failure with error code "err" shows the server message in a one-button popup. Other
     * submit failures and detail failures show a short toast. A list failure turns the footer into
     * its retry state.
     */
    @Override
    public void fail(int tag, String errCode, String errMsg) {
        dismissLoadingDialog();
        if (tag == 6003
                && errCode.equals("err")) {
            if (guessToastView == null) {
                guessToastView = new GuessToastView(this);
            }
            guessToastView.setaData(null, errMsg, "我知道了", null,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            guessToastView.getPopWindow().dissmiss();
                        }
                    }, null);
            guessToastView.showPop(tvTitle);
        } else {
            if (tag == HttpRequestCode.GUESS_DETAIL_LIST) {
                footerView.addDataFail();
            } else {
                ToastUtils.showShortToast(errMsg);
            }
        }
    }


    /**
     * Redraws the top area from data, leftData and rightData. It first resets enabling, button
     * colours, odds rows, score and win icons to a disabled default, so repeated calls from
     * reloads and from the timer start from the same baseline. It then applies the status and each
     * side's flags.
     */
    private void setView() {
        tvEndtime.setText(data.getJoin_deadline());
        long surplus_second = data.getSurplus_second();  //剩余时间
        // The countdown runs only in the last minute. For example, 45 remaining seconds start a
        // 45000 ms timer, while 61 or 0 start none. A timer that already exists is not restarted
        // by later reloads.
        if (surplus_second <= 60 && surplus_second > 0) {
            startTimeCount(surplus_second * 1000);
        }

        tvScore.setText(data.getScore() + "");
        isGuessChecked = data.isIs_check();
        toastMsg = data.getMsg();
        status = data.getStatus();
        ckPrediction1.setEnabled(false);
        ckPrediction2.setEnabled(false);
        itemOdds11.setVisibility(View.GONE);
        itemOdds22.setVisibility(View.GONE);
        tvScore.setVisibility(View.GONE);
        itemOdds.setVisibility(View.VISIBLE);
        ckPrediction1.setVisibility(View.VISIBLE);
        ckPrediction2.setVisibility(View.VISIBLE);
        ivWinLeftIcon1.setVisibility(View.GONE);
        ivWinLeftIcon2.setVisibility(View.GONE);
        ivWinRightIcon1.setVisibility(View.GONE);
        ivWinRightIcon2.setVisibility(View.GONE);
        setBtnColor(ckPrediction1, R.color.guess_tx_60, R.color.lucency, R.color.guess_tx_60);
        setBtnColor(ckPrediction2, R.color.guess_tx_60, R.color.lucency, R.color.guess_tx_60);

        //顶部分值显示和右上按钮是否可用
        switch (status) {
            case 1://未开始
                // Both buttons become active only while the status is 1 and the reply does not
                // block guessing.
                if (!isGuessChecked) {
                    ckPrediction1.setEnabled(true);
                    ckPrediction2.setEnabled(true);
                    setBtnColor(ckPrediction1, R.color.guess_tx, R.color.lucency, R.color.guess_tx);
                    setBtnColor(ckPrediction2, R.color.guess_tx, R.color.lucency, R.color.guess_tx);
                }
                break;
            case 2:
                break;
            case 3:
                break;
            case 4://完场
                // A finished match swaps the odds row and the buttons for the final odds rows and
                // the score.
                itemOdds11.setVisibility(View.VISIBLE);
                itemOdds22.setVisibility(View.VISIBLE);
                tvScore.setVisibility(View.VISIBLE);
                itemOdds.setVisibility(View.GONE);
                ckPrediction1.setVisibility(View.GONE);
                ckPrediction2.setVisibility(View.GONE);
                break;
        }
        //左右边 队员信息、比例设置
        if (leftData != null) {
            tvOdds1.setText(leftData.getOdds() + "");
            tvOdds11.setText(leftData.getOdds() + "");
            if (leftData.getHas_problem() == 1) {
                itemOut1.setVisibility(View.VISIBLE);
            } else {
                itemOut1.setVisibility(View.GONE);
            }
            // The first team member always fills slot one. The second slot is hidden first and
            // shown only for a list of two or more, so members past the second are not shown. An
            // empty list leaves the previous names and images in place.
            List<GuessGameAvatarEntity> leftAvatar = leftData.getTeam();
            if (!AppUtil.isEmpty(leftAvatar)) {
                itemLeft2.setVisibility(View.GONE);
                tvLeftName1.setText(leftAvatar.get(0).getName() + "");
                FrescoImgUtil.loadImage(leftAvatar.get(0).getIndeximage(),
                        ivLeftAvatar1);
                if (leftAvatar.size() > 1) {
                    itemLeft2.setVisibility(View.VISIBLE);
                    tvLeftName2.setText(leftAvatar.get(1).getName() + "");
                    FrescoImgUtil.loadImage(leftAvatar.get(1).getIndeximage(),
                            ivLeftAvatar2);
                }
            }
            // A side the user already chose gets the checked text and colours, which override the
            // enabled colours set above.
            if (leftData.isIs_check()) {
                ckPrediction1.setText("已预言");
                setBtnColor(ckPrediction1, R.color.guess_bg_title_60,
                        R.color.guess_bg_checked, R.color.guess_bg_checked);
            }
            // Both left win icons are shown together; the reset at the top of this method hid
            // them.
            if (leftData.isIs_win()) {
                ivWinLeftIcon1.setVisibility(View.VISIBLE);
                ivWinLeftIcon2.setVisibility(View.VISIBLE);
            }
        }
        // Mirrors the left-side logic for the right-hand views and the second button.
        if (rightData != null) {
            tvOdds2.setText(rightData.getOdds() + "");
            tvOdds22.setText(rightData.getOdds() + "");
            if (rightData.getHas_problem() == 1) {
                itemOut2.setVisibility(View.VISIBLE);
            } else {
                itemOut2.setVisibility(View.GONE);
            }
            List<GuessGameAvatarEntity> rightAvatar = rightData.getTeam();
            if (!AppUtil.isEmpty(rightAvatar)) {
                itemRight2.setVisibility(View.GONE);
                tvRightName1.setText(rightAvatar.get(0).getName() + "");
                FrescoImgUtil.loadImage(rightAvatar.get(0).getIndeximage(),
                        ivRightAvatar1);
                if (rightAvatar.size() > 1) {
                    itemRight2.setVisibility(View.VISIBLE);
                    tvRightName2.setText(rightAvatar.get(1).getName() + "");
                    FrescoImgUtil.loadImage(rightAvatar.get(1).getIndeximage(),
                            ivRightAvatar2);
                }
            }
            if (rightData.isIs_check()) {
                ckPrediction2.setText("已预言");
                setBtnColor(ckPrediction2, R.color.guess_bg_title_60,
                        R.color.guess_bg_checked, R.color.guess_bg_checked);
            }
            if (rightData.isIs_win()) {
                ivWinRightIcon1.setVisibility(View.VISIBLE);
                ivWinRightIcon2.setVisibility(View.VISIBLE);
            }

        }

    }

    /**
     * Creates the submit popup once and reuses it afterwards. setListener registers this activity
     * for the popup's guessSubmit and recharge callbacks. The popup is refilled from guessPopData
     * on each show.
     */
    private void showSubmitPop() {
        if (submitPopView == null) {
            submitPopView = new GuessSubmitPopView(baseActivity, this);
            submitPopView.setListener(this);
        }
        submitPopView.setData(guessPopData);
        submitPopView.showPop(tvTitle);
    }

    /**
     * Handles both side buttons. A user who is not logged in goes to login, and a guess that is
     * not open or is blocked shows toastMsg. Otherwise the tapped side is stored in people and
     * highlighted in green, and its odds and item id are copied into guessPopData before the popup
     * opens.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!isLogin()) {
                LoginActivity.startAction(baseActivity, 0);
                return;
            }
            // Status and isGuessChecked come from the last detail reply or the timer's finish.
            // Anything other than an open, unblocked guess ends in the info popup.
            if (status != 1
                    || isGuessChecked) {
                if (guessToastView == null) {
                    guessToastView = new GuessToastView(baseActivity);
                }
                guessToastView.setaData(null, toastMsg, "我知道了",
                        null, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                guessToastView.getPopWindow().dissmiss();
                            }
                        }, null);
                guessToastView.showPop(tvTitle);
                return;
            }
            if (v.getId() == ckPrediction1.getId()) {//左
                if (leftData == null) {
                    return;
                }
                people = 0;
                setBtnColor(ckPrediction1, R.color.white, R.color.green,
                        R.color.green);
                guessPopData.setOdds(leftData.getOdds());
                guessPopData.setId(leftData.getItem_id());
                showSubmitPop();
            } else if (v.getId() == ckPrediction2.getId()) {//右
                if (rightData == null) {
                    return;
                }
                people = 1;
                setBtnColor(ckPrediction2, R.color.white, R.color.green,
                        R.color.green);
                guessPopData.setOdds(rightData.getOdds());
                guessPopData.setId(rightData.getItem_id());
                showSubmitPop();
            }


        }
    };

    /**
     * Unregisters from EventBus and cancels the countdown, so that no further ticks or events
     * reach this screen's views.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this);
        cancelTimeCount();
    }

    /**
     * Restores the enabled colours on both buttons when a popup this activity listens to is
     * dismissed. This undoes the green highlight set by the click handler.
     */
    @Override
    public void onDismiss() {
        setBtnColor(ckPrediction1, R.color.guess_tx, R.color.lucency,
                R.color.guess_tx);
        setBtnColor(ckPrediction2, R.color.guess_tx, R.color.lucency,
                R.color.guess_tx);
    }

    /**
     * Colours are passed as resource ids and resolved here. The background and stroke are set
     * through the rounded view's delegate.
     */
    private void setBtnColor(RoundTextView tv, int txid, int bgid, int strokeid) {
        tv.setTextColor(getResources().getColor(txid));
        tv.getDelegate().setBackgroundColor(getResources().getColor(bgid));
        tv.getDelegate().setStrokeColor(getResources().getColor(strokeid));
    }

    /**
     * Called by the submit popup with the chosen item id and odds. Tag 6003 is the value that
     * success and fail match for submit replies.
     */
    @Override
    public void guessSubmit(String problemid, String odds) {
        showLoadingDialog();
        httpRequest.guessSubmit(6003,
                problemid, odds, this);
    }

    /**
     * A logged-in user leaves the popup for the VIP centre page. The flag set here makes onResume
     * reload the detail on return.
     */
    @Override
    public void recharge() {//充值
        if (!isLogin()) {
            LoginActivity.startAction(baseActivity, 0);
        } else {
            submitPopView.getPopWindow().dissmiss();
            isUpdateData = true;
            WebViewActivity.startAction(mContext, ApiUrl.VIP_CENTER);
        }
    }

    /**
     * Requests the current value of page, so a retry after a failure asks for the same page again.
     */
    private void httpRecordData() {
        httpRequest.guessDetailRecordList(HttpRequestCode.GUESS_DETAIL_LIST,
                problemId, page, this);
    }

    /**
     * Footer retry after a failed page load. It resends the current page.
     */
    @Override
    public void footerFail() {
        httpRecordData();
    }

    /**
     * Loads the next page when scrolling stops with the last row visible, and that last row is the
     * footer, since the count covers headers and footer. A page of 0 means all pages are loaded. A
     * false isStartNet means a load was already started; after a failed load it stays false, so
     * only the footer retry asks again.
     */
    private void listScrollListener() {
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    case SCROLL_STATE_IDLE://空闲
                        Log.d("ListView", "##### 滚动到底部 ######");
                        if (view.getLastVisiblePosition() == view.getCount() - 1) {
                            Log.d("ListView", "##### 滚动到底部111 ######");
                            if (page != 0 && isStartNet) {
                                isStartNet = false;
                                httpRecordData();
                            }
                        }
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
            }
        });
    }

    /**
     * Back closes the screen. Share needs the share data from a loaded detail; without it, a toast
     * reports that none exists.
     */
    @OnClick({R.id.guess_back, R.id.guess_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.guess_back:
                finish();
                break;
            case R.id.guess_share:
                if (mShareData != null) {
                    ShareUtil.showShare(baseActivity, "all", mShareData, null);
                } else {
                    ToastUtils.showShortToast("暂无分享数据");
                }
                break;
        }
    }

    /**
     * Binds the annotated view fields to the layout after the base setup in super.onCreate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    /**
     * Starts at most one countdown, ticking once per second. Later calls do nothing while mTimer
     * is set, including after it has finished, since onFinish does not clear the field.
     */
    public void startTimeCount(long millisInFuture) {
        if (mTimer == null) {
            mTimer = new TimeCount(millisInFuture, 1000);
            mTimer.start();
        }

    }

    /**
     * Stops the timer and clears the field, which lets startTimeCount start a new one.
     */
    public void cancelTimeCount() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }

    }

    @Override
    public int bindLayoutResID() {
        return R.layout.activity_guess_single_detail;
    }

    /**
     * Counts down the last minute before the deadline. onTick shows whole seconds left, rounded
     * down: 45000 ms shows 45 and 44999 ms shows 44. onFinish writes the 待揭晓 text, status 3 and
     * zero seconds into data, then redraws, which leaves both buttons disabled.
     */
    private class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            cancel();
            data.setJoin_deadline("待揭晓");
            data.setStatus(3);
            data.setSurplus_second(0);
            setView();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            tvEndtime.setText(millisUntilFinished / 1000
                    + "秒后截止");
        }
    }
}
