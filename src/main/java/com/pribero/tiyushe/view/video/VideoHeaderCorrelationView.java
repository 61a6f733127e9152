/*
 * Builds a video header made of a horizontal tag list, a horizontal related-video list and an
 * optional special-title link. setData fills both lists, resets the tag selection to the first
 * entry, shows the title only when it is non-empty, and keeps the special URL that a title tap
 * opens in WebViewActivity. setVideoData replaces only the video list, and setTableSelection moves
 * the tag highlight. The tag and video listeners are passed straight to the two adapters through
 * setVideoChangeListener.
 */
package com.pribero.tiyushe.view.video;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.adapter.video.VideoCorrelationTableAdapter;
import com.pribero.tiyushe.adapter.video.VideoCorrelationVideoAdapter;
import com.pribero.tiyushe.model.video.detail.VideoAboutData;
import com.pribero.tiyushe.model.video.detail.VideoAboutEntity;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.view.MyDecoration;
import com.pribero.tiyushe.widget.WrapContentHeightRecyclerView;
import com.pribero.webview.WebViewActivity;

import java.util.List;

public class VideoHeaderCorrelationView extends LinearLayout {

    @BindView(R.id.video_crn_table_list)
    RecyclerView mListTable;
    @BindView(R.id.video_crn_video_list)
    RecyclerView mListVideo;
    @BindView(R.id.video_about_title_desc)
    TextView txTitleDesc;

    private View mView;
    private VideoCorrelationTableAdapter tableAdapter;
    private VideoCorrelationVideoAdapter videoAdapter;
    private String specialUrl;
    @BindView(R.id.video_about_view)
    LinearLayout aboutView;

    public VideoHeaderCorrelationView(Context context) {
        super(context);
        // The layout is inflated without a parent and added with MATCH_PARENT by WRAP_CONTENT. It
        // is bound before initRecyclerView, because that method uses the bound lists.
        mView = View.inflate(context, R.layout.include_video_header_correlation, null);
        ButterKnife.bind(this, mView);
        addView(mView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        initRecyclerView(context);
    }

    private void initRecyclerView(Context context) {
        // A WrapContentHeightRecyclerView is used as each list's layout manager and set to
        // horizontal scrolling.
        WrapContentHeightRecyclerView gridLayoutManager = new WrapContentHeightRecyclerView(getContext());
        gridLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mListTable.setLayoutManager(gridLayoutManager);
        // The decoration spacings are given in dp and converted through AppUtil.dip2px: 5 and 15
        // for tags, 10 and 10 for videos.
        mListTable.addItemDecoration(new MyDecoration(0, AppUtil.dip2px(getContext(), 5), getContext().getResources().getColor(R.color.white), AppUtil.dip2px(getContext(), 15)));
        WrapContentHeightRecyclerView videoGridLayoutManager = new WrapContentHeightRecyclerView(getContext());
        videoGridLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mListVideo.setLayoutManager(videoGridLayoutManager);
        mListVideo.addItemDecoration(new MyDecoration(0, AppUtil.dip2px(getContext(), 10), getContext().getResources().getColor(R.color.white), AppUtil.dip2px(getContext(), 10)));
        tableAdapter = new VideoCorrelationTableAdapter(context);
        videoAdapter = new VideoCorrelationVideoAdapter(context);
        // The adapters exist from construction onward, so the setters can use them without null
        // checks.
        mListTable.setAdapter(tableAdapter);
        mListVideo.setAdapter(videoAdapter);
    }

    public void setData(VideoAboutData data) {
        // Null data leaves whatever the header showed before.
        if (data == null) return;
        // The selection is reset before the new tags arrive, so a new video starts with its first
        // tag highlighted.
        tableAdapter.setSelectPosition(0);
        tableAdapter.setData(data.getTag());
        videoAdapter.setDatta(data.getVideoList());
        if (!AppUtil.isEmpty(data.getSpecialTitle())) {
            txTitleDesc.setText(data.getSpecialTitle());
            txTitleDesc.setVisibility(VISIBLE);
        } else {
            txTitleDesc.setVisibility(GONE);
        }
        // The URL is stored even when the title is hidden. While hidden, the title cannot be
        // tapped to open it.
        specialUrl = data.getSpecialUrl();
    }

    public void setVideoData(List<VideoAboutEntity> data) {
        videoAdapter.setDatta(data);
    }

    public void setVideoChangeListener(VideoCorrelationVideoAdapter.VideoChangeListener listener, VideoCorrelationTableAdapter.VideoTableListener tableListener) {
        videoAdapter.setVideoChange(listener);
        tableAdapter.setListener(tableListener);
    }

    public void setTableSelection(int position) {
        if (tableAdapter != null)
            tableAdapter.setSelectPosition(position);
    }

    @OnClick(R.id.video_about_title_desc)
    public void onViewClicked() {
        WebViewActivity.startAction(getContext(), specialUrl);
    }

    public void setViewVisible(int v) {
        // Changes only the aboutView section; the header itself stays in its parent.
        aboutView.setVisibility(v);
    }
}
