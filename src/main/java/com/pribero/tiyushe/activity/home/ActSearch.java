/*
 * Runs a search screen with a text box, a history list and a WebView that shows the results. The
 * history list carries a header with hot tags and ads, and a footer with a clear-all button and
 * hot videos. Typing any text swaps the list for the WebView, and clearing the text swaps back and
 * reloads history. A submitted query is appended to the searchUrl extra, or to ApiUrl.SEARCH when
 * that extra is empty, loaded in the WebView, and stored at the front of a JSON history list in
 * SharedPreUtil. Unless class_type is 1, one request fills the hint, tags, ads and videos through
 * success().
 */
package com.pribero.tiyushe.activity.home;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.jaeger.library.StatusBarUtil;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.adapter.AllAdverImageAdapter;
import com.pribero.tiyushe.adapter.classifiction.HotSearchListAdater;
import com.pribero.tiyushe.adapter.classifiction.SearchHistoryAdater;
import com.pribero.tiyushe.base.BaseActivity;
import com.pribero.tiyushe.jsinterface.JSBridgeTYSNAV;
import com.pribero.tiyushe.model.NewsPictureImageEntity;
import com.pribero.tiyushe.model.Tag;
import com.pribero.tiyushe.model.classifiction.SearchHistoryEntity;
import com.pribero.tiyushe.model.home.SearchInfoEntity;
import com.pribero.tiyushe.model.video.VideoEntity;
import com.pribero.tiyushe.net.ApiUrl;
import com.pribero.tiyushe.net.HttpCallBackListener;
import com.pribero.tiyushe.net.HttpRequest;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.util.HttpRequestCode;
import com.pribero.tiyushe.util.SharedPreUtil;
import com.pribero.tiyushe.widget.ClearEditText;
import com.pribero.tiyushe.widget.NoScrollListView;
import com.pribero.tiyushe.widget.TagCloudLinkView;
import com.pribero.webview.TYSWebChromeClient;
import com.pribero.webview.TYSWebViewClient;
import com.pribero.webview.WebViewActivity;
import com.pribero.webview.WebViewSettings;

import java.util.ArrayList;
import java.util.List;

public class ActSearch extends BaseActivity implements HttpCallBackListener {

    private ClearEditText mEtSearch;
    private TextView mTvCancel;
    private WebView mWebView;
    private ListView mListView;
    private TextView mTvSearch;

    /**
     * Saved history entries. initData reloads this list and sets each entry's id to its index,
     * which is what delKey matches on. delAll sets it to null until initData reloads it.
     */
    private List<SearchHistoryEntity> mList = new ArrayList<>();
    private List<SearchHistoryEntity> mSmList = new ArrayList<>();
    private SearchHistoryAdater historyAdater;
    private InputMethodManager imm;
    private TagCloudLinkView mTgHot;
    private View mViewHotTag;
    public Handler mHandler = new Handler();
    private View mViewFooter;
    private TextView mTvMore;
    private NoScrollListView mLvAdv;
    private HotSearchListAdater hotSearchListAdater;
    private AllAdverImageAdapter adverImageAdapter;
    private LinearLayout mLLTop;
    private boolean isMore = true;
    private NoScrollListView mLvHotVideo;
    private HttpRequest httpRequest;
    private SearchInfoEntity searchInfo;
    private LinearLayout mLlHotVideo;
    private boolean isLoadUrl = false;
    /**
     * Read from the class_type extra. A value of 1 hides the top block and the hot-video block and
     * skips the search-info request; any other value sends that request.
     */
    private int type;

    private String searchStr;

    /**
     * 搜索的URL
     */
    private String searchUrl = "";
    private FrameLayout mFlWeb;

    /**
     * Puts the URL prefix under "web_type" and the type under "class_type"; initView reads both
     * keys back.
     */
    public static void startActSearch(Context context, String searchUrl, int type) {
        Intent intent = new Intent(context, ActSearch.class);
        intent.putExtra("web_type", searchUrl);
        intent.putExtra("class_type", type);
        context.startActivity(intent);
    }


    @Override
    public int bindLayoutResID() {
        return R.layout.activity_search;
    }

    @Override
    public void initView() {
        // Turns off the base class status-bar handling; onResume sets a green status bar once
        // instead.
        isSetStatusBar = false;
        httpRequest = new HttpRequest(mContext);
        type = getIntent().getIntExtra("class_type", 0);
        // The header and footer are inflated without a parent and added to mListView with no data,
        // so their rows return null from getItemAtPosition.
        mViewHotTag = getLayoutInflater().inflate(R.layout.include_search_top, null);
        mTgHot = (TagCloudLinkView) mViewHotTag.findViewById(R.id.tg_hot);
        mLLTop = (LinearLayout) mViewHotTag.findViewById(R.id.ll_top);
        mLvAdv = (NoScrollListView) mViewHotTag.findViewById(R.id.lv_ad);
        searchUrl = getIntent().getStringExtra("web_type");
        mTvCancel = (TextView) findViewById(R.id.tv_cancel);
        mEtSearch = (ClearEditText) findViewById(R.id.et_search);
        mWebView = (WebView) findViewById(R.id.news_detail_webview);
        mTvSearch = (TextView) findViewById(R.id.tv_search);
        mListView = (ListView) findViewById(R.id.lv_h_search);
        mViewFooter = getLayoutInflater().inflate(R.layout.include_search_foolter, null);
        mTvMore = (TextView) mViewFooter.findViewById(R.id.tv_more);
        mLlHotVideo = (LinearLayout) mViewFooter.findViewById(R.id.ll_hot_video);
        mLvHotVideo = (NoScrollListView) mViewFooter.findViewById(R.id.lv_hot_video);
        mFlWeb = (FrameLayout) findViewById(R.id.fl_web);

        mListView.addHeaderView(mViewHotTag);
        mListView.setFooterDividersEnabled(true);

        mList = SharedPreUtil.getSearchhistory(mContext);
        adverImageAdapter = new AllAdverImageAdapter(mContext, R.layout.item_adver_image);
        historyAdater = new SearchHistoryAdater(mContext, R.layout.item_search_history);
        hotSearchListAdater = new HotSearchListAdater(mContext, R.layout.item_search_hot);
        // Runs after every findViewById above, because setKeyboard, initWeb and initEvent all use
        // those views.
        setKeyboard();
        initWeb();
        initEvent();
        mLvAdv.setAdapter(adverImageAdapter);
        mListView.setAdapter(historyAdater);
        mLvHotVideo.setAdapter(hotSearchListAdater);
        mListView.addFooterView(mViewFooter);
        // For class_type 1 only local history is shown. Otherwise the reply to the AYK_SEARCH
        // request arrives in success() with that code.
        if (type == 1) {
            mLLTop.setVisibility(View.GONE);
            mLlHotVideo.setVisibility(View.GONE);
        } else {
            httpRequest.searchInfo(HttpRequestCode.AYK_SEARCH, this);
        }

    }

    /**
     * Reloads history from storage and numbers the entries 0, 1, 2… so delKey can find them by id.
     * When the list is empty it clears the adapter and hides tv_more, the clear-all button. It
     * runs again whenever the text is cleared and after every delete.
     */
    @Override
    public void initData() {
        //查询本地搜索历史
        this.mList = SharedPreUtil.getSearchhistory(mContext);
        if (!AppUtil.isEmpty(this.mList)) {
            for (int i = 0; i < mList.size(); i++) {
                mList.get(i).setId(i);
            }
            mListView.setAdapter(historyAdater);
            historyAdater.setData(mList);
            mTvMore.setVisibility(View.VISIBLE);
        } else {
            historyAdater.setData(null);
            mTvMore.setVisibility(View.GONE);
        }
    }

    public void initEvent() {

        mTvCancel.setOnClickListener(this);
        mTvSearch.setOnClickListener(this);
        mTvMore.setOnClickListener(this);
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The IME search action can arrive with a null event, so the Enter-key check tests
                // for null first. Returning true consumes the action, even when the text is blank
                // and only a toast is shown.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    //搜索功能
                    searchStr = mEtSearch.getText().toString().trim();
                    if (!TextUtils.isEmpty(searchStr)) {
                        AppUtil.clearInputMethod(mEtSearch);
                        webLoad();
                    } else {
                        showShortToast("请输入搜索内容");
                    }
                    return true;
                }
                return false;
            }
        });
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Also fires for the setText calls in the tag and history click handlers, so those
                // handlers find the WebView already visible.
                if (s.length() > 0) {
                    mWebView.setVisibility(View.VISIBLE);
                    mListView.setVisibility(View.GONE);
                } else {
                    mWebView.setVisibility(View.GONE);
                    mListView.setVisibility(View.VISIBLE);
                    initData();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap on the header or footer row yields null and is skipped.
                SearchHistoryEntity item = (SearchHistoryEntity) parent.getItemAtPosition(position);
                if (item != null) {
                    // Unlike webLoad, this path does not call addKey, so a history tap leaves the
                    // saved order unchanged.
                    mEtSearch.setText(item.getText());
                    mEtSearch.setSelection(item.getText().length());
                    searchStr = item.getText();
                    if (AppUtil.isEmpty(searchUrl)) {
                        mWebView.loadUrl(ApiUrl.SEARCH + searchStr);
                    } else {
                        mWebView.loadUrl(searchUrl + searchStr);
                    }

                    // Drops the WebView back list right after the load is requested.
                    mWebView.clearHistory();
                    mWebView.setVisibility(View.VISIBLE);
                    mListView.setVisibility(View.GONE);
                }
            }
        });

        // Same flow as a history tap, but the query comes from a hot tag and is not added to
        // history.
        mTgHot.setOnTagSelectListener(
                new TagCloudLinkView.OnTagSelectListener() {
                    @Override
                    public void onTagSelected(Tag tag, int pos) {
                        mEtSearch.setText(tag.getText());
                        searchStr = tag.getText();
                        if (AppUtil.isEmpty(searchUrl)) {
                            mWebView.loadUrl(ApiUrl.SEARCH + searchStr);
                        } else {
                            mWebView.loadUrl(searchUrl + searchStr);
                        }

                        mWebView.clearHistory();
                        mWebView.setVisibility(View.VISIBLE);
                        mListView.setVisibility(View.GONE);
                        mEtSearch.setSelection(tag.getText().length());
                    }

                });
        mLvAdv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NewsPictureImageEntity item = (NewsPictureImageEntity) parent.getItemAtPosition(position);
                if (item != null) {
                    // Opens the ad's URL in WebViewActivity with empty strings for the other
                    // arguments.
                    WebViewActivity.startAction(mContext, "", item.getUrl(), "", "", "", 1);
                }
            }
        });
        mLvHotVideo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VideoEntity item = (VideoEntity) parent.getItemAtPosition(position);
                if (item != null) {
                    WebViewActivity.startAction(mContext, item.getUrl());
                }
            }
        });
    }

    @Override
    public void success(int code, String result) {
        // Only the AYK_SEARCH reply is handled. The hint and keyword tags need getSearchConf to be
        // non-null, while ads and videos are loaded either way with addFirst. Parse errors are
        // only printed, and fail() does nothing, so the header simply stays empty.
        if (code == HttpRequestCode.AYK_SEARCH) {
            try {
                searchInfo = JSON.parseObject(result, SearchInfoEntity.class);
                if (searchInfo != null) {
                    if (searchInfo.getSearchConf() != null) {
                        mEtSearch.setHint("" + searchInfo.getSearchConf().getSearch_background_content());
                        ArrayList<String> lists = searchInfo.getSearchConf().getSearch_keywords();
                        if (!AppUtil.isEmpty(lists)) {
                            for (int i = 0; i < lists.size(); i++) {
                                mTgHot.add(new Tag(i + 2, lists.get(i)));
                                mTgHot.drawTags();
                            }
                        }
                    }
                    adverImageAdapter.addFirst(searchInfo.getSearchAd());
                    hotSearchListAdater.addFirst(searchInfo.getSearchVideo());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void fail(int code, String msgCode, String msg) {

    }


    /**
     * Hides the keyboard from the focused view only when the window's soft-input mode is not
     * already STATE_HIDDEN and some view has focus.
     */
    private void hideKeyboard() {
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getCurrentFocus() != null)
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Stores the InputMethodManager in imm and then shows or hides the keyboard for the search
     * box, depending on isActive().
     */
    private void setKeyboard() {
        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.showSoftInputFromInputMethod(mEtSearch.getWindowToken(), 0);
        } else {
            imm.hideSoftInputFromWindow(mEtSearch.getWindowToken(), 0);
        }
    }

    /**
     * Shared by the Enter key and the search button, both of which check first that searchStr is
     * non-empty. With an empty searchUrl and the query "nba", it loads ApiUrl.SEARCH + "nba" and
     * then records "nba" in history.
     */
    private void webLoad() {
        mWebView.setVisibility(View.VISIBLE);
        mListView.setVisibility(View.GONE);
        if (AppUtil.isEmpty(searchUrl)) {
            mWebView.loadUrl(ApiUrl.SEARCH + searchStr);
        } else {
            mWebView.loadUrl(searchUrl + searchStr);
        }
        addKey(searchStr);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_search:
                searchStr = mEtSearch.getText().toString().trim();
                if (!TextUtils.isEmpty(searchStr)) {
                    AppUtil.clearInputMethod(mEtSearch);
                    webLoad();
                } else {
                    showShortToast("请输入搜索内容");
                }
                break;
            // tv_more is the clear-all control in the list footer.
            case R.id.tv_more:
                delAll();
                break;
        }
    }

    /**
     * 初始化WebView
     */
    private void initWeb() {
        // Pages loaded in this WebView can call JSBridgeTYSNAV through the JavaScript name
        // "TYSNAV"; mHandler is passed to the bridge.
        mWebView.addJavascriptInterface(new JSBridgeTYSNAV(mContext, mWebView, mHandler), "TYSNAV");
        new WebViewSettings(this, mWebView);
        TYSWebChromeClient webChromeClient = new TYSWebChromeClient(baseActivity, mWebView, null, null);
        TYSWebViewClient webViewClient = new TYSWebViewClient(baseActivity, mWebView, null, null);
        mWebView.setWebChromeClient(webChromeClient);
        mWebView.setWebViewClient(webViewClient);
    }

    /**
     * An exact duplicate returns early, without moving it or saving. A new query goes to the front
     * and the whole list is saved as JSON: with [a, b], searching "b" changes nothing and "c"
     * gives [c, a, b]. The adapter is not updated here, so the new entry appears the next time
     * initData runs.
     */
    private void addKey(String str) {
        SearchHistoryEntity searchHistory = new SearchHistoryEntity();
        searchHistory.setText(str);
        if (mList == null) {
            mList = new ArrayList<>();
        }
        for (SearchHistoryEntity item : mList) {
            if (str.equals(item.getText())) {
                return;
            }
        }
        mList.add(0, searchHistory);
        SharedPreUtil.setSearchhistory(mContext, JSON.toJSONString(mList));
    }

    /**
     * Removes the first entry whose id matches, saves the list and refreshes the adapter. The
     * break after remove stops the for-each, which would otherwise throw
     * ConcurrentModificationException once the list has changed.
     */
    private void delKey(SearchHistoryEntity searchHistory) {
        for (SearchHistoryEntity item : mList) {
            if (item.getId() == searchHistory.getId()) {
                mList.remove(item);
                SharedPreUtil.setSearchhistory(mContext, JSON.toJSONString(mList));
                historyAdater.setData(mList);
                break;
            }
        }
    }

    /**
     * Stores an empty string as history and nulls mList, so initData reloads it as empty and hides
     * tv_more. Because mList can be null after this, addKey rebuilds the list when it finds null.
     */
    private void delAll() {
        try {
            SharedPreUtil.setSearchhistory(mContext, "");
            mList = null;
            initData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns a listener bound to one entry. A click deletes that entry and then calls initData,
     * which renumbers the remaining ids.
     */
    public View.OnClickListener delOnClickListener(final SearchHistoryEntity searchHistoryEntity) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delKey(searchHistoryEntity);
                initData();
            }
        };
    }

    /**
     * Detaches the WebView from mFlWeb, blanks the page, drops both clients and destroys it.
     * mWebView is null afterwards, so nothing may touch it after this method.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mFlWeb.removeView(mWebView);
        mWebView.loadUrl("about:blank");
        mWebView.stopLoading();

        mWebView.setWebChromeClient(null);
        mWebView.setWebViewClient(null);
        mFlWeb.removeView(mWebView);
        mWebView.destroy();
        mWebView = null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // resumeTimers and pauseTimers act on every WebView in the process, not only this one, so
        // the two calls must stay paired with onPause.
        mWebView.onResume();
        mWebView.resumeTimers();
        if (isFirstStart) {
            StatusBarUtil.setColorNoTranslucent(this, getResources().getColor(R.color.green));
            isFirstStart = false;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mWebView.onPause();
        mWebView.pauseTimers();
    }
}
