/*
 * Keeps one shared progress dialog with a spinning icon and a message. Each show call dismisses
 * the previous dialog and builds a new one from the given context. The back key closes it, and in
 * the finish variant it also finishes the calling activity. cancelProgressDialog dismisses the
 * dialog but keeps the reference.
 */
package com.pribero.tiyushe.util.dalog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.pribero.tiyushe.R;

public class ProgressDialog {

    /**
     * Shared by all callers; each show call replaces it.
     */
    protected static AlertDialog _progressDialog = null;

    public static void showProgressDialog(final Context context, final Boolean isFinish, String message) {


        if (_progressDialog != null) {
            _progressDialog.dismiss();
            _progressDialog = null;
        }
        if (_progressDialog == null) {
            _progressDialog = new AlertDialog.Builder(context).create();
            _progressDialog.show();
        }
        // The dim amount, layout and outside-touch setting are applied after show(), directly on
        // the dialog's window.
        WindowManager.LayoutParams lp = _progressDialog.getWindow().getAttributes();
        lp.dimAmount = 0.5f; // 背景变暗程度

        _progressDialog.getWindow().setAttributes(lp);
        _progressDialog.getWindow().setContentView(R.layout.activity_progress);
        _progressDialog.setCanceledOnTouchOutside(false);

        ImageView iv_progress_icon = (ImageView) _progressDialog.getWindow()
                .findViewById(R.id.progress_icon);
        TextView tv_massage = (TextView) _progressDialog.getWindow()
                .findViewById(R.id.load_message);
        tv_massage.setText(message);

        Animation operatingAnim = AnimationUtils.loadAnimation(context,
                R.anim.progress_sytle_loading);
        LinearInterpolator lin = new LinearInterpolator();

        operatingAnim.setInterpolator(lin);
        iv_progress_icon.startAnimation(operatingAnim);

        _progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Back closes the dialog; when isFinish is true the context is cast to Activity,
                // so it must be one. Returning true stops the default back handling.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialog.dismiss();
                    if (isFinish)
                        ((Activity) context).finish();
                    return true;
                }
                return false;
            }
        });
    }


    /**
     * 显示Dialog，按返回键关闭后finish当前页面
     *
     * @param context
     * @param message 提示信息
     */
    public static void showProgressDialogforFinish(Context context,
                                                   String message) {
        showProgressDialog(context, true, message);
    }

    /**
     * 显示一个Dialog
     *
     * @param context
     * @param message 提示信息
     */
    public static void showProgressDialog(Context context, String message) {
        showProgressDialog(context, false, message);
    }


    public static void showProgressDialog(Context context) {
        // Uses the default message 数据加载中....
        showProgressDialog(context, false, "数据加载中...");
    }


    /**
     * Leaves _progressDialog set, so the next show call dismisses it once more before building a
     * new one.
     */
    public static void cancelProgressDialog() {
        if (_progressDialog != null) {
            _progressDialog.dismiss();
        }
    }
}
