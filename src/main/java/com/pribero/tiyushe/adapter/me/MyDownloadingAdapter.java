package com.pribero.tiyushe.adapter.me;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.adapter.ViewHolder;
import com.pribero.tiyushe.model.me.MyLeDownloadInfo;
import com.pribero.tiyushe.myinterface.DownListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Downloads in progress, with the multi-select edit mode of {@link MySelectAdapter}. Tapping a
 * row outside edit mode asks the screen to pause or resume it; the screen calls
 * {@link #nitifyAiData(String)} when a download reports progress.
 */
public class MyDownloadingAdapter extends MySelectAdapter<MyLeDownloadInfo> {

    private final DownListener downListener;

    public MyDownloadingAdapter(Context context, DownListener downListener) {
        super(context, R.layout.item_my_download);
        this.downListener = downListener;
    }

    @Override
    protected String idOf(MyLeDownloadInfo item) {
        return item.getVid();
    }

    @Override
    public void getView(ViewHolder holder, final MyLeDownloadInfo item) {
        // The check is bound first on every bind so its visibility follows the edit mode.
        bindCheck((ImageView) holder.getView(R.id.cb_check), item);
        TextView title = holder.getView(R.id.tv_title);
        TextView progress = holder.getView(R.id.tv_progress);
        ImageView image = holder.getView(R.id.iv_image);
        // A row without Aliyun info shows an empty title and no cover.
        title.setText(item.getAliDownloadInfo() != null ? "" + item.getAliDownloadInfo().getTitle() : "");
        progress.setText(MyHaveDownloadedAdapter.progressText(item));
        ImageLoader.getInstance().displayImage(item.getAliDownloadInfo() != null ? item.getAliDownloadInfo().getCoverUrl() : null, image);
        // The whole row takes the tap. In edit mode it toggles selection instead of pausing or
        // resuming.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isOpen()) {
                    select(item);
                } else if (downListener != null) {
                    downListener.pause(item);
                }
            }
        });
    }

    public void setDatas(List<MyLeDownloadInfo> list) {
        setData(list);
        if (downListener != null) {
            // The screen gets the row count after the replacement, including 0 for an empty list.
            downListener.downNum(data.size());
        }
    }

    /** A download with this vid changed; redraws the rows. */
    public void nitifyAiData(String vid) {
        notifyDataSetChanged();
    }

    /** The selected downloads. */
    public List<MyLeDownloadInfo> getRemoveListData() {
        // This is a copy, so the caller can iterate it while rows are being removed.
        return new ArrayList<>(mSelectedList);
    }
}
