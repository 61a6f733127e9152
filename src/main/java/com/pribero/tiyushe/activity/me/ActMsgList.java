/*
 * Shows the user's messages as a paged list with pull-to-refresh, swipe-to-delete and a bulk
 * delete in edit mode. httpData requests the current page with code 2031, and success either
 * replaces the list (page 1) or appends to it. The page field also signals whether more data
 * exists. Tapping a message opens its link in WebViewActivity and marks it read locally. Deletion
 * sends code 2033 and removes rows from the adapter straight away, without waiting for the reply.
 */
package com.pribero.tiyushe.activity.me;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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
import com.pribero.tiyushe.adapter.me.MyMsgListAdapter;
import com.pribero.tiyushe.base.BaseActivity;
import com.pribero.tiyushe.model.PageEntity;
import com.pribero.tiyushe.model.me.MyMsgEntity;
import com.pribero.tiyushe.model.me.RetMyMsg;
import com.pribero.tiyushe.net.HttpCallBackListener;
import com.pribero.tiyushe.net.UserHttpRequest;
import com.pribero.tiyushe.net.okhttp.callback.OkHttpRequestUtil;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.view.ListFooterView;
import com.pribero.tiyushe.view.LoadFailView;
import com.pribero.tiyushe.view.TitleBarView;
import com.pribero.webview.WebViewActivity;

import java.util.ArrayList;

/**
 * 消息列表
 * <p/>
 * 描述： 左滑删除某条消息 全部删除
 */
public class ActMsgList extends BaseActivity implements HttpCallBackListener, ListFooterView.ListFooterListener {

    private TitleBarView mTitleBar;
    private UserHttpRequest httpRequest;
    private PullToRefreshSwipemenuListview mPListView;
    private SwipeMenuListView menuListView;
    private MyMsgListAdapter msgListAdapter;
    /**
     * Next page to request; it is set to 0 once the last page has loaded, which blocks further
     * loads until a pull-to-refresh sets it back to 1.
     */
    private int page = 1;
    private ListFooterView footerView;
    private LoadFailView loadFailView;
    private CheckBox mCbRemove;
    private TextView mTvRemove;
    private LinearLayout mRlBottom;
    ArrayList<String> friendList = new ArrayList<>();
    private OkHttpRequestUtil httpUtils;
    /**
     * Mirrors the select-all checkbox so that pages loaded later get the same selection through
     * setAll.
     */
    private boolean isChecked;

    @Override
    public int bindLayoutResID() {
        return R.layout.activity_msg_list;
    }

    @Override
    public void initView() {
        loadFailView = new LoadFailView(this);
        mPListView = (PullToRefreshSwipemenuListview) findViewById(R.id.lv_msg);
        mRlBottom = (LinearLayout) findViewById(R.id.rl_bottom);
        mCbRemove = (CheckBox) findViewById(R.id.cb_remove_all);
        mTvRemove = (TextView) findViewById(R.id.tv_remove);

        mTitleBar = new TitleBarView(baseActivity);
        mTitleBar.setTitle("消息");

        httpUtils = new OkHttpRequestUtil(this);

        menuListView = mPListView.getRefreshableView();

        footerView = new ListFooterView(mContext);
        // The footer is added before the adapter is set in initData and shows load-more status;
        // footerFail retries through the listener set here.
        menuListView.addFooterView(footerView);
        footerView.setFooterListener(this);

        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                // create "delete" item
                SwipeMenuItem deleteItem = new SwipeMenuItem(getApplicationContext());
                // set item background
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25)));
                // set item width
                deleteItem.setWidth(AppUtil.dip2px(mContext, 70));
                // This is the only item in the menu, so index 0 in the click handler is always
                // delete.
                deleteItem.setTitle("删除");
                deleteItem.setTitleSize(14);
                deleteItem.setTitleColor(Color.WHITE);

                // add to menu
                menu.addMenuItem(deleteItem);
            }
        };
        menuListView.setMenuCreator(creator);


        initEvent();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void initData() {
        httpRequest = new UserHttpRequest(mContext);
        msgListAdapter = new MyMsgListAdapter(mContext, R.layout.item_msg);
        menuListView.setAdapter(msgListAdapter);

        loadFailView.loadStart();
        // Shows the loading state first, so the first reply replaces it with either content or the
        // empty view.
        httpData();
    }


    private void httpData() {
        // Always requests every message type ("all") for the current page; success and fail both
        // branch on the code 2031.
        httpRequest.getMsgList(2031, page + "", "all", ActMsgList.this);
    }

    private void initEvent() {

        menuListView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                switch (index) {
                    case 0:
                        // delete
                        MyMsgEntity item = msgListAdapter.getItem(position);
                        String msgid = item.getMsgid();
                        // The server delete is sent and the row is removed locally at the same
                        // time, so the row disappears even if the request later fails.
                        removeMsg(msgid);
                        msgListAdapter.removeOne(item);
                        break;
                }
                return false;
            }
        });

        mTvRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collects the ids the adapter currently holds as selected; an empty result shows
                // a toast instead of sending a request.
                String removeID = msgListAdapter.getRemoveID();

                if (!TextUtils.isEmpty(removeID)) {

                    removeMsg(removeID);
                    // The rows are cleared locally straight after the delete request is sent,
                    // without waiting for the 2033 reply.
                    msgListAdapter.removeAll();
                } else {
                    showShortToast("请选项要删除的消息");
                }
            }
        });


        loadFailView.refresh(new LoadFailView.LoadRefreshLister() {
            @Override
            public void refresh() {
                httpData();
            }
        });

        mCbRemove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                ActMsgList.this.isChecked = isChecked;

                msgListAdapter.setAll(isChecked);
            }
        });

        mPListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Header or footer positions can yield null, which is why the null check follows.
                MyMsgEntity item = (MyMsgEntity) parent.getItemAtPosition(position);

                if (item == null)
                    return;

                if ("quanzi".equals(item.getType())) {
                    // For quanzi items, the link opens only if it is non-empty and not just "#";
                    // then the server is told about the read via the separate appurl.
                    if (!AppUtil.isEmpty(item.getUrl()) && !(item.getUrl().length() == 1 && "#".equals(item.getUrl()))) {
                        WebViewActivity.startAction(mContext, "", item.getUrl(), "", "", "", 1);
                        if ("unread".equals(item.getStatus())) {
                            updateMsgStatus(item.getAppurl());
                        }
                    }
                } else {
                    // All other types open appurl directly, with the final flag 0 instead of 1.
                    WebViewActivity.startAction(mContext, "", item.getAppurl(), "", "", "", 0);
                }

                // Local status flips to read for every unread item, even a quanzi item whose link
                // was skipped above.
                if ("unread".equals(item.getStatus())) {
                    msgListAdapter.setMsgStatus(item, "read");
                }
            }
        });

        refresh();
    }

    private void updateMsgStatus(String url) {
        // Calls the given URL with no parameters or callback, so its result is ignored.
        httpUtils.httpstart(mContext, 0, url, null, null);
    }

    @Override
    public void success(int method, String Msg) {
        if (method == 2031) {
            if (!TextUtils.isEmpty(Msg)) {
                try {
                    RetMyMsg myMsgData = JSON.parseObject(Msg, RetMyMsg.class);
                    ArrayList<MyMsgEntity> list = myMsgData.getList();

                    PageEntity pager = myMsgData.getPage();
                    if (page == 1) {
                        // Page 1 replaces the list, so a pull-to-refresh discards any rows that
                        // were loaded earlier.
                        msgListAdapter.addFirst(list);
                        mPListView.onRefreshComplete();

                        msgListAdapter.setAll(isChecked);

                        // 编辑
                        if (list != null && list.size() > 0) {
                            // The edit button toggles the adapter's open state; for example,
                            // tapping it while closed opens edit mode, shows the bottom bar and
                            // changes the label to cancel.
                            mTitleBar.setRight("编辑", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    boolean open = msgListAdapter.isOpen();

                                    msgListAdapter.setOpen(!open);

                                    mTitleBar.setRight(!open ? "取消" : "编辑");
                                    mRlBottom.setVisibility(!open ? View.VISIBLE : View.GONE);
                                }
                            });
                        } else {
                            // An empty first page has nothing to edit, so no edit button is added.
                            footerView.noMoreData();
                        }
                    } else {
                        msgListAdapter.addMore(list);

                        msgListAdapter.setAll(isChecked);
                    }
                    // With pagetotal 3, loading page 1 sets page to 2 and loading page 2 sets it
                    // to 3; after page 3 the check fails and page becomes 0.
                    if (pager.getCurpage() < pager.getPagetotal()) {
                        page++;
                        footerView.hasMoreData();
                    } else {
                        page = 0;
                        footerView.noMoreData();
                    }


                    // The empty view depends on the server's total count, not on the size of the
                    // list just received.
                    if (pager.getTotal() < 1) {
                        loadFailView.noData("暂无消息");
                        footerView.noData();
                    } else {
                        loadFailView.loadCancle();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    showShortToast(R.string.data_err);
                    // A parse failure still stops the refresh animation so that the pull gesture
                    // does not stay stuck.
                    mPListView.onRefreshComplete();
                }
            }
        } else if (2033 == method) {
            showShortToast(Msg);
        }

    }

    @Override
    public void fail(int method, String errorCode, String Msg) {
        if (method == 2031) {
            mPListView.onRefreshComplete();
            // A failed first page shows the empty state, while a failed later page keeps the
            // current rows and offers a retry in the footer.
            if (page == 1) {
                loadFailView.noData("暂无消息");
                footerView.noData();
            } else {
                footerView.addDataFail();
                showShortToast(Msg);
            }
        }
    }

    private void refresh() {
        mPListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<SwipeMenuListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<SwipeMenuListView> refreshView) {
                // Only the label changes here; the reload itself comes from resetting page to 1.
                String lastUpdated = "上次刷新时间： " + AppUtil.long2Date(System.currentTimeMillis() + "", "MM-dd HH:mm");
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(lastUpdated);
                page = 1;
                httpData();
            }
        });

        mPListView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                // page 0 means every page has loaded, so reaching the end of the list sends no
                // request.
                if (page != 0) {
                    httpData();
                }
            }
        });
    }

    private void removeMsg(String msgID) {
        // msgID is either one message id or the combined value from getRemoveID; the reply is
        // handled by the 2033 branch in success.
        httpRequest.deleteMsg(2033, msgID, this);
    }

    @Override
    public void footerFail() {
        // Retries the page that failed, because page was not advanced when the request failed.
        httpData();
    }
}
