/*
 * Shows the user's saved videos in a pull-to-refresh list with swipe-to-delete rows, a select-all
 * box and a batch delete button. initViews builds the list, footer, swipe menu and adapter, and
 * initEvents attaches the listeners. The first page loads once, from setUserVisibleHint or
 * initData, whichever sees the fragment visible to the user after the request object exists. List
 * requests (code 2026) and delete requests (code 2035) report through success or fail. Those
 * callbacks share the page counter and select-all flag with the scroll and refresh listeners, and
 * a successful delete reloads from page 1.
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
import com.pribero.tiyushe.adapter.me.MyFavoriteVideoAdapter;
import com.pribero.tiyushe.base.BaseFragment;
import com.pribero.tiyushe.model.PageEntity;
import com.pribero.tiyushe.model.me.FavoritebVideoEntity;
import com.pribero.tiyushe.model.me.RetFavoritesList;
import com.pribero.tiyushe.myinterface.VideoSelectChangeListener;
import com.pribero.tiyushe.net.HttpCallBackListener;
import com.pribero.tiyushe.net.UserHttpRequest;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.view.ListFooterView;
import com.pribero.tiyushe.view.LoadFailView;
import com.pribero.tiyushe.widget.ClearEditText;
import com.pribero.webview.WebViewActivity;

import java.util.ArrayList;

/**
 * 收藏的视频
 */

public class FragmentFavoriteVideo extends BaseFragment implements
        HttpCallBackListener, ListFooterView.ListFooterListener, VideoSelectChangeListener {
    /**
     * Holds the instance most recently created by newInterest.
     */
    private static FragmentFavoriteVideo fragmentFavoriteArticle;

    PullToRefreshSwipemenuListview mPListView;

    private SwipeMenuListView menuListView;
    LoadFailView loadFailView;
    private ListFooterView footerView;
    ClearEditText mEtName;
    CheckBox mCbRemove;
    TextView mTvRemove;
    /**
     * Next page to request: set to 1 by refresh and after a delete, increased after each page that
     * is not the last, and set to 0 once the last page arrives, which stops load-more.
     */
    private int page = 1;
    private MyFavoriteVideoAdapter myFavoriteAdapter;
    private UserHttpRequest httpRequest;
    /**
     * True once the first page has been requested. It is never cleared in this class, so later
     * visibility changes do not reload.
     */
    protected boolean isVisible;
    private int type = 0;
    private LinearLayout mRlBottom;
    /**
     * Lets only one load-more request run at a time. It is cleared when onLastItemVisible sends a
     * request and set again only when a page arrives with more pages after it.
     */
    private boolean isStartNet = true;


    public FragmentFavoriteVideo() {
    }

    public FragmentFavoriteVideo(Activity mActivity, Context mContext) {
        super(mActivity, mContext);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isVisible() is the Fragment method (added and shown), while the field marks that the
        // first load has already been sent. Together they load once, the first time the user sees
        // the fragment.
        if (isVisible() && isVisibleToUser && !isVisible) {
            isVisible = true;
            httpData();
        }

    }

    /**
     * Passes the activity and context to BaseFragment and stores web_type in the arguments, where
     * getType reads it back during initViews.
     */
    public static FragmentFavoriteVideo newInterest(Activity activity, Context mContext, int web_type) {
        fragmentFavoriteArticle = new FragmentFavoriteVideo(activity, mContext);
        Bundle b = new Bundle();
        b.putInt("web_type", web_type);
        fragmentFavoriteArticle.setArguments(b);
        return fragmentFavoriteArticle;
    }


    @Override
    public int setLayoutResId() {
        return R.layout.fragment_favorite;
    }

    @Override
    protected void initViews() {
        type = getType();
        loadFailView = new LoadFailView(mView, mActivity);
        mPListView = (PullToRefreshSwipemenuListview) findViewById(R.id.lv_list);
        mCbRemove = (CheckBox) findViewById(R.id.delete_select);
        mTvRemove = (TextView) findViewById(R.id.delete_delete);
        mEtName = (ClearEditText) findViewById(R.id.member_find);
        mRlBottom = (LinearLayout) findViewById(R.id.delete_item);

        // The swipe menu, footer and adapter go on the inner SwipeMenuListView, while the refresh
        // and item-click listeners go on the pull-to-refresh wrapper.
        menuListView = mPListView.getRefreshableView();

        footerView = new ListFooterView(mContext);
        // The footer is added before setAdapter, which older ListView versions require. It also
        // serves as the load-more status and retry control.
        menuListView.addFooterView(footerView);
        footerView.setFooterListener(this);


        // Each row gets exactly one menu item, so the delete case in onMenuItemClick is index 0.
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem openItem = new SwipeMenuItem(
                        mContext);
                // set item background
                openItem.setBackground(R.color.white);

                // set item width
                openItem.setWidth(AppUtil.dip2px(mContext, 100.0F));
                openItem.setIcon(R.drawable.all_del_icon);
                // add to menu
                menu.addMenuItem(openItem);
            }
        };
        menuListView.setMenuCreator(creator);

        myFavoriteAdapter = new MyFavoriteVideoAdapter(mContext, R.layout.item_favorite_video);
        myFavoriteAdapter.setChangeListener(this);
        menuListView.setAdapter(myFavoriteAdapter);


    }

    private int getType() {
        Bundle bundle = getArguments();
        // Bundle.getInt returns 0 when the key is absent.
        return bundle.getInt("web_type");


    }

    @Override
    public void footerFail() {
        // Retries the same page, because fail leaves the page counter unchanged.
        httpData();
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
                        // delete
                        FavoritebVideoEntity item = myFavoriteAdapter
                                .getItem(position);
                        // Deletes by the favorite record's id, not the video's, and drops the row
                        // from the adapter at once. The delete response then reloads page 1.
                        remove(item.getFavoritesid());
                       myFavoriteAdapter.removeOne(item);
                        break;
                }
                // false : close the menu; true : not close the menu
                return false;
            }
        });

        mTvRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter builds this from the selected rows. An empty string means nothing is
                // selected, so the user is prompted to choose videos instead.
                String removeFavoriteID = myFavoriteAdapter.getRemoveID();
                if (!TextUtils.isEmpty(removeFavoriteID)) {
                    remove(removeFavoriteID);
                } else {
                    showShortToast(mContext, "请选项要删除的视频");
                }

            }
        });
        mCbRemove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Kept in the field so that success can reapply the select-all state to rows from
                // pages loaded later.
                FragmentFavoriteVideo.this.isChecked=isChecked;
                myFavoriteAdapter.setAll(isChecked);
                if (isChecked) {
                    mCbRemove.setText("取消全选");
                } else {
                    mCbRemove.setText("全选");
                }
            }
        });
        mPListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // getItemAtPosition counts the list's header and footer rows. A tap on the footer
                // yields null, which the check skips.
                FavoritebVideoEntity item = (FavoritebVideoEntity)
                        parent.getItemAtPosition(position);
                if (item != null) {

                WebViewActivity.startAction(mContext,item.getUrl());
                }
            }
        });

    }


    @Override
    protected void initData() {
        // Starts the first load from page 1.
        page = 1;
        // The first load waits for setUserVisibleHint, because httpRequest must exist before that
        // call; it is sent here only if the visible hint arrived before the view existed.
        httpRequest = new UserHttpRequest(mContext);
        if (getUserVisibleHint() && !isVisible) {
            isVisible = true;
            httpData();
        }
    }


    private void httpData() {
        // Asks for the "video" favorites under code 2026, with the page number sent as a string.
        httpRequest.favoritesList(2026, "video", page + "", this);
    }

    @Override
    public void success(int requestCode, String result) {

        if (requestCode == 2026) {
            try {
                RetFavoritesList result1 = JSON.parseObject(result, RetFavoritesList.class);
                ArrayList<FavoritebVideoEntity> list = result1.getList();
                PageEntity page1 = result1.getPage();
                                // Only the page-1 branch ends the refresh animation, because a
                                // pull-to-refresh always sets page to 1. setAll then applies the
                                // current select-all state to the new rows.
                                if (page == 1) {
                    myFavoriteAdapter.addFirst(list);
                    mPListView.onRefreshComplete();
                    myFavoriteAdapter.setAll(isChecked);
                    if (AppUtil.isEmpty(list)) {
                        loadFailView.noData("暂无收藏");
                    }
                } else {
                    myFavoriteAdapter.addMore(list);
                    myFavoriteAdapter.setAll(isChecked);

                }

                // For example, curpage 1 of pagetotal 2 sets page to 2 and the footer to "more".
                // Curpage 2 of 2 sets page to 0, and load-more stays off until a refresh or delete
                // resets it to 1.
                if (page1.getCurpage() < page1.getPagetotal()) {
                    page++;
                    isStartNet = true;
                    footerView.hasMoreData();
                } else {
                    page = 0;
                    footerView.noMoreData();
                }
                // A total below 1 shows the empty view and empty footer, even on later pages.
                if (page1.getTotal() < 1) {// 没有数据
                    loadFailView.noData("暂无收藏");
                    footerView.noData();
                } else {
                    loadFailView.loadCancle();
                }
            } catch (Exception e) {
                // A malformed response or a missing page object ends up here, showing the
                // data-error toast and stopping the refresh animation.
                e.printStackTrace();
                showShortToast(mContext, R.string.data_err);
                mPListView.onRefreshComplete();
            }


        } else if (requestCode == 2035) {//删除
            if (!TextUtils.isEmpty(result)) {
                try {
                    showShortToast(mContext, "" + result);
                    page = 1;
                    httpData();
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        }
    }

    @Override
    public void fail(int requestCode, String stateCode, String result) {
        // The server message is shown for any request. For a list request, a failed first page
        // shows the full-screen failure view, whose retry calls httpData. A failed later page
        // shows the footer's retry state, which leads to footerFail.
        showShortToast(mContext, result);
        if (requestCode == 2026) {
            mPListView.onRefreshComplete();
            if (page == 1) {
                loadFailView.loadFail();
                footerView.noData();
            } else {
                footerView.addDataFail();
            }
        }
    }

    public void setOpen() {
        // Toggles edit mode: flips the adapter's open flag and shows the bottom delete bar only
        // while it is open.
        boolean isUpdate = !myFavoriteAdapter.isOpen();

        myFavoriteAdapter.setOpen(isUpdate);
        mRlBottom.setVisibility(isUpdate ? View.VISIBLE : View.GONE);

    }

    private void remove(String id) {
        // Sends the id under request code 2035, which success handles as a delete.
        httpRequest.dropFavorites(2035, id, this);
    }

    public boolean isOpen() {

        return myFavoriteAdapter.isOpen();

    }


    private void refresh() {
        // 松开开始刷新
        mPListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<SwipeMenuListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<SwipeMenuListView> refreshView) {
                // Shows the refresh time in the pull header, then reloads from page 1.
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(
                        AppUtil.getUpdataTime(getActivity()));
                page = 1;
                httpData();
            }
        });
        // 查看更多
        mPListView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                // Requests the next page only if the last page has not been reached and no
                // load-more request is pending.
                if (page != 0) {
                    if (isStartNet) {
                        isStartNet = false;
                        httpData();
                    }
                }
            }
        });
    }

    /**
     * Select-all state set by the check box and reapplied to each newly loaded page.
     */
    private boolean isChecked;

    @Override
    public void selectChange() {
        if (myFavoriteAdapter.getSelectSize() > 0) {
            mTvRemove.setText("删除" + "(" + myFavoriteAdapter.getSelectSize() + ")");
            mTvRemove.setTextColor(getResources().getColor(R.color.green));
        } else {
            mTvRemove.setText("删除");
            mTvRemove.setTextColor(getResources().getColor(R.color.green_60));
        }
    }
}
