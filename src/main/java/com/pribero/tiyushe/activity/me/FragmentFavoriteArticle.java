/*
 * Shows the user's favorited articles in a paged pull-to-refresh list, with swipe-to-delete and an
 * edit mode for deleting in batches. Request 2027 fetches the page held in the page field: page 1
 * replaces the list, a later page appends, and the page is then advanced or set to 0 once the last
 * page arrives. A delete can come from the swipe menu or from the bottom bar for the selected
 * rows; either way it sends request 2035, whose success shows the server message and reloads page
 * 1. The select-all checkbox state is kept in isChecked and reapplied after every load, so newly
 * loaded rows match it. Host code switches edit mode with setOpen and reads it with isOpen.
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
import com.pribero.tiyushe.activity.home.NewsPictureActivity;
import com.pribero.tiyushe.adapter.me.MyFavoriteAdapter;
import com.pribero.tiyushe.base.BaseFragment;
import com.pribero.tiyushe.model.News;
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
 * 我的收藏文章
 */
public class FragmentFavoriteArticle extends BaseFragment implements HttpCallBackListener, ListFooterView.ListFooterListener, VideoSelectChangeListener {
    private UserHttpRequest httpRequest;
    private static FragmentFavoriteArticle fragmentFavoriteArticle;
    /**
     * Next page to request: 1 replaces the list, and 0 means the last page has arrived.
     */
    private int page = 1;
    /**
     * Mirrors the select-all checkbox so each load can reapply it to fresh rows.
     */
    private boolean isChecked;
    private LoadFailView loadFailView;
    private ListFooterView footerView;
    private PullToRefreshSwipemenuListview mPListView;
    private SwipeMenuListView menuListView;
    private CheckBox mCbRemove;
    private TextView mTvRemove;

    private MyFavoriteAdapter myFavoriteAdapter;
    private ClearEditText mEtName;
    private LinearLayout mRlBottom;
    private int type = 0;
    /**
     * False while a load-more request is pending; only a success that reports more pages sets it
     * back to true.
     */
    private boolean isStartNet=true;

    public FragmentFavoriteArticle() {
    }

    public FragmentFavoriteArticle(Activity mActivity, Context mContext) {
        super(mActivity, mContext);
    }


    /**
     * The type travels in the arguments bundle under "web_type", where getType reads it back
     * during initViews.
     */
    public static FragmentFavoriteArticle newInterest(Activity mActivity, Context mContext, int type) {
        fragmentFavoriteArticle = new FragmentFavoriteArticle(mActivity, mContext);
        Bundle bundle = new Bundle();
        bundle.putInt("web_type", type);
        fragmentFavoriteArticle.setArguments(bundle);
        return fragmentFavoriteArticle;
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
        menuListView = mPListView.getRefreshableView();
        footerView = new ListFooterView(mContext);
        menuListView.addFooterView(footerView);
        menuListView.setFooterDividersEnabled(false);
        footerView.setFooterListener(this);

        // Each row gets one swipe item, index 0, 100dp wide after conversion to pixels, with a
        // delete icon.
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem markItem = new SwipeMenuItem(
                        mContext);
                markItem.setBackground(R.color.white);
                markItem.setWidth(AppUtil.dip2px(mContext, 100.0F));
                markItem.setIcon(R.drawable.all_del_icon);
                menu.addMenuItem(markItem);
            }
        };
        menuListView.setMenuCreator(creator);
        myFavoriteAdapter = new MyFavoriteAdapter(mContext, R.layout.item_favorite);
        myFavoriteAdapter.setChangeListener(this);
        menuListView.setAdapter(myFavoriteAdapter);

    }

    private int getType() {
        return getArguments().getInt("web_type");
    }

    @Override
    protected void initEvents() {
        refresh();
        menuListView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // Index 0 is the only item the creator adds. The row is removed from the adapter
                // at once while request 2035 goes out, and a successful delete then reloads page
                // 1.
                switch (index) {
                    case 0:
                        FavoritebVideoEntity ite = myFavoriteAdapter.getItem(position);
                        remove(ite.getFavoritesid());
                        myFavoriteAdapter.removeOne(ite);
                        break;
                }
                return false;
            }
        });
        loadFailView.refresh(new LoadFailView.LoadRefreshLister() {
            @Override
            public void refresh() {
                httpData();
            }
        });
        mTvRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty id string means nothing is selected, so no request is sent and the user
                // is asked to pick an article.
                String removeID = myFavoriteAdapter.getRemoveID();
                if (!TextUtils.isEmpty(removeID)) {
                    remove(removeID);
                } else {
                    showShortToast(mContext, "请选项要删除的文章");
                }
            }
        });
        //全选全部
        mCbRemove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Stored on the fragment because the local parameter shadows the field.
                FragmentFavoriteArticle.this.isChecked = isChecked;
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
                // getItemAtPosition on the parent accounts for header rows, and it yields null for
                // the footer row, which the null check skips.
                FavoritebVideoEntity item = (FavoritebVideoEntity) parent.getItemAtPosition(position);
                if (item != null) {
                    // The module decides the screen: photo sets open the picture viewer by id,
                    // articles open the web view by url, and any other module does nothing.
                    if (News.PLUGIN_PHOTOS.equals(item.getModule())) {
                        NewsPictureActivity.startAction(mContext, item.getId());
                    } else if(News.ARTICLE.equals(item.getModule())){
                        WebViewActivity.startAction(mContext, item.getUrl());
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {

        httpRequest = new UserHttpRequest(mContext);
        loadFailView.loadStart();
        page = 1;
        httpData();

    }

    private void httpData() {
        // Id 2027 routes the response in success and fail, and "article" limits the list to
        // article favorites.
        httpRequest.favoritesList(2027, "article", "" + page, this);
    }

    @Override
    public void success(int httpId, String msg) {
        if (httpId == 2027) {
            try {
                RetFavoritesList retFavoritesList = JSON.parseObject(msg, RetFavoritesList.class);
                ArrayList<FavoritebVideoEntity> userCommentEntities = retFavoritesList.getList();
                PageEntity page = retFavoritesList.getPage();
                if (this.page == 1) {
                    myFavoriteAdapter.addFirst(userCommentEntities);
                    mPListView.onRefreshComplete();
                    // Reapplied after each load, so rows from a new page follow the current
                    // select-all state.
                    myFavoriteAdapter.setAll(isChecked);
                } else {
                    myFavoriteAdapter.addMore(userCommentEntities);
                    myFavoriteAdapter.setAll(isChecked);
                }
                if (page.getCurpage() < page.getPagetotal()) {
                    this.page++;
                    isStartNet=true;
                    footerView.hasMoreData();
                } else {
                    this.page = 0;
                    footerView.noMoreData();
                }
                if (page.getTotal() < 1) {
                    loadFailView.noData("暂无收藏");
                    footerView.noData();
                } else {
                    loadFailView.loadCancle();
                }
            } catch (Exception e) {
                e.printStackTrace();
                showShortToast(mContext, R.string.data_err);
                mPListView.onRefreshComplete();
            }
        } else if (httpId == 2035 && !TextUtils.isEmpty(msg)) {
            try {
                showShortToast(mContext, "" + msg);
                page = 1;
                httpData();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void fail(int httpId, String error_code, String msg) {
        // Every failing request shows its message, but only 2027 changes the list state.
        showShortToast(mContext, msg);
        if (httpId == 2027) {
            mPListView.onRefreshComplete();
            // A failed first page shows the full failure view, while a failed later page only
            // marks the footer as failed.
            if (page == 1) {
                loadFailView.loadFail();
                footerView.noData();
            } else {
                footerView.addDataFail();
            }
        }
    }

    /**
     * Inverts the adapter's edit mode. The bottom bar follows the old value: when open was true
     * the mode closes and the bar is hidden, otherwise it is shown.
     */
    public void setOpen() {
        boolean open = myFavoriteAdapter.isOpen();
        myFavoriteAdapter.setOpen(!open);
        mRlBottom.setVisibility(open ? View.GONE : View.VISIBLE);
    }

    private void remove(String remove) {
        httpRequest.dropFavorites(2035, remove, this);
    }

    public boolean isOpen() {
        return myFavoriteAdapter.isOpen();
    }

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
                // Skips loading on page 0, the last page, and while an earlier load-more request
                // is still in flight.
                if (page != 0&&isStartNet) {
                    httpData();
                    isStartNet=false;
                }
            }
        });
    }

    @Override
    public int setLayoutResId() {
        return R.layout.fragment_favorite;
    }

    @Override
    public void footerFail() {
        httpData();
    }

    @Override
    public void selectChange() {
        if (myFavoriteAdapter.getSelectSize() > 0) {
            mTvRemove.setText("删除(" + myFavoriteAdapter.getSelectSize() + ")");
            mTvRemove.setTextColor(getResources().getColor(R.color.green));
        } else {
            mTvRemove.setText("删除");
            mTvRemove.setTextColor(getResources().getColor(R.color.green_60));
        }
    }
}
