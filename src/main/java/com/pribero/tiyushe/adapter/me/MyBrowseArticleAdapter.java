/*
 * Backs a list of browsed articles with a multi-select mode. isOpen controls whether the
 * checkboxes show, and mSelectedList holds the chosen entities, toggled by tapping a checkbox or
 * set in bulk by setAll. Each selection change rebinds the list and then calls changeListener. The
 * host can read getSelectSize and getRemoveID to build a delete request, and removeAll or
 * removeOne drop rows from data by matching log id. addFirst clears the selection, so a freshly
 * loaded first page starts with nothing selected.
 */
package com.pribero.tiyushe.adapter.me;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.adapter.SimpleAdapter;
import com.pribero.tiyushe.adapter.ViewHolder;
import com.pribero.tiyushe.model.me.BrowseArticleEntity;
import com.pribero.tiyushe.myinterface.VideoSelectChangeListener;
import com.pribero.tiyushe.util.AppUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MyBrowseArticleAdapter extends SimpleAdapter<BrowseArticleEntity> {

    private boolean isOpen = false;
    private int mWidt;
    /**
     * Selection uses contains and remove, so it depends on BrowseArticleEntity's equals, which is
     * identity unless that class overrides it. Removal from data compares getLog_id instead.
     */
    private ArrayList<BrowseArticleEntity> mSelectedList = new ArrayList<>();

    public VideoSelectChangeListener changeListener;
    public void setChangeListener(VideoSelectChangeListener changeListener){
        this.changeListener = changeListener;
    }

    public MyBrowseArticleAdapter(Context context, int item_layout_id) {
        super(context, item_layout_id);
        mWidt = AppUtil.getWidth(context);
    }

    @Override
    public void getView(ViewHolder holder, final BrowseArticleEntity item) {
        ImageView mCheck = (ImageView) holder.getView(R.id.cb_check);
        ImageView imageView = (ImageView) holder.getView(R.id.iv_image);
        TextView mTitle = (TextView) holder.getView(R.id.tv_title);
        TextView timeText = (TextView) holder.getView(R.id.tv_time);
        TextView mCound = (TextView) holder.getView(R.id.tv_comment_size);
        if (isOpen) {
            mCheck.setVisibility(View.VISIBLE);

        } else {
            mCheck.setVisibility(View.GONE);
        }
        // The check icon is set from mSelectedList on every bind, whether or not the mode is open.
        // Rows therefore already show the right state when setOpen(true) reveals them.
        if (mSelectedList.contains(item)) {
            mCheck.setImageResource(R.drawable.choicebox_selected_icon);
        } else {
            mCheck.setImageResource(R.drawable.choicebox_unselected_icon);
        }
        // The listener captures this row's item, so select toggles the entity currently bound, not
        // one from before recycling.
        mCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                select(item);
            }
        });
        mTitle.setText(item.getTitle());
        timeText.setVisibility(View.GONE);
        mCound.setText(""+item.getCommentscount()+"评论");
        // The image is loaded unless the view's tag is non-null and its string form already equals
        // the item's image URL.
        if (imageView.getTag() == null || !imageView.getTag().toString().equals(item.getImage())) {
            ImageLoader.getInstance().displayImage(item.getImage(), imageView);
        }


    }

    @Override
    public void addMore(List<BrowseArticleEntity> lists) {
        // A null or empty page is ignored, so no rebind is triggered for it.
        if (lists != null && lists.size() > 0) {
            data.addAll(lists);
            notifyDataSetChanged();
        }
    }

    /**
     * Toggles the entity: a selected one is removed, otherwise it is added. The list is rebound
     * before the listener runs, so the listener sees the updated getSelectSize.
     */
    public void select(BrowseArticleEntity entity) {
        if (mSelectedList.contains(entity)) {
            mSelectedList.remove(entity);
        } else {
            mSelectedList.add(entity);
        }
        notifyDataSetChanged();
        if (null != changeListener){
            changeListener.selectChange();
        }
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean open) {
        isOpen = open;
        notifyDataSetChanged();
    }

    /**
     * Builds a query fragment with one "&ids[]=" pair per selected entity, in selection order. For
     * example, ids 5 and 9 give "&ids[]=5&ids[]=9", and no selection gives "".
     */
    public String getRemoveID(){
        String idStr = "";
        if (!AppUtil.isEmpty(mSelectedList)){
            for (BrowseArticleEntity entity : mSelectedList){
                idStr = idStr+"&ids[]="+entity.getLog_id();
            }
        }
        return idStr;
    }

    /**
     * Passing true adds each item of data that is not yet selected and skips those already in the
     * list. Passing false clears the whole selection.
     */
    public void setAll(boolean is) {
        if (is) {
            for (BrowseArticleEntity aboutVideoBean : data) {
                if (!mSelectedList.contains(aboutVideoBean)) {
                    mSelectedList.add(aboutVideoBean);
                }
            }
        } else {
            mSelectedList.clear();
        }
        notifyDataSetChanged();
        if (null != changeListener){
            changeListener.selectChange();
        }
    }

    /**
     * Drops each row of data whose log id equals that of any selected entity. mSelectedList itself
     * is left as it was.
     */
    public void removeAll() {
        Iterator<BrowseArticleEntity> entityIterator = data.iterator();
        while (entityIterator.hasNext()) {
            BrowseArticleEntity entity = entityIterator.next();
            for (BrowseArticleEntity sEntity : mSelectedList) {
                if (sEntity.getLog_id().equals(entity.getLog_id())) {
                    entityIterator.remove();
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public void addFirst(List<BrowseArticleEntity> list) {
        super.addFirst(list);
        mSelectedList.clear();
    }

    /**
     * Drops every row whose log id equals the given entity's, so all rows sharing that id go.
     */
    public void removeOne(BrowseArticleEntity entity){
        Iterator<BrowseArticleEntity> aboutVideoBeanIterator = data.iterator();
        while (aboutVideoBeanIterator.hasNext()){
            BrowseArticleEntity browseArticleEntity = aboutVideoBeanIterator.next();
            if (entity.getLog_id().equals(browseArticleEntity.getLog_id())){
                aboutVideoBeanIterator.remove();
            }
        }
        notifyDataSetChanged();
    }

    public int getSelectSize(){
        if (mSelectedList != null){
            return mSelectedList.size();
        }else {
            return 0;
        }
    }

}
