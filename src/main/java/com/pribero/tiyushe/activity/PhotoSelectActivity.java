package com.pribero.tiyushe.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.base.BaseActivity;

/**
 * Choice sheet for adding a photo: "拍照" returns result code {@link #RESULT_CAMERA}, "从相册选择"
 * {@link #RESULT_ALBUM}, and "取消" (or back) result code 0. The caller then takes the picture or
 * opens the album itself.
 */
public class PhotoSelectActivity extends BaseActivity {

    /**
     * 100 and 101 differ from RESULT_CANCELED (0) and RESULT_OK (-1), so the caller can tell all
     * three outcomes apart.
     */
    public static final int RESULT_CAMERA = 100;
    public static final int RESULT_ALBUM = 101;

    public static void startAction(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, PhotoSelectActivity.class), requestCode);
    }

    @Override
    public int bindLayoutResID() {
        return R.layout.activity_photo_select;
    }

    @Override
    public void initView() {
        isSetNewListener = false;
        // Tapping the dimmed background cancels, the same as the cancel button.
        choice(R.id.photo_select_bg, RESULT_CANCELED);
        choice(R.id.photo_select_camera, RESULT_CAMERA);
        choice(R.id.photo_select_album, RESULT_ALBUM);
        choice(R.id.photo_select_cancel, RESULT_CANCELED);
    }

    private void choice(int id, final int resultCode) {
        findViewById(id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWith(resultCode);
            }
        });
    }

    private void finishWith(int resultCode) {
        // The result must be set before finish() for the caller to receive it.
        setResult(resultCode);
        finish();
    }

    @Override
    public void initData() {
    }

    @Override
    public void onBackPressed() {
        finishWith(RESULT_CANCELED);
    }
}
