/*
 * Builds a prompt dialog from a fixed layout whose views are looked up once in the constructor and
 * then filled by setters. The static getDialog factories only set up a new dialog, and the caller
 * still has to call show. Both buttons go through one helper that maps the left button to
 * BUTTON_NEGATIVE and the right one to BUTTON_POSITIVE, so a plain DialogInterface listener can
 * tell them apart by which.
 */
package com.pribero.tiyushe.base;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pribero.tiyushe.R;

/**
 * 通用提示对话框：标题、内容（文字或自定义 View）和最多两个按钮（button1 在左，button2 在右）。
 * 按钮只回调监听，是否关闭由监听决定。
 */
public class BaseDialog extends Dialog {

    private final TextView txTitle;
    private final TextView txMessage;
    private final TextView button1;
    private final TextView button2;

    public BaseDialog(Context context) {
        super(context, R.style.MyDialog);
        setContentView(R.layout.dialog_base);
        txTitle = findViewById(R.id.base_dialog_title);
        txMessage = findViewById(R.id.base_dialog_message);
        button1 = findViewById(R.id.base_dialog_button1);
        button2 = findViewById(R.id.base_dialog_button2);
        // The title starts hidden and appears only once setTitle gets non-empty text.
        txTitle.setVisibility(View.GONE);
    }

    /** 新建（未显示的）对话框，只有一个按钮 */
    public static BaseDialog getDialog(Context context, String title, String message,
                                       String button1Text, DialogInterface.OnClickListener listener1) {
        BaseDialog dialog = new BaseDialog(context);
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setButton1(button1Text, listener1);
        return dialog;
    }

    /** 新建（未显示的）对话框，左右两个按钮 */
    public static BaseDialog getDialog(Context context, String title, String message,
                                       String button1Text, DialogInterface.OnClickListener listener1,
                                       String button2Text, DialogInterface.OnClickListener listener2) {
        BaseDialog dialog = getDialog(context, title, message, button1Text, listener1);
        dialog.setButton2(button2Text, listener2);
        return dialog;
    }

    /**
     * Overrides Dialog.setTitle so the text goes into the layout's title view instead of the
     * window title; null or empty text hides that view.
     */
    @Override
    public void setTitle(CharSequence title) {
        txTitle.setText(title);
        txTitle.setVisibility(title == null || title.length() == 0 ? View.GONE : View.VISIBLE);
    }

    public void setMessage(CharSequence message) {
        txMessage.setText(message);
    }

    /** 用自定义内容（如输入框）替换提示文字 */
    public void setDialogContentView(View view) {
        // Everything in the content frame is removed before the new view is added, so calling this
        // twice leaves only the last view.
        FrameLayout content = findViewById(R.id.base_dialog_content);
        content.removeAllViews();
        content.addView(view);
    }

    public void setButton1(CharSequence text, DialogInterface.OnClickListener listener) {
        setButton(button1, text, listener, DialogInterface.BUTTON_NEGATIVE);
    }

    public void setButton2(CharSequence text, DialogInterface.OnClickListener listener) {
        setButton(button2, text, listener, DialogInterface.BUTTON_POSITIVE);
    }

    private void setButton(TextView button, CharSequence text, final DialogInterface.OnClickListener listener,
                           final int which) {
        button.setText(text);
        // Setting a button is what makes it visible.
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a listener the dialog stays open until the listener dismisses it; with
                // null, the click just dismisses.
                if (listener != null) {
                    listener.onClick(BaseDialog.this, which);
                } else {
                    dismiss();
                }
            }
        });
    }
}
