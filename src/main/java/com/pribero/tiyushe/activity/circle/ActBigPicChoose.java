/*
 * Shows a set of picked images full size in a swipeable pager, lets the user mark or unmark each
 * one, and passes the marked paths on for upload. Callers go through startAction, which puts the
 * start position, the selection cap and the selected-paths JSON in the Intent and parses the
 * image-entity JSON into the static imagesAll. initView reads the Intent first; initData then
 * builds the pager and sets the checkmark, count and upload bar for the opening page. The page
 * listener keeps index on the visible page, and the click listener edits imagesSelect by the path
 * of imagesAll at that index.
 */
package com.pribero.tiyushe.activity.circle;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.adapter.PictureAdapter;
import com.pribero.tiyushe.base.BaseActivity;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.widget.photoview.HackyViewPager;

import java.util.ArrayList;
import java.util.List;

import me.nereo.multiimageselector.bean.ImageEntity;

/**
 * 类的介绍:发送动态的图片查看
 */
public class ActBigPicChoose extends BaseActivity {
    private ViewPager mViewPager;
    private PictureAdapter samplePagerAdapter;
    private ImageView checkBox;
    private TextView txNum, txBack;
    private LinearLayout pView, itemUpload;
    /**
     * index is the pager position currently shown; max caps how many paths may be marked, and the
     * Intent value replaces the default of 9.
     */
    private int index, max = 9;
    /**
     * Static so startAction can fill it before the activity exists. The list is not in the Intent,
     * so it only lives as long as this process and is cleared when the screen finishes.
     */
    private static List<ImageEntity> imagesAll;
    /**
     * Holds image paths, not entities; getIntentData swaps in the parsed Intent list, so it stays
     * this empty list when no JSON comes in or parsing fails.
     */
    private List<String> imagesSelect = new ArrayList<>();

    /**
     * Any exception from parsing the entity JSON is only printed, and the screen is still started.
     */
    public static void startAction(Context context, int index, int max, String imagesSelectJson, String imagesEntityJson) {
        Intent intent = new Intent(context, ActBigPicChoose.class);
        intent.putExtra("index", index);
        intent.putExtra("imagesSelect", imagesSelectJson);
        intent.putExtra("max", max);
        try {
            if (imagesEntityJson != null && !AppUtil.isEmpty(imagesEntityJson)) {
                // Only replaced when the JSON is non-empty. Otherwise the list left by an earlier
                // open is kept, and after the screen finishes that list is null.
                imagesAll = JSON.parseArray(imagesEntityJson, ImageEntity.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        context.startActivity(intent);
    }

    @Override
    public int bindLayoutResID() {
        return R.layout.activity_big_pic_choose;
    }

    @Override
    public void initView() {
        getIntentData();
        // The pager is built in code rather than inflated, and initData adds it into the
        // picture_view container.
        mViewPager = new HackyViewPager(this);
        pView = (LinearLayout) findViewById(R.id.picture_view);
        checkBox = (ImageView) findViewById(R.id.iv_checkmark);
        txNum = (TextView) findViewById(R.id.tv_num);
        txBack = (TextView) findViewById(R.id.back);
        itemUpload = (LinearLayout) findViewById(R.id.picture_upload);
    }

    @Override
    public void initData() {
        checkBox.setOnClickListener(changeListener);
        txBack.setOnClickListener(changeListener);
        itemUpload.setOnClickListener(changeListener);

        pView.addView(mViewPager);

        samplePagerAdapter = new PictureAdapter(1);
        mViewPager.setAdapter(samplePagerAdapter);

        samplePagerAdapter.setImageData(imagesAll);
        // The current item is set before the listener is attached, so onPageSelected does not run
        // for the opening page; the block below sets that page's state by hand instead.
        mViewPager.setCurrentItem(index);
        mViewPager.addOnPageChangeListener(new MyOnPageChangeListener());

        try {
            // A null list, or an index past its end, throws inside this try and shows the toast
            // instead of crashing.
            if (!AppUtil.isEmpty(imagesAll) && imagesSelect.contains(imagesAll.get(index).getPath())) {
                checkBox.setImageResource(R.drawable.btn_selected);
            } else {
                checkBox.setImageResource(R.drawable.btn_unselected);
            }
            if (!AppUtil.isEmpty(imagesSelect)) {
                // Example: with max 9, nine paths marked and the current image not among them, the
                // checkmark is disabled; if the current image is marked it stays enabled so it can
                // be unmarked. With nothing marked, the enabled state is not touched.
                if (imagesSelect.size() >= max && !imagesSelect.contains(imagesAll.get(index).getPath())) {
                    checkBox.setEnabled(false);
                } else {
                    checkBox.setEnabled(true);
                }
            }

            if (!AppUtil.isEmpty(imagesSelect)) {
                txNum.setText(imagesSelect.size() + "");
                itemUpload.setVisibility(View.VISIBLE);
            } else {
                itemUpload.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            showShortToast("选择图片失败");
        }
    }

    View.OnClickListener changeListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_checkmark:
                    //图片选择标记
                    try {
                        // Toggles the current image: a marked path is removed (the first match
                        // only), an unmarked one is appended.
                        if (imagesSelect.contains(imagesAll.get(index).getPath())) {
                            checkBox.setImageResource(R.drawable.btn_unselected);
                            for (int i = 0; i < imagesSelect.size(); i++) {
                                if (imagesSelect.get(i).equals(imagesAll.get(index).getPath())) {
                                    imagesSelect.remove(i);
                                    break;
                                }
                            }
                        } else {
                            checkBox.setImageResource(R.drawable.btn_selected);
                            // No cap check happens here; the limit is held only by disabling the
                            // checkmark on open and on page change.
                            imagesSelect.add(imagesAll.get(index).getPath());
                        }
                        if (!AppUtil.isEmpty(imagesSelect)) {
                            txNum.setText(imagesSelect.size() + "");
                            itemUpload.setVisibility(View.VISIBLE);
                        } else {
                            itemUpload.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        showShortToast("选择图片失败");
                    }
                    break;
                case R.id.back:
                    finish();
                    break;
                case R.id.picture_upload:
                    //图片上传
                    if (!AppUtil.isEmpty(imagesSelect)) {
                        showLoadingDialog();
                        // Disabled so that repeated taps before finish cannot send the
                        // notifications twice.
                        itemUpload.setEnabled(false);
                        // The close notification goes first, then the marked paths as a JSON
                        // string array, e.g. two paths give ["a.jpg","b.jpg"].
                        getNotificationCenter().sendNotification("closeImgSelect", " ");
                        getNotificationCenter().sendNotification("uploadPicture", JSON.toJSONString(imagesSelect));
                        finish();
                    }
                    break;
            }
        }
    };

    private class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Keeps index in step with the page so the click listener acts on the image being
            // shown.
            index = position;
            if (!AppUtil.isEmpty(imagesAll) && imagesSelect.contains(imagesAll.get(index).getPath())) {
                checkBox.setImageResource(R.drawable.btn_selected);
            } else {
                checkBox.setImageResource(R.drawable.btn_unselected);
            }

            if (!AppUtil.isEmpty(imagesSelect)) {
                // Same cap rule as on open: a full selection disables marking any further unmarked
                // image.
                if (imagesSelect.size() >= max && !imagesSelect.contains(imagesAll.get(index).getPath())) {
                    checkBox.setEnabled(false);
                } else {
                    checkBox.setEnabled(true);
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    private void getIntentData() {
        Intent intent = getIntent();
        index = intent.getIntExtra("index", 0);
        String imagesSelectJson = intent.getStringExtra("imagesSelect");
        max = intent.getIntExtra("max", 9);
        try {
            if (!AppUtil.isEmpty(imagesSelectJson)) {
                // A parse failure is only printed, leaving imagesSelect as it was.
                imagesSelect = JSON.parseArray(imagesSelectJson, String.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // This clears the shared static list once the screen finishes; a screen recreated after
        // rotation still needs it. A new open that passes no image JSON will then give the
        // adapter null.
        if (imagesAll != null && isFinishing()) {
            imagesAll.clear();
            imagesAll = null;
        }
        super.onDestroy();
        // Closes the loading dialog that the upload tap opened before finishing.
        dismissLoadingDialog();
    }
}
