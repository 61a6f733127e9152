/*
 * Modal link dialog for the rich editor. show() clears both fields so each opening starts empty,
 * and onClick handles both buttons. Confirm requires an address, adds a scheme when one is missing
 * and passes the address and the trimmed text to RichEditor.insertLink. Cancel only closes the
 * dialog.
 */
package com.pribero.tiyushe.view;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.pribero.tiyushe.R;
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
        setContentView(R.layout.dialog_circle_link);
        etTitle = (EditText) findViewById(R.id.circle_link_title);
        etUrl = (EditText) findViewById(R.id.circle_link_url);
        tvCancel = (TextView) findViewById(R.id.circle_link_cancel);
        tvConfirm = (TextView) findViewById(R.id.circle_link_confirm);
        tvCancel.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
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
            // An empty address shows a toast and returns before dismiss, so the dialog stays open
            // for correction.
            if (TextUtils.isEmpty(url)) {
                Toast.makeText(getContext(), "请输入链接地址", Toast.LENGTH_SHORT).show();
                return;
            }
            if (!url.startsWith("http://") && !url.startsWith("https://")) {
                url = "http://" + url;
            }
            // The address goes first and the link text second; the text may be empty after
            // trimming.
            mEditor.insertLink(url, etTitle.getText().toString().trim());
        }
        // Cancel and a successful confirm both reach this line, so both close the dialog.
        dismiss();
    }
}
