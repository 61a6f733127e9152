/*
 * Club home screen that opens for a club id and shows three pages in a ViewPager: a home page, an
 * events page and a web page loaded from Sport_club_url plus the id. A RadioGroup and the pager
 * follow each other, so tapping a tab scrolls the pager and swiping checks the matching tab. The
 * title bar shows the club name and a share icon. The first share tap requests share data from the
 * server, and the data is cached in mShareData for later taps.
 */
package com.pribero.tiyushe.activity.club;

import android.content.Context;
import android.content.Intent;
import android.util.SparseArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.base.BaseActivity;
import com.pribero.tiyushe.model.ShareData;
import com.pribero.tiyushe.net.ApiUrl;
import com.pribero.tiyushe.net.HttpCallBackListener;
import com.pribero.tiyushe.net.TYSHttpRequest;
import com.pribero.tiyushe.util.HttpRequestCode;
import com.pribero.tiyushe.util.ShareUtil;
import com.pribero.tiyushe.view.TitleBarView;
import com.pribero.tiyushe.widget.MyViewPager;
import com.pribero.webview.WebViwFragment;

//俱乐部主页
public class ClubMainTabAvtivity extends BaseActivity implements HttpCallBackListener {

    private RadioGroup mGroup;
    private RadioButton tabOne, tabTwo, tabFour;
    private MyViewPager mViewPager;
    /**
     * Club id read from the "clubId" extra; every page and the share request are built from it.
     */
    private String cid;
    private FragmentPagerAdapter mAdpter;
    private TYSHttpRequest httpRequest;
    private TitleBarView barView;
    /**
     * Null until a share response parses; after that, the share sheet opens without a new request.
     */
    private ShareData mShareData;


    /**
     * The extra keys written here must match the keys initView reads.
     */
    public static void startAction(Context context, String cid, String name) {
        Intent intent = new Intent(context, ClubMainTabAvtivity.class);
        intent.putExtra("clubId", cid);
        intent.putExtra("club_name", name);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // setFlags replaces the flags, so this line's NEW_TASK | CLEAR_TOP is what applies.
        // NEW_TASK allows a non-activity Context to start this screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }


    @Override
    public int bindLayoutResID() {
        return R.layout.activity_club_maintab;
    }

    @Override
    public void initView() {
        httpRequest = new TYSHttpRequest(baseActivity);
        cid = getIntent().getStringExtra("clubId");
        String name = getIntent().getStringExtra("club_name");
        //--------------------------标题栏-------------------------------------------------------------
        barView = new TitleBarView(baseActivity);
        barView.setTitle(name);
        // The share icon's clicks reach this activity's onClick, where they are handled under
        // topbor_right_image.
        barView.setRightImage(R.drawable.button_comment_share_icon, this);
        mViewPager = (MyViewPager) findViewById(R.id.club_tab_viewpager);
        // Lets the user swipe between pages as well as tap the tabs.
        mViewPager.setScrollble(true);
        mGroup = (RadioGroup) findViewById(R.id.radioGroup);
        tabOne = (RadioButton) findViewById(R.id.club_tab_one);
        tabTwo = (RadioButton) findViewById(R.id.club_tab_two);
        tabFour = (RadioButton) findViewById(R.id.club_tab_four);

        initViewPages();
        initEvent();
    }
    /**
     * Keys are the pager positions 0, 1 and 2.
     */
    SparseArray<Fragment> mFragments = new SparseArray<Fragment>();

    private void initViewPages() {
       // 首页
        Fragment homeFragment = ClubHomeFragment.newInterest(baseActivity, baseActivity, cid);
       // 动态活动
        Fragment secondFragment = ClubEventFragment.newInterest(baseActivity, baseActivity, cid);
       // 更多
        Fragment fourthFragment = WebViwFragment.newInterest(baseActivity, baseActivity,
                ApiUrl.Sport_club_url + cid, null, null);


        // getItem uses the position as the key, so keys must run from 0 without gaps; a gap would
        // hand a null fragment to the adapter.
        mFragments.put(0, homeFragment);
        mFragments.put(1, secondFragment);
        mFragments.put(2, fourthFragment);

        // The adapter does not create fragments; it returns the prebuilt ones from mFragments, and
        // getCount is 3.
        mAdpter = new FragmentPagerAdapter(
                getSupportFragmentManager()) {

            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }
        };

        mViewPager.setAdapter(mAdpter);
    }

    private void initEvent() {

        // Each tab id maps to its page index and scrolls there smoothly.
        mGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                switch (checkedId) {
                    case R.id.club_tab_one:
                        mViewPager.setCurrentItem(0, true);
                        break;
                    case R.id.club_tab_two:
                        mViewPager.setCurrentItem(1, true);
                        break;
                    case R.id.club_tab_four:
                        mViewPager.setCurrentItem(2, true);
                        break;
                }

            }

        });

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {

            }

            // Checks the tab that matches a swiped-to page; the resulting checked-change targets
            // the page already showing.
            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        mGroup.check(R.id.club_tab_one);
                        break;
                    case 1:
                        mGroup.check(R.id.club_tab_two);
                        break;
                    case 2:
                        mGroup.check(R.id.club_tab_four);
                        break;
                    default:
                        break;
                }

            }
        });

    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.topbor_right_image:
                // Cached share data is reused; otherwise a request is sent, and success opens the
                // share sheet.
                if (mShareData != null) {
                    ShareUtil.showShare(baseActivity, "all", mShareData.getContent(), mShareData.getImage(),
                            mShareData.getTitle(), mShareData.getUrl(), mShareData.getDescription());
                } else {
                    showLoadingDialog();
                    httpRequest.shareClub(HttpRequestCode.CLUB_SHARE, cid, this);
                }
                break;
        }
    }

    @Override
    public void success(int requestId, String order) {
        dismissLoadingDialog();
        switch (requestId) {
            case HttpRequestCode.CLUB_SHARE:
                try {
                    // A parse failure is swallowed with no toast and leaves mShareData unchanged,
                    // so the next tap requests again.
                    mShareData = JSONObject.parseObject(order, ShareData.class);
                    ShareUtil.showShare(baseActivity, "all",
                            mShareData.getContent(), mShareData.getImage(),
                            mShareData.getTitle(), mShareData.getUrl(), mShareData.getDescription());
                } catch (Exception e) {

                }
                break;
        }
    }

    @Override
    public void fail(int requestId, String order, String why) {
        dismissLoadingDialog();
        // Prefixing "" turns a null reason into the text "null" instead of passing null.
        showShortToast("" + why);
    }
}
