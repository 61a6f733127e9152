/*
 * A bottom-sheet dialog for typing and sending a barrage. The send button passes the trimmed text
 * to the VideoBarrageSendListener, together with the position last given to setCurrentPosition,
 * which the listener receives as its time argument. The send button's colour follows whether the
 * trimmed text is empty. show makes the window full width and bottom-anchored and focuses the
 * input, and openInputMethoe can then raise the keyboard.
 */
package com.pribero.tiyushe.view.video;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.widget.ClearEditText;
import com.pribero.tiyushe.widget.RoundViewWidget.RoundTextView;

public class VideoBarrageSendDialog extends Dialog {

    private Context mContext;
    private View mView;
    private ClearEditText etContent;
    private RoundTextView txSend;

    public void setListener(VideoBarrageSendListener listener) {
        this.listener = listener;
    }

    public VideoBarrageSendListener listener;
    private long currentPosition;

    public VideoBarrageSendDialog(Context context) {
        super(context, R.style.Theme_Light_FullScreenDialogAct);
        this.mContext = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(context.LAYOUT_INFLATER_SERVICE);
        mView = inflater.inflate(R.layout.view_video_barrage_send_dialog, null);
        setContentView(mView);
        etContent = mView.findViewById(R.id.video_barrage_content);
        txSend = mView.findViewById(R.id.video_barrage_send);
        setCanceledOnTouchOutside(true);
        // Taps on the inflated root view close the dialog.
        mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        txSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Text is trimmed, so input made only of spaces is treated as empty. In that case
                // nothing is sent and the dialog stays open.
                String content = etContent.getText().toString().trim();
                if (listener != null && !AppUtil.isEmpty(content)) {
                    listener.dialogBarrageSend(currentPosition, content);
                    // The field is cleared and the keyboard hidden before dismiss, so the next
                    // open starts empty.
                    etContent.setText("");
                    AppUtil.clearInputMethod(etContent);
                    dismiss();
                }
            }
        });
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The colour reflects the trimmed text. For example "  " trims to empty and shows
                // green_60, while " hi " shows green.
                String content = etContent.getText().toString().trim();
                if (AppUtil.isEmpty(content)) {
                    txSend.setTextColor(getContext().getResources().getColor(R.color.green_60));
                } else {
                    txSend.setTextColor(getContext().getResources().getColor(R.color.green));
                }
            }
        });
    }

    /**
     * The value is kept until the next call and is sent with every later message.
     */
    public void setCurrentPosition(long position) {
        this.currentPosition = position;
    }

    public interface VideoBarrageSendListener {
        void dialogBarrageSend(long time, String content);
    }

    @Override
    public void show() {
        Window window = getWindow();
        Display d = ((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams wl = window.getAttributes();

        wl.width = d.getWidth(); //设置宽度 全屏
        window.setAttributes(wl);
        window.setGravity(Gravity.BOTTOM);
        // Clearing FLAG_ALT_FOCUSABLE_IM lets this window work with the input method, so a
        // keyboard can appear for the field.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // The field must be focusable in touch mode, or requestFocus would not take effect.
        etContent.setFocusableInTouchMode(true);
        etContent.requestFocus();
        super.show();
    }

    /**
     * 打开软键盘
     */
    public void openInputMethoe() {
        // showSoftInput acts on the focused field, so this is meant to be called after show has
        // requested focus.
        InputMethodManager imm = (InputMethodManager) etContent.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(etContent, 0);
    }
}
