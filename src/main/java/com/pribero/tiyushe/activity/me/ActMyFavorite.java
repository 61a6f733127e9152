/*
 * Shows the user's favorites as three fragment pages (articles, videos and posts) under a tab
 * strip. A title-bar button switches edit mode on the page chosen by the last tab click. It works
 * like the browse-history screen with a third page: initView reads the extras and wires the
 * listeners, and initData builds the pages, the adapter and the tab styling. Both listeners use
 * the three fragment fields, which only initData assigns.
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
 * @Describe 我的收藏
 */
public class ActMyFavorite extends BaseActivity {
    private PagerSlidingTabStrip mTabStrip;
    private MyViewPager mViewPager;
    private HomeFragmentAdapter mHomeFragmentAdapter;
    private List<String> title = new ArrayList<>();
    private TitleBarView mTitleBar;

    private ArrayList<Fragment> fragments = new ArrayList<>();
    private int type;
    private String titleStr;
    /**
     * Index of the last clicked tab, 0 until a tab is clicked, so the right button first acts on
     * the article page.
     */
    private int positionNew;
    private FragmentFavoriteArticle favoriteArticle;
    private FragmentFavoriteVideo favoriteVideo;
    private FragmentFavoriteCircle favoriteCircle;


    /**
     * Stores the title and an int in the "title" and "web_type" extras; initView reads both back
     * and defaults the int to 0.
     */
    public static void startAction(Context context, String title, int type) {
        Intent intent = new Intent(context, ActMyFavorite.class);
        intent.putExtra("title", title);
        intent.putExtra("web_type", type);
        context.startActivity(intent);
    }


    @Override
    public int bindLayoutResID() {
        return R.layout.activity_my_favorite;
    }

    @Override
    public void initView() {
        titleStr = getIntent().getStringExtra("title");
        type = getIntent().getIntExtra("web_type", 0);
        mViewPager = findViewById(R.id.pager_home);
        mTabStrip = findViewById(R.id.ps_home);
        mTitleBar = new TitleBarView(baseActivity);
        mTitleBar.setDividerShow(8);
        mTitleBar.setTitle(titleStr);
        mViewPager.setScrollble(false);
        initEvent();
    }

    private void initEvent() {
        // Each tab click resets the right label from that page's isOpen(): "编辑" when false and
        // "取消" when true. A position outside 0 to 2 leaves the label unchanged.
        mTabStrip.setTabOnClickListene(new PagerSlidingTabStrip.OnTabOnClickListene() {
            @Override
            public void onTabOnClickListene(int position) {
                positionNew = position;
                if (position == 0) {
                    boolean open = favoriteArticle.isOpen();
                    Log.e("文章isOpen=>", "==============>" + open);
                    mTitleBar.setRight(!open ? "编辑" : "取消");
                } else if (position == 1) {
                    boolean open = favoriteVideo.isOpen();
                    Log.e(" 视频isOpen=>", "==============>" + open);
                    mTitleBar.setRight(!open ? "编辑" : "取消");
                } else if (position == 2) {
                    boolean open = favoriteCircle.isOpen();
                    Log.e(" 帖子isOpen=>", "==============>" + open);
                    mTitleBar.setRight(!open ? "编辑" : "取消");
                }
            }
        });


        mTitleBar.setRight("编辑", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label is picked from the state read before setOpen, so it names the opposite
                // mode: when isOpen() was true, the button switches back to "编辑".
                if (positionNew == 0) {
                    boolean open = favoriteArticle.isOpen();
                    mTitleBar.setRight(open ? "编辑" : "取消");
                    favoriteArticle.setOpen();
                } else if (positionNew == 1) {
                    boolean open = favoriteVideo.isOpen();
                    mTitleBar.setRight(open ? "编辑" : "取消");
                    favoriteVideo.setOpen();
                } else if (positionNew == 2) {
                    boolean open = favoriteCircle.isOpen();
                    mTitleBar.setRight(open ? "编辑" : "取消");
                    favoriteCircle.setOpen();
                }
            }
        });
    }

    @Override
    public void initData() {
        title.add("文章");
        title.add("视频");
        title.add("帖子");
        // Each fragment is also kept in its own field, so the listeners can call isOpen and
        // setOpen without looking it up in fragments.
        favoriteArticle = FragmentFavoriteArticle.newInterest(baseActivity, mContext, 0);
        favoriteVideo = FragmentFavoriteVideo.newInterest(baseActivity, mContext, 1);
        favoriteCircle = FragmentFavoriteCircle.newInterest(baseActivity, mContext, 2);

        fragments.add(favoriteArticle);
        fragments.add(favoriteVideo);
        fragments.add(favoriteCircle);

        mHomeFragmentAdapter = new HomeFragmentAdapter(getSupportFragmentManager(), mContext, fragments, title, null);

        // Converts a 2 dp page gap to pixels, and the int cast truncates it; at density 2.0 this
        // gives 4 px.
        float pageMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources()
                .getDisplayMetrics());
        mViewPager.setPageMargin((int) pageMargin);
        mTabStrip.setTextColorResource(R.color.gray_666666);
        mTabStrip.setTextSize(AppUtil.dip2px(mContext, 16));
        mTabStrip.setSelectdeTabTextSize(AppUtil.dip2px(mContext, 16));
        // Text is 16 dp for both normal and selected tabs, with a 30 dp indicator, each converted
        // by AppUtil.dip2px.
        mTabStrip.setIndicatorWidth(AppUtil.dip2px(mContext, 30));
        mViewPager.setAdapter(mHomeFragmentAdapter);
        mTabStrip.setViewPager(mViewPager);

    }

}
