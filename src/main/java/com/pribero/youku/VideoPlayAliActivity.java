/*
 * Plays one video through AliYunVodUtil in an activity opened by startAction with path and title
 * extras. initView reads the extras, builds the helper around the video container and starts
 * playback at once; the activity then forwards resume, stop and destroy to the helper and asks it
 * to refit the player after each configuration change. Back either leaves full screen or closes
 * the screen.
 */
package com.pribero.youku;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dalmelio.yuqiudi.R;
import com.pribero.tiyushe.base.BaseActivity;

/**
 * 阿里云 视频播放
 */
public class VideoPlayAliActivity extends BaseActivity {

    public static final String DATA = "data";

    private String path;
    private String title;
    private AliYunVodUtil playHelper;
    private RelativeLayout itemVideoView;
    private ImageView ivBack;

    public static void startAction(Context activity, String path, String title) {
        // A null path starts nothing, so the activity is not opened without a source.
        if (path != null) {
            Intent intent = new Intent(activity, VideoPlayAliActivity.class);
            intent.putExtra("path", path);
            intent.putExtra("title", title);
            activity.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().setFormat(PixelFormat.TRANSLUCENT);//translucent半透明
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Both base-class flags are cleared before super.onCreate, so any use of them during base
        // creation sees false.
        isSetNewListener = false;
        isSetStatusBar = false;
        super.onCreate(savedInstanceState);
    }

    @Override
    public int bindLayoutResID() {
        return R.layout.activity_play;
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        path = intent.getStringExtra("path");
        title = intent.getStringExtra("title");

        itemVideoView = findViewById(R.id.video_view);
        ivBack = findViewById(R.id.video_back);
        playHelper = new AliYunVodUtil(this, itemVideoView);
        playHelper.playSource(path);
    }


    @Override
    public void initData() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resume goes to the player view itself, while stop and destroy go through the helper.
        playHelper.getmAliyunVodPlayerView().onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        playHelper.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        playHelper.onDestroy();
    }

    @Override
    public void onConfigurationChanged(android.content.res.Configuration newConfig) {
        // Checks the orientation of the screen
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Landscape sets the fullscreen window flag and hides the back arrow.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            ivBack.setVisibility(View.GONE);
        }
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            ivBack.setVisibility(View.VISIBLE);
        }
        // Runs for every configuration change, not just orientation ones, so the helper hears of
        // each change.
        playHelper.updatePlayerViewMode();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // In full screen, back only shrinks the player; a second back press then finishes the
            // activity.
            if (playHelper.isFullScreen()) {
                playHelper.goSmall();
            } else {
                //结束你的Activity
                finish();
            }
        }
        // False is returned for every key, after the back handling above, and super.onKeyDown is
        // never called.
        return false;
    }
}
