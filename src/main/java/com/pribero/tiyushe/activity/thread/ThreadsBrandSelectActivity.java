/*
 * Lists brand or model options passed in as a JSON string, reports the tapped one on the event
 * bus, then closes. startAction puts the type (0 for brand, anything else for model) and the data
 * into the intent. initView builds the list and a contact footer, and initData reads the extras to
 * set the title, footer text and rows. An item tap posts THREADS_BRAND with the type and the row
 * index as strings.
 */
package com.pribero.tiyushe.activity.thread;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.adapter.threads.ThreadsBrandsAdapter;
import com.pribero.tiyushe.base.BaseActivity;
import com.pribero.tiyushe.eventbus.EventBusUtil;
import com.pribero.tiyushe.eventbus.EventCode;
import com.pribero.tiyushe.model.train.TrainScreenTagEntity;
import com.pribero.tiyushe.model.web.NdefineEntity;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.view.TitleBarView;

import java.util.List;

/**
 * 品牌型号选择
 */
public class ThreadsBrandSelectActivity extends BaseActivity {

    @BindView(R.id.brands_list)
    ListView mListView;
    private ThreadsBrandsAdapter mAdapter;
    private TextView textView;
    private int type; // 0品牌  1 型号

    /**
     * brands should be a JSON array of TrainScreenTagEntity objects; parse errors are caught in
     * initData and leave the list empty.
     */
    public static void startAction(Context context, int type, String brands) {
        Intent intent = new Intent(context, ThreadsBrandSelectActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("data", brands);
        context.startActivity(intent);
    }


    @Override
    public int bindLayoutResID() {
        return R.layout.activity_threads_brands;
    }

    @Override
    public void initView() {
        mAdapter = new ThreadsBrandsAdapter(this);
        mListView.setAdapter(mAdapter);
        textView = new TextView(this);
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(AppUtil.getWidth(this), AbsListView.LayoutParams.WRAP_CONTENT);
        textView.setLayoutParams(params);
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        textView.setTextColor(getResources().getColor(R.color.gray_999999));
        textView.setTextSize(14);
        // A click listener makes the footer clickable, so taps on it are consumed there and never
        // reach the list's item-click handler.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        int padding = AppUtil.dip2px(this, 30);
        int paddingTop = AppUtil.dip2px(this, 15);
        textView.setPadding(padding, paddingTop, padding, paddingTop);
        mListView.addFooterView(textView);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mAdapter.setSelect(position);
                // The index is the row's position in the array that was passed in, so the receiver
                // can find the choice in its own copy; the type tells it whether a brand or a
                // model was picked.
                EventBusUtil.sendEvent(new NdefineEntity(EventCode.THREADS_BRAND, type + "", position + ""));
                finish();
            }
        });
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // A missing type defaults to 0, brand mode.
        type = intent.getIntExtra("type", 0);
        String brands = intent.getStringExtra("data");
        if (type == 0) {
            new TitleBarView(this).setTitle("品牌");
            // Writes to textView, which exists only after initView has run.
            textView.setText("找不到自己的品牌？请与我们联系：\n12345678900");
        } else {
            new TitleBarView(this).setTitle("型号");
            textView.setText("找不到自己的型号？请与我们联系：\n12345678900");
        }
        try {
            List<TrainScreenTagEntity> brandsData = JSONArray.parseArray(brands, TrainScreenTagEntity.class);
            mAdapter.addFirst(brandsData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
