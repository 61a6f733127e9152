/*
 * Shows circle groups in a five-column grid, each cell with an avatar, a name and a badge for
 * today's post count. The constructing Context must be a BaseActivity, because it is cast at
 * construction. setGroupData swaps in the list. Tapping a cell opens either the group selection
 * list or that group's detail screen, depending on the item's group type.
 */
package com.pribero.tiyushe.view.circle;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.activity.circle.CircleSelectListActivity;
import com.pribero.tiyushe.activity.circle.GroupDetailActivity;
import com.pribero.tiyushe.base.BaseActivity;
import com.pribero.tiyushe.model.cricle.GroupCricleEntity;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.util.image.FrescoImgUtil;

import java.util.List;

/**
 * 分组列表
 */
public class CircleGroup2View extends LinearLayout {
    private RecyclerView mRecyclerView;
    private BaseQuickAdapter mAdapter;
    private View mView;
    private BaseActivity baseActivity;

    public CircleGroup2View(final Context context) {
        super(context);
        // Throws ClassCastException if the view is created from any Context that is not a
        // BaseActivity.
        baseActivity = (BaseActivity) context;
        mView = inflate(context, R.layout.view_circle_group2, null);
        addView(mView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mRecyclerView = mView.findViewById(R.id.recycle_list2);
        mRecyclerView.setLayoutManager(new GridLayoutManager(context, 5));
        mAdapter = new BaseQuickAdapter<GroupCricleEntity, BaseViewHolder>(R.layout.item_circle_group2) {
            @Override
            protected void convert(BaseViewHolder helper, GroupCricleEntity item) {
                SimpleDraweeView ivIcon = helper.getView(R.id.group_icon);
                TextView tvTitle = helper.getView(R.id.group_title);
                TextView tvCount = helper.getView(R.id.group_count);
                FrescoImgUtil.loadImage(item.getAvatar_url(), ivIcon);
                tvTitle.setText("" + item.getGroup_name());
                tvCount.setText("" + item.getToday_article_num());
                // The badge shows only for a positive count and is capped at 99, e.g. 150 displays
                // "99". A count of 1–9 gets the small round dot background and 10–99 the wider
                // one. A count of 0 or less hides the badge.
                int num = item.getToday_article_num();
                if (num > 0) {
                    tvCount.setVisibility(View.VISIBLE);
                    num = num > 99 ? 99 : num;
                    tvCount.setText("" + num);
                    if (num < 10) {
                        tvCount.setBackgroundResource(R.drawable.green_dot_15dp);
                    } else {
                        tvCount.setBackgroundResource(R.drawable.btn_green_w_h);
                    }
                } else {
                    tvCount.setVisibility(View.GONE);
                }
            }
        };
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem can return null for a position outside the data, so the null check stops
                // the click from doing anything in that case.
                GroupCricleEntity item = (GroupCricleEntity) adapter.getItem(position);
                if (item != null) {
                    // The entry whose groupType is "all" opens the selection list in "group" mode.
                    // A null or any other groupType opens that group's detail by id.
                    if (item.getGroupType() != null && item.getGroupType().equals("all")) {
                        CircleSelectListActivity.startAction(getContext(), "group");
                    } else {
                        GroupDetailActivity.startAction(getContext(), item.getId());
                    }
                }
            }
        });
    }

    public void setGroupData(List<GroupCricleEntity> groupList) {
        // An empty list, as AppUtil.isEmpty judges it, is ignored, so the grid keeps its previous
        // items instead of clearing.
        if (!AppUtil.isEmpty(groupList) && mAdapter != null) {
            mAdapter.replaceData(groupList);
        }
    }
}
