/*
 * Shows a category browser whose four tabbed pages are built only after category data arrives.
 * initData asks the server for a version string. success compares it with the version inside the
 * JSON cached through SharedPreUtil, then either builds the pages from that cache or requests the
 * full list, which is cached and then built. The loading view stays in its loading state until one
 * of these paths cancels it or a failure marks it failed. The launch extra type picks the page
 * shown once the pager is filled.
 */
package com.pribero.tiyushe.activity.classification;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.adapter.HomeFragmentAdapter;
import com.pribero.tiyushe.base.BaseActivity;
import com.pribero.tiyushe.model.classifiction.ClassificationObjEntity;
import com.pribero.tiyushe.net.ApiUrl;
import com.pribero.tiyushe.net.HttpCallBackListener;
import com.pribero.tiyushe.net.HttpRequest;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.util.SharedPreUtil;
import com.pribero.tiyushe.util.ToastUtils;
import com.pribero.tiyushe.view.LoadFailView;
import com.pribero.tiyushe.view.PagerSlidingTabStrip;
import com.pribero.tiyushe.view.TitleBarView;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类查找
 */

public class ClassificationActivity extends BaseActivity implements HttpCallBackListener {

    @BindView(R.id.cls_tabstrip)
    PagerSlidingTabStrip mTabStrip;
    @BindView(R.id.cls_viewpager)
    ViewPager mViewPager;
    /**
     * Filled in initData in the same order as the fragments added in initTab, so index i titles
     * page i.
     */
    private List<String> title;
    private HttpRequest httpRequest;
    private LoadFailView loadFailView;

    private HomeFragmentAdapter mHomeFragmentAdapter;

    private RightClassGameFragment rightClassGameFragment;
    private RightEventFragment rightEventFragment;
    private RightTechFragment rightTechFragment;
    private RightClassStarFragment rightClassStarFragment;
    private ArrayList<Fragment> fragments;

    /**
     * Page index read from the launch intent; it is 0 when the extra is absent.
     */
    private int type;


    /**
     * type is stored as an extra and later passed to setCurrentItem, so 0 to 3 address the four
     * pages.
     */
    public static void startAction(Context context , int type){
        Intent intent=new Intent(context,ClassificationActivity.class);
        intent.putExtra("type",type);
        context.startActivity(intent);
    }

    public ClassificationActivity() {
        title = new ArrayList<>();
        fragments = new ArrayList<>();
    }

    @Override
    public int bindLayoutResID() {
        return R.layout.activity_classification_new;
    }

    @Override
    public void initView() {
        TitleBarView titleBarView = new TitleBarView(this);
        titleBarView.setTitle("分类查找");
        titleBarView.setDividerShow(View.GONE);
        type = getIntent().getIntExtra("type",0);
        loadFailView=new LoadFailView(this);
        // Loading state shown until success or fail calls loadCancle or loadFail.
        loadFailView.loadStart();
        loadFailView.refresh(new LoadFailView.LoadRefreshLister() {
            @Override
            public void refresh() {
            }
        });
    }



    @Override
    public void initData() {
        title.add("比赛");
        title.add("赛事");
        title.add("教学");
        title.add("球星");
        httpRequest = new HttpRequest(mContext);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                httpVersion();
            }
        },300);
    }

    //请求版本号
    private void httpVersion() {
        // Request id 2008 sends the answer to the version branch of success and fail.
        httpRequest.GetCateList(2008, ApiUrl.getApiUrl("Cate.getVersion"), this);
    }


    //请求数据表
    private void httpData() {
        // Request id 2007 sends the answer to the branch that parses, caches and shows the full
        // list.
        httpRequest.GetCateList(2007, ApiUrl.getApiUrl("Cate.getAllCateList"), this);
    }

    /**
     * Builds all four pages from one parsed entity; the last three also get their page index 1 to
     * 3. It then sets the adapter on the pager and attaches the pager to the tab strip.
     */
    private void initTab(ClassificationObjEntity classificationEntity) {
        rightClassGameFragment = RightClassGameFragment.newInterest(this, mContext, classificationEntity, "比赛");
        rightEventFragment = RightEventFragment.newInterest(this, mContext, classificationEntity, 1, "赛事");
        rightTechFragment = RightTechFragment.newInterest(this, mContext, classificationEntity, 2);
        rightClassStarFragment = RightClassStarFragment.newInterest(this, mContext, classificationEntity, 3);

        fragments.add(0, rightClassGameFragment);
        fragments.add(1, rightEventFragment);
        fragments.add(2, rightTechFragment);
        fragments.add(3, rightClassStarFragment);

        mHomeFragmentAdapter = new HomeFragmentAdapter(getSupportFragmentManager(), mContext, fragments, title, null);


        //设置分隔
        int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources()
                .getDisplayMetrics());
        mViewPager.setPageMargin(pageMargin);

        mTabStrip.setTextColorResource(R.color.gray_666666);
        mTabStrip.setTextSize(AppUtil.dip2px(mContext, 16));

        //设置默认大小
        mTabStrip.setSelectdeTabTextSize(AppUtil.dip2px(mContext, 16));

        mTabStrip.setIndicatorWidth(AppUtil.dip2px(mContext, 30));
        mTabStrip.setIndicatorType(1);

        mViewPager.setAdapter(mHomeFragmentAdapter);

        mTabStrip.setViewPager(mViewPager);
        // Runs 100 ms after the adapter is set; type 2, for example, opens the third tab.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mViewPager.setCurrentItem(type);
            }
        }, 100);
    }

    @Override
    public void success(int requestId, String response) {
        // An empty body from either request counts as a failure: a toast plus the failed loading
        // state.
        if (!TextUtils.isEmpty(response)) {
            if (requestId == 2007) {
                try {
                    loadFailView.loadCancle();
                    ClassificationObjEntity classificationEntity = JSON
                            .parseObject(response, ClassificationObjEntity.class);
                    // The raw response is stored, not the entity, so the version branch can parse
                    // it again on a later launch.
                    SharedPreUtil.setClassification(mContext,response);
                    initTab(classificationEntity);
                } catch (Exception e) {
                    e.printStackTrace();
                    loadFailView.loadFail();
                    showShortToast(R.string.data_err);
                }
            } else if (requestId == 2008) {
                //如果版本号相同则使用缓存中的数据
                try {
                    // If the cache is absent or cannot be parsed, an exception here or on the next
                    // line reaches the catch, which requests the full list.
                    ClassificationObjEntity classificationEntity1 = JSON
                            .parseObject(SharedPreUtil.getClassification(mContext), ClassificationObjEntity.class);
                    if (!TextUtils.isEmpty(classificationEntity1.getVersion())) {
                        // The whole response must equal the cached version exactly; a cached "12"
                        // with a response "12" reuses the cache, while "13" refetches.
                        if (response.equals(classificationEntity1.getVersion())) {
                            loadFailView.loadCancle();
                            initTab(classificationEntity1);
                        }else{
                            httpData();
                        }
                    } else {
                        httpData();
                    }
                } catch (Exception e) {
                    httpData();
                }
            }
        } else {
            showShortToast("数据获取失败");
            loadFailView.loadFail();

        }

    }

    @Override
    public void fail(int requestId, String statusCode, String errMsg) {
        ToastUtils.showShortToast(errMsg);
        // A failed full request ends in the failed state, while a failed version request still
        // tries the full list.
        if (requestId == 2007) {
            loadFailView.loadFail();
        } else if (requestId == 2008) {
            //版本号请求失败则请求数据
            httpData();
        }
    }
}
