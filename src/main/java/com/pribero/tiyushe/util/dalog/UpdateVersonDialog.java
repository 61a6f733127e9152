/*
 * Builds a popup from an AppPopVersion: a title, the content and a row of equal-width buttons
 * created in code, one per entry in getBtns. Each button goes through onButton, which first
 * reports the click to btnClickListener. It then acts on the button's URL, either downloading an
 * .apk through a shared DownloadApk or opening a web address with ACTION_VIEW. Finally it
 * dismisses the popup, except for the last button of a forced update. Forced mode is decided once,
 * when the dialog is built, and every button captures that value.
 */
package com.pribero.tiyushe.util.dalog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.model.AppPopVersion;
import com.pribero.tiyushe.model.AppPopVersionBtn;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.view.DownloadApk;

import java.util.List;

/**
 * 启动弹窗 / 版本更新对话框：创建时按服务端内容显示标题、说明和按钮。
 * 点按钮回调 btnClickListener（最后一个按钮 isSure 为 1，其余为 0）；
 * 按钮带 .apk 地址时下载安装，带网页地址时用浏览器打开；强制更新时确认按钮不关闭对话框。
 */
public class UpdateVersonDialog {

    /** 按钮点击回调 */
    public interface btnClickListener {
        void OnBtnClickListener(AppPopVersionBtn btn, int isSure);
    }

    private final Activity activity;
    private final AppPopVersion version;
    private Dialog dialog;
    private btnClickListener btnClickListener;
    /**
     * Created on the first .apk click and reused, so later clicks call downloadApk on the same
     * instance.
     */
    private DownloadApk downloadApk;

    public UpdateVersonDialog(Activity activity, AppPopVersion version) {
        this.activity = activity;
        this.version = version;
        // No dialog is built for a null version or a finishing activity; dialog then stays null
        // and isShow returns false.
        if (version != null && !activity.isFinishing()) {
            show();
        }
    }

    /**
     * The listener is read at click time, so setting it after the constructor has already shown
     * the dialog still works.
     */
    public void setBtnClickListener(btnClickListener listener) {
        this.btnClickListener = listener;
    }

    public boolean isShow() {
        return dialog != null && dialog.isShowing();
    }

    private boolean isForce() {
        // Both strings must match exactly, popupType "update" and ifForceUpdate "yes"; a force
        // flag on any other popup type is ignored.
        return "update".equals(version.getPopupType()) && "yes".equals(version.getIfForceUpdate());
    }

    private void show() {
        dialog = new Dialog(activity, R.style.UpdateDialogStytle);
        dialog.setContentView(R.layout.dialog_update_verson);
        TextView title = dialog.findViewById(R.id.update_verson_title);
        TextView content = dialog.findViewById(R.id.update_verson_content);
        LinearLayout buttons = dialog.findViewById(R.id.update_verson_buttons);
        // An empty title falls back to a default chosen by popup type; a non-empty title from the
        // server is shown as is.
        title.setText(AppUtil.isEmpty(version.getTitle())
                ? ("update".equals(version.getPopupType()) ? "发现新版本" : "提示") : version.getTitle());
        content.setText(version.getContent() == null ? "" : version.getContent());

        final boolean force = isForce();
        dialog.setCancelable(!force);
        dialog.setCanceledOnTouchOutside(false);

        List<AppPopVersionBtn> btns = version.getBtns();
        if (btns != null) {
            for (int i = 0; i < btns.size(); i++) {
                final AppPopVersionBtn btn = btns.get(i);
                // The last button is the confirm one: with two buttons, index 0 gets 0 and index 1
                // gets 1, and a single button gets 1.
                final int isSure = i == btns.size() - 1 ? 1 : 0;
                TextView tv = new TextView(activity);
                tv.setText(btn.getText());
                tv.setGravity(Gravity.CENTER);
                tv.setTextSize(15);
                tv.setTextColor(activity.getResources().getColor(isSure == 1 ? R.color.red_club : R.color.black));
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onButton(btn, isSure, force);
                    }
                });
                // Width 0 with weight 1 splits the row evenly, so three buttons each take a third.
                buttons.addView(tv, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
            }
        }
        dialog.show();
    }

    private void onButton(AppPopVersionBtn btn, int isSure, boolean force) {
        if (btnClickListener != null) {
            btnClickListener.OnBtnClickListener(btn, isSure);
        }
        String url = btn.getUrl();
        if (!AppUtil.isEmpty(url)) {
            // The suffix check ignores case, so an address ending in ".APK" also downloads.
            if (url.toLowerCase().endsWith(".apk")) {
                if (downloadApk == null) {
                    downloadApk = new DownloadApk(activity);
                }
                downloadApk.downloadApk(url);
                if (force) {
                    // isForce is applied after downloadApk has started, on that same instance.
                    downloadApk.isForce();
                }
            } else if (AppUtil.isApi(url)) {
                // A URL that neither ends in .apk nor passes AppUtil.isApi does nothing here. A
                // failure to launch the browser, such as no app handling the URL, is caught and
                // only printed.
                try {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Only the confirm button of a forced update keeps the dialog open. Every other button
        // closes it after its action, including the non-last buttons of a forced update.
        if (!(force && isSure == 1)) {
            dialog.dismiss();
        }
    }
}
