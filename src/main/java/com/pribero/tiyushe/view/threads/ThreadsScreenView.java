/*
 * Drives the filter bar above a thread list, built from four checkboxes. The first three open one
 * shared PopScreenOneView filled with the distance, sort or doway tags given to setData, using
 * type 0, 1 or 2; the fourth opens a ThredasScreenTwoView of parent and child categories. Each
 * pick becomes a query fragment held in a field. The outer listener hears of a pick only when its
 * fragment changes, and getSelectParams joins all fragments for the request. Closing either popup
 * unchecks its boxes so they can be checked again.
 */
package com.pribero.tiyushe.view.threads;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.adapter.train.ScreenPopOneAdapter;
import com.pribero.tiyushe.base.BaseActivity;
import com.pribero.tiyushe.model.threads.ThreadsCondition;
import com.pribero.tiyushe.model.threads.ThreadsScreenData;
import com.pribero.tiyushe.model.train.TrainScreenTagEntity;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.view.TrainView.PopScreenOneView;

import java.util.List;

/**
 * 帖子列表的筛选条件栏
 */

public class ThreadsScreenView extends LinearLayout {
    CheckBox ckOne, ckTwo, ckThree, ckFour;
    private View vXian;
    private View mView;
    private ThredasScreenTwoView screenView;
    private PopScreenOneView mPopOneView;
    private ScreenPopOneAdapter.TrainScreenListener listener;
    private List<TrainScreenTagEntity> oneEntity, twoEntity, threeEntity;

    /**
     * Each holds one query fragment such as &sort=2, or an empty string when nothing is chosen;
     * they start empty and resetParams empties them again.
     */
    private String sortParams = "",
            distanceParams = "",
            dowayParams = "",
            screenChildParams = "",
            screenParentParams = "";

    public ThreadsScreenView(Context context) {
        super(context);
        mView = LayoutInflater.from(context).inflate(R.layout.view_thread_screen_top, null);
        addView(mView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        initView();
        //前三个按钮共用的选择弹窗
        mPopOneView = new PopScreenOneView((BaseActivity) context);
        mPopOneView.setFrom(1);
        //第四个按钮的分类筛选弹窗
        screenView = new ThredasScreenTwoView(context);
        event();
    }

    private void initView() {
        ckOne = mView.findViewById(R.id.fish_ck_one);
        ckTwo = mView.findViewById(R.id.fish_ck_two);
        ckThree = mView.findViewById(R.id.fish_ck_three);
        ckFour = mView.findViewById(R.id.fish_ck_four);
        vXian = mView.findViewById(R.id.fish_xian);
    }

    private void event() {
        // Only a change to checked opens a popup, so the unchecking done in the dismiss listeners
        // passes false and does nothing; checking the first box also unchecks the third.
        ckOne.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    ckThree.setChecked(false);
                    // The third argument tags the popup's later callback: 0 here marks a distance
                    // pick.
                    mPopOneView.addData(oneEntity, ckOne.getText().toString(), 0);
                    mPopOneView.showAsDropDown(mView);
                }
            }
        });
        ckTwo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    ckThree.setChecked(false);
                    mPopOneView.show(mView);
                    mPopOneView.addData(twoEntity, ckTwo.getText().toString(), 1);
                }
            }
        });
        ckThree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mPopOneView.show(mView);
                    mPopOneView.addData(threeEntity, ckThree.getText().toString(), 2);
                }
            }
        });

        ckFour.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    screenView.show(mView);
                }
            }
        });

        // All three boxes are cleared because they share one popup; a box left checked would need
        // an extra tap, since unchecking it opens nothing.
        mPopOneView.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ckOne.setChecked(false);
                ckTwo.setChecked(false);
                ckThree.setChecked(false);
            }
        });

        screenView.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ckFour.setChecked(false);
            }
        });

        // Maps the shared popup's type to a fragment: 0 is distance, 1 is sort, 2 is doway. For
        // example, picking a tag with value 5 under type 0 relabels the first box and stores
        // &distance=5; picking it again builds the same string, so the outer listener is not
        // called. The popup is dismissed in every case.
        mPopOneView.setScreenListener(new ScreenPopOneAdapter.TrainScreenListener() {
            @Override
            public void screen(TrainScreenTagEntity data, int type) {
                if (type == 0) {
                    setCkOne(data);
                    String distance = "&distance=" + data.getValue();
                    if (!distanceParams.equals(distance)) {
                        distanceParams = distance;
                        if (listener != null) {
                            listener.screen(data, type);
                        }
                    }
                } else if (type == 1) {
                    setCkTwo(data);
                    String sort = "&sort=" + data.getValue();
                    if (!sortParams.equals(sort)) {
                        sortParams = sort;
                        if (listener != null) {
                            listener.screen(data, type);
                        }
                    }
                } else if (type == 2) {
                    setCkThree(data);
                    String doway = "&doway=" + data.getValue();
                    if (!dowayParams.equals(doway)) {
                        dowayParams = doway;
                        if (listener != null) {
                            listener.screen(data, type);
                        }
                    }
                }
                mPopOneView.dismiss();
            }
        });

        // Category types come from ThredasScreenTwoView and are 4 to 6, distinct from the 0 to 2
        // of the other popup, so the outer listener can tell the sources apart.
        screenView.setScreenListener(new ScreenPopOneAdapter.TrainScreenListener() {
            @Override
            public void screen(TrainScreenTagEntity data, int type) {
                if (type == ThredasScreenTwoView.SCREEN_TYPE_CHILD) {
                    String brand = "&commodity=" + data.getValue();
                    if (!screenChildParams.equals(brand)) {
                        screenChildParams = brand;
                        if (listener != null) {
                            listener.screen(data, type);
                        }
                    }
                } else if (type == ThredasScreenTwoView.SCREEN_TYPE_PARENT) {
                    // A parent that has children only records the brand and drops any earlier
                    // child choice, without notifying; because the child fragment was just
                    // cleared, the next child pick always counts as a change and is announced.
                    String brand = "&brand=" + data.getValue();
                    if (!screenParentParams.equals(brand)) {
                        screenParentParams = brand;
                        screenChildParams = "";
                    }
                }else if (type == ThredasScreenTwoView.SCREEN_TYPE_PARENT_ALL) {
                    String brand = "&brand=" + data.getValue();
                    if (!screenParentParams.equals(brand)) {
                        screenParentParams = brand;
                        screenChildParams = "";
                        if (listener != null) {
                            listener.screen(data, type);
                        }
                    }
                }
            }
        });

    }

    /**
     * 设置筛选条件
     */
    public void setData(ThreadsCondition data) {
        // For each non-empty list, stores it for its popup and labels the box with the first tag;
        // an empty or missing list keeps whatever was stored before, which is null until a list
        // arrives.
        if (!AppUtil.isEmpty(data.getDistance())) {
            oneEntity = data.getDistance();

            setCkOne(oneEntity.get(0));
        }
        if (!AppUtil.isEmpty(data.getSort())) {
            twoEntity = data.getSort();
            setCkTwo(twoEntity.get(0));
        }
        if (!AppUtil.isEmpty(data.getDoway())) {
            threeEntity = data.getDoway();
            setCkThree(threeEntity.get(0));
        }
    }

    /**
     * 设置筛选数据
     */
    public void setScreenData(List<ThreadsScreenData> list) {
        if (screenView != null) {
            screenView.setDatas(list);
        }
    }

    public void setCkOne(TrainScreenTagEntity data) {
        if (data != null) {
            ckOne.setText("" + data.getText());
        }
    }

    public void setCkTwo(TrainScreenTagEntity data) {
        if (data != null) {
            ckTwo.setText("" + data.getText());
        }
    }

    public void setCkThree(TrainScreenTagEntity data) {
        if (data != null) {
            ckThree.setText("" + data.getText());
        }
    }

    /**
     * Fragments are joined in a fixed order: sort, distance, doway, commodity, brand; for example
     * sort 2 and brand 7 give &sort=2&brand=7.
     */
    public String getSelectParams() {
        return sortParams + distanceParams + dowayParams + screenChildParams + screenParentParams;
    }

    /**
     * Clears the fragments and the category selections but leaves the checkbox labels and stored
     * tag lists unchanged, and notifies no one.
     */
    public void resetParams() {
        sortParams = "";
        distanceParams = "";
        dowayParams = "";
        screenChildParams = "";
        screenParentParams = "";
        screenView.reset();
    }

    public void setScreenListener(ScreenPopOneAdapter.TrainScreenListener listener) {
        this.listener = listener;
    }


}
