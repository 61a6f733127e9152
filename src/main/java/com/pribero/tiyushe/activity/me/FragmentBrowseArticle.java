/*
 * Shows the user's article browsing history as a paged, pull-to-refresh list with swipe-to-delete
 * and a batch-delete bar. initData builds the request object and asks for page 1. success feeds
 * the parsed reply into the adapter, replacing its rows for page 1 and appending them otherwise.
 * It then either advances the page counter or sets it to 0 once the server marks no next page. The
 * fields page and isStartNet together gate the scroll-to-end loader, and the select-all flag is
 * reapplied to each loaded page. Deletions, by single swipe or by the selected batch, go out under
 * tag 2035, and a non-empty reply reloads the list from page 1.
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
import com.pribero.tiyushe.adapter.me.MyBrowseArticleAdapter;
import com.pribero.tiyushe.base.BaseFragment;
import com.pribero.tiyushe.model.News;
import com.pribero.tiyushe.model.PageEntity;
import com.pribero.tiyushe.model.me.BrowseArticleEntity;
import com.pribero.tiyushe.model.me.ReBrowseArticleList;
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
 * 功能描述：浏览记录中的文章
 */
public class FragmentBrowseArticle extends BaseFragment implements HttpCallBackListener, ListFooterView.ListFooterListener, VideoSelectChangeListener {

    private PullToRefreshSwipemenuListview mPListView;
    /**
     * Created in initData, so httpData and remove depend on initData having run before they are
     * called.
     */
    private UserHttpRequest httpRequest;

    //是否允许加载下一页
    private boolean isStartNet = true;

    //分页的页面
    private int page = 1;
    private SwipeMenuListView menuListView;
    private LoadFailView loadFailView;

    private MyBrowseArticleAdapter browseArticleAdapter;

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
    private static FragmentBrowseArticle fragmentBrowseArticle;
    /**
     * Filled from the web_type argument in initViews.
     */
    private int type = 0;
    //全选 标识
    private boolean isChecked = false;


    /**
     * Public no-argument constructor, which Android needs to recreate a fragment; an instance made
     * this way has no arguments unless setArguments is called.
     */
    public FragmentBrowseArticle() {
    }

    public FragmentBrowseArticle(Activity act, Context context) {
        super(act, context);
    }

    /**
     * Stores webType under the key web_type, which getType reads back in initViews.
     */
    public static FragmentBrowseArticle newInterest(Activity tv, Context tc, int webType) {
        fragmentBrowseArticle = new FragmentBrowseArticle(tv, tc);
        Bundle bundle = new Bundle();
        bundle.putInt("web_type", webType);
        fragmentBrowseArticle.setArguments(bundle);
        return fragmentBrowseArticle;
    }

    @Override
    public int setLayoutResId() {
        return R.layout.fragment_favorite;
    }

    @Override
    protected void initViews() {
        // getArguments() is null for an instance built without arguments, so the fragment must
        // come from newInterest or otherwise have arguments set.
        type = getType();

        loadFailView = new LoadFailView(mView, mActivity);
        mPListView = (PullToRefreshSwipemenuListview) findViewById(R.id.lv_list);

        mCbRemove = (CheckBox) findViewById(R.id.delete_select);
        mTvRemove = (TextView) findViewById(R.id.delete_delete);
        mEtName = (ClearEditText) findViewById(R.id.member_find);

        mRlBottom = (LinearLayout) findViewById(R.id.delete_item);

        menuListView = mPListView.getRefreshableView();
        footerView = new ListFooterView(mContext);
        // The footer is added before setAdapter below, the order ListView required on platform
        // versions before API 19.
        menuListView.addFooterView(footerView);
        footerView.setFooterListener(this);

        // Each row gets exactly one swipe item, so its index is 0, which is the only case
        // onMenuItemClick handles.
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem openItem = new SwipeMenuItem(
                        mContext);

                openItem.setBackground(R.color.white);
                // The menu width is 100 dp, converted to pixels for the current screen density.
                openItem.setWidth(AppUtil.dip2px(mContext, 100));
                openItem.setIcon(R.drawable.all_del_icon);

                menu.addMenuItem(openItem);
            }
        };

        menuListView.setMenuCreator(creator);

        browseArticleAdapter = new MyBrowseArticleAdapter(mContext, R.layout.item_favorite);
        browseArticleAdapter.setChangeListener(this);
        menuListView.setAdapter(browseArticleAdapter);
    }

    private int getType() {
        return getArguments().getInt("web_type");
    }

    @Override
    protected void initEvents() {

        // Only registers the pull-down and scroll-to-end listeners; no request is sent here.
        refresh();

        loadFailView.refresh(new LoadFailView.LoadRefreshLister() {
            @Override
            public void refresh() {
                // The retry reuses the current page value, which is 1 after a failed first load.
                httpData();
            }
        });

        menuListView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {

                switch (index) {
                    case 0:
                        BrowseArticleEntity item = browseArticleAdapter.getItem(position);
                        // Builds a query fragment from the row's log id; for example, log id 42
                        // gives "&ids[]=42".
                        String id = "&ids[]=" + item.getLog_id();
                        remove(id);
                        // The row is dropped locally right away, without waiting for the server; a
                        // non-empty delete reply then reloads page 1 anyway.
                        browseArticleAdapter.removeOne(item);
                        break;
                }
                return false;
            }
        });

        mTvRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String removeID = browseArticleAdapter.getRemoveID();
                // With nothing selected, the adapter returns an empty or null string and only a
                // toast is shown.
                if (!TextUtils.isEmpty(removeID)) {
                    remove(removeID);
                } else {
                    showShortToast(mContext, "请选项要删除的文章");
                }
            }
        });

        mCbRemove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton view, boolean b) {
                isChecked = b;
                // The choice is also kept in isChecked so that success can reapply it to rows
                // loaded later.
                browseArticleAdapter.setAll(b);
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
                // The footer row was added without a data object, so tapping it yields null, which
                // the check below skips.
                BrowseArticleEntity itemAtPosition = (BrowseArticleEntity) parent.getItemAtPosition(position);
                if (itemAtPosition != null) {
                    // Only photo galleries and articles open a screen; rows of any other module do
                    // nothing.
                    if (News.PLUGIN_PHOTOS.equals(itemAtPosition.getModule())) {
                        //图集
                        NewsPictureActivity.startAction(mContext, itemAtPosition.getId());
                    } else if (News.ARTICLE.equals(itemAtPosition.getModule())) {
                        //新闻
                        WebViewActivity.startAction(mContext, "", itemAtPosition.getUrl(), itemAtPosition.getId(), itemAtPosition.getCommentscount(), itemAtPosition.getModule(), 3);
                    }
                }

            }
        });
    }

    @Override
    protected void initData() {
        httpRequest = new UserHttpRequest(mContext);

        //开始加载
        loadFailView.loadStart();
        httpData();
    }


    //拉去数据
    private void httpData() {
        // The page counter is sent as a string, e.g. "2" for the second page.
        httpRequest.showArticleList(HttpRequestCode.SHOW_ARTICLE_LIST_REQUEST, page + "", this);
    }

    @Override
    public void success(int requestTag, String backData) {
        if (requestTag == HttpRequestCode.SHOW_ARTICLE_LIST_REQUEST) {
            try {
                ReBrowseArticleList retFavoriteEntity = JSON.parseObject(backData, ReBrowseArticleList.class);
                ArrayList<BrowseArticleEntity> list = retFavoriteEntity.getList();
                PageEntity page = retFavoriteEntity.getPage();


                // this.page is the request counter, while the local variable page is the server's
                // paging info. A counter of 1 means a refresh, so the adapter's rows are replaced
                // and the pull-down spinner is stopped.
                if (this.page == 1) {
                    browseArticleAdapter.addFirst(list);
                    mPListView.onRefreshComplete();

                    //true 就全选
                    //false 就不选中
                    browseArticleAdapter.setAll(isChecked);

                    // An empty first page switches to the empty state and hides the footer text.
                    if(AppUtil.isEmpty(list)){
                        //数据加载为0
                        loadFailView.noData("暂无浏览记录");
                        footerView.noData();
                    }else{
                        //有数据，取消加载视图
                        loadFailView.loadCancle();
                    }
                } else {
                    browseArticleAdapter.addMore(list);
                    browseArticleAdapter.setAll(isChecked);
                }

                // A next value of "#" marks the last page. For example, a reply to page 3 with
                // next "#" sets the counter to 0, which stops onLastItemVisible from loading more.
                // A null next throws here and lands in the catch below.
                if (!page.getNext().equals("#")) {
                    this.page++;
                    // This re-arms the scroll-to-end loader, which cleared the flag when it sent
                    // the request.
                    isStartNet = true;
                    footerView.hasMoreData();
                } else {
                    this.page = 0;
                    //没有更多数据加载的文字
                    footerView.noMoreData();
                }

                // This runs for every page and overrides the empty-state choice above using the
                // server's total count.
                if (page.getTotal() < 1) {
                    loadFailView.noData("暂无浏览记录");
                    footerView.noData();
                } else {
                    loadFailView.loadCancle();
                }

            } catch (Exception e) {
                // Any failure to parse the reply, or a null list or page object, ends up here: a
                // toast is shown and the spinner stops.
                e.printStackTrace();
                showShortToast(mContext, R.string.data_err);
                mPListView.onRefreshComplete();
            }
        } else if (requestTag == 2035) {
            if (!AppUtil.isEmpty(backData)) {
                try {
                    showShortToast(mContext, "" + backData);
                    this.page = 1;
                    // The reply text is shown as a toast, and the list is reloaded from page 1 to
                    // match the server.
                    httpData();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }

    @Override
    public void fail(int requestTag, String msg, String failOrg) {
        // Every failure shows a toast, delete failures included; only list failures change the
        // views below.
        showShortToast(mContext, failOrg);
        if (requestTag == HttpRequestCode.SHOW_ARTICLE_LIST_REQUEST) {
            mPListView.onRefreshComplete();
            // A failed first page gets the full-screen failure view. A later page gets a retry
            // footer, whose footerFail callback resends the same page.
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
     * Toggles edit mode. The bottom delete bar becomes visible when edit mode turns on, since open
     * holds the state before the toggle.
     */
    public void setOpen() {
        boolean open = browseArticleAdapter.isOpen();
        browseArticleAdapter.setOpen(!open);
        mRlBottom.setVisibility(open ? View.GONE : View.VISIBLE);
    }

    private void remove(String id) {
        httpRequest.deleteUserPlaylog(2035, id, this);
    }

    public boolean isOpen() {
        return browseArticleAdapter.isOpen();
    }

    /**
     * Pull-down always restarts at page 1. Scrolling to the end loads the next page only while the
     * counter is not 0 and no earlier request is awaiting a reply.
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
                    // The flag is cleared after sending so that repeated last-item callbacks do
                    // not resend the request; only a successful reply with more pages sets it
                    // again.
                    httpData();
                    isStartNet = false;
                }
            }
        });
    }

    @Override
    public void footerFail() {
        // Resends the page that failed. isStartNet stays false until that request succeeds.
        httpData();
    }

    @Override
    public void selectChange() {
        // Called by the adapter through setChangeListener. With three rows selected, the button
        // reads 删除(3) in the stronger green; with none, it is dimmed.
        int selectSize = browseArticleAdapter.getSelectSize();
        if (selectSize > 0) {
            mTvRemove.setText("删除(" + selectSize + ")");
            mTvRemove.setTextColor(getResources().getColor(R.color.green));
        } else {
            mTvRemove.setText("删除");
            mTvRemove.setTextColor(getResources().getColor(R.color.green_60));
        }
    }
}
