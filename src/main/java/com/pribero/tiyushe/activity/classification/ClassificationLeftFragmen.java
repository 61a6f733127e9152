/*
 * Shows the four categories as a list on the left and the chosen category's page on the right,
 * using this fragment's child fragment manager. newInterest stores the parsed categories and a
 * start index in the arguments, and initViews reads them back. initData builds the menu, creates
 * all four pages once and shows the start page; each list click marks its row and switches pages.
 * mFragment holds the page now shown, which switchContent hides before it shows or adds the next
 * one.
 */
package com.pribero.tiyushe.activity.classification;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.adapter.classifiction.ClassificationLeftAdapter;
import com.pribero.tiyushe.base.BaseFragment;
import com.pribero.tiyushe.model.classifiction.ClassificationMenuEntity;
import com.pribero.tiyushe.model.classifiction.ClassificationObjEntity;

import java.util.ArrayList;

public class ClassificationLeftFragmen extends BaseFragment {

    private ListView mLeftListView;

    private FragmentManager mFragmentManager;
    private Bundle savedInstanceState;
    private ClassificationLeftAdapter mLeftAdapter;
    //侧边菜单标题集合
    private ArrayList<ClassificationMenuEntity> leftList;
    private Fragment mFragment;
    private RightClassGameFragment rightClassGameFragment;
    private RightEventFragment rightEventFragment;
    private RightTechFragment rightTechFragment;
    private RightClassStarFragment rightClassStarFragment;
    private ClassificationObjEntity objEntity;
    /**
     * Index of the first page to show; it is also passed to the last three pages as their
     * position.
     */
    private int classType = 0;

    public ClassificationLeftFragmen() {
    }

    public ClassificationLeftFragmen(Activity activity, Context context) {
        super(activity, context);
    }

    /**
     * These two argument keys must match the ones read by getSuperClassificationEntity and
     * getClassType.
     */
    public static ClassificationLeftFragmen newInterest(Activity activity, Context context, ClassificationObjEntity classificationEntity, int classType) {
        ClassificationLeftFragmen mClassificationLeftFragmen = new ClassificationLeftFragmen(activity, context);
        Bundle args = new Bundle();
        args.putSerializable("classification_entity", classificationEntity);
        args.putInt("class_type", classType);
        mClassificationLeftFragmen.setArguments(args);
        return mClassificationLeftFragmen;
    }

    @Override
    public int setLayoutResId() {
        return R.layout.fragment_classification_left;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets mContext from the host activity, which also covers instances built with the
        // no-argument constructor.
        mContext = getActivity();
        this.savedInstanceState = savedInstanceState;
    }

    @Override
    protected void initViews() {
        // Both values come from the arguments that newInterest stores, and initData uses them
        // afterwards.
        classType = getClassType();
        objEntity = getSuperClassificationEntity();
        mLeftListView = (ListView) findViewById(R.id.lv_classification_left);
    }

    @Override
    protected void initEvents() {
        mLeftListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                //侧边导航条点击选中
                mLeftAdapter.setSelected(i);
                //显示详情页面
                showDetails(i);
            }
        });
    }

    private ClassificationObjEntity getSuperClassificationEntity() {
        return (ClassificationObjEntity) getArguments().getSerializable("classification_entity");
    }

    private int getClassType() {
        return getArguments().getInt("class_type");
    }

    @Override
    protected void initData() {
        //初始化侧边标题集合数据
        leftList = new ArrayList<>();
        // The order of these four entries fixes which row maps to which page, and the first two
        // titles are copied into the first two pages.
        ClassificationMenuEntity entity = new ClassificationMenuEntity("比赛", false);
        ClassificationMenuEntity entity1 = new ClassificationMenuEntity("赛事", false);
        ClassificationMenuEntity entity2 = new ClassificationMenuEntity("教学", true);
        ClassificationMenuEntity entity3 = new ClassificationMenuEntity("球星", false);

        leftList.add(entity);
        leftList.add(entity1);
        leftList.add(entity2);
        leftList.add(entity3);

        //绑定适配器
        mLeftAdapter = new ClassificationLeftAdapter(mContext, R.layout.item_classification_left);
        mLeftListView.setAdapter(mLeftAdapter);
        mLeftAdapter.addFirst(leftList);
        // Highlights the start row; classType 2 marks the third row.
        mLeftAdapter.setSelected(classType);

        // The pages must exist before showDetails, or a null page would reach switchContent.
        // initFragment also reads titles from leftList, so it must come after the list is filled.
        initFragment(classType);
        //显示详情
        showDetails(classType);
    }

    /**
     * Creates every page up front, so later switches only hide and show them; all pages share
     * objEntity.
     */
    private void initFragment(int classType) {
            // The transaction opened here is never committed; the pages are added in
            // switchContent, which uses getChildFragmentManager.
            mFragmentManager = getChildFragmentManager();
            FragmentTransaction ft = mFragmentManager.beginTransaction();//开启事务

            rightClassGameFragment = RightClassGameFragment.newInterest(mActivity, mContext, objEntity, leftList.get(0).getTitle());
            rightEventFragment = RightEventFragment.newInterest(mActivity, mContext, objEntity, classType, leftList.get(1).getTitle());
            rightTechFragment = RightTechFragment.newInterest(mActivity, mContext, objEntity, classType);
            rightClassStarFragment = RightClassStarFragment.newInterest(mActivity, mContext, objEntity, classType);

    }

    private void showDetails(int position) {
        // An index outside 0 to 3 matches no case and leaves the current page in place.
        switch (position) {
            case 0:
                switchContent(mFragment, rightClassGameFragment);
                break;
            case 1:
                switchContent(mFragment, rightEventFragment);
                break;
            case 2:
                switchContent(mFragment, rightTechFragment);
                break;
            case 3:
                switchContent(mFragment, rightClassStarFragment);
                break;
        }
    }

    /**
     * 切换fragment
     */
    public void switchContent(Fragment from, Fragment to) {
        // On the first call nothing is shown yet, so the page is simply added with a fade.
        if (from == null) {
            getChildFragmentManager().beginTransaction().add(R.id.fl_right_details, to)
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                    .commit();
        } else {
            FragmentTransaction transition = getChildFragmentManager().beginTransaction();
            // Each page is added at most once and is then only hidden or shown, so its view stays
            // in the child manager.
            if (!to.isAdded()) {//先判断是否添加，如果没有就先添加
                transition.hide(from)
                        .add(R.id.fl_right_details, to)
                        .commit();
            } else {
                transition
                        .hide(from)
                        .show(to)
                        .commit();
            }
        }
        // Recorded so the next call hides this page.
        mFragment = to;
    }

}
