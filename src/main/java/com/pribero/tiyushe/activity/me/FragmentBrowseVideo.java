/*
 * Shows the user's video browsing history as a paged, pull-to-refresh list with swipe-to-delete
 * and a batch-delete bar. The list loads lazily: the first request goes out once, from
 * setUserVisibleHint or initData, whichever finds the fragment visible and the user logged in. The
 * isVisible field records that this has happened. success replaces the adapter's rows for page 1
 * and appends them otherwise. It advances the page counter while the current page is below the
 * total page count and sets it to 0 after the last page. The fields page and isStartNet together
 * gate the scroll-to-end loader, and the select-all flag is reapplied to each loaded page.
 * Deletions go out under tag 2035, and a non-empty reply reloads page 1.
 */
package com.pribero.tiyushe.activity.me;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshSwipemenuListview;
import com.threehalf.swipemenulistview.SwipeMenu;
import com.threehalf.swipemenulistview.SwipeMenuCreator;
import com.threehalf.swipemenulistview.SwipeMenuItem;
import com.threehalf.swipemenulistview.SwipeMenuListView;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.adapter.me.MyBrowseVideoAdapter;
import com.pribero.tiyushe.base.BaseFragment;
import com.pribero.tiyushe.model.PageEntity;
import com.pribero.tiyushe.model.me.BrowseVideoEntity;
import com.pribero.tiyushe.model.me.RetBrowseVideoEntity;
import com.pribero.tiyushe.myinterface.VideoSelectChangeListener;
import com.pribero.tiyushe.net.HttpCallBackListener;
import com.pribero.tiyushe.net.UserHttpRequest;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.util.HttpRequestCode;
import com.pribero.tiyushe.view.ListFooterView;
import com.pribero.tiyushe.view.LoadFailView;
import com.pribero.tiyushe.widget.ClearEditText;
import com.pribero.webview.WebViewActivity;

import java.util.ArrayList;

/**
 * 功能描述：浏览记录中的视频
 */
public class FragmentBrowseVideo extends BaseFragment implements HttpCallBackListener, ListFooterView.ListFooterListener, VideoSelectChangeListener {

    private PullToRefreshSwipemenuListview mPListView;
    /**
     * Created in initData; httpData and remove use it.
     */
    private UserHttpRequest httpRequest;

    //是否允许加载下一页
    private boolean isStartNet = true;

    //分页的页面
    private int page = 1;
    private SwipeMenuListView menuListView;
    private LoadFailView loadFailView;

    private MyBrowseVideoAdapter myBrowseVideoAdapter;

    //CheckBox
    private CheckBox mCbRemove;
    //删除
    private TextView mTvRemove;
    //搜索
    private ClearEditText mEtName;

    private ListFooterView footerView;
    private LinearLayout mRlBottom;
    /**
     * Holds the instance most recently built by newInterest; each call overwrites it.
     */
    private static FragmentBrowseVideo fragmentBrowseVideo;
    /**
     * Filled from the web_type argument in initViews.
     */
    private int type = 0;
    //是否全选
    private boolean isChecked =false;
    //视频数据是否初始化数据
    protected boolean isVisible;

    /**
     * Public no-argument constructor, which Android needs to recreate a fragment; such an instance
     * has no arguments unless they are set.
     */
    public FragmentBrowseVideo() {
    }

    public FragmentBrowseVideo(Activity act, Context context) {
        super(act, context);
    }

    /**
     * Stores webType under the key web_type, which getType reads back in initViews.
     */
    public static FragmentBrowseVideo newInterest(Activity tv, Context tc, int webType) {
        fragmentBrowseVideo = new FragmentBrowseVideo(tv, tc);
        Bundle bundle = new Bundle();
        bundle.putInt("web_type", webType);
        fragmentBrowseVideo.setArguments(bundle);
        return fragmentBrowseVideo;
    }


    /**
     * This fragment loads lazily. The first list request is sent here once the fragment is added
     * and shown, the user is logged in, and it has not loaded before; initData sends it instead
     * when the visible hint arrived before the view existed.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // isVisible() is the Fragment method (added, not hidden, attached to a window), while the
        // bare isVisible is this class's field. The field turns the check into a one-time first
        // load.
        if (isVisible() && isVisibleToUser && isLogin() && !isVisible) {
            isVisible = true;
            httpData();
        }
    }

    @Override
    public int setLayoutResId() {
        return R.layout.fragment_favorite;
    }

    @Override
    protected void initViews() {
        // getArguments() is null without arguments, so the fragment must come from newInterest or
        // otherwise have arguments set.
        type = getType();

        loadFailView = new LoadFailView(mView, mActivity);
        mPListView = (PullToRefreshSwipemenuListview) findViewById(R.id.lv_list);

        mCbRemove = (CheckBox) findViewById(R.id.delete_select);
        mTvRemove = (TextView) findViewById(R.id.delete_delete);
        mEtName = (ClearEditText) findViewById(R.id.member_find);

        mRlBottom = (LinearLayout) findViewById(R.id.delete_item);

        menuListView = mPListView.getRefreshableView();
        footerView = new ListFooterView(mContext);
        // The footer is added before setAdapter, the order ListView required on platform versions
        // before API 19.
        menuListView.addFooterView(footerView);
        footerView.setFooterListener(this);

        // One swipe item per row, so its index is always 0, which is the case handled in
        // onMenuItemClick.
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem openItem = new SwipeMenuItem(
                        mContext);

                openItem.setBackground(R.color.white);
                openItem.setWidth(AppUtil.dip2px(mContext, 100));
                openItem.setIcon(R.drawable.all_del_icon);

                menu.addMenuItem(openItem);
            }
        };

        menuListView.setMenuCreator(creator);

        myBrowseVideoAdapter = new MyBrowseVideoAdapter(mContext, R.layout.item_favorite_video);
        myBrowseVideoAdapter.setChangeListener(this);
        menuListView.setAdapter(myBrowseVideoAdapter);
    }

    private int getType() {
        return getArguments().getInt("web_type");
    }

    @Override
    protected void initEvents() {

        refresh();

        loadFailView.refresh(new LoadFailView.LoadRefreshLister() {
            @Override
            public void refresh() {
                httpData();
            }
        });

        menuListView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {

                switch (index) {
                    case 0:
                        BrowseVideoEntity item = myBrowseVideoAdapter.getItem(position);
                        // Builds a query fragment from the row's log id; for example, log id 7
                        // gives "&ids[]=7".
                        String id = "&ids[]=" + item.getLog_id();
                        remove(id);
                        // The row is removed locally at once; a non-empty delete reply later
                        // reloads page 1 from the server.
                        myBrowseVideoAdapter.removeOne(item);
                        break;
                }
                return false;
            }
        });

        mTvRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String idArr = myBrowseVideoAdapter.getRemoveID();
                // An empty or null selection string leads only to a toast.
                if (!TextUtils.isEmpty(idArr)) {
                    remove(idArr);
                } else {
                    showShortToast(mContext, "请选项要删除的视频");
                }
            }
        });

        mCbRemove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton view, boolean b) {
                isChecked=b;
                // The choice is also kept in isChecked so that success reapplies it to later
                // pages.
                myBrowseVideoAdapter.setAll(b);
                if (b) {
                    mCbRemove.setText("取消全选");
                } else {
                    mCbRemove.setText("全选");
                }
            }
        });

        mPListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The footer row has no data object, so tapping it yields null, which the check
                // skips.
                BrowseVideoEntity itemAtPosition = (BrowseVideoEntity) parent.getItemAtPosition(position);
                if (itemAtPosition != null) {
                    //视频分类
                    WebViewActivity.startAction(mContext, "",  itemAtPosition.getUrl(), itemAtPosition.getId(), itemAtPosition.getCommentscount(), "video", 1);
                }
            }
        });
    }

    /**
     * Prepares the loading view and the request object. The first fetch happens in
     * setUserVisibleHint, or here if the fragment was already marked visible before its view existed.
     */
    @Override
    protected void initData() {
        //开始加载
        loadFailView.loadStart();
        httpRequest = new UserHttpRequest(mContext);
        // Every first load starts at page 1.
        page = 1;
        // When the user is not logged in, no request is sent and the loading view started above
        // stays on screen.
        if (getUserVisibleHint() && isLogin() && !isVisible) {
            isVisible = true;
            httpData();
        }
    }


    //拉去数据
    private void httpData() {
        httpRequest.showVideoList(HttpRequestCode.SHOW_VIDEO_LIST_REQUEST, page + "", this);
    }

    @Override
    public void success(int requestTag, String backData) {
        if (requestTag == HttpRequestCode.SHOW_VIDEO_LIST_REQUEST) {
            try {
                RetBrowseVideoEntity retFavoriteEntity = JSON.parseObject(backData, RetBrowseVideoEntity.class);
                ArrayList<BrowseVideoEntity> list = retFavoriteEntity.getList();
                PageEntity page = retFavoriteEntity.getPage();


                // this.page is the request counter, and the local page is the server's paging
                // info. A counter of 1 means a refresh, so the rows are replaced and the spinner
                // is stopped.
                if (this.page == 1) {
                    myBrowseVideoAdapter.addFirst(list);
                    mPListView.onRefreshComplete();

                    //true 就全选
                    //false 就不选中
                    myBrowseVideoAdapter.setAll(isChecked);
                } else {
                    myBrowseVideoAdapter.addMore(list);
                    myBrowseVideoAdapter.setAll(isChecked);
                }

                // Paging is decided by page numbers. For example, curpage 2 of pagetotal 5 moves
                // the counter to 3 and re-arms loading, while curpage 5 of 5 sets it to 0, which
                // stops onLastItemVisible.
                if (page.getCurpage() < page.getPagetotal()) {
                    this.page++;
                    isStartNet = true;
                    footerView.hasMoreData();
                } else {
                    this.page = 0;
                    //没有更多数据加载的文字
                    footerView.noMoreData();
                }

                // The empty state is decided only by the server's total count, for every page.
                if (page.getTotal() < 1) {
                    loadFailView.noData("暂无浏览记录");
                    footerView.noData();
                } else {
                    loadFailView.loadCancle();
                }

            } catch (Exception e) {
                // A parse failure, or a null list or page object, shows a toast and stops the
                // spinner.
                e.printStackTrace();
                showShortToast(mContext, R.string.data_err);
                mPListView.onRefreshComplete();
            }
        } else if (requestTag == 2035) {
            if (!TextUtils.isEmpty(backData)) {
                try {
                    showShortToast(mContext, "" + backData);
                    this.page = 1;
                    // The reply is shown as a toast, and the list is reloaded from page 1.
                    httpData();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }

    @Override
    public void fail(int requestTag, String msg, String failOrg) {
        // Every failure shows a toast; only list failures change the views below.
        showShortToast(mContext, failOrg);
        if (requestTag == HttpRequestCode.SHOW_VIDEO_LIST_REQUEST) {
            mPListView.onRefreshComplete();

            // A failed first page gets the full-screen failure view. A later page gets a retry
            // footer, whose footerFail resends that page.
            if (page == 1) {
                //请求失败
                loadFailView.loadFail();
                footerView.noData();
            } else {
                footerView.addDataFail();
            }
        }
    }

    /**
     * Toggles edit mode and shows the delete bar when edit mode turns on; open holds the state
     * before the toggle.
     */
    public void setOpen() {
        boolean open = myBrowseVideoAdapter.isOpen();
        myBrowseVideoAdapter.setOpen(!open);
        mRlBottom.setVisibility(open ? View.GONE : View.VISIBLE);
    }

    private void remove(String id) {
        httpRequest.deleteUserPlaylog(2035, id, this);
    }

    public boolean isOpen() {
        return myBrowseVideoAdapter.isOpen();
    }

    /**
     * Pull-down restarts at page 1. Scrolling to the end loads more only while the counter is not
     * 0 and no request is pending.
     */
    private void refresh() {
        mPListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<SwipeMenuListView>() {

            @Override
            public void onRefresh(PullToRefreshBase<SwipeMenuListView> refreshView) {
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(AppUtil.getUpdataTime(getActivity()));
                page = 1;
                httpData();
            }
        });

        mPListView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {

                //获取更多数据
                if (page != 0 && isStartNet) {
                    // The flag is cleared after sending so repeated last-item callbacks do not
                    // resend; only a successful reply with more pages sets it again.
                    httpData();
                    isStartNet = false;
                }
            }
        });
    }

    @Override
    public void footerFail() {
        // Resends the failed page; isStartNet stays false until it succeeds.
        httpData();
    }

    @Override
    public void selectChange() {
        // Called by the adapter through setChangeListener. For example, two selected rows give
        // 删除(2) in the stronger green.
        int selectSize = myBrowseVideoAdapter.getSelectSize();
        if (selectSize > 0) {
            mTvRemove.setText("删除(" + selectSize + ")");
            mTvRemove.setTextColor(getResources().getColor(R.color.green));
        } else {
            mTvRemove.setText("删除");
            mTvRemove.setTextColor(getResources().getColor(R.color.green_60));
        }
    }
}
