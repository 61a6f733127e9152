/*
 * Full-screen notice dialog that shows one image and shows itself only when that image has
 * finished loading. getDialog builds a new instance, stores it in the static field, attaches the
 * close and content listeners and applies the cancelable flag to both back and outside touch. Taps
 * on the close icon or the image call the matching listener; the taps do not dismiss the dialog
 * themselves. If loading fails or is cancelled, the close row stays as the layout defines it and
 * the dialog is not shown.
 */
package com.pribero.tiyushe.util.dalog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.pribero.tiyushe.R;

/**
 * 自定义的对话框(扩展)
 *
 */
public class UpdateOrNoticeDailog extends Dialog implements View.OnClickListener {

    /**
     * Holds the latest dialog from getDialog; the click callbacks refer to this field, not to the
     * instance that owns them.
     */
    private static UpdateOrNoticeDailog mUpdateOrNoticeDailog;
    private Context mContext;
    private LinearLayout mLlClose;
    private String imgPath;

    /**
     * Because the image load starts here, a dialog built directly with this constructor also shows
     * itself once loading completes, with no listeners set.
     */
    public UpdateOrNoticeDailog(Context context, String imgPath) {
        super(context, R.style.Theme_Light_FullScreenDialogAct);
        this.mContext = context;
        this.imgPath = imgPath;
        setContentView(R.layout.dialog_update_or_notice);
        initViews();
        initEvents();
    }

    private ImageView mIvClose, mIvContent;
    private DialogInterface.OnClickListener mOnCloseClickListener;
    private DialogInterface.OnClickListener mOnContentClickListener;

    /**
     * Replaces the static reference on every call, so each call produces a new dialog even for the
     * same context.
     */
    public static UpdateOrNoticeDailog getDialog(final Context context, boolean cancelable, String imgPath, DialogInterface.OnClickListener onCloseClickListener, DialogInterface.OnClickListener onContentClickListener) {
        mUpdateOrNoticeDailog = new UpdateOrNoticeDailog(context, imgPath);
        mUpdateOrNoticeDailog.setCloseClickListener(onCloseClickListener);
        mUpdateOrNoticeDailog.setContentClickListener(onContentClickListener);
        // The same flag controls both back-key cancel and outside-touch cancel.
        mUpdateOrNoticeDailog.setCancelable(cancelable);
        mUpdateOrNoticeDailog.setCanceledOnTouchOutside(cancelable);
        return mUpdateOrNoticeDailog;
    }

    private void initViews() {
        mIvClose = findViewById(R.id.iv_close);
        mIvContent = findViewById(R.id.iv_content);
        mLlClose = findViewById(R.id.ll_close);
        // Uses the ImageLoader's default display options; of the four callbacks, only completion
        // does anything.
        ImageLoader.getInstance().displayImage(imgPath, mIvContent, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                // The close row appears together with the loaded image.
                mLlClose.setVisibility(View.VISIBLE);
                // Shows the dialog that started this load.
                UpdateOrNoticeDailog.this.show();
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {

            }
        });
    }

    private void initEvents() {
        mIvClose.setOnClickListener(this);
        mIvContent.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The tapped view's id is passed as the which argument.
        switch (view.getId()) {
            case R.id.iv_close:
                if (mOnCloseClickListener != null) {
                    mOnCloseClickListener.onClick(mUpdateOrNoticeDailog, R.id.iv_close);
                }
                break;
            case R.id.iv_content:
                if (mOnContentClickListener != null) {
                    mOnContentClickListener.onClick(mUpdateOrNoticeDailog, R.id.iv_content);
                }
                break;

        }
    }

    public void setCloseClickListener(DialogInterface.OnClickListener onCloseClickListener) {
        // A null argument keeps the current listener, so this setter cannot clear a listener.
        if (onCloseClickListener != null) {
            this.mOnCloseClickListener = onCloseClickListener;
        }
    }

    public void setContentClickListener(DialogInterface.OnClickListener onContentClickListener) {
        if (onContentClickListener != null) {
            this.mOnContentClickListener = onContentClickListener;
        }
    }
}
