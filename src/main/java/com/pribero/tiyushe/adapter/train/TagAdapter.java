/*
 * Feeds the tags inside one FlowTagLayout. Each item is a TrainScreenTagEntity shown by its text
 * in a tag_item view. Callers fill it with clearAndAddAll, which empties the list and then appends
 * and notifies through onlyAddAll. setSelect takes a group's chosen values as a "-"-joined string
 * and keeps them split into an array.
 */
package com.pribero.tiyushe.adapter.train;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.model.train.TrainScreenTagEntity;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * TagAdapter<T>. Tag适配器
 */
@SuppressWarnings("unchecked")
public class TagAdapter<T> extends BaseAdapter {

    /**
     * getView casts every item to TrainScreenTagEntity, so only that type may be added.
     */
    private final List<T> mDataList;
    private final Context mContext;
    private String[] select;

    public TagAdapter(Context mContext) {
        this.mContext = mContext;
        mDataList = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public Object getItem(int i) {
        return mDataList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.tag_item, null);
            holder.txTitle = (TextView) view.findViewById(R.id.tv_tag);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        final TrainScreenTagEntity tagEntity = (TrainScreenTagEntity)mDataList.get(i);
        // "" + turns a null text into the string "null".
        holder.txTitle.setText("" + tagEntity.getText());
        return view;
    }

    public void setSelect(String s) {
        // Example: "3-7" becomes {"3", "7"}. When AppUtil.isEmpty reports the string empty, select
        // keeps whatever it held before.
        if (!AppUtil.isEmpty(s)) {
            select = s.split("-");
            LogUtil.d("==========" + select.length);
        }
    }

    /**
     * 添加全部
     *
     * @param datas 数据
     */
    public void onlyAddAll(List<T> datas) {
        mDataList.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * 清空并且添加全部
     *
     * @param datas 数据
     */
    public void clearAndAddAll(List<T> datas) {
        mDataList.clear();
        // onlyAddAll does the notify, so one refresh covers both the clear and the add.
        onlyAddAll(datas);
    }

    private static class ViewHolder {
        private TextView txTitle;
    }
}
