/*
 * Hosts the app's main screen: three tab fragments switched by a radio group, deep links opened in
 * a web view, location lookups, version popups and download tracking. Tab changes hide the old
 * fragment and add or show the new one; picking the third tab starts a location request. That
 * request's city lookup posts a LocationUpdateEvent, which this activity receives itself to store
 * the city and update the home fragment. Responses from the popup and user requests come back
 * through the shared success callback, keyed by request code. Aliyun download events are written
 * as status values into stored AliVideoInfo rows matched by vid.
 */
package com.pribero.tiyushe.activity;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.transition.Explode;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alivc.player.AliyunErrorCode;
import com.aliyun.vodplayer.downloader.AliyunDownloadInfoListener;
import com.aliyun.vodplayer.downloader.AliyunDownloadManager;
import com.aliyun.vodplayer.downloader.AliyunDownloadMediaInfo;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.activity.circle.FragmentMainCircle;
import com.pribero.tiyushe.activity.home.HomeFragment;
import com.pribero.tiyushe.activity.me.MeActivity;
import com.pribero.tiyushe.activity.playball.ActivityFragment;
import com.pribero.tiyushe.base.BaseActivity;
import com.pribero.tiyushe.eventbus.MainTabChangeEvent;
import com.pribero.tiyushe.model.AppInitEntity;
import com.pribero.tiyushe.model.AppPopVersion;
import com.pribero.tiyushe.model.AppPopVersionBtn;
import com.pribero.tiyushe.model.UserCenterEntity;
import com.pribero.tiyushe.model.club.CityEntity;
import com.pribero.tiyushe.model.event.LocationUpdateEvent;
import com.pribero.tiyushe.model.me.AliVideoInfo;
import com.pribero.tiyushe.net.ApiUrl;
import com.pribero.tiyushe.net.HttpCallBackListener;
import com.pribero.tiyushe.net.PopupHttpRequest;
import com.pribero.tiyushe.net.UserHttpRequest;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.util.Constants;
import com.pribero.tiyushe.util.DarkUtil;
import com.pribero.tiyushe.util.HttpRequestCode;
import com.pribero.tiyushe.util.LocationService;
import com.pribero.tiyushe.util.LogUtil;
import com.pribero.tiyushe.util.MatchUtil;
import com.pribero.tiyushe.util.SharedPreUtil;
import com.pribero.tiyushe.util.ToastUtils;
import com.pribero.tiyushe.util.WebViewLogin;
import com.pribero.tiyushe.util.dalog.UpdateVersonDialog;
import com.pribero.tiyushe.util.statusbar.StatusBarUtil;
import com.pribero.tiyushe.widget.NestRadioGroup;
import com.pribero.webview.WebViewActivity;
import com.pribero.webview.WebViewSettings;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity implements HttpCallBackListener, UpdateVersonDialog.btnClickListener {

    private RadioButton tabHome;

    private NestRadioGroup mGroup;

    private HomeFragment tabNews;

    private ActivityFragment activityFragment;

    private FragmentMainCircle fragmentMainCircle;

    /**
     * Time of the last back press for the double-press exit. It is set at startup in initView, so
     * a back press within 2000 ms of launch exits at once.
     */
    private long eventStart;


    private UserHttpRequest httpRequest;

    public static Context mainContext;

    private TextView txStore;

    /**
     * Order matters: index 0 is home, 1 is circle, 2 is the activity tab, and selectFragment and
     * the checked-change switch rely on these indices.
     */
    private List<Fragment> mFragments;
    /**
     * Starts at 0, matching the home fragment that initFragment adds first.
     */
    private int oldIndex;// 旧点击的位置
    private UpdateVersonDialog updateVersonDialog;

    private LocationService mLocClient;

    private MyLocationListenner mLoactionListener = new MyLocationListenner();
    /**
     * Turns a location fix into a city by asking the server, then publishes it on the EventBus.
     */
    public class MyLocationListenner implements LocationService.LocationListener{

        @Override
        public void onGetLocation(Location lo) {
            double lat = lo.getLatitude();// 纬度
            double lng = lo.getLongitude();// 经度
            LogUtil.d("==la====" + lat);
            LogUtil.d("==lo====" + lng);
            getCurrentCity(lat, lng);

        }

        /**
         * Reports the listener as no longer valid once the activity is finishing.
         */
        @Override
        public boolean isValid() {
            return !isFinishing();
        }

        @Override
        public void onError(String errMsg) {
            Log.e("MyLocationListenner", "onError: 定位失败，原因："+errMsg );
        }

        /**
         * Uses request code 2 and only acts on responses with that code. The location client is
         * stopped after any successful response, even if no agentCity was found, but not on
         * failure, so it keeps running until the tab is chosen again or the activity is destroyed.
         */
        private void getCurrentCity(double lat, double lng){
            httpRequest.getCurrentCity(2, lat, lng, new HttpCallBackListener() {
                @Override
                public void success(int what, String result) {
                    if (what == 2) {
                        Log.d("getCurrentCity", "success: "+result);
                        JSONObject jsonObject = JSONObject.parseObject(result);
                        CityEntity agentCity = AppUtil.getCity(jsonObject.getString("agentCity"));
                        if (agentCity != null) {
                            // Coordinates are stored as text, e.g. latitude 31.2 becomes "31.2".
                            agentCity.setLat(""+lat);
                            agentCity.setLng(""+lng);

                            EventBus.getDefault().post(new LocationUpdateEvent(agentCity));
                        }
                        mLocClient.stop();
                    }
                }

                @Override
                public void fail(int what, String errorMsg, String exception) {
                    Log.e("getCurrentCity", "fail: 接口请求失败"+errorMsg+","+ exception);
                }
            });
        }
    }



    /**
     * Loaded from shared preferences in initView and replaced whenever a new city arrives in
     * handleLocation.
     */
    private CityEntity myCityEntity;

    @Override
    public int bindLayoutResID() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        isSetStatusBar = false;
        setSwipeBackEnable(false);
        DarkUtil.setDarkStatusIcon(baseActivity, true);
        StatusBarUtil.setColorNoTranslucent(MainActivity.this, getResources().getColor(R.color.toolbar_white));

        // Static reference to this activity, set each time initView runs.
        mainContext = MainActivity.this;
        myCityEntity = SharedPreUtil.getCity(mContext);
        httpRequest = new UserHttpRequest(baseActivity);


        mGroup = (NestRadioGroup) findViewById(R.id.radioGroup);
        tabHome = (RadioButton) findViewById(R.id.main_tab_news);//首页
        tabHome.setOnClickListener(baseActivity);
        txStore = (TextView) findViewById(R.id.main_tab_store);//商城
        txStore.setOnClickListener(baseActivity);
        eventStart = System.currentTimeMillis();
        initFragment();

        initEvent();
        getIntenData();

        // If a user is already logged in, their session is also passed to the web view login with
        // code 1.
        if (isLogin()) {
            //登录去webview
            WebViewLogin.getInstance(baseActivity).login(1, SharedPreUtil.getUser(baseActivity));
        }
        // The listener registered here is removed again in onDestroy.
        aliyunDownloadManager = AliyunDownloadManager.getInstance(this);
        aliDownloadInfoListener = new MyDownloadInfoListener();
        aliyunDownloadManager.addDownloadInfoListener(aliDownloadInfoListener);
    }

    /**
     * Maps each download event to a status value on the matching AliVideoInfo rows: wait 1, start
     * and progress 2, stop 3, error 4, completion 5. Rows are matched by the vid of the media
     * info, so every stored row with that vid is updated.
     */
    private class MyDownloadInfoListener implements AliyunDownloadInfoListener {

        @Override
        public void onPrepared(List<AliyunDownloadMediaInfo> arg0) {
            LogUtil.e("====main==alidown==onPrepared==");
        }

        @Override
        public void onStart(AliyunDownloadMediaInfo mediaLoader) {
            LogUtil.e("====main==alidown==onStart==");

            AliVideoInfo aliaVideo=new AliVideoInfo();
            aliaVideo.setStatus(2);
            aliaVideo.updateAll("vid = ?", mediaLoader.getVid());

        }

        @Override
        public void onProgress(AliyunDownloadMediaInfo info, int pos) {
            LogUtil.e("====main==alidown==onProgress==" + info.getProgress());

            // Progress updates also rewrite the status to 2, so a row stays marked as downloading
            // while progress arrives.
            AliVideoInfo aliaVideo1=new AliVideoInfo();
            aliaVideo1.setProgress(info.getProgress());
            aliaVideo1.setStatus(2);
            aliaVideo1.updateAll("vid = ?", info.getVid());

        }

        @Override
        public void onStop(AliyunDownloadMediaInfo mediaLoader) {
            LogUtil.e("====main==alidown==onStop==");

            AliVideoInfo aliaVideo2=new AliVideoInfo();
            aliaVideo2.setStatus(3);
            aliaVideo2.updateAll("vid = ?", mediaLoader.getVid());
        }

        @Override
        public void onCompletion(AliyunDownloadMediaInfo mediaLoader) {
            LogUtil.e("=====main=alidown==onCompletion==");

            AliVideoInfo aliaVideo2=new AliVideoInfo();
            aliaVideo2.setStatus(5);
            aliaVideo2.updateAll("vid = ?", mediaLoader.getVid());

        }

        @Override
        public void onError(AliyunDownloadMediaInfo mediaLoader, int code, String msg, String requestId) {
            LogUtil.e("====main==alidown==onError==");

            AliVideoInfo aliaVideo2=new AliVideoInfo();
            aliaVideo2.setStatus(4);
            aliaVideo2.updateAll("vid = ?", mediaLoader.getVid());

            //存储空间不足时提示
            if (code == AliyunErrorCode.ALIVC_ERR_DONWLOAD_NO_SPACE.getCode()) { //out of space
                ToastUtils.showShortToast("磁盘空间不足");
            }
        }

        @Override
        public void onWait(AliyunDownloadMediaInfo mediaLoader) {
            LogUtil.e("====main==alidown==onWait==");

            AliVideoInfo aliaVideo2=new AliVideoInfo();
            aliaVideo2.setStatus(1);
            aliaVideo2.updateAll("vid = ?", mediaLoader.getVid());

        }

        @Override
        public void onM3u8IndexUpdate(AliyunDownloadMediaInfo aliyunDownloadMediaInfo, int arg1) {
            LogUtil.e("=====main=alidown==onM3u8IndexUpdate==");

        }
    }

    private MyDownloadInfoListener aliDownloadInfoListener;
    private AliyunDownloadManager aliyunDownloadManager;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestFeature has to be called before any content view is set, so the transition setup
        // runs ahead of super.onCreate.
        if (Build.VERSION.SDK_INT >= 21) {
            //启用内容转场动画
            getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);

            //进入activity动画效果
            Explode explode = new Explode();

            getWindow().setEnterTransition(explode);

            //退出activity动画
            Explode explode1 = new Explode();
            getWindow().setExitTransition(explode1);

        }
        super.onCreate(savedInstanceState);

    }

    @Override
    public void initData() {
        httpRequest = new UserHttpRequest(baseActivity);
        popupHttpRequest = new PopupHttpRequest(baseActivity);
        getScheme();
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that getScheme reads the new link instead of the one that
        // first launched the activity.
        setIntent(intent);//必须要调用这句

        getScheme();
    }

    /**
     * Acts only on links whose scheme is aiyuke or yuqiudi. With host open_h5, the path minus its
     * leading slash becomes the URL, e.g. path "/abc" gives "abc", and it is opened only if
     * WebViewSettings.isTysApi accepts it. Any other host opens the whole data string. Exceptions,
     * such as a null path reaching substring, are caught and ignored.
     */
    private void getScheme() {
        Intent intent = getIntent();
        String scheme = intent.getScheme();
        Uri uri = intent.getData();

        LogUtil.e("scheme:" + scheme);
        if (uri != null) {
            String host = uri.getHost();
            String dataString = intent.getDataString();
            String id = uri.getQueryParameter("d");
            String path = uri.getPath();
            String path1 = uri.getEncodedPath();
            String queryString = uri.getQuery();

            LogUtil.e("host:" + host);
            LogUtil.e("dataString:" + dataString);
            LogUtil.e("id:" + id);
            LogUtil.e("path:" + path);
            LogUtil.e("path1:" + path1);
            LogUtil.e("queryString:" + queryString);


            try {
                if ("aiyuke".equals(scheme)||"yuqiudi".equals(scheme)) {
                    if ("open_h5".equals(host)) {
                        String url = path.substring(1,path.length());
                        if (WebViewSettings.isTysApi(url)) {
                            WebViewActivity.startAction(baseActivity, url);
                        }
                    }else{
                        WebViewActivity.startAction(baseActivity, dataString);
                    }

                }

            } catch (Exception e) {
            }
        }
    }

    /**
     * Reads the goMainTabType extra, which defaults to 0: 3 opens MeActivity, 4 opens the newsUrl
     * extra in a web view, and any other value does nothing.
     */
    private void getIntenData() {

        int goMainTabType = getIntent().getIntExtra("goMainTabType", 0);
        if (goMainTabType == 3) {
            MeActivity.startActivity(baseActivity);
        } else if (goMainTabType == 4) {
            String newsUrl = "" + getIntent().getStringExtra("newsUrl");
            if (!AppUtil.isEmpty(newsUrl)) {
                //去详情
                WebViewActivity.startAction(mContext, "", newsUrl, "", "", "", 0);
            }

        }
    }


    /**
     * Only the home fragment is added here; the circle and activity fragments are added the first
     * time selectFragment reaches them.
     */
    private void initFragment() {
        //构建数组
        mFragments = new ArrayList<>();
        tabNews = HomeFragment.newInterest(baseActivity, baseActivity);

        //赛事 activityFragment
        activityFragment = ActivityFragment.newInterest(baseActivity, mContext);
        fragmentMainCircle = FragmentMainCircle.newInterest(baseActivity, mContext);

        //construct data

        mFragments.add(tabNews);
        mFragments.add(fragmentMainCircle);
        mFragments.add(activityFragment);
        FragmentTransaction fm = getSupportFragmentManager().beginTransaction();
        fm.add(R.id.main_frame, mFragments.get(0));
        fm.commit();

    }

    /**
     * Controls whether a tap on the home tab scrolls the home banner.
     */
    private boolean isSlideTop=true;
    /**
     * Each checked change clears isSlideTop. A tap that switches to home first fires this
     * listener, then onClick sees false and resets it to true, so no scroll happens. A second tap
     * on the already checked home tab keeps it true and scrolls the banner. The activity tab
     * leaves the status bar as the previous tab set it.
     */
    private void initEvent() {

        mGroup.setOnCheckedChangeListener(new NestRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(NestRadioGroup group, int checkedId) {
                isSlideTop=false;
                switch (checkedId) {
                    case R.id.main_tab_news:
                        selectFragment(0);
                        DarkUtil.setDarkStatusIcon(baseActivity, true);
                        StatusBarUtil.setColorNoTranslucent(MainActivity.this, getResources().getColor(R.color.toolbar_white));

                        break;
                    case R.id.main_tab_circle:
                        selectFragment(1);

                        DarkUtil.setDarkStatusIcon(baseActivity, true);
                        StatusBarUtil.setColorNoTranslucent(MainActivity.this, getResources().getColor(R.color.toolbar_white));
                        break;
                    case R.id.main_tab_activity:
                        selectFragment(2);
                        break;
                }
            }
        });
    }

    /**
     * @param position 要选择 fragment 的位置
     */
    private void selectFragment(int position) {
        try {
            if (position == 2) {
                initLocationClient();

            }
            EventBus.getDefault().post(new MainTabChangeEvent(position == 1));
            FragmentTransaction fm = getSupportFragmentManager().beginTransaction();
            if (!mFragments.get(position).isAdded()) {
                fm.hide(mFragments.get(oldIndex)).add(R.id.main_frame, mFragments.get(position)).commit();
            } else {
                fm.hide(mFragments.get(oldIndex)).show(mFragments.get(position)).commit();
            }
            oldIndex = position;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The location client is created once and reused; start is called on every selection of the
     * activity tab.
     */
    private void initLocationClient() {
        if (mLocClient == null){
            mLocClient = new LocationService(mLoactionListener);
        }

        mLocClient.start(MainActivity.this);
    }

    /**
     * Runs on the main thread for events posted by MyLocationListenner, since useEventBus returns
     * true. Events with a null entity are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCityEvent(LocationUpdateEvent event) {
        CityEntity entity = event.entity;
        if (entity != null) {
            handleLocation(entity);

        }
    }

    /**
     * Saves the city both through MatchUtil and as JSON in shared preferences, then passes the
     * city name to the home fragment if it exists.
     */
    private void handleLocation(CityEntity cityEntity){

        MatchUtil.saveMatchCity(mContext, cityEntity);
        SharedPreUtil.setCity(mContext, JSON.toJSONString(cityEntity));
        myCityEntity = cityEntity;
        String city = cityEntity.getCity();
        AppUtil.isEmpty(city);
        if (tabNews != null){
            tabNews.setLocation(city);
        }
    }



    /**
     * Dispatches on the request code. For the version popup, a new dialog is built for every
     * response, and isForce becomes true only when the popup type is "update" and ifForceUpdate is
     * "yes". Code 1008 stores the server's timestamp together with the local time in seconds at
     * which it arrived, then repeats the web view login. Code 4012 parses user center data.
     */
    @Override
    public void success(int what, String result) {
        try {
            if (HttpRequestCode.APP_VERSOIN == what) {

                AppPopVersion info = JSONObject.parseObject(result, AppPopVersion.class);
                updateVersonDialog = new UpdateVersonDialog(baseActivity, info);
                updateVersonDialog.setBtnClickListener(MainActivity.this);

                if (info != null&&("update".equals(info.getPopupType()))&&("yes".equals(info.getIfForceUpdate()))) {
                    isForce = true;
                }
            } else if (what == 1008) {

                AppInitEntity appInitEntity = JSONObject.parseObject(result, AppInitEntity.class);
                Constants.Token_time = appInitEntity.getNtp_timestamp();
                Constants.start_time = System.currentTimeMillis() / 1000;

                if (isLogin()) {
                    //登录去webview
                    WebViewLogin.getInstance(baseActivity).login(1, SharedPreUtil.getUser(baseActivity));
                }
            } else if (what == 4012) {

                try {
                    UserCenterEntity entity = JSONObject.parseObject(result, UserCenterEntity.class);
                    showMsgDot(entity);
                } catch (Exception e) {
                    e.printStackTrace();
                    showShortToast("解析数据出错");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void fail(int what, String errorMsg, String exception) {

    }

    /**
     * Trace: a press at t=5000 with eventStart 1000 differs by 4000 ms, so eventStart becomes 5000
     * and a hint is shown. A second press at t=6500 differs by 1500 ms, so the activity finishes
     * and the process exits.
     */
    private void exitBy2Click() {
        long eventEnd = System.currentTimeMillis();
        /*
         * 连续按两次退出，两次间隔超过2秒不算
         */
        if ((eventEnd - eventStart) > 2000) {
            eventStart = eventEnd;

            showShortToast("再按一次退出程序");
        } else {
            finish();

            System.exit(0);
        }

    }

    /**
     * A back press first leaves fullscreen video if one is showing. Otherwise it goes through the
     * double-press exit check.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //如果显示的是全屏
            if (GSYVideoManager.backFromWindowFull(this)) {
                return true;
            }

            exitBy2Click();
        }

        return false;
    }




    private PopupHttpRequest popupHttpRequest;
    /**
     * Starts true so the first onResume requests the version popup. It is then cleared, and a
     * forced-update response sets it again, so later resumes ask again while that dialog is not
     * showing.
     */
    private boolean isForce = true;


    @Override
    protected void onResume() {
        super.onResume();
        try {


            // The request is skipped while an existing dialog is showing, which avoids stacking
            // popups on repeated resumes.
            if (isForce) {
                if (updateVersonDialog == null || !updateVersonDialog.isShow()){
                    //没显示
                    popupHttpRequest.appPopup(HttpRequestCode.APP_VERSOIN, "" + AppUtil.getVersionCode(baseActivity), this);
                    isForce = false;
                }
            }
        } catch (Exception ex) {

        }
    }

    private void showMsgDot(UserCenterEntity entity) {
        if (entity != null) {
            entity.getComment();
            entity.getMessage();

        }
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    /**
     * Sends the button choice to the server, with isSure as text, under the ADD_APP_VERSOIN
     * request code. The response arrives in this activity's success callback.
     */
    @Override
    public void OnBtnClickListener(AppPopVersionBtn btn, int isSure) {

        popupHttpRequest.addAppPopup(HttpRequestCode.ADD_APP_VERSOIN, "" + isSure, this);

    }
    /**
     * Stops any running location lookup and detaches the download listener, so neither calls back
     * into the destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        getNotificationCenter().removeObserver(this);
        if (mLocClient!=null) {
            mLocClient.stop();
        }

        if (aliyunDownloadManager != null) {
            aliyunDownloadManager.removeDownloadInfoListener(aliDownloadInfoListener);//移除下载状态监听
        }
    }

    /**
     * The home tab click is used only for the banner scroll; tab switching itself happens in the
     * group's checked-change listener. The store entry opens the store URL in a web view instead
     * of a fragment.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.main_tab_news://首页

                if (isSlideTop) {
                    if (mGroup.getCheckedRadioButtonId() == R.id.main_tab_news) {
                        tabNews.sideTopBanner();
                    }
                }else{
                    isSlideTop=true;
                }


                break;
            case R.id.main_tab_store://商城
                WebViewActivity.startAction(mContext, "", ApiUrl.STORE_MAIN_URL, "", "", "", 0);
                break;


        }

    }

}
