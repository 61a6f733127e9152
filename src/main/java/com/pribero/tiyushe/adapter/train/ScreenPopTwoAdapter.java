/*
 * Binds one row per filter group. Each row holds a title and a FlowTagLayout in multi-select mode,
 * whose tags come from a nested TagAdapter. Items of mDataList are cast to TrainSelect, so T must
 * be that type at runtime. tagMap keeps the chosen tag values for each group value, joined with
 * "-". Each row's select listener updates it, and the stored string is passed back to the row's
 * TagAdapter on rebind. getTag turns the map into a query-style string, and setRest empties it and
 * redraws.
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
import com.pribero.tiyushe.model.train.TrainSelect;
import com.pribero.tiyushe.util.LogUtil;
import com.pribero.tiyushe.widget.flowlayout.FlowTagLayout;
import com.pribero.tiyushe.widget.flowlayout.OnTagSelectListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

@SuppressWarnings("ALL")
public class ScreenPopTwoAdapter<T> extends BaseAdapter {

    private List<T> mDataList;
    private Context mContext;

    /**
     * The key is a group's getValue, and the value is the "-"-joined tag values picked in that
     * group. A group with nothing picked has no entry.
     */
    private Map<String, String> tagMap = new HashMap<>();
    private int reset;

    public ScreenPopTwoAdapter(Context mContext) {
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
            view = LayoutInflater.from(mContext).inflate(R.layout.item_train_screen_pop_two, null);
            holder.flowTagLayout = (FlowTagLayout) view.findViewById(R.id.flow_tag);
            holder.txTitle = (TextView) view.findViewById(R.id.flow_title);
            // Each recycled row keeps its own TagAdapter, which is refilled with the current
            // group's tags on every bind.
            holder.mSizeTagAdapter = new TagAdapter<T>(mContext);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.flowTagLayout.setAdapter(holder.mSizeTagAdapter);
        // 多选模式
        holder.flowTagLayout.setTagCheckedMode(2);
        final TrainSelect trainSelect = (TrainSelect) mDataList.get(i);
        holder.mSizeTagAdapter.clearAndAddAll(trainSelect.getData());
        holder.txTitle.setText("" + trainSelect.getText());
        holder.mSizeTagAdapter.setSelect(tagMap.get(trainSelect.getValue()));
        // Set on every bind so the listener writes under the group now shown in this recycled row,
        // not the group it showed before.
        holder.flowTagLayout.setOnTagSelectListener(new OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
                if (selectedList != null && selectedList.size() > 0) {
                    StringBuilder sb = new StringBuilder();
                    for (int index : selectedList) {
                        TrainScreenTagEntity content = (TrainScreenTagEntity) parent.getAdapter().getItem(index);
                        sb.append(content.getValue()).append("-");
                    }
                    // Drops the trailing "-". Example: tags with values 3 and 7 build "3-7-",
                    // which is stored as "3-7".
                    sb.deleteCharAt(sb.length() - 1);
                    tagMap.put(trainSelect.getValue(), sb.toString() + "");

                } else {
                    // An empty selection removes the group's entry, so getTag leaves that group
                    // out.
                    tagMap.remove(trainSelect.getValue());
                }
            }
        });

        // After setRest(1), rows are cleared on later binds unless their group has been picked again.
        if (reset == 1 && tagMap.get(trainSelect.getValue()) == null) {
            holder.flowTagLayout.clearAllOption();
        }

        return view;
    }

    /**
     * 获取选中标签，拼接为 &key=value 形式
     */
    public String getTag() {
        // Example: tagMap {age=3-7, level=2} gives "&age=3-7&level=2". HashMap order is not
        // insertion order, so the pairs can come out in any order. An empty map gives an empty
        // string.
        StringBuffer sb = new StringBuffer();
        try {
            Iterator iter = tagMap.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry entry = (Map.Entry) iter.next();
                String key = (String) entry.getKey();
                String val = (String) entry.getValue();
                System.out.println("key= " + key + " and value= " + val);
                sb.append("&" + key + "=" + val);
            }
        } catch (Exception e) {
        }

        LogUtil.d("====tag====" + sb.toString());

        return sb.toString();
    }

    /**
     * tagMap is cleared first so rebinding restores nothing; reset stays set until setRest is called again.
     */
    public void setRest(int reset) {
        this.reset = reset;
        tagMap.clear();
        notifyDataSetChanged();
    }

    /**
     * 清空并且添加全部
     *
     * @param datas 数据
     */
    public void clearAndAddAll(List<T> datas) {
        // Does not call notifyDataSetChanged, so the list shows the new groups only after a later
        // refresh.
        mDataList.clear();
        mDataList.addAll(datas);
    }

    private static class ViewHolder {
        private FlowTagLayout flowTagLayout;
        private TagAdapter mSizeTagAdapter;
        private TextView txTitle;
    }
}
