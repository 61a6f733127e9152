package com.pribero.tiyushe.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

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
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                context.getResources().getDisplayMetrics());
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        root.setBackgroundColor(Color.WHITE);
        tvTitle = new TextView(context);
        tvTitle.setTextColor(Color.parseColor("#333333"));
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tvTitle.setGravity(Gravity.CENTER);
        tvTitle.setText("视频上传中");
        root.addView(tvTitle, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        LinearLayout.LayoutParams plp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        plp.topMargin = pad;
        root.addView(progressBar, plp);
        tvBtn = new TextView(context);
        tvBtn.setTextColor(Color.parseColor("#2fb36a"));
        tvBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tvBtn.setGravity(Gravity.CENTER);
        tvBtn.setText("取消上传");
        LinearLayout.LayoutParams blp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        blp.topMargin = pad;
        root.addView(tvBtn, blp);
        popupWindow = new PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(false);
    }

    public void show(View parent) {
        if (!popupWindow.isShowing()) {
            popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
        }
    }

    public boolean isShow() {
        return popupWindow.isShowing();
    }

    public void onDismiss() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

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

    public void setmProgressVisibility(int visibility) {
        progressBar.setVisibility(visibility);
    }
}
