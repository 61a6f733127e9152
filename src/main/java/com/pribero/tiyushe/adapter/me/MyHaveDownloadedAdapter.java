/*
 * Binds finished downloads into the shared download row and lets the edit-mode base handle the
 * check image and the selection. Title and cover come from the attached AliVideoInfo; without one,
 * the row shows no title and no cover. progressText is package-visible, so the in-progress list
 * formats its rows the same way.
 */
package com.pribero.tiyushe.adapter.me;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.adapter.ViewHolder;
import com.pribero.tiyushe.model.me.AliVideoInfo;
import com.pribero.tiyushe.model.me.MyLeDownloadInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Finished downloads, with the multi-select edit mode of {@link MySelectAdapter}; the selected
 * rows are handed out by {@link #getRemoveListData()} for deletion.
 */
public class MyHaveDownloadedAdapter extends MySelectAdapter<MyLeDownloadInfo> {

    public MyHaveDownloadedAdapter(Context context) {
        super(context, R.layout.item_my_download);
    }

    @Override
    protected String idOf(MyLeDownloadInfo item) {
        // The vid is the key getRemoveID joins and the key removeOne matches rows by.
        return item.getVid();
    }

    @Override
    public void getView(ViewHolder holder, MyLeDownloadInfo item) {
        bindCheck((ImageView) holder.getView(R.id.cb_check), item);
        TextView title = holder.getView(R.id.tv_title);
        TextView progress = holder.getView(R.id.tv_progress);
        ImageView image = holder.getView(R.id.iv_image);
        AliVideoInfo info = item.getAliDownloadInfo();
        title.setText(info == null ? "" : "" + info.getTitle());
        progress.setText(progressText(item));
        ImageLoader.getInstance().displayImage(info == null ? null : info.getCoverUrl(), image);
    }

    /** Size or progress of an Aliyun download, "" for others. */
    static String progressText(MyLeDownloadInfo item) {
        AliVideoInfo info = item.getAliDownloadInfo();
        if (info == null) {
            return "";
        }
        // At 100 or more the size in bytes is shown in megabytes with one decimal, e.g. 5242880
        // gives 5.0M, and Locale.US keeps a point as the separator; below that, 42 gives 42%.
        if (info.getProgress() >= 100) {
            return String.format(java.util.Locale.US, "%.1fM", info.getSize() / 1024f / 1024f);
        }
        return info.getProgress() + "%";
    }

    /** The selected downloads. */
    public List<MyLeDownloadInfo> getRemoveListData() {
        // A copy, so the caller can remove rows while iterating it without touching the selection
        // list.
        return new ArrayList<>(mSelectedList);
    }
}
