/*
 * Builds a bottom popup for choosing a comment page: a five-column grid of page numbers plus
 * first-page and last-page shortcuts. setPageSize fills the grid with zero-based page indices,
 * which are displayed one-based, and selectPosition marks the highlighted cell. Each choice closes
 * the popup and reports the zero-based index through the CommentPageSelect given to setSelect. If
 * no listener is set, the popup just closes.
 */
package com.pribero.tiyushe.view.circle;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.widget.CustomPopWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * 切换页码弹窗
 */
public class CirclePagePopView {
    private CustomPopWindow popWindow;
    private View contentView;
    private Context context;
    private TextView tvFirst;
    private TextView tvLast;
    private BaseQuickAdapter mAdapter;
    private RecyclerView mRecyclerView;
    /**
     * Zero-based index of the highlighted page. It defaults to 0, so the first page is highlighted
     * until setSelectPage is called.
     */
    private int selectPosition;
    private CommentPageSelect select;

    public CirclePagePopView(Context context) {
        this.context = context;
        init(context);
    }

    private void init(Context context) {
        contentView = LayoutInflater.from(context).inflate(R.layout.pop_circle_commnet_page, null);
        initView();
        popWindow = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(contentView)
                .enableBackgroundDark(true)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.anm_down_to_up)
                .create();
    }

    public void show(View relativeView) {
        popWindow.showBackgroundDark();
        popWindow.showAtLocation(relativeView, Gravity.BOTTOM, 0, 0);
    }

    private void initView() {
        tvFirst = contentView.findViewById(R.id.page_first);
        tvLast = contentView.findViewById(R.id.page_last);
        mRecyclerView = contentView.findViewById(R.id.pop_page_list);
        GridLayoutManager manager = new GridLayoutManager(context, 5);
        mRecyclerView.setLayoutManager(manager);
        mAdapter = new BaseQuickAdapter<Integer, BaseViewHolder>(R.layout.item_circle_page) {
            @Override
            protected void convert(BaseViewHolder helper, Integer item) {
                TextView tvPage = helper.getView(R.id.tv_page);
                // item is the zero-based index, so item 0 is shown as "1".
                tvPage.setText("" + (item + 1));
                // The layout position equals the page index because setPageSize stores 0..n-1 in
                // order.
                if (selectPosition == helper.getLayoutPosition()) {
                    tvPage.setBackgroundResource(R.drawable.bg_green_dot);
                    tvPage.setTextColor(context.getResources().getColor(R.color.white));
                } else {
                    tvPage.setBackgroundResource(R.color.white);
                    tvPage.setTextColor(context.getResources().getColor(R.color.black));
                }
            }
        };
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The highlight is updated and every cell rebound before closing, so the next show
                // draws the new selection.
                setSelectPage(position);
                mAdapter.notifyDataSetChanged();
                onDismiss();
                if (select != null) {
                    select.selectPage(position);
                }
            }
        });
        tvFirst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports page 0 without calling setSelectPage, so the highlight stays where it
                // was unless the caller updates it.
                onDismiss();
                if (select != null) {
                    select.selectPage(0);
                }
            }
        });
        tvLast.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDismiss();
                if (select != null) {
                    // Reports the last index, e.g. 4 for five pages. When setPageSize left the
                    // list empty, one page or fewer, this reports -1.
                    select.selectPage(mAdapter.getData().size() - 1);
                }
            }
        });
    }

    public void setSelect(CommentPageSelect select) {
        this.select = select;
    }

    public void onDismiss() {
        popWindow.onDismiss();
    }

    public void setSelectPage(int position) {
        this.selectPosition = position;
    }

    /**
     * A count of 1 or less leaves the grid empty. A count of 3 stores [0, 1, 2], shown as 1, 2, 3.
     * selectPosition is not reset here.
     */
    public void setPageSize(int totalPage) {
        List<Integer> data = new ArrayList<>();
        if (totalPage > 1) {
            for (int i = 0; i < totalPage; i++) {
                data.add(i);
            }
        }
        mAdapter.replaceData(data);
    }

    public interface CommentPageSelect {
        void selectPage(int position);
    }
}
