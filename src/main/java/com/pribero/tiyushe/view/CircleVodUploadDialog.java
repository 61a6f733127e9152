package com.pribero.tiyushe.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pribero.tiyushe.R;

/**
 * Progress panel shown over the article editor while a video uploads: a title line, a progress
 * bar (0..100) and one button whose text and action the publisher sets (cancel or close). It is
 * not closed by touches outside; {@link #onDismiss()} closes it.
 */
public class CircleVodUploadDialog {

    private final PopupWindow popupWindow;
    private final TextView tvTitle;
    private final ProgressBar progressBar;
    private final TextView tvBtn;

    public CircleVodUploadDialog(Activity context) {
        View root = LayoutInflater.from(context).inflate(R.layout.dialog_circle_vod_upload, null);
        tvTitle = (TextView) root.findViewById(R.id.vod_upload_title);
        progressBar = (ProgressBar) root.findViewById(R.id.vod_upload_progress);
        tvBtn = (TextView) root.findViewById(R.id.vod_upload_btn);
        // Not focusable, so the window under it keeps focus and input while the upload runs.
        popupWindow = new PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        // Transparent, so only the layout's own background shows around the content.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(false);
    }

    public void show(View parent) {
        // A second show while visible is ignored; the panel is centred in parent's window.
        if (!popupWindow.isShowing()) {
            popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
        }
    }

    public boolean isShow() {
        return popupWindow.isShowing();
    }

    public void onDismiss() {
        // Does nothing when the panel is not showing.
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * The button does nothing but call this listener, so to close the panel the listener must call
     * onDismiss.
     */
    public void setBtnOnclick(View.OnClickListener listener) {
        tvBtn.setOnClickListener(listener);
    }

    public void setTvTitle(String title) {
        tvTitle.setText(title);
    }

    public void setTvBtn(String text) {
        tvBtn.setText(text);
    }

    /** Upload progress in percent. */
    public void setProgressBar(int progress) {
        progressBar.setProgress(progress);
    }

    /**
     * Takes View.VISIBLE, INVISIBLE or GONE; the title and button stay as they are.
     */
    public void setmProgressVisibility(int visibility) {
        progressBar.setVisibility(visibility);
    }
}
