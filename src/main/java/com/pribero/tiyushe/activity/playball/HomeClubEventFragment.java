/*
 * Loads a paged list of club activities for one city and shows it in a pull-to-refresh list. Each
 * request sends the submit time and city from the arguments, plus the page and a refresh counter.
 * When the state is still at page 1 with both continuation flags set, the response replaces the
 * list and rebuilds the header views (an advert image and a nearby-services view); any other
 * response is appended. After each success, the server's flag, nflag and page values decide the
 * next page. Both flags at 0 mark the end, and page becomes 0. Pull-to-refresh and setCityEntity
 * reset this paging state, while scrolling to the last item requests the next page at most once at
 * a time.
 */
package com.pribero.tiyushe.activity.playball;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.adapter.club.HomeClubEventAdapter;
import com.pribero.tiyushe.base.BaseFragment;
import com.pribero.tiyushe.model.User;
import com.pribero.tiyushe.model.club.CityEntity;
import com.pribero.tiyushe.model.club.ClubEventListEntity;
import com.pribero.tiyushe.model.club.ClubEventRet;
import com.pribero.tiyushe.model.club.EventAdvertiseEntity;
import com.pribero.tiyushe.net.HttpCallBackListener;
import com.pribero.tiyushe.net.TYSHttpRequest;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.util.HttpRequestCode;
import com.pribero.tiyushe.util.SharedPreUtil;
import com.pribero.tiyushe.util.image.ImageLoadOptions;
import com.pribero.tiyushe.view.ListFooterView;
import com.pribero.tiyushe.view.LoadFailView;
import com.pribero.tiyushe.view.LocalServiceView;
import com.pribero.webview.WebViewActivity;

import java.util.ArrayList;

/**
 * 首页俱乐部活动
 */
public class HomeClubEventFragment extends BaseFragment implements HttpCallBackListener, ListFooterView.ListFooterListener {

    private PullToRefreshListView mPListView;
    /**
     * Next page to request; 0 means the server has reported no more data, and it blocks loading on
     * scroll.
     */
    private int page = 1;
    private ListView mListView;

    /**
     * Continuation flags copied from each response; all three paging values at 1 mark the next
     * response as a first page.
     */
    private int flag = 1;

    private int nflag = 1;

    private TYSHttpRequest httpRequest;

    private ArrayList<ClubEventListEntity> allList = new ArrayList<ClubEventListEntity>();


    private HomeClubEventAdapter homeClubEventAdapter;

    private ListFooterView footerView;

    private int imgWidth;

    private ImageView mImageView;
    private ImageView mIvDel;
    private View imageLayout;
    private EventAdvertiseEntity eventAdvertiseEntity;

    private boolean isDel = false;

    private CityEntity cityEntity;

    /**
     * Sent with each request that has a city; each pull-to-refresh increments it.
     */
    private int reqNum=1;

    /**
     * Set once the "nearby" section title has been inserted, so later pages do not insert it
     * again; only pull-to-refresh clears it.
     */
    private boolean isMyClub = false;

    private boolean isManageClub = false;

    private boolean isFirst = true;

    private LoadFailView loadFailView;

    private  User user;

    private LocalServiceView localServiceView;

    /**
     * Gate for scroll loading: cleared when a scroll request is sent and set again only by a
     * success that reports more data, so a failed page waits for the footer's retry.
     */
    private boolean isStartNet=true;

    public HomeClubEventFragment() {
    }

    public HomeClubEventFragment(Activity activity, Context context) {
        super(activity, context);
    }

    protected boolean isVisible;

    /**
     * 可见时
     * @param isVisibleToUser
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Runs only while the fragment is visible; the field turns true only when it was false and
        // the fragment is shown, and any other call turns it false, so two calls in a row with
        // true leave it false.
        if (this.isVisible()) {
            if (isVisibleToUser && !isVisible) {
                isVisible = true;
            } else {
                isVisible = false;
            }
        }
    }


    public static HomeClubEventFragment newInterest(Activity activity, Context context, String submit, CityEntity cityEntity) {
        HomeClubEventFragment fragment = new HomeClubEventFragment(activity, context);
        Bundle bundle = new Bundle();
        bundle.putString("submit", submit);
        bundle.putSerializable("city_entity", cityEntity);

        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int setLayoutResId() {
        // Marks the fragment as visible to the user while its layout is being chosen.
        setUserVisibleHint(true);
        return R.layout.fragment_home_club_event;
    }

    @Override
    protected void initViews() {
        localServiceView = new LocalServiceView(mActivity);
        loadFailView = new LoadFailView(mView, mActivity);
        loadFailView.setBGColor(R.color.lucency);
        imgWidth = AppUtil.getWidth(mContext);
        user = SharedPreUtil.getUser(mContext);
        mPListView = (PullToRefreshListView) findViewById(R.id.lv_club_event);
        mListView = mPListView.getRefreshableView();
        footerView = new ListFooterView(mContext);
        mListView.setHeaderDividersEnabled(false);
        footerView.setFooterListener(this);
        mListView.addFooterView(footerView);
        imageLayout = getActivity().getLayoutInflater().inflate(R.layout.item_adver_image, null);
        mImageView = (ImageView) imageLayout.findViewById(R.id.imgView);
        mIvDel = (ImageView) imageLayout.findViewById(R.id.iv_del);
        homeClubEventAdapter = new HomeClubEventAdapter(allList, mContext);
        mPListView.setAdapter(homeClubEventAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    protected void initEvents() {
        // Registers the pull-to-refresh and last-item listeners; the request itself is sent from
        // those listeners, setCityEntity or the fail view's retry.
        refresh();

        mPListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });

        loadFailView.refresh(new LoadFailView.LoadRefreshLister() {
            @Override
            public void refresh() {
                httpData();
            }
        });
        mImageView.setOnClickListener(this);
        mIvDel.setOnClickListener(this);
    }

    @Override
    protected void initData() {

        httpRequest = new TYSHttpRequest(mContext);
        // The city starts from the arguments and may later be replaced by setCityEntity.
        cityEntity = getCity();
        loadFailView.loadStart();
    }


    private void httpData() {

        // City, coordinates and reqNum are added only when a city is known; without one only the
        // time goes out. The page is passed separately as a string.
        String auth = "&time=" + getSubmit();
        if (cityEntity != null) {
            auth += "&city=" + cityEntity.getCode() + "&lng=" + cityEntity.getLng() + "&lat=" + cityEntity.getLat()+"&reqNum="+reqNum;
        }
        // Nothing is sent until initData has created the request object.
        if (httpRequest != null)
            httpRequest.SportClub(HttpRequestCode.HTTP_HOME_SPORT_CLUB_REQUEST, "/AppData/SportClub/Home/", page + "", auth, this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.imgView:
                // Opens the advert's URL with its title; the advert comes from the last first-page
                // response.
                WebViewActivity.startAction(mContext, eventAdvertiseEntity.getTitle(), eventAdvertiseEntity.getUrl(), "", "", "", 0);
                break;
            case R.id.iv_del:
                mListView.removeHeaderView(imageLayout);
                break;
            default:
                break;
        }
    }

    private CityEntity getCity() {
        // Both getters read the bundle set by newInterest; a fragment built without arguments has
        // none to read.
        return (CityEntity) getArguments().getSerializable("city_entity");
    }

    private String getSubmit() {
        return getArguments().getString("submit");
    }

    @Override
    public void success(int requestCode, String result) {
        // The refresh spinner stops for every response, including ones for other request codes or
        // with empty bodies.
        mPListView.onRefreshComplete();
        if (requestCode == HttpRequestCode.HTTP_HOME_SPORT_CLUB_REQUEST) {
            if (!TextUtils.isEmpty(result)) {
                try {
                    ClubEventRet clubEventRet = JSON.parseObject(result, ClubEventRet.class);
                    mPListView.onRefreshComplete();
                    // 第一次
                    if (page == 1 && flag == 1 && nflag == 1) {

                        allList = showUi(clubEventRet);
                        eventAdvertiseEntity = clubEventRet.getAdvertise();
                        // The services header is removed before it may be added again, so repeated
                        // first pages never stack it twice.
                        mListView.removeHeaderView(localServiceView);
                        if ("1".equals(eventAdvertiseEntity.getHasAd()) && !isDel) {

                            showAdvertise(eventAdvertiseEntity);
                        }
                        if (!AppUtil.isEmpty(clubEventRet.getAround())) {
                            localServiceView.setLocalData(clubEventRet.getAround());
                            mListView.addHeaderView(localServiceView);
                        }
                        mListView.setHeaderDividersEnabled(false);
                        homeClubEventAdapter.addFirst(allList);
                    } else {
                        allList = showUi(clubEventRet);
                        homeClubEventAdapter.addMore(allList);
                    }
                    flag = clubEventRet.getFlag();
                    nflag = clubEventRet.getNflag();
                    // Recorded before page is overwritten by the server's value, so the empty
                    // check below still knows this was the first page.
                    boolean firstPage = page == 1;
                    // The next page is the server's page plus one; e.g. a response with page 1 and
                    // flag 1 makes page 2, while flag 0 and nflag 0 set page to 0 and end loading.
                    page = clubEventRet.getPage();
                    if (flag == 0 && nflag == 0) {
                        footerView.noMoreData();
                        page = 0;
                    } else {
                        page++;
                        isStartNet=true;
                        footerView.hasMoreData();
                    }
                    // The empty state is shown only for a first-page response, and only when
                    // there are no activities and no nearby services.
                    if (firstPage && AppUtil.isEmpty(allList) && AppUtil.isEmpty(clubEventRet.getAround())) {
                        loadFailView.noData("暂无活动");
                        footerView.noData();
                    } else {
                        loadFailView.loadCancle();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any parse or display error shows a data-error toast instead of changing the
                    // fail view.
                    showShortToast(mContext, R.string.data_err);
                }
            }
        }
    }

    @Override
    public void fail(int requestCode, String type, String result) {
        showShortToast(mContext, result);
        mPListView.onRefreshComplete();
        if (requestCode == HttpRequestCode.HTTP_HOME_SPORT_CLUB_REQUEST) {
            // A failed first page takes over the screen with the fail view; a failed later page
            // only marks the footer, whose retry calls footerFail.
            if (page == 1) {
                loadFailView.loadFail();
                footerView.noData();
            } else {
                footerView.addDataFail();
            }
        }
    }

    @Override
    public void footerFail() {

        // Retries with the same page and flags, since a failure does not change them.
        httpData();
    }

    private void showAdvertise(EventAdvertiseEntity eventAdvertiseEntity) {
        // Removed first so that showing the advert again never adds a second copy of the header.
        mListView.removeHeaderView(imageLayout);
        mIvDel.setVisibility(View.VISIBLE);
        mListView.addHeaderView(imageLayout, null, true);
        mListView.setHeaderDividersEnabled(false);
        ImageLoader.getInstance().displayImage(eventAdvertiseEntity.getSrc(), mImageView,
                ImageLoadOptions.getImgOptions(), new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String s, View view) {

                    }

                    @Override
                    public void onLoadingFailed(String s, View view, FailReason failReason) {
                    }

                    @Override
                    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mImageView.getLayoutParams();
                        // Scales the image to screen width while keeping its aspect ratio; e.g. a
                        // 750x300 bitmap on a 1080px-wide screen gets 1080*300/750 = 432px. The
                        // multiplication comes first so integer division does not round away the
                        // ratio.
                        layoutParams.height = imgWidth * bitmap.getHeight()
                                / bitmap.getWidth();
                        mImageView.setLayoutParams(layoutParams);
                    }

                    @Override
                    public void onLoadingCancelled(String s, View view) {

                    }
                });

    }

    private void refresh() {
        mPListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                refreshView.getLoadingLayoutProxy()
                        .setLastUpdatedLabel(AppUtil.getUpdataTime(getActivity()));
                // A pull resets paging and the section-title flags so the response is treated as a
                // fresh first page, and reqNum is incremented for the server.
                page = 1;
                nflag = 1;
                flag = 1;
                isMyClub = false;
                isManageClub = false;
                reqNum+=1;
                httpData();
            }
        });

        mPListView
                .setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
                    @Override
                    public void onLastItemVisible() {
                        // Loads more only while more pages exist and no scroll request is in
                        // flight; flags are set to 1 so the response goes to the append branch as
                        // long as page is not 1.
                        if (page != 0&&isStartNet) {
                            flag = 1;
                            nflag = 1;
                            httpData();
                            isStartNet=false;
                        }

                    }
                });
    }


    /**
     * Merges managed clubs, then nearby clubs, into one list, with a section-title entry of type 1
     * placed before each group. Titles are added only the first time a group appears since the
     * last reset. For example, 2 managed and 3 nearby items on the first page give 7 rows; a later
     * page with 1 managed item adds just that row.
     */
    private ArrayList<ClubEventListEntity> showUi(ClubEventRet clubEventRet) {
        ArrayList<ClubEventListEntity> listEntities = new ArrayList<>();
        ArrayList<ClubEventListEntity> managers = clubEventRet.getAuth();
        ArrayList<ClubEventListEntity> clubs = clubEventRet.getNearby();
        if (!AppUtil.isEmpty(managers)) {
            if (!isManageClub) {
                ClubEventListEntity clubEntity = new ClubEventListEntity();
                clubEntity.setClubname("我的俱乐部活动");
                clubEntity.setDateType(1);
                managers.add(0,clubEntity);
                isManageClub = true;
            }
            listEntities.addAll(managers);
            // The loop runs after the title is inserted, so the title entry is marked as manager
            // too.
            for(ClubEventListEntity clubEventListEntity : managers){
                clubEventListEntity.setManager(true);
            }
        }
        if (!AppUtil.isEmpty(clubs)) {
            if (!isMyClub) {
                ClubEventListEntity clubEntity = new ClubEventListEntity();
                clubEntity.setClubname("附近的活动");
                clubEntity.setDateType(1);
                clubs.add(0,clubEntity);
                isMyClub = true;
            }
            listEntities.addAll(clubs);
        }
        return listEntities;
    }

    /**
     * Sets the given type on every entry and returns the same list.
     */
    private ArrayList<ClubEventListEntity> authData(ArrayList<ClubEventListEntity> managers,int type) {
        for (int i = 0; i < managers.size(); i++) {
            managers.get(i).setDateType(type);//俱乐部

        }
        return managers;
    }


    public CityEntity getCityEntity() {
        return cityEntity;
    }

    public void setCityEntity(CityEntity cityEntity) {
        // Like pull-to-refresh, this resets paging and loads at once, but reqNum and the
        // section-title flags are left unchanged.
        this.cityEntity = cityEntity;
        page = 1;
        flag = 1;
        nflag = 1;
        Log.e("---","=========================>"+reqNum);
        isFirst = false;
        httpData();
    }
}
