/*
 * Initialises the app's third-party SDKs in a fixed order: device UUID, push, Aliyun player and
 * downloader, analytics page scenario, MobSDK and finally the X5 web core. Every step takes the
 * application singleton from TysApplication.getInstance, so these methods can only run after that
 * instance has been set in attachBaseContext. MobSDK is told that the privacy policy was granted
 * only when the caller passes true.
 */
package com.pribero.tiyushe.application;

import android.app.Application;
import android.util.Log;

import com.alivc.player.AliVcMediaPlayer;
import com.aliyun.vodplayer.downloader.AliyunDownloadConfig;
import com.aliyun.vodplayer.downloader.AliyunDownloadManager;
import com.mob.MobSDK;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsListener;
import com.umeng.analytics.MobclickAgent;
import com.pribero.tiyushe.base.util.FileUtils;
import com.pribero.tiyushe.push.PushLauncher;
import com.pribero.tiyushe.util.DeviceUuidFactory;

public class InitUtil {

    private static final String TAG = "InitUtil";

    /**
     * Passes false, so no policy-grant result is sent to MobSDK; TysApplication.initOtherCode uses
     * this overload at startup when the protocol was already accepted.
     */
    public static void initOtherLibs() {
        initOtherLibs(false);
    }

    /**
     * 初始化第三方SDK
     */
    public static void initOtherLibs(boolean isAccept) {
        // Set in TysApplication.attachBaseContext; it is null if this runs before the Application
        // is attached.
        TysApplication app = TysApplication.getInstance();
        Log.d(TAG, "initOtherLibs: 初始化第三方SDK" + app);
        DeviceUuidFactory.init(app);
        PushLauncher.init(app);
        initAliDownload(app);
        // 设置页面统计，支持Activity和Fragment自由组合
        MobclickAgent.setScenarioType(app, MobclickAgent.EScenarioType.E_UM_NORMAL);
        MobSDK.init(app, "YOUR_MOB_APP_KEY", "YOUR_MOB_APP_SECRET");
        // The grant is reported only when this call confirms acceptance.
        if (isAccept) {
            MobSDK.submitPolicyGrantResult(true);
        }
        // X5内核（tbs）初始化
        initTbs(app);
    }

    /**
     * 初始化音视频下载
     */
    private static void initAliDownload(Application app) {
        AliVcMediaPlayer.init(app);
        // 配置文件下载的config
        AliyunDownloadConfig downloadConfig = new AliyunDownloadConfig();
        // 加密凭证文件的路径
        String secretFilePath = FileUtils.getAppRootPath(app).getPath();
        // 加密凭证文件的加载路径
        downloadConfig.setSecretImagePath(secretFilePath + "/aliyun/encryptedApp.dat");
        // 设置保存文件的路径
        downloadConfig.setDownloadDir(secretFilePath + "/aliyun/");
        // 设置同时下载个数
        downloadConfig.setMaxNums(2);
        AliyunDownloadManager.getInstance(app).setDownloadConfig(downloadConfig);
    }

    /**
     * 初始化TBS
     */
    private static void initTbs(Application app) {
        // Lets the X5 core be downloaded over mobile data as well as Wi-Fi.
        QbSdk.setDownloadWithoutWifi(true);

        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {

            }

            @Override
            public void onViewInitFinished(boolean isFinished) {
                Log.e("================", "onViewInitFinished is " + isFinished);
            }
        };
        // This listener only logs download progress and the download and install results of the
        // core.
        QbSdk.setTbsListener(new TbsListener() {
            @Override
            public void onDownloadFinish(int i) {
                Log.e("================", "onDownloadFinish");
            }

            @Override
            public void onInstallFinish(int i) {
                Log.e("================", "onInstallFinish");
            }

            @Override
            public void onDownloadProgress(int i) {
                Log.e("================", "onDownloadProgress:" + i);
            }
        });
        // The callbacks in cb are the only results of this call that are used, and they only log
        // whether the view init finished.
        QbSdk.initX5Environment(app, cb);
    }
}
