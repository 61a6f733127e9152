/*
 * Binds browse-history video rows and keeps a multi-select state used for batch deletion. getView
 * shows each row's check icon only while edit mode is on, marks it from mSelectedList, and routes
 * taps to select. select toggles membership, redraws the list and notifies the
 * VideoSelectChangeListener; setAll fills or clears the selection the same way. getRemoveID turns
 * the selection into a query fragment of log ids, and removeAll and removeOne drop matching rows
 * from the inherited data list by id. addFirst clears the selection after loading new rows.
 */
package com.pribero.tiyushe.adapter.me;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.adapter.SimpleAdapter;
import com.pribero.tiyushe.adapter.ViewHolder;
import com.pribero.tiyushe.model.me.BrowseVideoEntity;
import com.pribero.tiyushe.myinterface.VideoSelectChangeListener;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.util.image.ImageLoadOptions;
import com.pribero.tiyushe.view.RoundTextView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MyBrowseVideoAdapter extends SimpleAdapter<BrowseVideoEntity> {
    private boolean isOpen = false;
    /**
     * Selected entries, tested with contains and remove, so membership follows the entity's
     * equals; it outlives individual row binds.
     */
    private ArrayList<BrowseVideoEntity> mSelectedList = new ArrayList<>();
    public VideoSelectChangeListener changeListener;
    private int mWidt;

    public MyBrowseVideoAdapter(Context context, int layoutId) {
        super(context, layoutId);
        mWidt = AppUtil.getWidth(context);
    }

    public void setChangeListener(VideoSelectChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    @Override
    public void getView(ViewHolder holder, BrowseVideoEntity item) {
        final BrowseVideoEntity content = item;
        ImageView imageView = (ImageView) holder.getView(R.id.cb_check);
        ImageView item_image = (ImageView) holder.getView(R.id.iv_image);
        TextView item_title = (TextView) holder.getView(R.id.tv_title);
        RoundTextView lable = (RoundTextView) holder.getView(R.id.tv_module);
        TextView special = (TextView) holder.getView(R.id.tv_special);


        // Both branches set visibility because holder views are reused, so a recycled row must not
        // keep the previous row's state.
        if (isOpen) {
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }

        // The icon is set on every bind for the same reason: without the else branch a reused view
        // would still show another row's checked box.
        if (mSelectedList.contains(item)) {
            imageView.setImageResource(R.drawable.choicebox_selected_icon);
        } else {
            imageView.setImageResource(R.drawable.choicebox_unselected_icon);
        }


        // The listener is replaced on each bind so it captures the item now shown, not the one the
        // reused view held before.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                select(content);
            }
        });

        iniItem(holder, content, item_image, item_title, lable, special);


    }

    private void iniItem(ViewHolder holder, BrowseVideoEntity content, final ImageView item_image, final TextView item_title, RoundTextView lable, TextView special) {
        final BrowseVideoEntity be = content;
        item_title.setText(be.getTitle());
        // The label is hidden when empty, so a reused row does not keep another item's label.
        if (!AppUtil.isEmpty(be.getLabel())) {
            lable.setVisibility(View.VISIBLE);
            lable.setText(be.getLabel());
        } else {
            lable.setVisibility(View.GONE);
        }

        if (!AppUtil.isEmpty(be.getSpecial_from())) {
            special.setVisibility(View.VISIBLE);
            special.setText(be.getSpecial_from() + "");
        } else {
            special.setVisibility(View.GONE);
        }


        // Skip reloading when the view already shows this image
        if (item_image.getTag() == null || !item_image.getTag().toString().equals(be.getImage())) {

            // The tag is cleared before loading and written only in onLoadingComplete, so a failed
            // or cancelled load leaves no tag and the next bind tries again.
            item_image.setTag(null);
            ImageLoader.getInstance().displayImage(
                    be.getImage(), item_image, ImageLoadOptions
                            .getImgOptions(),
                    new ImageLoadingListener() {

                        @Override
                        public void onLoadingStarted(String arg0, View arg1) {

                        }

                        @Override
                        public void onLoadingFailed(String arg0, View arg1,
                                                    FailReason arg2) {

                        }

                        @Override
                        public void onLoadingComplete(String arg0, View arg1,
                                                      Bitmap arg2) {

                            arg1.setTag(be.getImage());

                        }

                        @Override
                        public void onLoadingCancelled(String arg0, View arg1) {

                        }
                    });
        }
    }


    /**
     * Toggles one entry: a second tap on the same item removes it again. The redraw updates every
     * visible check icon before listeners read the new count.
     */
    public void select(BrowseVideoEntity be) {
        if (mSelectedList.contains(be)) {
            mSelectedList.remove(be);
        } else {
            mSelectedList.add(be);
        }
        notifyDataSetChanged();

        if (changeListener != null) {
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


    @Override
    public void addFirst(List<BrowseVideoEntity> listInfo) {
        super.addFirst(listInfo);
        mSelectedList.clear();
    }

    /**
     * Builds one fragment per selected entry, e.g. log ids 5 and 9 give "&ids[]=5&ids[]=9"; an
     * empty selection returns "".
     */
    public String getRemoveID() {
        String removeId = "";
        if (!AppUtil.isEmpty(mSelectedList)) {
            for (BrowseVideoEntity be : mSelectedList) {
                removeId += "&ids[]=" + be.getLog_id();
            }
        }
        return removeId;
    }

    /**
     * Selecting all adds only rows not yet selected, so repeated calls add no duplicates; false
     * empties the selection.
     */
    public void setAll(boolean isSelectAll) {
        if (isSelectAll) {
            for (BrowseVideoEntity be : data) {
                if (!mSelectedList.contains(be)) {
                    mSelectedList.add(be);
                }
            }
        } else {
            mSelectedList.clear();
        }
        notifyDataSetChanged();
        if (changeListener != null) {
            changeListener.selectChange();
        }
    }

    /**
     * Rows are matched by getId, not by log id or equals, and removed through the iterator so
     * deleting while iterating does not throw ConcurrentModificationException.
     */
    public void removeAll() {
        Iterator<BrowseVideoEntity> it = data.iterator();
        while (it.hasNext()) {
            BrowseVideoEntity be = it.next();
            // Stop at the first match so a row is removed only once even when selected entries
            // share an id.
            for (BrowseVideoEntity sbe : mSelectedList) {
                if (sbe.getId().equals(be.getId())) {
                    it.remove();
                    break;
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Removes every row with the same id, not only the first.
     */
    public void removeOne(BrowseVideoEntity be) {
        Iterator<BrowseVideoEntity> it = data.iterator();
        while (it.hasNext()) {
            BrowseVideoEntity be2 = it.next();
            if (be.getId().equals(be2.getId())) {
                it.remove();
            }
        }
        notifyDataSetChanged();
    }

    public int getSelectSize() {
        if (mSelectedList != null) {
            return mSelectedList.size();
        } else {
            return 0;
        }
    }
}
