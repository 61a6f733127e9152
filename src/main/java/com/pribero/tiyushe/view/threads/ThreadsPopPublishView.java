/*
 * Builds a bottom popup of actions for a published thread, with up, edit, delete and cancel
 * entries. init inflates the content, finds its views and wraps it in a full-width CustomPopWindow
 * with background dimming and a slide animation. showPop opens it at the bottom of the given
 * view's window. Cancel calls the popup's dissmiss by itself, while the other three entries are
 * handled by a listener the caller supplies.
 */
package com.pribero.tiyushe.view.threads;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.widget.CustomPopWindow;

public class ThreadsPopPublishView {

    private Context context;
    private View contentView;
    private CustomPopWindow popWindow;
    private TextView tvUp, tvEdit, tvDelete, tvCancel;

    public ThreadsPopPublishView(Context context) {
        init(context);
    }

    /**
     * Can be called again, which inflates fresh views and a new popup, so any text and listeners
     * set earlier must be set again.
     */
    public void init(Context context) {
        this.context = context;
        contentView = LayoutInflater.from(context).inflate(R.layout.view_pop_threads_publish, null);
        initView();
        popWindow = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(contentView)
                .enableBackgroundDark(true)
                .size(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.anm_down_to_up)
                .create();
    }

    public void showPop(View view) {
        popWindow.showBackgroundDark(0.5f);
        popWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    private void initView() {
        tvUp = contentView.findViewById(R.id.th_pub_up);
        tvEdit = contentView.findViewById(R.id.th_pub_edit);
        tvDelete = contentView.findViewById(R.id.th_pub_delete);

        tvCancel = contentView.findViewById(R.id.th_pub_cancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dissmiss();
            }
        });
    }

    public void setUpText(String text) {
        tvUp.setText(text);
    }

    /**
     * The same listener serves all three actions; it receives the clicked view, so it can tell
     * them apart by id.
     */
    public void popOnclick(View.OnClickListener listener) {
        tvUp.setOnClickListener(listener);
        tvDelete.setOnClickListener(listener);
        tvEdit.setOnClickListener(listener);
    }

    public CustomPopWindow getPopWindow() {
        return popWindow;
    }
}
