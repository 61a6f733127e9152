/*
 * Turns the picture library's list callback into a single-path callback. onResult(ArrayList) takes
 * only the first item and passes it to the abstract onResult(String): the sandbox path on Android
 * R and above, the real path below that. A null or empty list and a cancel both go to onFailed,
 * which only logs.
 */
package com.pribero.tiyushe.activity.img;

import android.os.Build;
import android.util.Log;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.util.ArrayList;

/**
 * 需求：选择单个文件，同时获取文件的真实路径
 * 适配Android R
 */
public abstract class SingleOnResultCallbackListener implements OnResultCallbackListener<LocalMedia> {

    private static final String TAG = "SingleOnResultCallbackL";

    @Override
    public final void onResult(ArrayList<LocalMedia> result) {
        // A null list and an empty list are handled the same way, and any items after index 0 are
        // ignored.
        if (result != null && !result.isEmpty()) {
            LocalMedia localMedia = result.get(0);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                onResult(localMedia.getSandboxPath());
            } else {
                onResult(localMedia.getRealPath());
            }
        } else {
            onFailed("没有有效的文件");
        }

    }

    /**
     * 选择的最终结果，根据 Android R 的SDK，选择一个适合的PATH
     * 如果是 Android R  则返回 {@link com.luck.picture.lib.entity.LocalMedia#getSandboxPath()}
     * 如果是 Android R 以下，返回 {@link com.luck.picture.lib.entity.LocalMedia#getRealPath()}
     *
     * @param filePath
     */
    public abstract void onResult(String filePath);

    @Override
    public final void onCancel() {
        onFailed("用户取消");
    }

    void onFailed(String errMsg) {
        Log.e(TAG, "选择失败，原因: " + errMsg);
    }


}
