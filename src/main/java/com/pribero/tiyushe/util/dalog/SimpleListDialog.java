/*
 * Bottom list dialog: the caller supplies a ListAdapter and may add a row listener and a text
 * button. A tap on a row calls the listener with that row's position and then dismisses the
 * dialog, whether or not a listener is set. The button only calls its own listener and leaves
 * closing the dialog to that listener.
 */
package com.pribero.tiyushe.util.dalog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.pribero.tiyushe.R;

/**
 * 底部列表对话框：一列选项加一个按钮（如“取消”）；点选项回调后关闭。
 * 第二个构造参数是对话框窗口的背景颜色资源。
 */
public class SimpleListDialog extends Dialog {

    /** 选项点击回调 */
    public interface onSimpleListItemClickListener {
        void onItemClick(int position);
    }

    private final ListView listView;
    private final Button button1;
    private onSimpleListItemClickListener listener;

    public SimpleListDialog(Context context, int backgroundColorRes) {
        super(context, R.style.MyDialog);
        setContentView(R.layout.dialog_simple_list);
        // The window background is only set when getWindow returns a window.
        if (getWindow() != null) {
            getWindow().setBackgroundDrawableResource(backgroundColorRes);
        }
        listView = findViewById(R.id.simple_list_view);
        button1 = findViewById(R.id.simple_list_button1);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null) {
                    listener.onItemClick(position);
                }
                // dismiss runs after the callback, so a listener that reads this dialog or opens
                // another still sees this one open.
                dismiss();
            }
        });
    }

    public void setAdapter(ListAdapter adapter) {
        listView.setAdapter(adapter);
    }

    public void setOnSimpleListItemClickListener(onSimpleListItemClickListener listener) {
        this.listener = listener;
    }

    public void setButton1(String text, final DialogInterface.OnClickListener onClickListener) {
        button1.setText(text);
        // The button is made visible on each call, so it shows once it has been given a text and a
        // listener.
        button1.setVisibility(View.VISIBLE);
        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    // BUTTON_POSITIVE is always passed as which, so a shared DialogInterface
                    // listener cannot tell this button apart by that value. The dialog is not
                    // dismissed here.
                    onClickListener.onClick(SimpleListDialog.this, DialogInterface.BUTTON_POSITIVE);
                }
            }
        });
    }
}
