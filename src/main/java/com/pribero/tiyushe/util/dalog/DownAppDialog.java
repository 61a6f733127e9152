/*
 * Shows download progress for an app package in a dialog that becomes visible inside its
 * constructor. Callers therefore fill in the title, text and progress on a dialog that is already
 * on screen. The force flag, set by isForce, is read by the button listener at each click. When
 * force is true the button is hidden and does nothing, and the back key no longer cancels the
 * dialog.
 */
package com.pribero.tiyushe.util.dalog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pribero.tiyushe.R;

/**
 * 安装包下载进度对话框：创建即显示；按钮“后台下载”关闭对话框（强制更新时不可关闭）。
 */
public class DownAppDialog extends Dialog {

    private TextView txTitle;
    private TextView txInfo;
    private TextView txButton;
    private ProgressBar progressBar;
    private boolean force;

    public DownAppDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_down_app);
        txTitle = findViewById(R.id.down_app_title);
        txInfo = findViewById(R.id.down_app_info);
        txButton = findViewById(R.id.down_app_button);
        progressBar = findViewById(R.id.down_app_progress);
        txButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!force) {
                    dismiss();
                }
            }
        });
        // Outside touches never close the dialog in either mode, so only the button or, when not
        // forced, the back key can.
        setCanceledOnTouchOutside(false);
        show();
    }

    public void setTxTitle(String title) {
        txTitle.setText(title);
    }

    public void setTxButton(String text) {
        txButton.setText(text);
    }

    /** 强制更新：不能取消，按钮隐藏 */
    public void isForce(boolean force) {
        this.force = force;
        setCancelable(!force);
        txButton.setVisibility(force ? View.GONE : View.VISIBLE);
    }

    /** 进度文字（如 1.2MB/5MB）与百分比 */
    public void setInfo(String info, int progress) {
        // The text and the bar are set together, so the caller passes a percentage that matches
        // the info text.
        txInfo.setText(info);
        progressBar.setProgress(progress);
    }
}
