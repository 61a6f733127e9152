/*
 * Shows a full-screen consent dialog whose body text comes from the layout, with its two bracketed
 * agreement titles made bold and tappable. Tapping a title tells the Callback which agreement was
 * chosen and leaves the dialog open. The no and yes buttons report the choice and then dismiss the
 * dialog. The caller passes the Callback in at construction and decides what each choice does.
 */
package com.pribero.tiyushe.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.base.BaseFullDialog;
import com.pribero.tiyushe.util.DensityUtil;
import com.pribero.tiyushe.widget.QMUITextSizeSpan;

public class UserProtocolDialog extends BaseFullDialog {
    private final Callback callback;

    public UserProtocolDialog(Context context, Callback callback) {
        super(context);
        this.callback = callback;
    }


    @Override
    protected int getBackgroundColor() {
        // Half-transparent black (alpha 0x80) that dims whatever lies behind the dialog.
        return Color.parseColor("#80000000");
    }

    @Override
    protected void initView(View view) {
        TextView tvContent = view.findViewById(R.id.tv_content);

        String content = tvContent.getText().toString();

        SpannableString spannableString = new SpannableString(content);

        // Each title is 9 characters long counting its brackets, which is why the span ends at
        // privacyIndex + 9. Only the first occurrence is marked. The layout text must contain each
        // title exactly as written: a missing title gives -1, and setSpan rejects a negative
        // start.
        int privacyIndex = indexOf(content, "《羽球帝隐私政策》");
        QMUITextSizeSpan qmuiTextSizeSpanPrivacy = new QMUITextSizeSpan(DensityUtil.sp2px(getContext(), 14f), 0, Typeface.DEFAULT_BOLD);
        // Each title gets two spans over the same range, one for its look and one for taps.
        spannableString.setSpan(qmuiTextSizeSpanPrivacy, privacyIndex, privacyIndex + 9, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        ClickableSpan clickableSpanPrivacy = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                callback.onClickedPrivacyProtocol();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Uses the theme's link color and drops the default underline.
                ds.setColor(ds.linkColor);
                ds.setUnderlineText(false);
            }
        };
        spannableString.setSpan(clickableSpanPrivacy, privacyIndex, privacyIndex + 9, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        // Found the same way as the privacy title and also 9 characters long.
        int userProtocolIndex = indexOf(content, "《羽球帝用户协议》");

        QMUITextSizeSpan qmuiTextSizeSpanProtocol = new QMUITextSizeSpan(DensityUtil.sp2px(getContext(), 14f), 0, Typeface.DEFAULT_BOLD);
        spannableString.setSpan(qmuiTextSizeSpanProtocol, userProtocolIndex, userProtocolIndex + 9, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        ClickableSpan clickableSpanProtocol = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                callback.onClickedUserProtocol();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ds.linkColor);
                ds.setUnderlineText(false);
            }
        };
        spannableString.setSpan(clickableSpanProtocol, userProtocolIndex, userProtocolIndex + 9, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        // Without LinkMovementMethod, the TextView would not pass taps on to the ClickableSpans.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        tvContent.setText(spannableString);

        // The callback runs before dismiss, so the listener is called while the dialog is still
        // showing.
        findViewById(R.id.tv_agree_no).setOnClickListener((v) -> {
            callback.onClickedNo();
            dismiss();
        });

        findViewById(R.id.tv_agree_yes).setOnClickListener((v) -> {
            callback.onClickedYes();
            dismiss();
        });
    }

    private int indexOf(String content, String targetStr) {
        return content.indexOf(targetStr);
    }

    @Override
    protected int bindLayout() {
        return R.layout.v_dialog_user_protocol;
    }

    public interface Callback {
        void onClickedNo();

        void onClickedYes();

        void onClickedUserProtocol();

        void onClickedPrivacyProtocol();
    }

}
