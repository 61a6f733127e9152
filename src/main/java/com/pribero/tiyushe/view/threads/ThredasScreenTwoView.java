/*
 * Runs the full-screen category popup, with a grid of parent categories and a grid of their
 * children. Picking a parent marks it, loads its children into the child grid and clears the child
 * mark; picking a child or tapping llItem calls popWindow.onDismiss(). Picks go to one listener
 * with type SCREEN_TYPE_PARENT, SCREEN_TYPE_PARENT_ALL or SCREEN_TYPE_CHILD, so the caller knows
 * whether a choice is complete.
 */
package com.pribero.tiyushe.view.threads;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.adapter.threads.ThreadsScreenAdapter;
import com.pribero.tiyushe.adapter.threads.ThreadsScreenChildAdapter;
import com.pribero.tiyushe.adapter.train.ScreenPopOneAdapter;
import com.pribero.tiyushe.model.threads.ThreadsScreenData;
import com.pribero.tiyushe.model.train.TrainScreenTagEntity;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.view.NoScrollGridView;
import com.pribero.tiyushe.widget.CustomPopWindow;

import java.util.List;

/**
 * 贴子的筛选View，父分类和子分类
 */
public class ThredasScreenTwoView {
    public static final int SCREEN_TYPE_CHILD = 4,SCREEN_TYPE_PARENT = 5,SCREEN_TYPE_PARENT_ALL = 6;
    private Context context;
    private View contentView;
    private CustomPopWindow popWindow;
    private NoScrollGridView parentGrid, childGrid;
    private ThreadsScreenAdapter parentAdapter;
    private ThreadsScreenChildAdapter childAdapter;
    private LinearLayout llItem;
    private ScreenPopOneAdapter.TrainScreenListener listener;

    public ThredasScreenTwoView(Context context) {
        init(context);
    }

    public void init(Context context) {
        this.context = context;
        contentView = LayoutInflater.from(context).inflate(R.layout.view_threads_screen, null);
        // initView wires click handlers before popWindow is built; this works because the handlers
        // read popWindow only when clicked, after init has returned.
        initView();
        popWindow = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(contentView)
                .size(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
                .create();
    }

    public void show(View view) {
        popWindow.showAsDropDown(view);
    }

    private void initView() {
        parentGrid = contentView.findViewById(R.id.screen_parent_list);
        childGrid = contentView.findViewById(R.id.screen_child_list);
        llItem = contentView.findViewById(R.id.ll_item);

        parentAdapter = new ThreadsScreenAdapter(context);
        childAdapter = new ThreadsScreenChildAdapter(context);
        parentGrid.setAdapter(parentAdapter);
        childGrid.setAdapter(childAdapter);
        event();
    }

    public void setDatas(List<ThreadsScreenData> datas) {
        if (parentAdapter != null) {
            parentAdapter.addFirst(datas);
        }
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        // The dismiss listener is attached only if the underlying PopupWindow exists, so it must
        // be set after init has built the popup, as the constructor does.
        if (popWindow != null && popWindow.getPopupWindow() != null)
            popWindow.getPopupWindow().setOnDismissListener(listener);
    }

    private void event() {
        parentGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping the already selected parent is ignored, so the child grid and its
                // selection are not reset.
                if (position == parentAdapter.getSelect()) {
                    return;
                }
                parentAdapter.setSelect(position);
                // The cast requires parent grid items to be ThreadsScreenData, which is also
                // passed to the listener as a TrainScreenTagEntity.
                ThreadsScreenData adapterItem = (ThreadsScreenData) parent.getAdapter().getItem(position);
                childAdapter.setData(adapterItem.getChildren());
                //重置child的选择条件
                childAdapter.setSelect(-1);
                if (listener != null) {
                    // A parent with no children is a final choice: it is reported as
                    // SCREEN_TYPE_PARENT_ALL and popWindow.onDismiss() is called; otherwise the
                    // popup is left for a child pick. With no listener set, onDismiss is not
                    // called either way.
                    if (AppUtil.isEmpty(adapterItem.getChildren())) {
                        listener.screen(adapterItem, SCREEN_TYPE_PARENT_ALL);
                        popWindow.onDismiss();
                    } else {
                        listener.screen(adapterItem, SCREEN_TYPE_PARENT);
                    }
                }

            }
        });

        childGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Repeating the current child is ignored; a new child is reported and onDismiss is
                // called even when no listener is set.
                if (position == childAdapter.getSelect())
                    return;
                childAdapter.setSelect(position);
                TrainScreenTagEntity childData = (TrainScreenTagEntity) parent.getAdapter().getItem(position);
                if (listener != null) {
                    listener.screen(childData, SCREEN_TYPE_CHILD);
                }
                popWindow.onDismiss();
            }
        });

        llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.onDismiss();
            }
        });

    }

    public void setScreenListener(ScreenPopOneAdapter.TrainScreenListener listener) {
        this.listener = listener;
    }


    /**
     * Clears both marks and redraws, leaving the loaded children in place; -1 is the value used
     * for no selection, as after a parent pick.
     */
    public void reset() {
        if (parentAdapter != null) {
            parentAdapter.setSelect(-1);
            parentAdapter.notifyDataSetChanged();
        }

        if (childAdapter != null) {
            childAdapter.setSelect(-1);
            childAdapter.notifyDataSetChanged();
        }
    }
}
