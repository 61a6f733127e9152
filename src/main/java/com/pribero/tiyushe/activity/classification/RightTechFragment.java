/*
 * Shows technique categories as one grid per parent category, keeps a single selected child across
 * all grids, and opens a web page of technique videos for that child. initData creates one grid
 * per tech entry and registers this fragment as each grid's selection listener. onSelectListener
 * records the clicked child and its parent, and when the parent changes it clears the old grid's
 * highlight through select. Confirm opens WebViewActivity with the URL ApiUrl builds from the
 * child's id, or shows a toast if nothing is selected.
 */
package com.pribero.tiyushe.activity.classification;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.adapter.classifiction.ClassTechAdapter;
import com.pribero.tiyushe.base.BaseFragment;
import com.pribero.tiyushe.model.classifiction.ClassificationObjEntity;
import com.pribero.tiyushe.model.classifiction.TeachClassificationList;
import com.pribero.tiyushe.net.ApiUrl;
import com.pribero.tiyushe.view.TechVertiaclGridView;
import com.pribero.webview.WebViewActivity;

import java.util.ArrayList;

public class RightTechFragment extends BaseFragment implements TechVertiaclGridView.onSelectClickListener {

    private LinearLayout mLlContent;
    private LinearLayout mLlChoose;
    private TextView mBtnConfirm;
    private ClassificationObjEntity mObjEntity;
    private ArrayList<TeachClassificationList> mTeachClassificationList;

    /**
     * Grids are in the same order as mTeachClassificationList, so index i in one matches index i
     * in the other; select relies on this.
     */
    private ArrayList<TechVertiaclGridView> classList = new ArrayList<>();
    /**
     * Parent category of the current selection, null until the first click.
     */
    private TeachClassificationList fromParent;
    private TeachClassificationList children;


    public RightTechFragment() {
        // Required empty public constructor
    }

    public RightTechFragment(Activity activity, Context mContext) {
        super(activity, mContext);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        setRetainInstance(true);
        super.onCreate(savedInstanceState);
    }

    public static RightTechFragment newInterest(Activity activity, Context mContext,ClassificationObjEntity mObjEntity, int showPositionIndex) {
        RightTechFragment fragment = new RightTechFragment(activity, mContext);
        Bundle bundle = new Bundle();
        bundle.putInt("position", showPositionIndex);
        bundle.putSerializable("menuEntity",mObjEntity);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initViews() {
        mObjEntity = getMenuEntity();
        mTeachClassificationList = mObjEntity.getTech();
        mLlContent = (LinearLayout) findViewById(R.id.ll_content);
        mLlChoose = (LinearLayout) findViewById(R.id.ll_choose);
        // The layout is shared with the event panel, so its choose area is hidden here.
        mLlChoose.setVisibility(View.GONE);
        mBtnConfirm = (TextView) findViewById(R.id.btn_confirm);
    }

    @Override
    protected void initEvents() {
        mBtnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // children is null until a grid reports a click.
                if(children != null){
                    Log.e("=========>",ApiUrl.getSearchTechVideo(children.getId()));
                    WebViewActivity.
                            startAction(mContext,children.getTypename(),
                                    ApiUrl.getSearchTechVideo(children.getId()), "","","",1);
                }else {
                    showShortToast(mContext,"请选择分类");
                }

            }
        });
    }

    @Override
    protected void initData() {

        // A null or empty list leaves the content area empty, and confirm then only shows the
        // toast.
        if(mTeachClassificationList !=null && mTeachClassificationList.size() > 0){

            for (int i = 0;i<mTeachClassificationList.size();i++){
                TechVertiaclGridView classRightVerticalGridView = new TechVertiaclGridView(mContext);
                // 填充数据
                classRightVerticalGridView.setDatas(mTeachClassificationList.get(i),mTeachClassificationList.get(i).getChildrenList());
                classRightVerticalGridView.setSelectClickListener(this);
                mLlContent.addView(classRightVerticalGridView);
                classList.add(classRightVerticalGridView);
            }
        }
    }

    /**
     * @return 获得当前项参数
     */
    public int getShowPositionIndex() {
        return getArguments().getInt("position");
    }

    public ClassificationObjEntity getMenuEntity() {
        return (ClassificationObjEntity) getArguments().getSerializable("menuEntity");
    }

    @Override
    public int setLayoutResId() {
        return R.layout.fragment_class_event_right;
    }

    @Override
    public void onSelectListener(ClassTechAdapter adapter, TeachClassificationList fromParent, final TeachClassificationList children, int position) {
            this.children = children;
        if(this.fromParent == null){
            this.fromParent = fromParent;
            adapter.setSelect(position);
        }else if(this.fromParent.getId().equals(fromParent.getId())){
            adapter.setSelect(position);
        }else{
            select(this.fromParent , fromParent ,position);
            this.fromParent = fromParent;
        }

    }

    /**
     * Matches parents by id rather than by reference. The new parent's grid is given the position
     * and the old parent's grid is cleared with -1.
     */
    private void select(TeachClassificationList fromParent, TeachClassificationList fromParent1,int position) {
        for (int i = 0;i<mTeachClassificationList.size();i++){
            TeachClassificationList items = mTeachClassificationList.get(i);
            if(items.getId().equals(fromParent1.getId())){
                classList.get(i).setSelect(position);
            }
            if(items.getId().equals(fromParent.getId())){
                classList.get(i).setSelect(-1);
            }

        }
    }
}
