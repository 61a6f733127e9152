/*
 * Binds the tech class result layout to a BaseActivity. Its view and data setup methods are empty,
 * so the screen shows only what that layout declares.
 */
package com.pribero.tiyushe.activity.home;

import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.adapter.HomeFragmentAdapter;
import com.pribero.tiyushe.base.BaseActivity;
import com.pribero.tiyushe.view.PagerSlidingTabStrip;
import com.pribero.tiyushe.widget.dragtoplayout.DragTopLayout;

import java.util.ArrayList;
import java.util.List;

public class ActTechClassResult extends BaseActivity {
    private ImageView mImage;
    private PagerSlidingTabStrip mTabStrip;
    private ViewPager mViewPager;
    private HomeFragmentAdapter mHomeFragmentAdapter;
    private DragTopLayout mDragTopLayout;
    private List<String> title = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    public int bindLayoutResID() {
        return R.layout.activity_tech_class_resule;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }


}
