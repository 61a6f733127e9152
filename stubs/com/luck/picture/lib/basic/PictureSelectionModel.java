// Replacement for PictureSelector's selection options (com.luck, not served): keeps the options;
// forResult opens the picker screen (PictureSelectorSupporterActivity), which answers the listener.
package com.luck.picture.lib.basic;

import android.app.Activity;

import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.engine.UriToFileTransformEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

/** Options of one pick. */
public class PictureSelectionModel {
    private final Activity activity;
    final int mimeType;
    /**
     * imageSpanCount, previewVideo, displayCamera and recordVideoMaxSecond are stored but never
     * read: the picker screen here is a one-column list with no camera entry. PictureSelector
     * instead uses these options for its grid columns, its camera item, video preview and
     * recording length.
     */
    private int imageSpanCount = 4;
    int selectionMode = 2;
    int maxSelectNum = 9;
    ImageEngine imageEngine;
    UriToFileTransformEngine sandboxFileEngine;
    private boolean previewVideo;
    private boolean displayCamera = true;
    private int recordVideoMaxSecond;

    PictureSelectionModel(Activity activity, int mimeType) {
        this.activity = activity;
        this.mimeType = mimeType;
    }

    public PictureSelectionModel setImageSpanCount(int count) {
        imageSpanCount = count;
        return this;
    }

    /** 1 single, 2 multiple. */
    public PictureSelectionModel setSelectionMode(int mode) {
        selectionMode = mode;
        return this;
    }

    public PictureSelectionModel setMaxSelectNum(int max) {
        maxSelectNum = max;
        return this;
    }

    public PictureSelectionModel setImageEngine(ImageEngine engine) {
        imageEngine = engine;
        return this;
    }

    public PictureSelectionModel setSandboxFileEngine(UriToFileTransformEngine engine) {
        sandboxFileEngine = engine;
        return this;
    }

    public PictureSelectionModel isPreviewVideo(boolean preview) {
        previewVideo = preview;
        return this;
    }

    public PictureSelectionModel isDisplayCamera(boolean display) {
        displayCamera = display;
        return this;
    }

    public PictureSelectionModel setRecordVideoMaxSecond(int seconds) {
        recordVideoMaxSecond = seconds;
        return this;
    }

    /** Opens the picker; the chosen files go to listener.onResult, back to listener.onCancel. */
    public void forResult(OnResultCallbackListener<LocalMedia> listener) {
        PictureSelectorSupporterActivity.start(activity, this, listener);
    }
}
