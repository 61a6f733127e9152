/*
 * Shows a bottom-anchored, full-width list of strings with a cancel button, and forwards the
 * tapped position to onListDialgItemClickListener. The constructor builds and shows the dialog at
 * once, so the listener can only be set afterwards. That still works because the click handler
 * reads the field at tap time.
 */
package com.pribero.tiyushe.util.dalog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Display;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.adapter.SimpleListAdapter;

import java.util.List;

public class ListDialog {
    private Context mContext;
    private Activity activity;
    private List<String> list;

    private onListDialgItemClickListener onListDialgItemClickListener;

    public ListDialog(Context mContext, Activity activity, List<String> items) {
        this.mContext = mContext;
        this.activity = activity;
        this.list = items;

        showPicDialog();
    }

    private void showPicDialog() {
        // mContext builds the dialog and its adapter; activity is used only to read the display
        // width.
        final SimpleListDialog mSimpleListDialog = new SimpleListDialog(mContext, R.color.transparent);
        SimpleListAdapter mSimpleListAdapter = new SimpleListAdapter(mContext, R.layout.item_simple_list);
        // 设置mSimpleListDialog所使用的Adapter.
        mSimpleListDialog.setAdapter(mSimpleListAdapter);
        // 使用mSimpleListAdapter的方法, 向mSimpleListDialog的ListView中添加数据.
        mSimpleListAdapter.addFirst(list);

        mSimpleListDialog.setOnSimpleListItemClickListener(new SimpleListDialog.onSimpleListItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Without a listener, item taps are not forwarded anywhere.
                if (onListDialgItemClickListener != null){
                    onListDialgItemClickListener.onItemClick(position);
                }

            }
        });

        // 设置mSimpleListDialog在底部, 并设置宽度全屏.
        Window mWindow = mSimpleListDialog.getWindow();
        Display mDisplay = activity.getWindowManager().getDefaultDisplay();

        WindowManager.LayoutParams mLayoutParams = mWindow.getAttributes();
        // The window width is set to the display's full pixel width, and the window is pinned to
        // the bottom edge.
        mLayoutParams.width = mDisplay.getWidth();
        mWindow.setAttributes(mLayoutParams);
        mWindow.setGravity(Gravity.BOTTOM);

        // The single button, labelled 取消, cancels the dialog.
        mSimpleListDialog.setButton1("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mSimpleListDialog.cancel();
            }
        });

        mSimpleListDialog.show();
    }

    public void setonListDialgItemClickListener(onListDialgItemClickListener onListDialgItemClickListener) {
        this.onListDialgItemClickListener = onListDialgItemClickListener;
    }

    public interface onListDialgItemClickListener{
        void onItemClick(int position);
    }
}
