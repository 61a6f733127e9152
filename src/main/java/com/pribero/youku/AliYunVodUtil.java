/*
 * Wraps an AliyunVodPlayerView placed inside a given container and manages playback by
 * server-issued play auth or from a local file, sizing for the screen orientation, lifecycle
 * forwarding and error reporting. playAuth with a vid and id asks the server for an auth; success
 * parses it, replaces the player view with a fresh one, registers the listeners again and calls
 * the three-argument playAuth, which builds an OD-quality auth and resumes. A replay also asks for
 * a new auth once a vid is known. Player errors are posted with tag PLAY_ERR, and success ignores
 * that tag. The vid, id and auth stored by playAuth are also read by replay and error reporting.
 * onDestroy sets the view to null, after which the methods that check for null do nothing.
 */
package com.pribero.youku;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.aliyun.vodplayer.media.AliyunLocalSource;
import com.aliyun.vodplayer.media.AliyunPlayAuth;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.aliyun.vodplayerview.utils.ScreenUtils;
import com.aliyun.vodplayerview.widget.AliyunScreenMode;
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.pribero.tiyushe.model.me.AliAuthEntity;
import com.pribero.tiyushe.net.HttpCallBackListener;
import com.pribero.tiyushe.net.HttpRequest;
import com.pribero.tiyushe.util.LogUtil;

public class AliYunVodUtil implements HttpCallBackListener
{
    // 接入流程中必要的参数，由用户设置
    private AliyunPlayAuth mPlayAuth = null;
    private AliyunLocalSource mLocalSource = null;
    private Activity activity;
    //视频播放器
    private AliyunVodPlayerView mAliyunVodPlayerView;
    private RelativeLayout itemLetvView;
    //vid
    private String vid;
    //爱玉科id
    private String aykId;
    //请求网络
    private HttpRequest httpRequest;
    //aliauth
    private String authInfo;
    //播放器播放成功
    private VideoPlayStartListener videoPlayStartListener;
    /**
     * The request tag that separates error-upload responses from auth responses, which use tag 0,
     * in success.
     */
    private final int PLAY_ERR=1;

    public AliYunVodUtil(Activity activity, RelativeLayout itemLetvView){
        this.activity=activity;
        //阿里播放组件
        mAliyunVodPlayerView=new AliyunVodPlayerView(activity);
        //影院view
        this.itemLetvView=itemLetvView;
        // The view is attached at once; notifyView attaches it again only when the container is
        // not visible.
        this.itemLetvView.addView(mAliyunVodPlayerView);
        //是否自动播放
        mAliyunVodPlayerView.setAutoPlay(true);
        mAliyunVodPlayerView.setTitleBarCanShow(false);
        //关闭sdk 日志
        mAliyunVodPlayerView.disableNativeLog();
        //设置监听
        setListener();
        // Lays the view out for the current orientation and starts it right away, even before any
        // source is set.
        onResume();
    }

    public AliyunVodPlayerView getmAliyunVodPlayerView(){
        return mAliyunVodPlayerView;
    }

    public void notifyView() {
        // Restores the player only if the container was hidden, for example by hide(), which also
        // removed its children; a visible container is left alone so the view is not added twice.
        if (itemLetvView != null && mAliyunVodPlayerView != null&&itemLetvView.getVisibility()!=View.VISIBLE) {
            itemLetvView.setVisibility(View.VISIBLE);
            itemLetvView.removeAllViews();
            itemLetvView.addView(mAliyunVodPlayerView);
        }
    }

    //设置监听
    public void setListener(){
        if(mAliyunVodPlayerView!=null){
            mAliyunVodPlayerView.setOnPreparedListener(new IAliyunVodPlayer.OnPreparedListener() {
                @Override
                public void onPrepared() {
                    // Starts on prepare as well as relying on autoPlay.
                    mAliyunVodPlayerView.start();
                }
            });
            mAliyunVodPlayerView.setOnRePlayListener(new IAliyunVodPlayer.OnRePlayListener() {
                @Override
                public void onReplaySuccess() {
                    // vid is set only by the playAuth methods, so with local-file playback alone a
                    // replay fetches nothing.
                    if(vid==null){
                        return;
                    }
                    if(httpRequest==null){
                        httpRequest=new HttpRequest(activity);
                    }
                    // A fresh auth is requested; its success replaces the player view and plays
                    // again with the stored vid.
                    httpRequest.getAliyunAuth(0,aykId,AliYunVodUtil.this);
                }
            });
            //开始播放回调
            mAliyunVodPlayerView.setOnFirstFrameStartListener(new IAliyunVodPlayer.OnFirstFrameStartListener() {
                @Override
                public void onFirstFrameStart() {
                    if(videoPlayStartListener!=null){
                        videoPlayStartListener.videoPlayStart(3);
                    }
                }
            });
            //错误信息
            mAliyunVodPlayerView.setOnErrorListener(new IAliyunVodPlayer.OnErrorListener() {
                @Override
                public void onError(int i, int i1, String s) {
                    LogUtil.e("========="+i+"======"+i1+"==========="+s);
                    // The error key joins both codes with "--"; for example codes 1 and 2 give
                    // "1--2".
                    uploadErr(i+"--"+i1,s);
                }
            });
        }
    }

    private void uploadErr(String errKey,String errMsg){
        if(httpRequest==null){
            httpRequest=new HttpRequest(activity);
        }
        // Sends the vid, id and auth last stored by playAuth; before any playAuth call they are
        // null.
        httpRequest.aliyunVideoError(PLAY_ERR,aykId,vid,authInfo,errKey,errMsg);
    }

    //播放器播放监听
    public void setPlayStartListener(VideoPlayStartListener videoPlayStartListener){
        this.videoPlayStartListener=videoPlayStartListener;
    }

    //请求playauth
    public void playAuth(String vid,String aykId){
        // vid is only stored here; the request carries just the id, and success later pairs the
        // returned auth with this vid.
        this.vid=vid;
        this.aykId=aykId;
        if(httpRequest==null){
            httpRequest=new HttpRequest(activity);
        }
        httpRequest.getAliyunAuth(0,aykId,this);
    }
    /**
     * 设置播放凭证参数
     */
    public void playAuth(String vid,String playAuth,String aykId) {
        this.vid=vid;
        this.authInfo=playAuth;
        // A null id keeps the stored one, which is how success keeps the id from the first call.
        if(aykId!=null){
            this.aykId=aykId;
        }
        AliyunPlayAuth.AliyunPlayAuthBuilder aliyunPlayAuthBuilder = new AliyunPlayAuth.AliyunPlayAuthBuilder();
        aliyunPlayAuthBuilder.setVid(vid);
        aliyunPlayAuthBuilder.setPlayAuth(playAuth);
        aliyunPlayAuthBuilder.setTitle("");
        // Auth-based playback is always asked for quality "OD", with an empty title.
        aliyunPlayAuthBuilder.setQuality("OD");
        mPlayAuth = aliyunPlayAuthBuilder.build();
        /**
         * 设置新的凭证参数，开始播放
         */
        mAliyunVodPlayerView.setAuthInfo(mPlayAuth);
        // Attaches the view again if it was hidden, applies the orientation layout and starts.
        onResume();
    }

    /**
     * 播放本地文件
     */
    public void playSource(String filePath){
        AliyunLocalSource.AliyunLocalSourceBuilder localSourceBuilder = new AliyunLocalSource.AliyunLocalSourceBuilder();
        // This does not touch vid or authInfo, so error reports still carry the values from the
        // last auth playback.
        localSourceBuilder.setSource(filePath);
        localSourceBuilder.setTitle("");
        mLocalSource = localSourceBuilder.build();
        mAliyunVodPlayerView.setLocalSource(mLocalSource);
    }

    /**
     * 根据屏幕方向，设置不同的UI展示
     */
    public void updatePlayerViewMode() {
        if (mAliyunVodPlayerView != null) {
            int orientation = activity.getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                // View.VISIBLE is 0, the same value as SYSTEM_UI_FLAG_VISIBLE, so this clears the
                // immersive flags set in landscape.
                mAliyunVodPlayerView.setSystemUiVisibility(View.VISIBLE);
                ViewGroup.LayoutParams p = mAliyunVodPlayerView.getLayoutParams();
                // Height for 16:9 video at full width: on a 1080-pixel-wide screen, 1080 * 9 / 16
                // = 607.5, which the cast truncates to 607.
                p.height = (int) (((float) ScreenUtils.getWidth(activity)) * 9.0f / 16.0f);
                p.width = ViewGroup.LayoutParams.MATCH_PARENT;
                mAliyunVodPlayerView.setTitleBarCanShow(false);
            } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                // On the one device model matched here, only the window fullscreen flag is set and
                // the immersive system UI flags are skipped.
                if (!(Build.DEVICE.equalsIgnoreCase("V4") && Build.MANUFACTURER.equalsIgnoreCase("Meitu"))) {
                    activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    mAliyunVodPlayerView.setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                }
                ViewGroup.LayoutParams p = mAliyunVodPlayerView.getLayoutParams();
                p.height = ViewGroup.LayoutParams.MATCH_PARENT;
                p.width = ViewGroup.LayoutParams.MATCH_PARENT;
                mAliyunVodPlayerView.setTitleBarCanShow(true);
            }
        }
    }

    //是否全屏
    public boolean isFullScreen(){
        // This depends only on the activity's orientation, not on the player's own screen mode.
        int orientation = activity.getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
           return true;
        }
        return false;
    }

    public boolean isPlaying(){
        if(mAliyunVodPlayerView!=null){
            return mAliyunVodPlayerView.isPlaying();
        }
        return false;
    }

    //全屏转换成小屏
    public void goSmall(){
        if(mAliyunVodPlayerView!=null){
            // Portrait is requested only when the player reports Full mode; the layout itself
            // changes when updatePlayerViewMode runs for the new orientation.
            if(mAliyunVodPlayerView.getScreenMode() == AliyunScreenMode.Full) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
    }

    public void goFull(){
        if(mAliyunVodPlayerView!=null){
            mAliyunVodPlayerView.getScreenMode();
        }
    }

    public void onResume(){
        if (mAliyunVodPlayerView != null) {
            notifyView();
            updatePlayerViewMode();
            mAliyunVodPlayerView.onResume();
            mAliyunVodPlayerView.start();
        }
    }

    public void hide(){
        // Pauses first, then empties and hides the container; a later notifyView, through onResume
        // or playAuth, brings the view back.
        onPause();
        itemLetvView.setVisibility(View.GONE);
        itemLetvView.removeAllViews();
        if(mAliyunVodPlayerView!=null){
            mAliyunVodPlayerView.onStop();
        }
    }

    public void onPause(){
        if(mAliyunVodPlayerView!=null){
            mAliyunVodPlayerView.pause();
        }
    }

    public void onStop(){
        if(mAliyunVodPlayerView!=null){
            mAliyunVodPlayerView.onStop();
        }
    }

    public void onDestroy(){
        if(mAliyunVodPlayerView!=null){
            mAliyunVodPlayerView.onDestroy();
            // After this, the null checks make the other methods do nothing, and success returns
            // without rebuilding.
            mAliyunVodPlayerView=null;
            itemLetvView.removeAllViews();
        }
    }

    //请求网络成功
    @Override
    public void success(int tag, String result) {
        // Responses to error uploads carry no auth, so they are dropped.
        if(tag==PLAY_ERR){
            return;
        }
        try {
            AliAuthEntity aliAuthEntity= JSON.parseObject(result,AliAuthEntity.class);
            String authInfo=aliAuthEntity.getPlayAuth();
            if(mAliyunVodPlayerView==null){
                return;
            }
            // The old player is stopped and destroyed and a new one takes its place in an emptied,
            // visible container.
            mAliyunVodPlayerView.onStop();
            mAliyunVodPlayerView.onDestroy();
            mAliyunVodPlayerView=new AliyunVodPlayerView(activity);
            mAliyunVodPlayerView.setAutoPlay(true);
            itemLetvView.setVisibility(View.VISIBLE);
            itemLetvView.removeAllViews();
            itemLetvView.addView(mAliyunVodPlayerView);
            // The listeners were registered on the old instance, so they must be set again on the
            // new one.
            setListener();
            // Passing null keeps the stored id; the three-argument playAuth stores the new auth in
            // the field.
            playAuth(vid,authInfo,null);
        }catch (Exception e){
            // A parse error, or any failure while rebuilding the player, ends here with a toast
            // and leaves the player as it was at that point.
            e.printStackTrace();
            Toast.makeText(activity,"通过网络实时获取authinfo解析失败",Toast.LENGTH_SHORT).show();
        }
    }
    //请求网络失败
    @Override
    public void fail(int tag, String result, String link) {
        // Any failed request, error uploads included, shows the same auth-failure message.
        Toast.makeText(activity,"通过网络实时获取authinfo解析失败",Toast.LENGTH_SHORT).show();
    }

    //获取当前播放进度
    public long getCurrentPosition(){
       // Returns 0 when there is no player, for example after onDestroy.
       if(mAliyunVodPlayerView!=null){
           return mAliyunVodPlayerView.getCurrentPosition();
       }
       return 0;
    }
}
