/*
 * A bottom input sheet for typing and sending a comment. The layout is set in onCreate, which runs
 * on the first show(). Until then etContent and the other views do not exist, so setContent and
 * getEtContent need the dialog to have been shown. Typing passes the trimmed text to
 * SendMessgListener.messageOnchange, and the send button passes it to send, clears the field and
 * closes the sheet.
 */
package com.pribero.tiyushe.util.dalog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.util.AppUtil;

public class LsTvDialog extends
        AlertDialog implements View.OnClickListener {

    private LinearLayout itemSend;
    private RelativeLayout layout;
    private EditText etContent;
    private TextView txSend;

    public void setListener(SendMessgListener listener) {
        this.listener = listener;
    }

    /**
     * Read on every text change and on every send tap, so it can be set or replaced at any time.
     */
    public SendMessgListener listener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_lstv_sendmessage);
        init();
    }

    private void init() {
        etContent = findViewById(R.id.video_comment);
        layout = findViewById(R.id.rl_bottom);
        itemSend = findViewById(R.id.video_send_dialog);
        txSend = findViewById(R.id.video_send);
        txSend.setOnClickListener(this);
        itemSend.setOnClickListener(this);
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace-only input is reported as an empty string.
                if (listener != null) {
                    if (!AppUtil.isEmpty(etContent.getText().toString().trim())) {
                        listener.messageOnchange(etContent.getText().toString().trim());
                    } else {
                        listener.messageOnchange("");
                    }
                }
            }
        });
    }

    public LsTvDialog(Context context) {
        super(context, R.style.MyDialog);
    }


    public void setContent(String strponse) {
        etContent.setText(strponse + "");
    }

    public EditText getEtContent() {
        return etContent;
    }

    @Override
    public void onClick(View v) {
        // Tapping the container region closes the sheet without sending.
        if (v.getId() == itemSend.getId()) {
            AppUtil.clearInputMethod(etContent);
            this.dismiss();
        } else if (v.getId() == txSend.getId()) {
            if (listener != null) {
                // send is called even with empty text; the field is cleared only when a listener
                // is set.
                listener.send(etContent.getText().toString().trim());
                etContent.setText("");
            }
            AppUtil.clearInputMethod(etContent);
            this.dismiss();
        }
    }

    @Override
    public void dismiss() {
        // Every close hides the keyboard before the dialog goes away.
        AppUtil.clearInputMethod(etContent);
        super.dismiss();
    }

    @Override
    public void show() {
        super.show();
        // Window attributes are changed after super.show(), once onCreate has run. The sheet is
        // pinned to the bottom, full width, with no decor padding and the keyboard forced visible.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity = Gravity.BOTTOM;// 设置重力
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        lp.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE;
        // Assigning flags replaces all existing window flags with FLAG_DIM_BEHIND alone.
        lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        getWindow().setAttributes(lp);
    }

    public interface SendMessgListener {
        void send(String a);

        void messageOnchange(String string);

        void dismiss();
    }
}
