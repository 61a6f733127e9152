// Stand-in for PictureSelector's UriToFileTransformEngine (com.luck, not served).
package com.luck.picture.lib.engine;

import android.content.Context;

import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;

/** Copies a picked file into the app sandbox (Android R and later). */
public interface UriToFileTransformEngine {
    void onUriToFileAsyncTransform(Context context, String srcPath, String mineType, OnKeyValueResultCallbackListener call);
}
