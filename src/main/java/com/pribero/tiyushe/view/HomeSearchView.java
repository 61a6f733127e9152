/*
 * Home-screen search bar: it inflates include_main_search into itself, wires three click targets
 * to its own onClick, and reads search settings cached as JSON in shared preferences. The host
 * calls setSearch to fill the hint text and shopping icon and to store the title and type that the
 * classification button later forwards. Clicks are routed by view id to the classification screen,
 * the search screen, or a web page whose URL comes from the same cached settings. The shopping
 * button therefore only has a target after setSearch has parsed those settings.
 */
package com.pribero.tiyushe.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.activity.classification.ActClassification;
import com.pribero.tiyushe.activity.home.ActSearch;
import com.pribero.tiyushe.model.home.SearchInfoEntity;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.util.SharedPreUtil;
import com.pribero.tiyushe.util.image.ImageLoadOptions;
import com.pribero.webview.WebViewActivity;

/**
 * @Description: 首页搜索栏
 */

public class HomeSearchView extends LinearLayout implements View.OnClickListener {
    private Context mContext;
    private ImageView mIvClass;
    private TextView mTvShearch;
    private LinearLayout mLlSearch;
    private ImageView mIvShopping;
    private SearchInfoEntity searchInfo;
    private String titleStr;
    private int classType = 0;

    public HomeSearchView(Context context) {
        this(context, null);
    }

    public HomeSearchView(Context context, AttributeSet attrs) {
        super(context);
        // The context is kept for starting activities and reading preferences from the click
        // handler.
        this.mContext = context;
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this as root puts the layout's children directly under this view, so the
        // findViewById calls below can find them.
        inflater.inflate(R.layout.include_main_search, this);
        mIvClass = (ImageView) findViewById(R.id.tv_class);
        mTvShearch = (TextView) findViewById(R.id.tv_search);
        mLlSearch = (LinearLayout) findViewById(R.id.ll_main_search);
        mIvShopping = (ImageView) findViewById(R.id.iv_shopping);
        initEvents();
    }

    private void initEvents() {
        mIvClass.setOnClickListener(this);
        mIvShopping.setOnClickListener(this);
        mLlSearch.setOnClickListener(this);
    }

    //设置搜索框文字
    public void setSearch(String title, int type) {
        try {
            titleStr = title;

            // With no cached JSON, searchInfo keeps its previous value: null on the first call,
            // which clears the hint text below.
            String jsonString = SharedPreUtil.getStringData(mContext, "search_infoentity");
            if (!AppUtil.isEmpty(jsonString)) {
                searchInfo = JSON.parseObject(jsonString, SearchInfoEntity.class);
            }

            if (null != searchInfo) {
                // If the config is missing, the current hint text and icon are left as they were.
                if (null != searchInfo.getSearchConf()) {
                    mTvShearch.setText(searchInfo.getSearchConf().getSearch_background_content());
                    ImageLoader.getInstance().displayImage(
                            searchInfo.getSearchConf().getSearch_icon_image(), mIvShopping,
                            ImageLoadOptions.getSearchShoppingOptions(mContext));

                }
            } else {
                mTvShearch.setText("");
            }
            // type is stored last, so if parsing throws, titleStr is already updated but classType
            // keeps its old value.
            classType = type;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //分类
            case R.id.tv_class:
                Intent intent = new Intent(mContext, ActClassification.class);
                Bundle bundle = new Bundle();
                // Forwards the title and type from the latest setSearch call; classType is 0 until
                // then.
                bundle.putInt("class_type", classType);
                bundle.putString("title", titleStr);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
                break;
            //搜索条
            case R.id.ll_main_search:
                ActSearch.startActSearch(mContext, "", 0);
                break;
            //去购物首页
            case R.id.iv_shopping:
                try {
                    // If setSearch never produced a config, this throws; the catch only prints it,
                    // so the tap opens nothing.
                    WebViewActivity.startAction(mContext, "",
                            searchInfo.getSearchConf().getSearch_icon_url(),
                            "", "", "", 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

        }

    }

}
