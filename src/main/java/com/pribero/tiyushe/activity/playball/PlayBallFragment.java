/*
 * Shows a tab strip over a ViewPager with one club event page for each bar entry the server
 * returns. initData sets up the loading view and passes the city saved in preferences to
 * setCityEntity. While no pages exist, that call requests the bar list. success parses the list,
 * caches the raw JSON and, 200 ms later, builds the tabs and hands the city to each page. Later
 * city changes go straight to the existing pages instead of making a new request. When the
 * fragment becomes visible to a logged-in user, a separate request with id 2043 is sent; if it
 * fails with code "err", the club verification screen opens.
 */
package com.pribero.tiyushe.activity.playball;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.activity.club.ClubVerifyStartActivity;
import com.pribero.tiyushe.adapter.HomeFragmentAdapter;
import com.pribero.tiyushe.base.BaseFragment;
import com.pribero.tiyushe.model.club.CityEntity;
import com.pribero.tiyushe.model.club.ClubBarEntity;
import com.pribero.tiyushe.net.HttpCallBackListener;
import com.pribero.tiyushe.net.HttpRequest;
import com.pribero.tiyushe.net.TYSHttpRequest;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.util.HttpRequestCode;
import com.pribero.tiyushe.util.SharedPreUtil;
import com.pribero.tiyushe.view.LoadFailView;
import com.pribero.tiyushe.view.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

public class PlayBallFragment extends BaseFragment implements HttpCallBackListener {
    private PagerSlidingTabStrip mTabStrip;
    private ViewPager mViewPager;
    private HomeFragmentAdapter mHomeFragmentAdapter;
    private ArrayList<Fragment> fragments;
    private List<String> topBar;
    private HttpRequest httpRequest;
    /**
     * Set when the 2043 request is sent, so it goes out at most once per instance until onDestroy
     * resets the flag; it is distinct from Fragment.isVisible(), which setUserVisibleHint also
     * calls.
     */
    private boolean isVisible = false;
    /**
     * Runs the delayed tab build; onDestroy removes its pending callbacks.
     */
    protected Handler mHandler = new Handler();
    /**
     * Shared instance handed out by newInterest and cleared in onDestroy only when it still points
     * at the instance being destroyed.
     */
    public static PlayBallFragment mPlayBallFragment;
    private CityEntity cityEntity;
    /**
     * Set to true before each bar request in setCityEntity; success passes the city to the pages
     * only while it is true.
     */
    private boolean isShowBar = true;
    private LoadFailView loadFailView;
    private TYSHttpRequest tysHttpRequest;

    public PlayBallFragment() {
    }

    public PlayBallFragment(Activity activity,
                            Context context) {
        super(activity, context);
    }

    public static PlayBallFragment newInterest(Activity activity, Context context) {
        // Once an instance exists, the activity and context of later calls are ignored and the
        // same fragment comes back.
        if (mPlayBallFragment == null) {
            mPlayBallFragment = new PlayBallFragment(activity, context);
        }
        return mPlayBallFragment;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Three checks must all pass: the framework reports the fragment visible, the hint is
        // true, and the user is logged in.
        if (isVisible() && isVisibleToUser) {
            if (isLogin()) {
                if (!isVisible) {
                    isVisible = true;
                    shouldSetQQ();
                }
            }
        }
    }


    @Override
    protected void initViews() {
        loadFailView = new LoadFailView(mView, mActivity);
        mViewPager = (ViewPager) findViewById(R.id.pager_home_club);
        mTabStrip = (PagerSlidingTabStrip) findViewById(R.id.ps_home_club);
    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void initData() {
        httpRequest = new HttpRequest(mContext);
        fragments = new ArrayList<Fragment>();
        topBar = new ArrayList<String>();
        loadFailView.loadStart();
        // The retry callback sends the same bar request again; the response returns to success or
        // fail below.
        loadFailView.refresh(new LoadFailView.LoadRefreshLister() {
            @Override
            public void refresh() {
                httpRequest.GetHomeClubTopBar(HttpRequestCode.HTTP_HOME_CLUB_BAR_REQUEST, PlayBallFragment.this);
            }
        });
        // setCityEntity returns without storing the city or requesting anything when no activity
        // is attached.
        cityEntity = SharedPreUtil.getCity(getActivity());
        setCityEntity(cityEntity);

    }

    @Override
    public int setLayoutResId() {
        // Runs the visibility check whenever the base class asks for the layout; the request still
        // goes out only if the three conditions in setUserVisibleHint hold.
        setUserVisibleHint(true);
        return R.layout.fragment_playball;
    }

    @Override
    public void success(int requestID, String data) {
        if (requestID == HttpRequestCode.HTTP_HOME_CLUB_BAR_REQUEST) {
            // The loading view is cancelled on any successful bar response; empty data then leaves
            // the fragment with no tabs.
            loadFailView.loadCancle();
            if (!TextUtils.isEmpty(data)) {
                try {
                    final List<ClubBarEntity> clubBarList = JSON.parseArray(data, ClubBarEntity.class);
                    // The raw JSON is cached only after parseArray has succeeded, because a parse
                    // error throws before this line.
                    SharedPreUtil.setClubEventBar(getActivity(), data);
                    // The callbacks are removed in onDestroy, so a tab build that is still pending
                    // never runs on a destroyed fragment.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            addTab(clubBarList);
                            if (isShowBar) {
                                // Pages created in addTab already got the city at creation; this
                                // pass sends the current cityEntity to them again.
                                for (Fragment fragment : fragments) {
                                    ((HomeClubEventFragment) fragment).setCityEntity(cityEntity);
                                }
                            }
                        }
                    }, 200);
                } catch (Exception e) {
                    e.printStackTrace();
                    // On a parse failure the user sees a toast and the loading view stays
                    // cancelled, with no retry shown.
                    showShortToast(mContext, R.string.data_err);
                }
            }
        }
    }

    @Override
    public void fail(int requestID, String errCode, String errDscr) {
        // Every failure shows the server's description, whatever the request id.
        showShortToast(mContext, errDscr);
        if (requestID == HttpRequestCode.HTTP_HOME_CLUB_BAR_REQUEST) {
            loadFailView.loadFail();
        } else if (requestID == 2043) {
            if (errCode.equals("err")) {
                startActivity(mContext, ClubVerifyStartActivity.class);
            }
        }

    }

    private void addTab(List<ClubBarEntity> clubBarList) {
        // Tabs are built only once: when pages already exist, a later bar list is ignored.
        // Example: three entries give three titles, each "show_time\ncn", and three event pages in
        // the same order.
        if (AppUtil.isEmpty(fragments)) {
            if (clubBarList != null && clubBarList.size() > 0) {
                for (int i = 0; i < clubBarList.size(); i++) {
                    topBar.add(clubBarList.get(i).getShow_time() + "\n" + clubBarList.get(i).getCn());
                    fragments.add(HomeClubEventFragment.newInterest(mActivity, mContext, clubBarList.get(i).getSubmit(), getCityEntity()));
                }
                showTab();
            }
        }
    }

    private void showTab() {
        mHomeFragmentAdapter = new HomeFragmentAdapter(getChildFragmentManager(), mContext, fragments, topBar, null);
        // Converts 4 dp to pixels; at a density of 3.0 that gives 12 px of margin between pages.
        float dimension = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        mViewPager.setPageMargin((int) dimension);
        mTabStrip.setTextColorResource(R.color.tab_tx_selector_up);
        mTabStrip.setTextSize(AppUtil.dip2px(mContext, 12));
        mTabStrip.setSelectdeTabTextSize(AppUtil.dip2px(mContext, 12));
        mTabStrip.setTabPaddingLeftRight(1);
        mViewPager.setAdapter(mHomeFragmentAdapter);
        // Keeps every page alive. Five pages give a limit of 4; one page gives 0, which ViewPager
        // raises to its minimum of 1.
        mViewPager.setOffscreenPageLimit(fragments.size() - 1);
        mTabStrip.setViewPager(mViewPager);
        mTabStrip.setShouldExpand(true);
    }


    private void shouldSetQQ() {
        tysHttpRequest = new TYSHttpRequest(mContext);
        // The id 2043 is what fail checks before opening the verification screen.
        tysHttpRequest.verifyQQStart(2043, this);
    }


    public CityEntity getCityEntity() {
        return cityEntity;
    }

    public void setCityEntity(CityEntity cityEntity) {
        Log.e("-============>", "========setCityEntity====>");
        if (getActivity() == null) {
            return;
        }
        this.cityEntity = cityEntity;
        // Existing pages take the new city directly; with no pages yet, a fresh HttpRequest asks
        // for the bar list, and success then builds the tabs.
        if (fragments != null && fragments.size() > 0) {
            for (Fragment fragment : fragments) {
                ((HomeClubEventFragment) fragment).setCityEntity(cityEntity);
            }
        } else {
            isShowBar = true;
            httpRequest = new HttpRequest(getActivity());
            httpRequest.GetHomeClubTopBar(HttpRequestCode.HTTP_HOME_CLUB_BAR_REQUEST, PlayBallFragment.this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops a pending tab build so it cannot touch views after destruction.
        mHandler.removeCallbacksAndMessages(null);
        if (mPlayBallFragment == this) {
            mPlayBallFragment = null;
        }
        isVisible = false;
    }
}
