/*
 * Copies the picked media path into the app's sandbox with SandboxTransformUtils.copyPathToSandbox
 * and hands the original path and the copy's result to the callback as one key/value pair; with a
 * null callback nothing is copied.
 */
package com.pribero.tiyushe.activity.img;

import android.content.Context;

import com.luck.picture.lib.engine.UriToFileTransformEngine;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.luck.picture.lib.utils.SandboxTransformUtils;

public class MyUriToFileTransformEngine implements UriToFileTransformEngine {
    @Override
    public void onUriToFileAsyncTransform(Context context, String srcPath, String mineType, OnKeyValueResultCallbackListener call) {
        if (call != null) {
            call.onCallback(srcPath, SandboxTransformUtils.copyPathToSandbox(context, srcPath, mineType));
        }
    }
}
