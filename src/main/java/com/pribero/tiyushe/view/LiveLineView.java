/*
 * Bottom sheet for picking a live stream line. The first time it is shown, it builds a
 * CustomPopWindow around a ListView backed by a single LineAdapter, and it reuses that window
 * afterwards. Each showLineView passes the current list to the adapter and, when one is given, the
 * id of the active line. Row taps go to the listener passed to the constructor.
 */
package com.pribero.tiyushe.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.adapter.LineAdapter;
import com.pribero.tiyushe.model.live.LiveLineEntity;
import com.pribero.tiyushe.widget.CustomPopWindow;

import java.util.List;

/**
 * Description: 直播线路popWindow
 */

public class LiveLineView {
    private LineAdapter mLineAdapter;
    private Context mContext;
    private CustomPopWindow popWindow;
    private AdapterView.OnItemClickListener listener;

    public LiveLineView(Context context, AdapterView.OnItemClickListener listener) {
        this.mContext = context;
        // One adapter serves every showing, so the data handed to it persists between calls.
        mLineAdapter = new LineAdapter(context, R.layout.item_line_switching);
        this.listener = listener;
    }

    public void showLineView(View parent, List<LiveLineEntity> lineEntities, LiveLineEntity lineEntity) {
        // Built only once, so the cancel handler and item listener set in initPopView stay for
        // this object's lifetime.
        if (popWindow == null) {
            View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_video_line, null);
            initPopView(contentView);
            popWindow = new CustomPopWindow.PopupWindowBuilder(mContext)
                    .setView(contentView)
                    .enableBackgroundDark(true)
                    .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setAnimationStyle(R.style.anm_down_to_up)
                    .create();
        }
        popWindow.showBackgroundDark(0.6f);
        popWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        //加到第一个
        mLineAdapter.addFirst(lineEntities);
        if (null != lineEntity)
            mLineAdapter.setLetvCodeId(lineEntity.getId());
    }

    private void initPopView(View contentView) {
        ListView lvLine = (ListView) contentView.findViewById(R.id.lv_line);
        TextView tvCancel = (TextView) contentView.findViewById(R.id.tv_cancel);
        lvLine.setAdapter(mLineAdapter);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes the window through its onDismiss method.
                popWindow.onDismiss();
            }
        });
        // With a null listener, row taps have no handler.
        if (null != listener)
            lvLine.setOnItemClickListener(listener);
    }

    public void dismiss() {
        // Does nothing if showLineView has never run, since the window is only created there.
        if (null != popWindow)
            popWindow.dissmiss();
    }
}
