/*
 * Application subclass holding app-wide state: a static instance, a list of live activities used
 * as a stack, a lazily created NotificationCenter, and city data parsed from assets.
 * attachBaseContext sets the instance and installs MultiDex. onCreate then always runs the base
 * setup (logging, crash handler, push channel, image loaders, HTTP client, player) and runs the
 * third-party SDK setup only if the user has accepted the protocol. The city JSON is read in the
 * background 100 ms after the base setup, so getAllcityEntity returns null until that finishes or
 * if reading or parsing fails.
 */
package com.pribero.tiyushe.application;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;

import androidx.multidex.MultiDex;

import com.alibaba.fastjson.JSON;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.cache.CacheMode;
import com.lzy.okhttputils.model.HttpHeaders;
import com.lzy.okhttputils.model.HttpParams;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.pribero.tiyushe.model.club.GetCityEntity;
import com.pribero.tiyushe.notification.NotificationCenter;
import com.pribero.tiyushe.push.PushLauncher;
import com.pribero.tiyushe.util.BaseFileUtils;
import com.pribero.tiyushe.util.Constants;
import com.pribero.tiyushe.util.CrashHandler;
import com.pribero.tiyushe.util.LogUtil;
import com.pribero.tiyushe.util.SharedPreUtil;
import com.pribero.tiyushe.util.Utils;
import com.pribero.tiyushe.util.image.ImagePipelineConfigFactory;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePalApplication;

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager;

public class TysApplication extends LitePalApplication {

    public static final String TAG = "TysApplication";
    /**
     * 全局Notification通知中心
     */
    private NotificationCenter notificationCenter = null;
    /**
     * app实例对象
     */
    public static TysApplication instance;
    /**
     * Activity管理的集合
     */
    private final List<Activity> mActivityList = new ArrayList<>();

    /**
     * Filled by CityFileAsyncTask; null until that task parses city.json.
     */
    private GetCityEntity allcityEntity;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        instance = this;
        // Installed here so classes from secondary dex files can be loaded before onCreate runs.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Base setup always runs first; the SDKs that need the protocol accepted are started after
        // it.
        initBaseCode();
        initOtherCode();
    }

    private void initBaseCode() {
        LogUtil.setShowDebug(true);
        Utils.init(this);
        CrashHandler.getInstance(this);
        // Only the push channel is set up before consent; PushLauncher.init itself runs inside
        // InitUtil.
        PushLauncher.initChannel(this);
        initImageLoader(getApplicationContext());
        okHttpInit();
        Fresco.initialize(this, ImagePipelineConfigFactory.getImagePipelineConfig(getApplicationContext()));
        PlayerFactory.setPlayManager(Exo2PlayerManager.class);
        Handler handler = new Handler();
        // The Handler is made on the thread running onCreate, so the task is started from that
        // thread about 100 ms later.
        handler.postDelayed(this::CallTast, 100);
        AppWatcher.INSTANCE.init(this);
    }

    private void initOtherCode() {
        // Without accepted consent none of the InitUtil SDKs are started here.
        if (SharedPreUtil.isAcceptProtocol(this)) {
            InitUtil.initOtherLibs();
        }
    }


    /**
     * Sets up Universal Image Loader with MD5 file names under the image cache path, memory and
     * disk caching on by default, and LIFO order so the newest requests load first.
     */
    public static void initImageLoader(Context context) {
        File imagePath = new File(BaseFileUtils.getImageCachePath(context));
        ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(context)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .diskCacheSize(30 * 1024 * 1024) // 30 MiB
                .defaultDisplayImageOptions(new DisplayImageOptions.Builder().cacheOnDisk(true).cacheInMemory(true)
                        .build())
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .writeDebugLogs()
                .discCache(new UnlimitedDiskCache(imagePath));
        ImageLoader.getInstance().init(config.build());
    }

    /**
     * Builds the center on first use, so callers always get the same instance.
     */
    public NotificationCenter getNotificationCenter() {
        if (this.notificationCenter == null) {
            this.notificationCenter = new NotificationCenter();
        }
        return this.notificationCenter;
    }

    public static TysApplication getInstance() {
        return instance;
    }

    public GetCityEntity getAllcityEntity() {
        return allcityEntity;
    }

    public void setAllcityEntity(GetCityEntity allcityEntity) {
        this.allcityEntity = allcityEntity;
    }

    private void okHttpInit() {
        HttpParams params = new HttpParams();
        params.put("from_app", "ayk");
        HttpHeaders headers = new HttpHeaders();
        // The User-Agent is the system http.agent value with Constants.WEB_USER_AGENT appended
        // directly.
        headers.put("User-Agent", System.getProperty("http.agent") + Constants.WEB_USER_AGENT);
        // The position header holds the value saved when the client is set up.
        headers.put("aiyuke-position", SharedPreUtil.getLatlngHeader(this));
        OkHttpUtils.init(this);
        try {
            // Each timeout is 60 * 1000 / 2 = 30000 ms; caching is off, and every request carries
            // the from_app parameter and both headers. Any exception is only printed, and startup
            // goes on.
            OkHttpUtils.getInstance()
                    .debug("OkHttpUtils", LogUtil.isShowDebug())
                    .setConnectTimeout(60 * 1000 / 2)               //全局的连接超时时间
                    .setReadTimeOut(60 * 1000 / 2)                  //全局的读取超时时间
                    .setWriteTimeOut(60 * 1000 / 2)
                    .setCacheMode(CacheMode.NO_CACHE)
                    .setCacheTime(-1)
                    .addUrlParams(params)
                    .addCommonHeaders(headers);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 添加Activity到容器中
     */
    public void addActivity(Activity activity) {
        // The contains check keeps each activity in the list only once.
        if (!mActivityList.contains(activity)) {
            mActivityList.add(activity);
        }
    }

    /**
     * Returns the most recently added activity, or null when the list is empty.
     */
    public Activity getTopActivity() {
        int size = mActivityList.size();
        if (size > 0) {
            return mActivityList.get(size - 1);
        }
        return null;
    }

    /**
     * 从容器中移除Activity并finish
     */
    public void removeActivity(Activity activity) {
        // Only activities in the list are removed and finished; others are left alone.
        if (mActivityList.contains(activity)) {
            mActivityList.remove(activity);
            if (activity != null) {
                activity.finish();
            }
        }
    }

    /**
     * 遍历所有Activity并finish
     */
    public void removeAllActivity() {
        // Finishes every tracked activity, clears the list, then ends the app's own process.
        for (Activity activity : mActivityList) {
            if (activity != null) {
                activity.finish();
            }
        }
        mActivityList.clear();
        android.os.Process.killProcess(android.os.Process.myPid());
    }


    private void CallTast() {
        new CityFileAsyncTask().execute();
    }

    /**
     * Reads assets/city.json on a background thread and parses it in onPostExecute, which stores
     * the result in allcityEntity.
     */
    public class CityFileAsyncTask extends AsyncTask<Integer, Integer, String> {

        @Override
        protected String doInBackground(Integer... integers) {
            try {
                InputStream in = getAssets().open("city.json");
                // The buffer is sized by available() and filled by one read call.
                int length = in.available();
                byte[] buffer = new byte[length];
                in.read(buffer);
                in.close();
                return new String(buffer, "UTF-8");
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Null is returned after an IOException, and onPostExecute ignores it.
            return null;
        }

        @Override
        protected void onPostExecute(String json) {
            super.onPostExecute(json);
            // Null or empty text leaves allcityEntity as it was.
            if (TextUtils.isEmpty(json)) {
                return;
            }
            try {
                // Parse errors are only printed, so allcityEntity keeps its earlier value, null at
                // startup.
                GetCityEntity cityList = JSON.parseObject(json, GetCityEntity.class);
                setAllcityEntity(cityList);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
