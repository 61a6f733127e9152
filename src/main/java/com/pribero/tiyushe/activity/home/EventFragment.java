/*
 * Shows the event tab: a pull-to-refresh scroll view whose single container layout is rebuilt from
 * one JSON response into a banner, an upcoming-schedule list and a past-events grid with a "more"
 * row. initData creates the HttpRequest and sends the first request after 500 ms. success passes
 * the body to showUiData, which parses it, caches it in SharedPreferences under title + "_" +
 * getId(), and calls showUi. On a network error, fail shows that cached copy instead.
 * Pull-to-refresh and the load-fail retry both call httpData again, which needs the HttpRequest
 * made in initData.
 */
package com.pribero.tiyushe.activity.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.ObservableScrollView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshObservableScrollView;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.activity.classification.ActClassification;
import com.pribero.tiyushe.adapter.EventArrangeAdapter;
import com.pribero.tiyushe.base.BaseFragment;
import com.pribero.tiyushe.model.event.ArrangeEntity;
import com.pribero.tiyushe.model.event.HomeEventEntity;
import com.pribero.tiyushe.model.event.TrailerEntity;
import com.pribero.tiyushe.model.video.HomeVideoEntity;
import com.pribero.tiyushe.model.video.VideoEntity;
import com.pribero.tiyushe.model.video.VideoSpecial;
import com.pribero.tiyushe.net.HttpCallBackListener;
import com.pribero.tiyushe.net.HttpRequest;
import com.pribero.tiyushe.net.okhttp.callback.HttpResultCode;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.util.HttpRequestCode;
import com.pribero.tiyushe.util.SharedPreUtil;
import com.pribero.tiyushe.view.AykBannerView;
import com.pribero.tiyushe.view.GeneralVerticalGridView;
import com.pribero.tiyushe.view.LoadFailView;
import com.pribero.tiyushe.widget.NoScrollListView;

import java.util.ArrayList;
import java.util.List;

public class EventFragment extends BaseFragment implements HttpCallBackListener {
    private LoadFailView loadFailView;
    private PullToRefreshObservableScrollView
            mPScrolview;
    /**
     * Used only to delay the first request in initData; it is bound to the thread that constructs
     * the fragment.
     */
    protected Handler mHandler = new Handler();
    private HttpRequest httpRequest;
    private ObservableScrollView mScrollView;
    private View trailerView;
    private LinearLayout mContainer;
    /**
     * showUiData replaces this with the parsed list, which may then be null.
     */
    private ArrayList<VideoSpecial> slideImageList = new ArrayList<>();
    //未来赛事
    private List<ArrangeEntity> arrangeEntities;//赛事安排数据
    private EventArrangeAdapter arrangeAdapter;//赛事安排适配器
    private NoScrollListView mNSLvTrailer;//赛事安排preview
    private GeneralVerticalGridView mGridView;
    /**
     * One group object is reused across refreshes. showUi fills it, and the "more" click reads its
     * type, title and url, so that click always sees the values from the last rebuild.
     */
    private HomeVideoEntity groupContiner = new HomeVideoEntity();
    //轮播图
    private AykBannerView bannerView;
    /**
     * Holds the instance most recently built by newInterest; each call overwrites it.
     */
    private static EventFragment mEventFragment;
    private View mViewMore;
    private ArrayList<VideoEntity> pastList;
    private int page = 1;

    public EventFragment() {
    }

    public EventFragment(Activity activity, Context context) {
        super(activity, context);
    }

    /**
     * The arguments are used later: getUrl feeds every request, and getTitle feeds both the cache
     * key and the classification screen title.
     */
    public static EventFragment newInterest(Activity activity,
                                            Context context, String url, String title, String id) {
        mEventFragment = new EventFragment(activity, context);
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("title", title);
        bundle.putString("id", id);
        Log.e(" url->", url);
        mEventFragment.setArguments(bundle);
        return mEventFragment;
    }

    @Override
    protected void initViews() {
        mPScrolview = (PullToRefreshObservableScrollView)findViewById(R.id.sv_event);
        loadFailView = new LoadFailView(mView, mActivity);
        // A ScrollView takes one child, so every section goes into mContainer rather than into the
        // scroll view itself.
        mScrollView = mPScrolview.getRefreshableView();
        //ScrollView下的 LinearLayout
        mContainer = (LinearLayout) getActivity().getLayoutInflater().inflate(
                R.layout.item_container_layout, null);
        //赛事安排预览
        trailerView = getActivity().getLayoutInflater().inflate(R.layout.include_home_event_trailer,null);
        mNSLvTrailer = (NoScrollListView) trailerView.findViewById(R.id.nsLv_home_event_trailer);
        //更多赛事
        mViewMore = getActivity().getLayoutInflater().inflate(R.layout.
                include_more_line,null);
        mScrollView.addView(mContainer);
        //轮播图
        bannerView = new AykBannerView(mContext);
        findViewById(R.id.tv_class).setOnClickListener(this);
        findViewById(R.id.tv_search).setOnClickListener(this);
    }

    @Override
    protected void initEvents() {
        // Installs the pull-to-refresh listener, which re-requests the data.
        refresh();
        mViewMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //进入更多赛事
                Intent  mIntent = new Intent(mContext,ActMoreVideo.class);
                // These extras come from groupContiner as showUi last configured it, with type
                // "PAST" and url "Event.GetPastList".
                mIntent.putExtra("type",groupContiner.getType());
                mIntent.putExtra("title",groupContiner.getTitle());
                mIntent.putExtra("url", groupContiner.getUrl());
                mContext.startActivity(mIntent);
            }
        });
        // Retry sends the request again directly; it does not call loadStart first.
        loadFailView.refresh(new LoadFailView.LoadRefreshLister() {
            @Override
            public void refresh() {
                httpData();
            }
        });

    }

    @Override
    protected void initData() {
        httpRequest = new HttpRequest(mContext);
        loadFailView.loadStart();
        // The first request waits 500 ms on mHandler while loadStart shows the loading state.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                EventFragment.this.httpData();
            }
        }, 500);
    }

    @Override
    protected void starLoad() {
        super.starLoad();
    }


    private void httpData() {
        // This request code is the only one success reacts to. The second and third string
        // arguments are always "1" and "0".
        httpRequest.homeVideo(HttpRequestCode.HTTP_HOME_EVENT_REQUEST, getUrl(), "1", "0", this);
    }

    private String getUrl() {
        // Needs arguments to be set, as newInterest does; with no arguments, getArguments()
        // returns null and this call throws.
        return getArguments().getString("url");
    }

    private String getTitle() {
        return getArguments().getString("title");
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_class:
                Bundle bundleClass = new Bundle();
                // Opens the classification screen with class_type 1 and this tab's title.
                bundleClass.putInt("class_type",
                        1);
                bundleClass.putString("title", getTitle());
                startActivity(mContext, ActClassification.class,
                        bundleClass);
                break;
            case R.id.tv_search:
                startActivity(mContext, ActSearch.class, null);
                break;
        }

    }

    @Override
    public void success(int type, String resulet) {
        // Only this request code is handled. The refresh animation ends before the body is
        // checked, and an empty body is treated as a failure.
        if (type == HttpRequestCode.HTTP_HOME_EVENT_REQUEST) {
            mPScrolview.onRefreshComplete();
            if (!TextUtils.isEmpty(resulet)) {
                showUiData(resulet, true);
            } else {
                loadFailView.loadFail();
            }

        }
    }

    @Override
    public void fail(int requestCode, String errMessageCode, String errMessage) {
        mPScrolview.onRefreshComplete();
        // On a network error, the last good response stored under the same key that showUiData
        // writes is shown, with saveFlag false so it is not saved again. Any other error shows the
        // fail view and toasts the server message.
        if (HttpResultCode.CODE_NET_ERRCODE.equals(errMessageCode)) {
            String result = SharedPreUtil.getStringData(mContext, getTitle()
                    + "_" + getId());
            if (!AppUtil.isEmpty(result)) {
                showUiData(result, false);
            } else {
                loadFailView.loadFail();
            }
        } else {
            loadFailView.loadFail();
            showLongToast(mContext, errMessage);
        }
    }

    private void showUiData(String result, boolean saveFlag) {
        try {
            HomeEventEntity eventEntity = JSON.parseObject(result,
                    HomeEventEntity.class);
            // Each of the three lists may come back null; showUi and the empty check both allow
            // for that.
            slideImageList = eventEntity.getSlideImage();
            arrangeEntities = eventEntity.getLive();
            pastList = eventEntity.getPast();
            // Only fresh responses are cached, and only after parsing succeeds, so text that fails
            // to parse is never stored.
            if (saveFlag) {
                SharedPreUtil.saveString(mContext, getTitle() + "_" + getId(),
                        result);
            }
            showUi();
            // The no-data state is chosen after showUi has rebuilt the container, and only when
            // all three lists are null or empty.
            if (AppUtil.isEmpty(slideImageList)
                    && AppUtil.isEmpty(arrangeEntities)
                    && AppUtil.isEmpty(pastList)) {
                loadFailView.noData("暂无赛事");
            } else {
                loadFailView.loadCancle();
            }

        } catch (Exception e) {
            // A failure in parsing or in showUi lands here. If showUi threw, the response may
            // already be cached.
            e.printStackTrace();
            showShortToast(mContext, R.string.data_err);
            loadFailView.loadFail();
        }
    }

    private void showUi() {
        LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Clearing first keeps repeated responses from stacking duplicate sections.
        mContainer.removeAllViews();
        //轮播图
        if (slideImageList != null && slideImageList.size() > 0) {
            mContainer.addView(bannerView);//添加轮播图
            bannerView.upDateImage(slideImageList);
        }
        //未来赛事安排
        if (arrangeAdapter == null) {
            arrangeAdapter = new EventArrangeAdapter(mContext);
        }
        mNSLvTrailer.setAdapter(arrangeAdapter);
        //添加一个头item
        //未来三个月赛事时间安排
        ArrangeEntity arrangeEntity = new ArrangeEntity();
        arrangeEntity.setDate("未来三个月赛事时间安排");
        arrangeEntity.setTimeShow("预告");
        arrangeEntity.setTitle("未来赛事安排");
        arrangeEntity.setTimeType("arrange");
        if (arrangeEntities != null) {
            arrangeEntities.add(0, arrangeEntity);
        }
        arrangeAdapter.addFirst(arrangeEntities);
        //预告
        mContainer.addView(trailerView);
        //过往赛事
        if (!AppUtil.isEmpty(pastList)) {
            mGridView = new GeneralVerticalGridView(mContext);
            groupContiner.setVideo(pastList);
            groupContiner.setTitle("过往赛事");
            groupContiner.setType("PAST");
            groupContiner.setUrl("Event.GetPastList");

            mGridView.setMediaList(groupContiner);
            mGridView.setDatas(groupContiner, true, groupContiner.getSpecial(),
                    1);
            mGridView.setLayoutParams(mParams);
            mContainer.addView(mGridView);
            mContainer.addView(mViewMore);
        }
    }


    private void refresh() {
        // A pull updates the "last updated" label, resets page to 1 and re-requests. success or
        // fail then ends the refresh animation.
        mPScrolview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ObservableScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ObservableScrollView> refreshView) {
                String label = AppUtil.getUpdataTime(mActivity);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                page = 1;
                httpData();
            }
        });
    }
    //给未来赛事设置分类类型
    private ArrayList<TrailerEntity> trailerData(ArrayList<TrailerEntity> list, int type) {
        for (int i = 0; i < list.size(); i++) {
            TrailerEntity entity = list.get(i);
            entity.setTrailerType(type);
        }
        return list;
    }


    /**
     * Jumps the scroll view to the top; any exception thrown here is ignored.
     */
    public void slideTop() {
        try {
            if (mScrollView != null) {
                mScrollView.fullScroll(ScrollView.FOCUS_UP);
            }
        }catch (Exception e){
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Banner auto-play runs only between onStart and onStop.
        if(bannerView!=null){
            bannerView.startAutoPlay();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if(bannerView!=null){
            bannerView.stopAutoPlay();
        }
    }

    @Override
    public int setLayoutResId() {

        return R.layout.fragment_event;
    }

}
