/*
 * A full-screen loading dialog with an animated icon and a message. The constructor shows the
 * dialog and builds its view. The show(String, ...) overloads only set the text and install
 * back-key handling; they do not display the dialog themselves.
 */
package com.pribero.tiyushe.util.dalog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.pribero.tiyushe.R;

public class LoadingDialog extends AlertDialog {
    private View view;
    private Context context;
    private ImageView loadIcon;
    private TextView txMessage;

    public LoadingDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
        // show() comes before setContentView, so by the end of the constructor the dialog is
        // visible and its content is set.
        this.show();
        view = this.getLayoutInflater().inflate(R.layout.activity_progress, null);
        this.setContentView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        init();
    }

    private void init() {
        loadIcon = view.findViewById(R.id.progress_icon);
        txMessage = view.findViewById(R.id.load_message);
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.progress_sytle_loading);
        loadIcon.setAnimation(animation);
        // Outside taps do not close the dialog.
        this.setCanceledOnTouchOutside(false);


    }


    public void show(String text, final boolean isFinishActivity) {
        // Appending an empty string turns a null message into the text null.
        txMessage.setText(text + "");
        this.setOnKeyListener(new DialogInterface.OnKeyListener() {
            // 点击返回键时的响应
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {
                // Returning true consumes the back key, so the dialog's default back handling does
                // not also run. Finishing requires context to be an Activity; otherwise the cast
                // throws.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialog.dismiss();
                    if (isFinishActivity) {
                        ((Activity) context).finish();
                    }
                    return true;
                }
                return false;
            }
        });
    }

    public void show(String text, final boolean isFinishActivity, final boolean cancle) {
        txMessage.setText(text + "");
        this.setOnKeyListener(new DialogInterface.OnKeyListener() {
            // 点击返回键时的响应
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // With cancle false, back leaves the dialog open but is still consumed; if
                    // isFinishActivity is true, the activity finishes anyway.
                    if (cancle) {
                        dialog.dismiss();
                    }
                    if (isFinishActivity) {
                        ((Activity) context).finish();
                    }
                    return true;
                }
                return false;
            }
        });
    }

}
