/*
 * Opens a full-screen pager over a list of picture URLs. startAction puts title, index and a JSON
 * list into extras, first undoing a swapped argument order. initView parses the list into urls,
 * clamps the start index and hands the list to PictureAdapter, whose tap callback closes the
 * activity. The "n/total" label is set for the start page and again on every page change.
 */
package com.pribero.tiyushe.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.adapter.PictureAdapter;
import com.pribero.tiyushe.base.BaseActivity;
import com.pribero.tiyushe.widget.photoview.HackyViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen picture viewer: pages through a JSON list of pictures, either url strings or
 * objects with a "url" (or "image"/"path") field, opening at the given index and showing "n/total".
 * A tap on a picture closes the viewer.
 */
public class PicturePlayerActivity extends BaseActivity {

    /**
     * These are the extra keys written by startAction; initView reads only the index and images
     * keys.
     */
    private static final String EXTRA_TITLE = "title";
    private static final String EXTRA_INDEX = "index";
    private static final String EXTRA_IMAGES = "images";

    private TextView tvIndex;
    private final List<String> urls = new ArrayList<>();

    public static void startAction(Context context, String title, String index, String images) {
        // Callers pass (index, images); the JS bridge passes them the other way round.
        if (index != null && index.trim().startsWith("[")) {
            // Example: with index ["a","b"] and images "1", the swap stores index "1" and puts the
            // list under images.
            String swap = index;
            index = images;
            images = swap;
        }
        Intent intent = new Intent(context, PicturePlayerActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_INDEX, index);
        intent.putExtra(EXTRA_IMAGES, images);
        // A context that is not an Activity has no task of its own, so starting an activity from
        // it needs FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** type 1: the list holds url strings; the list format is detected either way. */
    public static void startAction(Context context, String title, String index, String images, int type) {
        // The type argument is unused, and both list formats go through the same parsing.
        startAction(context, title, index, images);
    }

    @Override
    public int bindLayoutResID() {
        return R.layout.activity_picture_player;
    }

    @Override
    public void initView() {
        isSetStatusBar = false;
        HackyViewPager pager = (HackyViewPager) findViewById(R.id.picture_player_pager);
        tvIndex = (TextView) findViewById(R.id.picture_player_index);

        parseImages(getIntent().getStringExtra(EXTRA_IMAGES));
        int index = 0;
        try {
            // A missing extra (null) or a non-numeric string throws here, and the index falls back
            // to 0.
            index = Integer.parseInt(getIntent().getStringExtra(EXTRA_INDEX).trim());
        } catch (Exception e) {
            index = 0;
        }
        // An out-of-range index also becomes 0, for example "5" with three pictures; with an empty
        // list every index does.
        if (index < 0 || index >= urls.size()) {
            index = 0;
        }
        PictureAdapter adapter = new PictureAdapter(3);
        adapter.setImagesStrs(urls);
        adapter.setPictureOnclickListener(new PictureAdapter.PictureOnclickListener() {
            @Override
            public void onclick() {
                finish();
            }
        });
        pager.setAdapter(adapter);
        // The listener is added after the first item is set, so the explicit showIndex call writes
        // the first label.
        pager.setCurrentItem(index);
        showIndex(index);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
    }

    /**
     * An object entry yields its "url", else "image", else "path" field, and is skipped when all
     * three are absent. Other non-null entries are added through toString, and null entries are
     * dropped.
     */
    private void parseImages(String json) {
        urls.clear();
        if (json == null || json.trim().isEmpty()) {
            return;
        }
        try {
            JSONArray array = JSON.parseArray(json);
            for (int i = 0; i < array.size(); i++) {
                Object o = array.get(i);
                if (o instanceof JSONObject) {
                    JSONObject obj = (JSONObject) o;
                    String url = obj.getString("url");
                    if (url == null) url = obj.getString("image");
                    if (url == null) url = obj.getString("path");
                    if (url != null) urls.add(url);
                } else if (o != null) {
                    urls.add(o.toString());
                }
            }
        } catch (Exception e) {
            // Text that is not a JSON array is kept whole as one picture URL.
            urls.add(json);
        }
    }

    private void showIndex(int position) {
        // Position is zero-based, so the second of three pictures reads "2/3"; an empty list shows
        // no text.
        tvIndex.setText(urls.isEmpty() ? "" : (position + 1) + "/" + urls.size());
    }

    @Override
    public void initData() {
    }
}
