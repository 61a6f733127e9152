/*
 * Shows the comment section header, with two tab labels, their underline indicators and a sort
 * label. All three labels send their clicks to the hosting Context, which must implement
 * View.OnClickListener or construction throws. The activity then pushes state back through
 * setCommentType and setSort.
 */
package com.pribero.tiyushe.view.circle;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pribero.tiyushe.R;

/**
 * 圈子详情头部3
 */
public class CircleDetailHeader3View extends LinearLayout {
    private View mView;
    private TextView tvAll;
    private TextView tvOnly;
    private View lineAll;
    private View lineOnly;
    private TextView tvSort;
    private RelativeLayout llItem;

    public CircleDetailHeader3View(Context context) {
        super(context);
        mView = inflate(getContext(), R.layout.view_circle_header3, null);
        addView(mView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        tvAll = mView.findViewById(R.id.comment_all);
        tvOnly = mView.findViewById(R.id.comment_only);
        lineAll = mView.findViewById(R.id.comment_all_line);
        lineOnly = mView.findViewById(R.id.comment_only_line);
        tvSort = mView.findViewById(R.id.circle_comment_sort);
        llItem = mView.findViewById(R.id.comment_title_suspend_item);
        tvSort.setOnClickListener((View.OnClickListener) getContext());
        tvAll.setOnClickListener((View.OnClickListener) getContext());
        tvOnly.setOnClickListener((View.OnClickListener) getContext());
        tvAll.setText("全部评论");
    }

    /**
     * A commentType of 1 underlines the second tab. Any other value, 0 included, underlines 全部评论.
     */
    public void setCommentType(int commentType) {
        if (commentType == 1) {
            lineAll.setVisibility(View.GONE);
            lineOnly.setVisibility(View.VISIBLE);
        } else {
            lineAll.setVisibility(View.VISIBLE);
            lineOnly.setVisibility(View.GONE);
        }
    }

    /**
     * "asc" shows 倒序 and every other value shows 顺序. sort must not be null, because equals is
     * called on it.
     */
    public void setSort(String sort) {
        if (sort.equals("asc")) {
            tvSort.setText("倒序");
        } else {
            tvSort.setText("顺序");
        }
    }

    /**
     * state is a View visibility constant. It is applied to the inflated child, not to this
     * LinearLayout itself.
     */
    public void setItemVisibility(int state) {
        mView.setVisibility(state);
    }
}
