/*
 * Shows one live match: a player area at the top, an optional ad strip, and a tab pager of chat,
 * guessing, mall, data and plan fragments, all built from the live-data HTTP response. The first
 * response (httpType 0) builds the tabs, picks and plays the starting line and shows the ad. Later
 * responses, and socket "sendBackEndVideoLiveChanged" pushes, go through setData with type 1 and
 * only refresh existing state. A socket.io connection, opened 500 ms after the first request
 * through MyHandler, feeds chat messages and the viewer count, and sends this user's chat posts.
 * The socket is dropped after a minute in the background and reconnected on resume or when the
 * network returns.
 */
package com.pribero.tiyushe.activity.live;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.activity.guess.GuessGameListFragment;
import com.pribero.tiyushe.activity.user.LoginActivity;
import com.pribero.tiyushe.adapter.HomeFragmentAdapter;
import com.pribero.tiyushe.base.BaseActivity;
import com.pribero.tiyushe.eventbus.EventBusUtil;
import com.pribero.tiyushe.eventbus.EventCode;
import com.pribero.tiyushe.model.User;
import com.pribero.tiyushe.model.live.LiveAdEntity;
import com.pribero.tiyushe.model.live.LiveData;
import com.pribero.tiyushe.model.live.LiveLineEntity;
import com.pribero.tiyushe.model.live.LivePlayerData;
import com.pribero.tiyushe.model.live.LiveSupportEntity;
import com.pribero.tiyushe.model.live.LiveTableEntity;
import com.pribero.tiyushe.model.video.BarrageEntity;
import com.pribero.tiyushe.model.video.InitBarrageObjEntity;
import com.pribero.tiyushe.model.web.NdefineEntity;
import com.pribero.tiyushe.myinterface.CloseLiveAdWebViewListener;
import com.pribero.tiyushe.net.ApiUrl;
import com.pribero.tiyushe.net.HttpCallBackListener;
import com.pribero.tiyushe.net.HttpRequest;
import com.pribero.tiyushe.net.socket.SocketMessageEntity;
import com.pribero.tiyushe.util.AndroidBug5497Workaround;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.util.HttpRequestCode;
import com.pribero.tiyushe.util.LogUtil;
import com.pribero.tiyushe.util.PhoneMsgUtil;
import com.pribero.tiyushe.util.ScreenShotUtil;
import com.pribero.tiyushe.util.ShareUtil;
import com.pribero.tiyushe.util.SharedPreUtil;
import com.pribero.tiyushe.util.ToastUtils;
import com.pribero.tiyushe.util.statusbar.StatusBarUtil;
import com.pribero.tiyushe.video.FragmentBarrage;
import com.pribero.tiyushe.view.LiveDefaultView;
import com.pribero.tiyushe.view.LiveLineView;
import com.pribero.tiyushe.view.PagerSlidingTabStrip;
import com.pribero.tiyushe.webview.TysWebView;
import com.pribero.webview.WebViewActivity;
import com.pribero.webview.WebViwFragment;

import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.lang.ref.WeakReference;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveActivity extends BaseActivity implements FragmentBarrage.SendBarrageListener,
        CloseLiveAdWebViewListener, PagerSlidingTabStrip.OnTabOnClickListene, HttpCallBackListener {

    private static String SOCKET_TAG = "socketIo";

    /**
     * Delay in milliseconds before mRunnable drops the socket while the activity stays paused:
     * 60000 ms is one minute.
     */
    private final int SOCKET_OUT_TIME = 60000;

    @BindView(R.id.live_back)
    ImageView ivBack;
    @BindView(R.id.tv_live_line)
    TextView tvLiveLine;
    @BindView(R.id.live_player_view)
    RelativeLayout mPlayerView;
    @BindView(R.id.live_tab)
    PagerSlidingTabStrip mTabStrip;
    @BindView(R.id.live_pager)
    ViewPager mViewPager;
    @BindView(R.id.live_ad_web_layout)
    FrameLayout itemAdView;
    @BindView(R.id.live_title)
    RelativeLayout itemLiveTitle;
    @BindView(R.id.live_share)
    ImageView ivShare;
    @BindView(R.id.ll_bottom_content)
    LinearLayout llBottomContent;
    @BindView(R.id.live_content)
    LinearLayout llContent;
    @BindView(R.id.live_video_view)
    FrameLayout flVideoView;
    @BindView(R.id.all_content)
    FrameLayout allContent;
    private List<String> title = new ArrayList<>();
    private int barHeight;

    /**
     * Player size shared by the player container and the WebView built in initViewWeb. It is set
     * in initView to full width at a 16:9 height.
     */
    private LinearLayout.LayoutParams playParams;

    /**
     * Replaced in initView by the "liveId" extra that startAction puts in the intent. If the extra
     * is absent, getStringExtra returns null.
     */
    private String liveId = "730";

    private HomeFragmentAdapter mHomeFragmentAdapter;
    private Socket mSocket;
    public boolean isFirstStart = true;
    private boolean isOnPause = false;

    private boolean isShowBarrage = true; //是否展示弹幕
    private boolean isLandscape = false; //是否横屏
    private float speedFactor = 1.3f;

    private LiveLineView mLineView;
    private TysWebView mTysWebView;

    private WebViwFragment adFragment;

    private List<LiveLineEntity> lineEntities;
    /**
     * The line now shown in the player. It only changes for "words" and "native_url" lines, since
     * the other keys open a separate WebViewActivity.
     */
    private LiveLineEntity currentLineEntity;

    private WebViwFragment webViwFragment;

    private LiveMessageListFragment messageListFragment;
    private GuessGameListFragment guessFragment;

    private LiveDataFragment dataFragment;
    private AdvanceFragment advanceFragment;

    private ArrayList<Fragment> fragments;
    private MyHandler mHandler;
    private FrameLayout.LayoutParams screenLayoutParams;

    private View mChildOfScreenContent;


    private LiveDefaultView mDefaultView;

    private LivePlayerData playerData;

    private WebView mVideoWeb;

    /**
     * Viewer count shown by the default view. It comes from the HTTP "hits" value on the first
     * load and from the socket's initData and roomCountChange counts afterwards.
     */
    private int watchNum;

    private int leftTeamId;
    private int rightTeamId;

    private String leftPlayerData;
    private String rightPlayerData;

    private boolean isVip;
    private LiveSupportEntity supportEntity;
    /**
     * Time of the last chat post in seconds since the epoch. postMessage reads it for its 3-second
     * throttle.
     */
    private long lastPostTime;

    /**
     * Set in initView to width * 9 / 16. For example, a 1080 px wide screen gives 9720 / 16 = 607
     * px after integer division.
     */
    private int videoHeight;

    private int width;
    private HttpRequest httpRequest;
    /**
     * Session id of the most recent chat post. addListMessages drops incoming messages carrying
     * it, because addMyMessage has already shown that text locally.
     */
    private String sessionid = "";
    /**
     * 0 until the first LIVE response is handled and 1 afterwards. setData uses it to tell the
     * first full build from later refreshes.
     */
    private int httpType = 0;
    /**
     * Id of the current guessing problem, taken from the live data. A change to a non-zero value
     * triggers a new guess-type request.
     */
    private int problemId = 0;

    /**
     * Handler message codes dispatched by MyHandler.handleMessage.
     */
    private static final int HTTP_GUESS_TYPE = 203;
    private static final int SCREEN_HEIGHT = 201;
    private static final int SCREEN_BAR_HEIGHT = 202;
    private static final int MSG_SOCKET_INIT = 204;

    /**
     * Counts socket connection errors. onConnectError gives up after more than three, and onResume
     * resets it before reconnecting.
     */
    private int socketCount;

    /**
     * Opens the live page for the given id, which initView reads back from the "liveId" extra.
     */
    public static void startAction(Context context, String liveId) {
        Intent intent = new Intent(context, LiveActivity.class);
        intent.putExtra("liveId", liveId);
        context.startActivity(intent);
    }

    @Override

    public void initView() {
        // Hides the navigation bar in immersive mode. Then it measures the status bar and the
        // screen so the title bar and the player can be sized before any data arrives.
        Window window = getWindow();
        //隐藏导航栏
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE;
        window.setAttributes(lp);
        mHandler = new MyHandler(this);
        isSetStatusBar = false;
        AndroidBug5497Workaround.assistActivity(this);
        StatusBarUtil.setTranslucentForImageView(this, 1, allContent);

        // Tops the title bar with the status bar height minus 5 dp, so the title sits just below
        // the translucent status bar.
        barHeight = StatusBarUtil.getStatusBarHeight(this) - AppUtil.dip2px(this, 5);
        itemLiveTitle.setPadding(0, barHeight, 0, 0);
        width = AppUtil.getWidth(this);
        videoHeight = width * 9 / 16;

        playParams = new LinearLayout.LayoutParams(width, videoHeight);
        mPlayerView.setLayoutParams(playParams);
        httpRequest = new HttpRequest(this);

        // Only a user who is not logged in registers for events. The LOGIN_SUCCESS event in
        // receiveEvent then fetches the guess type once they log in.
        if (!isLogin()) {
            EventBusUtil.register(this);
        }

        liveId = getIntent().getStringExtra("liveId");
    }

    @Override
    public void initData() {
        httpData();
        mHandler.sendEmptyMessageDelayed(MSG_SOCKET_INIT, 500);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mVideoWeb != null) {
            mVideoWeb.onResume();
            mVideoWeb.resumeTimers();
        }
        mHandler.removeMessages(SOCKET_OUT_TIME);
        mHandler.removeCallbacks(mRunnable);

        if (mSocket != null && !mSocket.connected() && isOnPause) {
            socketCount = 0;
            mSocket.connect();
            httpData();
        }
        isOnPause = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isOnPause = true;
        if (mVideoWeb != null) {
            mVideoWeb.onPause();
            mVideoWeb.pauseTimers();
        }
        mHandler.postDelayed(mRunnable, SOCKET_OUT_TIME);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyWeb();
        isOnPause = true;
        mHandler.removeCallbacks(mRunnable);
        mHandler.removeCallbacksAndMessages(null);
        if (mSocket != null) {
            mSocket.disconnect();
            mSocket.off(Socket.EVENT_CONNECT_ERROR, onConnectError);
            mSocket.off("initData", initData);
            mSocket.off("broadcast", broadcast);
            mSocket.off("roomCountChange", roomCountChange);
            mSocket.off("sendBackEndVideoLiveChanged", sendBackEndVideoLiveChanged);
            mSocket.off("SINGLE_MESSAGE", sinlgeMessage);
        }
        EventBusUtil.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEvent(NdefineEntity eventRevice) {
        if (eventRevice == null) {
            return;
        }
        if (eventRevice.getCode() == EventCode.LOGIN_SUCCESS) {
            httpGuessType();
        }
    }

    /**
     * Runs SOCKET_OUT_TIME after onPause. It disconnects only when isOnPause is still true, so a
     * resume in between leaves the socket connected.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            if (isOnPause) {
                if (mSocket != null) {
                    mSocket.disconnect();
                    LogUtil.e(SOCKET_TAG, "==========socket断开连接==");
                }
            }
        }
    };

    /**
     * Requests the live data. The reply arrives in success under HttpRequestCode.LIVE.
     */
    private void httpData() {
        httpRequest.liveData(HttpRequestCode.LIVE, liveId, this);
    }

    /**
     * Asks for the support and guess data for the current problem and both team ids. It does
     * nothing when the user is not logged in.
     */
    private void httpGuessType() {
        if (isLogin()) {
            httpRequest.liveGuessType(HttpRequestCode.LIVE_GUESS_TYPE, liveId, problemId, leftTeamId, rightTeamId, this);
        }
    }

    /**
     * Socket callbacks run off the main thread, so each listener posts its work with
     * runOnUiThread. Here the fourth error in a row shows a toast and stops the socket from
     * retrying.
     */
    private Emitter.Listener onConnectError = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    socketCount++;
                    if (socketCount > 3) {
                        showShortToast("聊天接失败");
                        mSocket.disconnect();
                    }
                }
            });
        }

    };

    /**
     * First payload after joining the room. Its comment list fills the chat tab and its count
     * replaces watchNum. A parse failure shows the data-error toast.
     */
    private Emitter.Listener initData = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        String stringData = args[0].toString();
                        LogUtil.e("===socket=initdata=0000========" + stringData);
                        InitBarrageObjEntity initData = JSONObject.parseObject(stringData, InitBarrageObjEntity.class);
                        sendBarrage(initData.getCommentList());
                        watchNum = initData.getCount();
                        if (mDefaultView != null) {
                            mDefaultView.setWatchNum(watchNum);
                        }
                    } catch (Exception err) {
                        err.printStackTrace();
                        showShortToast(R.string.data_err);
                    }
                }
            });
        }
    };

    /**
     * Room-wide chat messages, as a JSON array passed to addListMessages.
     */
    private Emitter.Listener broadcast = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        String stringData = args[0].toString();
                        LogUtil.e(SOCKET_TAG, "===socket=broadcast=========" + stringData);
                        addListMessages(stringData);
                    } catch (Exception err) {
                        err.printStackTrace();
                        showShortToast(R.string.data_err);
                    }
                }
            });
        }
    };

    /**
     * The payload arrives as an org.json object whose "count" field is a string, so it is parsed
     * to an int before it updates the viewer count. Errors are only logged.
     */
    private Emitter.Listener roomCountChange = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        org.json.JSONObject data = (org.json.JSONObject) args[0];
                        LogUtil.e(SOCKET_TAG, "===socket=roomCountChange=========" + data.toString());
                        int watchNums = Integer.parseInt(data.getString("count"));
                        watchNum = watchNums;
                        if (mDefaultView != null) {
                            mDefaultView.setWatchNum(watchNum);
                        }
                    } catch (Exception err) {
                        err.printStackTrace();
                    }
                }
            });
        }
    };

    /**
     * Pushed change of the live setup. It is parsed as LiveData and applied with type 1, which
     * refreshes the lines, the player data and the tabs without rebuilding them.
     */
    private Emitter.Listener sendBackEndVideoLiveChanged = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        String stringData = args[0].toString();
                        LogUtil.e(SOCKET_TAG, "===socket=sendBackEndVideoLiveChanged=========" + stringData);
                        LiveData data = JSONObject.parseObject(stringData, LiveData.class);
                        setData(data, 1);
                    } catch (Exception err) {
                        err.printStackTrace();
                    }
                }
            });
        }
    };

    /**
     * Messages sent to this client alone. They go through the same path as broadcast, including
     * the own-session filter.
     */
    private Emitter.Listener sinlgeMessage = new Emitter.Listener() {

        @Override
        public void call(final Object... objects) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        String stringData = objects[0].toString();
                        LogUtil.e(SOCKET_TAG, "=================sinlgeMessage==========" + stringData);
                        addListMessages(stringData);
                    } catch (Exception err) {
                        err.printStackTrace();
                    }
                }
            });
        }
    };

    /**
     * Builds the socket for this live id and registers every listener before connect, so initData
     * from the first connection is not missed. A malformed URL is rethrown unchecked and crashes
     * the activity.
     */
    private void initSocket() {
        try {
            mSocket = IO.socket(ApiUrl.getZhiBoSocketUrl(mContext, liveId));
        } catch (URISyntaxException err) {
            throw new RuntimeException(err);
        }

        mSocket.on(Socket.EVENT_CONNECT_ERROR, onConnectError);

        mSocket.on("initData", initData);

        mSocket.on("broadcast", broadcast);

        mSocket.on("roomCountChange", roomCountChange);

        mSocket.on("sendBackEndVideoLiveChanged", sendBackEndVideoLiveChanged);

        mSocket.on("SINGLE_MESSAGE", sinlgeMessage);

        mSocket.connect();
    }

    /**
     * The first call adds the ad fragment to the ad layout. Later calls reuse it and only change
     * its URL, so repeated ads never stack fragments.
     */
    private void initAdWebFragment(String url) {
        if (adFragment == null) {
            adFragment = WebViwFragment.newInterest(this, this, url, null, null);
            adFragment.setCloseLiveAdWebViewListener(this);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.live_ad_web_layout, adFragment).commit();
        } else {
            adFragment.setUrl(url);
        }
    }

    /**
     * Builds the tab pager from the menu once. When fragments already exist it returns at once,
     * and later menus go through updateTable instead.
     */
    private void initTab(List<LiveTableEntity> appMenu, int matchType) {
        if (AppUtil.isEmpty(appMenu)) {
            return;
        }
        if (fragments == null) {
            fragments = new ArrayList<>();
        } else {
            return;
        }

        // Each menu entry adds one title. Only the five known modules add a fragment, so an
        // unknown module would leave titles and fragments misaligned for the adapter.
        for (int i = 0; i < appMenu.size(); i++) {
            LiveTableEntity tableEntity = appMenu.get(i);
            title.add("" + tableEntity.getName());
            if ("chat".equals(tableEntity.getModule())) {
                messageListFragment = new LiveMessageListFragment();
                fragments.add(messageListFragment);
            } else if ("forecast".equals(tableEntity.getModule())) {
                // Tab positions are remembered so onTabOnClickListene can refresh the guess or
                // data tab when it is tapped again.
                guessIndex = i;
                // A match type of 1 is passed to the guess fragment as 100. The other values pass
                // through unchanged.
                if (matchType == 1) {
                    matchType = 100;
                }
                guessFragment = GuessGameListFragment.newInterest(this, mContext, matchType, tableEntity.getSpecialId());
                fragments.add(guessFragment);
            } else if ("mall".equals(tableEntity.getModule())) {
                webViwFragment = WebViwFragment.newInterest(this, this, tableEntity.getWebUrl(), null, null);
                fragments.add(webViwFragment);
            } else if ("data".equals(tableEntity.getModule())) {
                dataIndex = i;
                dataFragment = new LiveDataFragment();
                // The data tab gets the player data strings that setData stores before it calls
                // initTab.
                dataFragment.setProblemId(tableEntity.getProblemId(), leftPlayerData, rightPlayerData);
                fragments.add(dataFragment);
            } else if ("plan_log".equals(tableEntity.getModule())) {
                advanceFragment = new AdvanceFragment();
                advanceFragment.setLiveId(tableEntity.getLiveId());
                fragments.add(advanceFragment);
            }
        }

        mHomeFragmentAdapter = new HomeFragmentAdapter(getSupportFragmentManager(), mContext, fragments, title, null);

        // A 4 dp gap between pages, converted to pixels for this display.
        int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources()
                .getDisplayMetrics());
        mViewPager.setPageMargin(pageMargin);

        mTabStrip.setTextColorResource(R.color.white);
        mTabStrip.setTextSize(AppUtil.dip2px(mContext, 14));
        mTabStrip.setSelectdeTabTextSize(AppUtil.dip2px(mContext, 14));
        mTabStrip.setIndicatorWidth(AppUtil.dip2px(mContext, 30));
        mTabStrip.setIndicatorType(1);
        mTabStrip.setTypeface(1);

        mViewPager.setAdapter(mHomeFragmentAdapter);
        mTabStrip.setViewPager(mViewPager);
        // Chat posts typed in the chat tab come back through sendBarrage(String).
        if (messageListFragment != null) {
            messageListFragment.setSendBarrageListener(this);
        }
        mTabStrip.setTabOnClickListene(this);
    }

    /**
     * Ignores URLs that AppUtil.isApi rejects. Otherwise it creates the player WebView and its
     * TysWebView helper once, sized to playParams, and reuses them for every later URL.
     */
    private void initViewWeb(String url) {
        if (!AppUtil.isApi(url)) {
            return;
        }
        if (mVideoWeb == null) {
            mVideoWeb = new WebView(this);
            mVideoWeb.onResume();
            mVideoWeb.resumeTimers();
            mVideoWeb.setLayoutParams(playParams);
            mTysWebView = new TysWebView(this, mVideoWeb, mHandler, url, flVideoView, llContent);
        }

        if (mVideoWeb != null) {
            mVideoWeb.onResume();
            mVideoWeb.resumeTimers();
        }

        mVideoWeb.loadUrl(url);
    }

    /**
     * Clears the page and the clients before destroy so no callbacks or loading continue. The null
     * at the end makes initViewWeb build a new view if it is ever needed again.
     */
    private void destroyWeb() {
        if (mVideoWeb != null) {
            mPlayerView.removeView(mVideoWeb);
            mVideoWeb.loadUrl("about:blank");
            mVideoWeb.stopLoading();
            mVideoWeb.setWebChromeClient(null);
            mVideoWeb.setWebViewClient(null);
            mVideoWeb.clearHistory();
            mVideoWeb.removeAllViews();
            mVideoWeb.destroy();
            mVideoWeb = null;
        }
    }

    private int guessIndex = -1;
    private int dataIndex = -1;

    /**
     * Pushes new ids from a refreshed menu into the fragments that initTab created. It adds no
     * tabs and removes none.
     */
    private void updateTable(List<LiveTableEntity> appMenu, int matchType) {
        if (AppUtil.isEmpty(appMenu)) {
            return;
        }

        for (LiveTableEntity tableEntity : appMenu) {
            if ("forecast".equals(tableEntity.getModule())) {
                if (guessFragment != null) {
                    guessFragment.setLiveSpecialId(tableEntity.getSpecialId());
                    guessFragment.setMatchType(matchType);
                }
            } else if ("data".equals(tableEntity.getModule())) {
                if (dataFragment != null) {
                    dataFragment.setProblemId(tableEntity.getProblemId(), leftPlayerData, rightPlayerData);
                }
            } else if ("plan_log".equals(tableEntity.getModule())) {
                if (advanceFragment != null) {
                    advanceFragment.setLiveId(tableEntity.getLiveId());
                }
            }
        }
    }

    /**
     * Pauses the WebView, without destroying it, before all player children are removed. playWeb
     * can then add the same instance back.
     */
    private void clearPlayView() {
        if (mVideoWeb != null) {
            mVideoWeb.onPause();
            mVideoWeb.pauseTimers();
        }
        mPlayerView.removeAllViews();
    }

    /**
     * Plays an embedded stream and shows the line switch button.
     */
    private void playWeb(String url) {
        clearPlayView();
        initViewWeb(url);
        mPlayerView.addView(mVideoWeb);
        tvLiveLine.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the text placeholder view in the player, created lazily and filled from the latest
     * player, count, support and problem data. The line button is hidden.
     */
    private void playDefault() {
        clearPlayView();
        if (mDefaultView == null) {
            mDefaultView = new LiveDefaultView(this);
        }
        mPlayerView.addView(mDefaultView);
        mDefaultView.setData(playerData);
        mDefaultView.setWatchNum(watchNum);
        mDefaultView.setSupport(supportEntity);
        mDefaultView.setProblemId(problemId);
        tvLiveLine.setVisibility(View.GONE);
    }

    /**
     * Creates the line picker once. Picking a different line, compared by reference, plays it, and
     * the picker always closes after a pick.
     */
    private void showLineView() {
        if (mLineView == null) {
            mLineView = new LiveLineView(this, new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    LiveLineEntity lineEntity = (LiveLineEntity) parent.getItemAtPosition(position);
                    if (lineEntity != currentLineEntity) {
                        playLine(lineEntity);
                    }
                    mLineView.dismiss();
                }
            });
        }
        mLineView.showLineView(mPlayerView, lineEntities, currentLineEntity);
    }

    /**
     * "words" shows the placeholder and "native_url" plays in the embedded WebView. Both update
     * currentLineEntity. "url" and any other key open a separate web page using getValue or
     * getOtherUrl and leave the player and the current line as they are.
     */
    private void playLine(LiveLineEntity lineEntity) {
        if (lineEntity == null) {
            return;
        }
        String key = lineEntity.getKey();
        if ("words".equals(key)) {
            playDefault();
            currentLineEntity = lineEntity;
        } else if ("native_url".equals(key)) {
            //内置
            playWeb(lineEntity.getValue());
            currentLineEntity = lineEntity;
        } else if ("url".equals(key)) {
            WebViewActivity.startAction(this, lineEntity.getValue());
        } else {
            WebViewActivity.startAction(this, lineEntity.getOtherUrl());
        }
    }

    /**
     * Sizes the ad strip to full width and width * 2 / 17 high, so 1080 px gives 127 px. Then it
     * loads the ad URL into the ad fragment.
     */
    private void showAdView(LiveAdEntity ad) {
        if (ad == null) {
            return;
        }
        int height = width*2/17;
        itemAdView.setLayoutParams(new LinearLayout.LayoutParams(width, height));
        itemAdView.setVisibility(View.VISIBLE);
        initAdWebFragment(ad.getUrl());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //判断横竖屏
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            ivShare.setVisibility(View.GONE);
            setSwipeBackEnable(false);
            isLandscape = true;
            tvLiveLine.setVisibility(View.GONE);

        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            //这里可以写上竖屏要实现的代码 即销毁刚才的横屏代码
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            ivShare.setVisibility(View.VISIBLE);
            setSwipeBackEnable(true);
            mHandler.sendEmptyMessageDelayed(SCREEN_HEIGHT, 200);
            isLandscape = false;
            tvLiveLine.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.live_back, R.id.tv_live_line, R.id.live_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.live_back:
                goBack();
                break;
            case R.id.tv_live_line:
                showLineView();
                break;
            case R.id.live_share:
                // Shares a screenshot of the screen. A null path from ScreenShotUtil means the
                // shot failed and only a toast is shown.
                String shotPath = ScreenShotUtil.createShot(this);
                if(shotPath != null){
                    ShareUtil.showShare(this, shotPath);
                }else{
                    ToastUtils.showShortToast("分享失败");
                }
                break;
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.live_play:
                showLineView();
                break;
        }
    }

    @Override
    public void closeLiveAdWebView() {
        itemAdView.setVisibility(View.GONE);
    }

    @Override
    public void onTabOnClickListene(int position) {
        if (position == guessIndex) {
            if (guessFragment != null) {
                guessFragment.refreshData();
            }
        } else if (position == dataIndex) {
            if (dataFragment != null) {
                dataFragment.httpDetail();
            }
        }
    }

    @Override
    public void sendBarrage(String message) {
        postMessage(message);
    }

    @Override
    public void success(int task, String data) {
        try {
            if (task == HttpRequestCode.LIVE) {
                LiveData liveData = JSONObject.parseObject(data, LiveData.class);
                setData(liveData, httpType);
                httpType = 1;
            } else if (task == HttpRequestCode.LIVE_GUESS_TYPE) {
                supportEntity = JSONObject.parseObject(data, LiveSupportEntity.class);
                if (mDefaultView != null) {
                    mDefaultView.setSupport(supportEntity);
                }
                isVip = supportEntity.isVip();
            }
        } catch (Exception err) {
            err.printStackTrace();
            ToastUtils.showShortToast("解析数据出错");
        }

    }

    @Override
    public void fail(int task, String data, String message) {
        ToastUtils.showShortToast(message);
    }

    /**
     * Stores the team ids and player data first, because httpGuessType and the fragments set up
     * below read them.
     */
    private void setData(LiveData data, int type) {
        if (data == null) {
            return;
        }

        leftTeamId = data.getLeftTeamId();
        rightTeamId = data.getRightTeamId();

        leftPlayerData = data.getLeftPlayerData();
        rightPlayerData = data.getRightPlayerData();

        // A new non-zero problem id is fetched at once on the first load. On refreshes the old
        // support data is cleared and the fetch waits a random 5 to 30 seconds.
        if (problemId != data.getProblemId()) {
            problemId = data.getProblemId();
            if (problemId != 0) {
                if (type == 0) {
                    httpGuessType();
                } else {
                    supportEntity = null;
                    mHandler.sendEmptyMessageDelayed(HTTP_GUESS_TYPE, getIntRandom() * 1000);
                }
            }
        }

        // Refreshes keep the socket-driven viewer count instead of the HTTP hits.
        if (type != 1) {
            watchNum = data.getHits();
        }
        playerData = data.getPlayer();

        if (mDefaultView != null) {
            mDefaultView.setData(playerData);
            mDefaultView.setWatchNum(watchNum);
            mDefaultView.setProblemId(problemId);
            mDefaultView.setSupport(supportEntity);
        }

        lineEntities = data.getLine();

        // On the first load, the start line is the line whose id equals firstLine, or else the
        // first line. If a separate "words" line exists, it is played first, so the placeholder
        // fills the player when the start line opens elsewhere. For example, with lines [url id 2,
        // words id 3] and firstLine 2, the placeholder shows and the url line opens a web page.
        if (type == 0) {
            isVip = data.isVip();
            initTab(data.getAppMenu(), data.getMatchType());
            int firstLine = data.getFirstLine();
            LiveLineEntity defaultLine = null;
            LiveLineEntity lineEntity = null;
            if (!AppUtil.isEmpty(lineEntities)) {
                for (LiveLineEntity line : lineEntities) {
                    if (line.getId() == firstLine) {
                        defaultLine = line;
                    }
                    if ("words".equals(line.getKey())) {
                        lineEntity = line;
                    }
                }

                if (defaultLine == null) {
                    defaultLine = lineEntities.get(0);
                }
                if (lineEntity != null && lineEntity != defaultLine) {
                    playLine(lineEntity);
                } else {
                    if (!defaultLine.getKey().equals("words")) {
                        tvLiveLine.setVisibility(View.VISIBLE);
                    }
                }
                playLine(defaultLine);
            }
            showAdView(data.getAd());
            if (messageListFragment != null) {
                messageListFragment.showAdImage(data.getCircleAdImg(), data.getCircleAdUrl());
            }
        } else {
            updateTable(data.getAppMenu(), data.getMatchType());
        }
    }

    /**
     * nextInt(30) gives 0 to 29, and % 26 folds 26 to 29 onto 0 to 3, so the result is 5 to 30.
     * For example, 28 gives 2 % 26... that is, 28 % 26 = 2, plus 5 = 7 seconds.
     */
    private int getIntRandom() {
        Random random = new Random();
        return random.nextInt(30) % 26 + 5;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
        }
        return false;
    }

    private void goBack() {
        if (mTysWebView != null && mTysWebView.inCustomView()) {
            mTysWebView.hideCustomView();
        } else {
            finish();
        }
    }

    /**
     * Caches the first child of the content frame and its layout params on first use. Then it sets
     * the child's height to the root view's current height and requests a layout.
     */
    private void setScreenHeight() {
        if (mChildOfScreenContent == null || screenLayoutParams == null) {
            mChildOfScreenContent = ((FrameLayout) findViewById(android.R.id.content)).getChildAt(0);
            screenLayoutParams = (FrameLayout.LayoutParams) mChildOfScreenContent.getLayoutParams();
        }
        int screenHeightAll = mChildOfScreenContent.getRootView().getHeight();
        screenLayoutParams.height = screenHeightAll;
        mChildOfScreenContent.requestLayout();
    }

    /**
     * Sends a chat post over the socket. A logged-out user is sent to login instead. Posts less
     * than 3 seconds apart are refused with the wait time: with lastPostTime at 100 and the clock
     * at 101, diff is 2 and the toast asks to wait 2 seconds.
     */
    private void postMessage(String message) {
        if (message == null) {
            return;
        }
        User user = SharedPreUtil.getUser(this.baseActivity);
        if (user == null) {
            LoginActivity.startAction(this, 0);
            return;
        }
        long nowUnix = System.currentTimeMillis() / 1000;
        long diff = 3 - (nowUnix - lastPostTime);
        if (diff > 0) {
            ToastUtils.showShortToast(diff + "秒后再输入");
            return;
        }
        lastPostTime = nowUnix;

        SocketMessageEntity entity = new SocketMessageEntity();
        entity.setContent(message);
        entity.setModule("video_live");
        entity.setInfoid(liveId);
        entity.setUid(user.getUid());
        entity.setUserip(PhoneMsgUtil.getLocalIpAddress() + "");
        entity.setSsotoken(user.getToken());
        long system = System.currentTimeMillis();
        // The session id joins the millisecond time, the uid and 8 random characters. The socket
        // echo of this post is matched by it and dropped in addListMessages.
        sessionid = system + "_" + user.getUid() + "_" + AppUtil.getRandomString(8);
        entity.setSessionid(sessionid);

        String jsonString = JSON.toJSONString(entity);
        mSocket.emit("postMessage", jsonString);
        // The post is shown locally right away instead of waiting for the server echo.
        addMyMessage(message);
    }

    /**
     * Shows the user's own message marked "self" with the current VIP flag, and clears the chat
     * input.
     */
    private void addMyMessage(String message) {
        BarrageEntity barrageEntity = new BarrageEntity();
        barrageEntity.setMessage(message);
        barrageEntity.setPower("self");
        barrageEntity.setIsVip(isVip);
        if (messageListFragment != null) {
            messageListFragment.setBarrageList(barrageEntity, false);
            messageListFragment.setEtComent("");
        }
    }

    /**
     * Parses a JSON array of messages and removes the one from this client's latest post before
     * handing the rest to the chat tab. Only the most recent session id is kept, so echoes of
     * earlier posts are not filtered.
     */
    private void addListMessages(String messages) {
        List<BarrageEntity> lists = JSONArray.parseArray(messages, BarrageEntity.class);
        if (!AppUtil.isEmpty(lists)) {
            Iterator<BarrageEntity> it = lists.iterator();
            while (it.hasNext()) {
                BarrageEntity entity = it.next();
                if (sessionid.equals(entity.getSessionid())) {
                    it.remove();
                }
            }
            sendBarrage(lists);
        }
    }

    private void sendBarrage(List<BarrageEntity> objEntities) {
        if (messageListFragment != null) {
            messageListFragment.setBarrageLists(objEntities);
        }
    }

    @Override
    public void onNetChange(int netMobile) {
        super.onNetChange(netMobile);
        if (netMobile != 0 && mSocket != null && !mSocket.connected()) {
            mSocket.connect();
        }
    }

    /**
     * Holds the activity weakly, so delayed messages neither keep it alive nor run after it is
     * collected. Each code maps to one activity call.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<LiveActivity> mActivity;

        public MyHandler(LiveActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            LiveActivity activity = mActivity.get();
            super.handleMessage(msg);
            if (activity != null) {
                if (msg.what == SCREEN_HEIGHT) {
                    activity.setScreenHeight();
                } else if (msg.what == SCREEN_BAR_HEIGHT) {
                    StatusBarUtil.setTranslucentForImageView(activity, 1, activity.allContent);
                } else if (msg.what == HTTP_GUESS_TYPE) {
                    activity.httpGuessType();
                } else if (msg.what == MSG_SOCKET_INIT) {
                    activity.initSocket();
                }
            }
        }
    }

    @Override
    public int bindLayoutResID() {
        return R.layout.activity_live;
    }
}
