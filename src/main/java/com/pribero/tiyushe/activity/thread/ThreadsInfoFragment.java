/*
 * Loads a stringer's profile and the first page of reviews in parallel when the tab opens. The
 * profile fills the list header, builds share content and is passed to the listener. The reviews
 * are paged into the adapter. Scrolling to the bottom requests the next page, but only after the
 * previous page reported that more exist. The footer shows more, none or failed, and a tap on
 * failed retries the same page.
 */
package com.pribero.tiyushe.activity.thread;

import android.os.Bundle;
import android.widget.AbsListView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.adapter.threads.ThreadsCommentAdapter;
import com.pribero.tiyushe.base.BaseFragment;
import com.pribero.tiyushe.model.PageEntity;
import com.pribero.tiyushe.model.ShareData;
import com.pribero.tiyushe.model.club.CityEntity;
import com.pribero.tiyushe.model.threads.ThreadsInfoEntity;
import com.pribero.tiyushe.model.train.TrainCommentData;
import com.pribero.tiyushe.net.HttpCallBackListener;
import com.pribero.tiyushe.net.ThreadsHttpRequest;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.util.SharedPreUtil;
import com.pribero.tiyushe.util.ToastUtils;
import com.pribero.tiyushe.view.ListFooterView;
import com.pribero.tiyushe.view.threads.ThreadsInfoHeaderView;

/**
 * 穿线师详情的“资料”标签：地址、距离、品牌、简介和照片（ThreadsInfoHeaderView），下面是用户评价列表。
 * 资料加载后通过 ThreadsInfoListener 交给宿主填写页头，并备好分享内容。
 */
public class ThreadsInfoFragment extends BaseFragment implements HttpCallBackListener, ListFooterView.ListFooterListener {

    /**
     * Two request codes let the shared success and fail callbacks tell profile replies from review
     * replies.
     */
    private static final int HTTP_INFO = 7005, HTTP_COMMENT = 7006;

    /**
     * 资料加载完成的回调
     */
    public interface ThreadsInfoListener {
        void threadInfo(ThreadsInfoEntity threadsEntity);
    }

    private ListView mListView;
    private ThreadsInfoHeaderView headerView;
    private ListFooterView footerView;
    private ThreadsCommentAdapter mAdapter;
    private ThreadsHttpRequest httpRequest;
    private ThreadsInfoListener infoListener;
    private ShareData shareData;

    private String id;
    /**
     * The page to request next. It starts at 1 and only grows after a page reports more.
     */
    private int page = 1;
    /**
     * The paging gate. It is cleared before each request, so repeated scroll events cannot send
     * duplicates.
     */
    private boolean canLoadMore;

    public static ThreadsInfoFragment newInterest(String id) {
        ThreadsInfoFragment fragment = new ThreadsInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("infoId", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setInfoListener(ThreadsInfoListener infoListener) {
        this.infoListener = infoListener;
    }

    /** 分享内容，资料加载前为 null */
    public ShareData getShareData() {
        return shareData;
    }

    @Override
    public int setLayoutResId() {
        return R.layout.fragment_threads_info;
    }

    @Override
    protected void initViews() {
        // Empty when there are no arguments. A bundle without the key still gives null.
        id = getArguments() == null ? "" : getArguments().getString("infoId");
        httpRequest = new ThreadsHttpRequest(getActivity());
        mListView = (ListView) findViewById(R.id.th_info_list);
        headerView = new ThreadsInfoHeaderView(getActivity());
        // Header and footer are added before setAdapter and marked unselectable, so taps on them
        // are not list clicks.
        mListView.addHeaderView(headerView, null, false);
        footerView = new ListFooterView(getActivity());
        footerView.setFooterListener(this);
        mListView.addFooterView(footerView, null, false);
        mAdapter = new ThreadsCommentAdapter(getActivity());
        mListView.setAdapter(mAdapter);
    }

    @Override
    protected void initEvents() {
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // totalItemCount counts the header and footer. For example, header plus 10 reviews
                // plus footer is 12; with first 5 and 7 visible, 12 >= 12, so the next page loads.
                if (canLoadMore && totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
                    canLoadMore = false;
                    httpComment();
                }
            }
        });
    }

    @Override
    protected void initData() {
        CityEntity cityEntity = SharedPreUtil.getCity(getActivity());
        // Missing city data or coordinates are sent as empty strings.
        String lat = cityEntity == null ? "" : cityEntity.getLat();
        String lng = cityEntity == null ? "" : cityEntity.getLng();
        httpRequest.threadsInfo(HTTP_INFO, id, lat == null ? "" : lat, lng == null ? "" : lng, this);
        // Resets paging so the first review page is requested alongside the profile.
        page = 1;
        httpComment();
    }

    private void httpComment() {
        httpRequest.threadsInfoComment(HTTP_COMMENT, id, page, this);
    }

    @Override
    public void footerFail() {
        httpComment();
    }

    @Override
    public void success(int requestCode, String result) {
        try {
            if (requestCode == HTTP_INFO) {
                JSONObject obj = JSONObject.parseObject(result);
                // The same parsed object gives both the entity and its "share" field.
                ThreadsInfoEntity entity = obj.toJavaObject(ThreadsInfoEntity.class);
                headerView.setData(entity);
                shareData = obj.getObject("share", ShareData.class);
                if (shareData == null) {
                    // 接口没给分享内容时，用穿线师的名字、简介和头像
                    shareData = new ShareData();
                    shareData.setTitle(entity.getName());
                    shareData.setContent(entity.getDescription());
                    shareData.setImage(entity.getAvatar());
                }
                if (infoListener != null) {
                    infoListener.threadInfo(entity);
                }
            } else if (requestCode == HTTP_COMMENT) {
                TrainCommentData data = JSONObject.parseObject(result, TrainCommentData.class);
                // The page number passed is the one just fetched, since the increment comes after.
                mAdapter.addData(page, data.getData());
                PageEntity pageEntity = data.getPage();
                // For example, curpage 1 of pagetotal 3 moves page to 2 and reopens the gate. On
                // the last page the gate stays shut.
                if (pageEntity != null && pageEntity.getCurpage() < pageEntity.getPagetotal()) {
                    page++;
                    canLoadMore = true;
                    footerView.hasMoreData();
                } else if (AppUtil.isEmpty(mAdapter.getData())) {
                    footerView.noData();
                } else {
                    footerView.noMoreData();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Only review errors mark the footer as failed; a profile error just toasts.
            if (requestCode == HTTP_COMMENT) {
                footerView.addDataFail();
            }
            ToastUtils.showShortToast("解析数据出错");
        }
    }

    @Override
    public void fail(int requestCode, String code, String msg) {
        if (requestCode == HTTP_COMMENT) {
            footerView.addDataFail();
        }
        ToastUtils.showShortToast(msg);
    }
}
