package com.pribero.tiyushe.view;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pribero.tiyushe.widget.richeditor.RichEditor;

/**
 * Dialog of the article editor for adding a link: the link text and the address are typed in,
 * and "确定" inserts the link into the editor at the caret.
 */
public class CircleLinkDialog extends Dialog implements View.OnClickListener {

    private final RichEditor mEditor;
    private final EditText etTitle;
    private final EditText etUrl;
    private final TextView tvCancel;
    private final TextView tvConfirm;

    public CircleLinkDialog(Activity context, RichEditor editor) {
        super(context);
        this.mEditor = editor;
        int pad = dp(16);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        root.setBackgroundColor(Color.WHITE);
        TextView title = new TextView(context);
        title.setText("添加链接");
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        title.setTextColor(Color.BLACK);
        title.setGravity(Gravity.CENTER);
        root.addView(title);
        etTitle = new EditText(context);
        etTitle.setHint("链接文字");
        etTitle.setSingleLine();
        root.addView(etTitle);
        etUrl = new EditText(context);
        etUrl.setHint("链接地址");
        etUrl.setSingleLine();
        root.addView(etUrl);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        tvCancel = makeButton("取消", Color.parseColor("#666666"));
        tvConfirm = makeButton("确定", Color.parseColor("#2fb36a"));
        buttons.addView(tvCancel, new LinearLayout.LayoutParams(0, dp(44), 1f));
        buttons.addView(tvConfirm, new LinearLayout.LayoutParams(0, dp(44), 1f));
        root.addView(buttons);
        setContentView(root);
        tvCancel.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
    }

    private TextView makeButton(String text, int color) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setTextColor(color);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setGravity(Gravity.CENTER);
        return tv;
    }

    private int dp(float v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v,
                getContext().getResources().getDisplayMetrics());
    }

    @Override
    public void show() {
        etTitle.setText("");
        etUrl.setText("");
        super.show();
    }

    @Override
    public void onClick(View v) {
        if (v == tvConfirm) {
            String url = etUrl.getText().toString().trim();
            if (TextUtils.isEmpty(url)) {
                Toast.makeText(getContext(), "请输入链接地址", Toast.LENGTH_SHORT).show();
                return;
            }
            if (!url.startsWith("http://") && !url.startsWith("https://")) {
                url = "http://" + url;
            }
            mEditor.insertLink(url, etTitle.getText().toString().trim());
        }
        dismiss();
    }
}
