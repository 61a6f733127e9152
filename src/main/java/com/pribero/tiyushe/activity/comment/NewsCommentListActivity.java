/*
 * Shows the comment list of one news item, identified by an id and a table name from the intent,
 * and offers share, favorite and comment actions. Paging, loading and posting of comments are
 * handed to a CommentView. It shares this activity's adapter, footer and handler and reports back
 * through success and fail. Code 1105 carries a comment page; on the first page it also sets the
 * favorite state, the share data and the comment count. Favorite state lives in favoritesID, where
 * 0 means not favorited and any other value is the id that the remove request needs.
 */
package com.pribero.tiyushe.activity.comment;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.activity.user.LoginActivity;
import com.pribero.tiyushe.adapter.comment.NewsCommentAdapter;
import com.pribero.tiyushe.base.BaseActivity;
import com.pribero.tiyushe.eventbus.EventBusUtil;
import com.pribero.tiyushe.eventbus.EventCode;
import com.pribero.tiyushe.model.CommentData;
import com.pribero.tiyushe.model.ShareData;
import com.pribero.tiyushe.model.web.NdefineEntity;
import com.pribero.tiyushe.net.HttpCallBackListener;
import com.pribero.tiyushe.net.HttpRequest;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.util.DarkUtil;
import com.pribero.tiyushe.util.HttpRequestCode;
import com.pribero.tiyushe.util.ShareUtil;
import com.pribero.tiyushe.util.SharedPreUtil;
import com.pribero.tiyushe.util.ToastUtils;
import com.pribero.tiyushe.util.statusbar.StatusBarUtil;
import com.pribero.tiyushe.view.ListFooterView;
import com.pribero.tiyushe.view.TitleBarView;
import com.pribero.tiyushe.view.video.CommentReportDialog;

import java.util.ArrayList;

import org.json.JSONException;

/**
 * 新闻评论列表
 */
public class NewsCommentListActivity extends BaseActivity implements HttpCallBackListener {

    private TitleBarView titleBarView;

    private HttpRequest httpRequest;

    private CommentView mCommentView;
    private NewsCommentAdapter mCommentAdapter;
    private String infoId, table;
    /**
     * Share content taken from the first comment page; it is null until that page arrives and is
     * passed as is to ShareUtil.
     */
    private ShareData mShareData;

    /**
     * 0 means not favorited; otherwise it is the server's favorite id, and it decides between add
     * and remove on the next tap.
     */
    private int favoritesID;
    private ListView listView;
    private ListFooterView footerView;

    @BindView(R.id.comment_list)
    PullToRefreshListView mListView;
    @BindView(R.id.video_comment_child)
    LinearLayout itemCommentChild;
    @BindView(R.id.video_collect)
    ImageView imgCollect;

    /**
     * mContext must be a FragmentActivity, because it is cast to one to start this screen for a
     * result under request code 2001.
     */
    public static void startAction(Context mContext, String table, String mId) {
        Intent mIntent = new Intent(mContext, NewsCommentListActivity.class);
        mIntent.putExtra("id", mId);
        mIntent.putExtra("table", table);
        ((FragmentActivity) mContext).startActivityForResult(mIntent, 2001);
    }

    @Override
    public int bindLayoutResID() {
        return R.layout.activity_news_comment_list;
    }

    @Override
    public void initView() {
        isSetStatusBar = false;
        DarkUtil.setDarkStatusIcon(this, true);
        StatusBarUtil.setColorNoTranslucent(this, getResources().getColor(R.color.toolbar_white));
        titleBarView = new TitleBarView(this);
        httpRequest = new HttpRequest(this);
        Intent intent = getIntent();
        infoId = intent.getStringExtra("id");
        table = intent.getStringExtra("table");

        footerView = new ListFooterView(this);
        mCommentAdapter = new NewsCommentAdapter(this);
        listView = mListView.getRefreshableView();
        // The footer goes on the inner ListView taken from the pull-to-refresh wrapper before any
        // adapter is set, and the same footer is handed to CommentView.
        listView.addFooterView(footerView);

        // Must run after infoId, table, the adapter and the footer exist, because CommentView
        // receives all of them here.
        initCommentView();
        mListView.setAdapter(mCommentAdapter);
    }

    @Override
    public void initData() {
        // Listeners are registered first and then the first load starts; this needs mCommentView
        // to exist already from initView.
        refresh();
        mCommentView.getHttpData();
    }

    /**
     * 评论列表初始化
     */
    private void initCommentView() {
        mCommentView = new CommentView(this);
        mCommentView.setCommentAdapter(mCommentAdapter);
        mCommentView.setFooterView(footerView);
        mCommentView.setMyHandler(mHandler);
        mCommentView.setCommentChildParentView(itemCommentChild);
        mCommentView.setInfo(infoId, table);
        mCommentView.setCallBackListener(this);
    }

    private void refresh() {
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // The label shows the current time as month-day hour:minute before the reload.
                String timeStr = "上次刷新时间： " + AppUtil.long2Date(System.currentTimeMillis() + "", "MM-dd HH:mm");
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(timeStr);
                // Pulling down goes back to page 1 and reloads through httpData, while reaching
                // the last row calls getHttpData instead.
                mCommentView.setPage(1);
                mCommentView.httpData();
            }
        });

        mListView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                mCommentView.getHttpData();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // The result of the multiple image picker: the chosen entries in "select_result" go to
            // CommentView only when the picker returned RESULT_OK.
            case 20001://多图选择返回
                if (resultCode == RESULT_OK) {
                    ArrayList<String> resultSelect = data.getStringArrayListExtra("select_result");
                    if (mCommentView != null) {
                        mCommentView.deallImg(resultSelect);
                    }
                }
                break;
        }
    }

    @OnClick({R.id.video_share, R.id.video_collect, R.id.video_comment_publish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.video_share:
                ShareUtil.showShare(baseActivity, "all", mShareData, null);
                break;
            case R.id.video_collect:
                // Favoriting needs a login; without one the login screen opens and no request is
                // sent.
                if (!isLogin()) {
                    LoginActivity.startAction(this, 0);
                    return;
                }
                showLoadingDialog();
                // favoritesID picks the action: 0 sends add with an empty favorite id under code
                // 2036, and any other value sends remove with that id.
                if (favoritesID == 0) {
                    httpRequest.favorites(2036, "add", "", infoId, table, this);
                } else {
                    httpRequest.favorites(HttpRequestCode.FAVORITES_CODE_REMOVE, "remove", favoritesID + "", infoId, table, this);
                }
                break;
            case R.id.video_comment_publish:
                // Starts comment posting in CommentView with empty strings for the first two
                // arguments and code 1108.
                mCommentView.sendComment("", "", 1108);
                break;
        }
    }

    @Override
    public void success(int requestCode, String response) {
        // The loading dialog is dismissed for every response code, including codes that never
        // showed it.
        dismissLoadingDialog();
        if (requestCode == 1105) {
            mListView.onRefreshComplete();
            try {
                CommentData commentData = JSONObject.parseObject(response, CommentData.class);
                // Favorite state, share data, the count label and the report dialog are set only
                // from the first page, so later pages do not overwrite them.
                if (commentData.getPage().getCurpage() == 1) {
                    favoritesID = commentData.getList().getIsFavorites();
                    mShareData = commentData.getShare();
                    if (favoritesID != 0) {
                        imgCollect.setImageResource(R.drawable.button_sedcomment_collect_icon);
                    } else {
                        imgCollect.setImageResource(R.drawable.button_comment_collect_icon);
                    }
                    titleBarView.setRight1(commentData.getCount() + "评论");
                    // The CommentReportDialog appears whenever getFirshInComment returns false for
                    // this context.
                    if (!SharedPreUtil.getFirshInComment(this)){
                        CommentReportDialog shareDialog = new CommentReportDialog(this);
                        shareDialog.show();
                    }
                }
            } catch (Exception e) {
                ToastUtils.showShortToast("解析数据出错");
            }
        } else if (requestCode == 2036) {
            try {
                org.json.JSONObject jsonObject = new org.json.JSONObject(response);
                // The add response must hold an integer favoritesID, which is kept for a later
                // remove; a JSON error leaves the state unchanged and shows a failure toast.
                favoritesID = jsonObject.getInt("favoritesID");
                imgCollect.setImageResource(R.drawable.button_sedcomment_collect_icon);
                // Two events are posted: a general favorites change, and a collect change that
                // carries the news id and the new favorite id.
                EventBusUtil.sendEvent(new NdefineEntity(EventCode.TRIGGER_EVENT, "favorites_change", "0"));
                EventBusUtil.sendEvent(new NdefineEntity(EventCode.COLLECT_CHANGE, infoId, favoritesID + ""));
                ToastUtils.showShortToast("收藏成功");
            } catch (JSONException e) {
                e.printStackTrace();
                ToastUtils.showShortToast("收藏失败");
            }
        } else if (requestCode == HttpRequestCode.FAVORITES_CODE_REMOVE) {
            // Removal resets the id to 0 and posts the same two events as add, with "0" as the
            // favorite id.
            favoritesID = 0;
            imgCollect.setImageResource(R.drawable.button_comment_collect_icon);
            EventBusUtil.sendEvent(new NdefineEntity(EventCode.TRIGGER_EVENT, "favorites_change", "0"));
            EventBusUtil.sendEvent(new NdefineEntity(EventCode.COLLECT_CHANGE, infoId, favoritesID + ""));
            ToastUtils.showShortToast("取消收藏成功");
        }
    }

    @Override
    public void fail(int requestCode, String stateCode, String response) {
        dismissLoadingDialog();
        // A failed comment page load still ends the refresh spinner; every failure shows the
        // server response as a toast.
        if (requestCode == 1105) {
            mListView.onRefreshComplete();
        }
        ToastUtils.showShortToast(response);
    }
}
