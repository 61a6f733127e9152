/*
 * Adds an auto-sliding image pager with a row of indicator dots under it. setAdapter loads the
 * slides, builds one dot per slide and starts the pager far into a large page range, so the page
 * index is reduced modulo the slide count. A 5-second Runnable on mHandler advances a shared page
 * counter, num, and passes it to viewHandler, which moves the pager. The page-change listener
 * writes the user's page back into num and recolours the dots. The touch listener clears isslide
 * to pause the ticks while a finger is down. The ticks are scheduled from construction and cleared
 * on detach.
 */
package com.pribero.tiyushe.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.adapter.AdverImageAdapter;
import com.pribero.tiyushe.model.video.VideoSpecial;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.widget.FixedSpeedScroller;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class AdveViewPager extends LinearLayout {

    private LinearLayout mLLAv;
    private ViewPager mAdverPager;
    private View mViewAv;
    /**
     * Holds one dot view per slide, in slide order; onPageSelected treats its indices as dot
     * positions, so it is rebuilt together with slideImageList.
     */
    private ArrayList<View> mViewList = new ArrayList<View>();
    private ArrayList<VideoSpecial> slideImageList;
    private String titleStr;
    private Context mContext;
    private AdverImageAdapter adverImageAdapter;

    public AdveViewPager(Context context) {
        this(context, null);
    }

    public AdveViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView(context);
        mHandler.postDelayed(mRunnable,5000);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing before posting keeps a single pending tick even though the constructor already
        // posted one, so attaching doesn't double the rate.
        mHandler.removeCallbacks(mRunnable);
        mHandler.postDelayed(mRunnable, 5000);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Both handlers are cleared so no tick or queued page change reaches the pager after
        // detach.
        mHandler.removeCallbacks(mRunnable);
        viewHandler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }

    @SuppressLint("InlinedApi") private void initView(Context cxt) {
        Context context = getContext();
        LayoutInflater layoutInflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this as root attaches the layout and returns this view, so the next line
        // sizes the whole widget.
        View view = layoutInflater.inflate(R.layout.include_adver_img_new, this);
        // Height divides before multiplying: a 1080 px width gives 1080/16 = 67, times 9 = 603 px.
        view.setLayoutParams(new AbsListView.LayoutParams(AppUtil.getWidth(context), AppUtil.getWidth(context)/16*9));
        mLLAv = (LinearLayout) findViewById(R.id.ll_indiactor);
        mAdverPager = (ViewPager) findViewById(R.id.pager_adver);
        // Must run after mAdverPager is found, since it swaps that pager's scroller.
        setViewPagerScrollSpeed();
        initEvents();
    }

    public void setAdapter(ArrayList<VideoSpecial> list) {
        // A null or empty list leaves the previous slides and dots as they were.
        if (list != null && list.size() > 0) {
            slideImageList = list;
            mLLAv.removeAllViews();
            mViewList = new ArrayList<View>();
            for (int i = 0; i < list.size(); i++) {
                // 实例化小圆点
                View view = ((LayoutInflater) mContext
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                        .inflate(R.layout.include_av_cursor, null);
                mViewAv = view.findViewById(R.id.vi_cursor);
                // 添加小圆点
                mLLAv.addView(view);
                mViewList.add(mViewAv);
            }
            adverImageAdapter = new AdverImageAdapter(mContext, list, 0);
            mAdverPager.setAdapter(adverImageAdapter);
            // Starting at size*500 leaves room to swipe backwards; with 4 slides the pager starts
            // at page 2000, and 2000 % 4 = 0 is the first slide.
            num = list.size() * 500;
            mAdverPager.setCurrentItem(num);
        }
    }

    protected void initEvents() {
        // 设置viewpager滑动状态监听器
        mAdverPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeping num in step with the page means the next tick continues from the page
                // the user swiped to.
                num = position;
                // Maps the virtual page to a dot index, e.g. page 2005 with 4 slides gives dot 1;
                // slideImageList is set by setAdapter before any page exists.
                final int total = position % slideImageList.size();
                int dp5=AppUtil.dip2px(mContext, 5);
                int dp10=AppUtil.dip2px(mContext, 10);
                for (int i = 0; i < mViewList.size(); i++) {
                    mViewAv = mViewList.get(i);
                    // Every dot gets the same 5dp size and margins; only the background differs.
                    if (total == i) {
                        mViewAv.setBackgroundResource(R.drawable.bg_selected);
                        LinearLayout.LayoutParams params = new LayoutParams(AppUtil.dip2px(mContext, 5), AppUtil.dip2px(mContext, 5));
                        params.setMargins(dp5, 0,0, dp10);
                        mViewAv.setLayoutParams(params);
                    } else {
                        LinearLayout.LayoutParams params = new LayoutParams(AppUtil.dip2px(mContext, 5), AppUtil.dip2px(mContext, 5));
                        params.setMargins(dp5, 0,0, dp10);
                        mViewAv.setLayoutParams(params);
                        mViewAv.setBackgroundResource(R.drawable.bg_un_selected);
                    }
                }
            }
        });

        mAdverPager.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Each case returns false, so the ViewPager still handles the touch; down and move
                // pause auto-advance and up resumes it, while other actions such as cancel leave
                // the flag unchanged.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_MOVE:
                        isslide = false;
                        return false;
                    case MotionEvent.ACTION_UP:
                        isslide = true;
                        return false;
                    default:

                }
                return false;

            }
        });
    }

    /**
     * 判断非触摸状态，切换广告视图
     */
    private int num;
    /**
     * When true, each tick advances the page; the touch listener and setIsslide change it.
     */
    private boolean isslide = true;
    private Handler mHandler=new Handler();
    private Runnable mRunnable = new Runnable() {
        public void run() {
            // Rescheduling first keeps the 5-second loop alive while paused or before any slides
            // arrive.
            mHandler.postDelayed(mRunnable, 5000);
            if (isslide) {
                if (slideImageList != null && slideImageList.size() > 0) {
                    // Wraps the counter: with 4 slides, once num reaches 3999 the next tick jumps
                    // back to 2000, which is again the first slide.
                    if (num < slideImageList.size() * 1000 - 1) {
                        num++;
                    } else{
                        num = slideImageList.size() * 500;
                    }
                }
                // The target page travels as the message's what value; with no slides num is
                // unchanged and viewHandler ignores it.
                viewHandler.sendEmptyMessage(num);
            }

        }

    };

    /**
     * Created with the view, so it runs on the thread that built it, and it moves the pager only
     * when slides exist.
     */
    private final Handler viewHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (!AppUtil.isEmpty(slideImageList)) {
                mAdverPager.setCurrentItem(msg.what);
            }
            super.handleMessage(msg);
        }
    };

    public boolean isslide() {
        return isslide;
    }

    public void setIsslide(boolean isslide) {
        this.isslide = isslide;
    }
    /**
     * 设置viewPager切换时间
     */
    private void setViewPagerScrollSpeed() {
        try {
            Field mScroller;
            // Replaces ViewPager's private mScroller with a FixedSpeedScroller whose duration is
            // set to 2000; if the field can't be found or set, the exception is swallowed and the
            // default scroller stays.
            mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            FixedSpeedScroller scroller = new FixedSpeedScroller(mAdverPager.getContext());
            mScroller.set(mAdverPager, scroller);
            scroller.setmDuration(2000);
        } catch (NoSuchFieldException | IllegalArgumentException | IllegalAccessException e) {
        }
    }
}
