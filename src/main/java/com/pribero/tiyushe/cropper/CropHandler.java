package com.pribero.tiyushe.cropper;

import android.content.Intent;
import android.net.Uri;

import java.io.File;

public interface CropHandler {
    /**
     * Called when cropping failed.
     *
     * @param message message
     */
    void onFailed(String message);

    /**
     * Called when cropping is cancel by user.
     */
    void onCancel();

    /**
     * Called when cropping photo done
     *
     * @param uri  uri
     * @param file file
     */
    void onPhotoCropped(Uri uri, File file);

    /**
     *  压缩完成
     * @param uri
     * @param file
     */
    void onCompressed(Uri uri, File file);


    /**
     * Called with crop intent generated.
     * Need to start an Activity for result
     *
     * @param intent intent
     */
    void handleIntent(Intent intent, int requestCode);

    /**
     * Get the crop params for crop intent building.
     */
    CropParams getCropParams();
}
