/*
 * List footer that shows one of four states: loading, no more data, no data (hidden), or a failure
 * text that can be tapped. Only the failure states enable the row. A tap switches the footer back
 * to loading and calls the registered ListFooterListener, so the host can retry the request.
 */
package com.pribero.tiyushe.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pribero.tiyushe.R;

/**
 * Description: 列表尾部，显示更多的footer
 */

public class ListFooterView extends LinearLayout {
    private View view;
    private LinearLayout item;
    private TextView txType;
    private ProgressBar progressBar;

    public ListFooterListener footerListener;

    public void setFooterListener(ListFooterListener footerListener) {
        this.footerListener = footerListener;
    }

    public ListFooterView(Context context) {
        super(context);
        // Inflated with no parent, so the root params from the layout are dropped and the width
        // and height are given explicitly in addView.
        view = inflate(context, R.layout.view_list_footer, null);
        init();
        addView(view, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

    }

    private void init() {
        txType = (TextView) view.findViewById(R.id.list_footer_tx);
        item = (LinearLayout) view.findViewById(R.id.list_footer_item);
        progressBar = (ProgressBar) view.findViewById(R.id.list_footer_progress);
        item.setOnClickListener(onClickListener);
        // The row starts disabled, so taps are ignored until addDataFail enables it.
        item.setEnabled(false);
    }

    /***
     * 设置背景色
     */
    public void setFoolterBg(int color) {
        if (null != item) {
            // color is a color resource id resolved through getResources, not an ARGB value.
            item.setBackgroundColor(getResources().getColor(color));
        }
    }

    View.OnClickListener onClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            // Switching to loading first also disables the row, so repeated taps cannot fire
            // footerFail again before the next state is set.
            hasMoreData();

            if (null != footerListener) {
                footerListener.footerFail();
            }
        }
    };


    /***
     * 正在加载
     */
    public void hasMoreData() {
        view.setVisibility(VISIBLE);
        item.setEnabled(false);
        txType.setVisibility(VISIBLE);
        txType.setText("加载中...");
        progressBar.setVisibility(VISIBLE);
    }

    /***
     * 无更多数据
     */
    public void noMoreData() {
        view.setVisibility(VISIBLE);
        item.setEnabled(false);
        txType.setVisibility(VISIBLE);
        txType.setText("无更多数据");
        progressBar.setVisibility(GONE);
    }

    /***
     * 无数据
     */
    public void noData() {
        // Hides the whole footer; it stays GONE until another state method makes it visible.
        view.setVisibility(GONE);
        item.setEnabled(false);
        txType.setVisibility(GONE);
        progressBar.setVisibility(GONE);
    }

    /***
     * 加载数据出错
     */
    public void addDataFail() {
        view.setVisibility(VISIBLE);
        item.setEnabled(true);
        txType.setVisibility(VISIBLE);
        txType.setText("重新加载");
        progressBar.setVisibility(GONE);
    }
    /***
     * 加载数据出错
     */
    public void addDataFail(String info) {
        view.setVisibility(VISIBLE);
        item.setEnabled(true);
        txType.setVisibility(VISIBLE);
        txType.setText(info);
        progressBar.setVisibility(GONE);
    }
    /**
     * 获取footerItem 可以设置事件
     */
    public LinearLayout getItem() {
        // Setting a new click listener on this row replaces the built-in retry handler.
        return item;
    }


    public interface ListFooterListener {
        void footerFail();
    }

}
