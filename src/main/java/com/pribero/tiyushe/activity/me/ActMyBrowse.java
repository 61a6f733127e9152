/*
 * Shows browsing history as two fragment pages, articles and videos, under a tab strip, with a
 * title-bar button that switches edit mode on the page picked by the last tab click. initView
 * reads the "title" extra, finds the pager and tab strip, and wires both listeners. initData
 * builds the two fragments, the adapter and the tab styling. Both listeners use browseArticle and
 * fragmentBrowseVideo, which only initData assigns, so they depend on initData having run before
 * any tap.
 */
package com.pribero.tiyushe.activity.me;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.adapter.HomeFragmentAdapter;
import com.pribero.tiyushe.base.BaseActivity;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.view.PagerSlidingTabStrip;
import com.pribero.tiyushe.view.TitleBarView;
import com.pribero.tiyushe.widget.MyViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * @Describe 浏览记录
 */
public class ActMyBrowse extends BaseActivity {
    private PagerSlidingTabStrip mTabStrip;
    private MyViewPager mViewPager;
    private HomeFragmentAdapter mHomeFragmentAdapter;
    private List<String> title = new ArrayList<>();
    private TitleBarView mTitleBar;

    private ArrayList<Fragment> fragments = new ArrayList<>();
    private String titleStr;
    /**
     * Index of the last clicked tab. Only the tab click listener changes it, and it stays 0 until
     * then, so the right button first acts on the article page.
     */
    private int positionNew;
    private FragmentBrowseArticle browseArticle;
    private FragmentBrowseVideo fragmentBrowseVideo;


    /**
     * Opens this screen and passes the title in the "title" extra, which initView reads back for
     * the title bar.
     */
    public static void startAction(Context context, String title) {
        Intent intent = new Intent(context, ActMyBrowse.class);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }


    @Override
    public int bindLayoutResID() {
        return R.layout.activity_my_favorite;
    }

    @Override
    public void initView() {
        titleStr = getIntent().getStringExtra("title");
        mViewPager = findViewById(R.id.pager_home);
        mTabStrip = findViewById(R.id.ps_home);
        mTitleBar = new TitleBarView(baseActivity);
        mTitleBar.setDividerShow(8);
        mTitleBar.setTitle(titleStr);
        mViewPager.setScrollble(false);
        initEvent();
    }

    private void initEvent() {
        // A tab click resets the right label from that page's own edit state: "编辑" when isOpen()
        // is false and "取消" when it is true. Each page therefore keeps its own mode when the user
        // switches tabs.
        mTabStrip.setTabOnClickListene(new PagerSlidingTabStrip.OnTabOnClickListene() {
            @Override
            public void onTabOnClickListene(int position) {
                positionNew = position;
                if (position == 0) {
                    boolean open = browseArticle.isOpen();
                    Log.e("文章isOpen=>", "==============>" + open);
                    mTitleBar.setRight(!open ? "编辑" : "取消");
                } else if (position == 1) {
                    boolean open = fragmentBrowseVideo.isOpen();
                    Log.e(" 视频isOpen=>", "==============>" + open);
                    mTitleBar.setRight(!open ? "编辑" : "取消");
                }
            }
        });


        mTitleBar.setRight("编辑", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label is chosen from the state read before setOpen is called, so it names
                // the opposite of the old state. If isOpen() was false, the button now reads "取消".
                if (positionNew == 0) {
                    boolean open = browseArticle.isOpen();
                    mTitleBar.setRight(open ? "编辑" : "取消");
                    browseArticle.setOpen();
                } else if (positionNew == 1) {
                    boolean open = fragmentBrowseVideo.isOpen();
                    mTitleBar.setRight(open ? "编辑" : "取消");
                    fragmentBrowseVideo.setOpen();
                }
            }
        });
    }

    @Override
    public void initData() {
        title.add("文章");
        title.add("视频");
        // Each fragment is kept in its own field as well as in fragments, so the listeners can
        // call isOpen and setOpen on it directly.
        browseArticle = FragmentBrowseArticle.newInterest(baseActivity, mContext, 2);
        fragmentBrowseVideo = FragmentBrowseVideo.newInterest(baseActivity, mContext, 3);

        fragments.add(browseArticle);
        fragments.add(fragmentBrowseVideo);

        mHomeFragmentAdapter = new HomeFragmentAdapter(getSupportFragmentManager(), mContext, fragments, title, null);

        // Converts a 2 dp page gap to pixels, and the int cast truncates it; at density 3.0 this
        // gives 6 px.
        float pageMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources()
                .getDisplayMetrics());
        mViewPager.setPageMargin((int) pageMargin);
        mTabStrip.setTextColorResource(R.color.gray_666666);
        mTabStrip.setTextSize(AppUtil.dip2px(mContext, 16));
        mTabStrip.setSelectdeTabTextSize(AppUtil.dip2px(mContext, 16));
        mTabStrip.setIndicatorWidth(AppUtil.dip2px(mContext, 30));
        mViewPager.setAdapter(mHomeFragmentAdapter);
        mTabStrip.setViewPager(mViewPager);

    }

}
