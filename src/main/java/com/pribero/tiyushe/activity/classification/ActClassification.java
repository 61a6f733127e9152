/*
 * Shows the category list, backed by a JSON copy cached in shared preferences. It first requests
 * the server's category version (request 2008) and compares it with the version inside the cached
 * JSON. On a match, it builds the left fragment straight from the cache. On a mismatch or an
 * unreadable cache, it fetches the full list (request 2007), caches that raw response and builds
 * the fragment from it. Both responses arrive at the same success callback and are told apart by
 * requestId.
 */
package com.pribero.tiyushe.activity.classification;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.base.BaseActivity;
import com.pribero.tiyushe.model.classifiction.ClassificationObjEntity;
import com.pribero.tiyushe.net.ApiUrl;
import com.pribero.tiyushe.net.HttpCallBackListener;
import com.pribero.tiyushe.net.HttpRequest;
import com.pribero.tiyushe.util.SharedPreUtil;
import com.pribero.tiyushe.view.TitleBarView;

//分类列表
public class ActClassification extends BaseActivity implements HttpCallBackListener {

    /**
     * Read from the intent (default 0) and passed through to the left fragment unchanged.
     */
    private int classType = 0;
    private TitleBarView mTitleBar;
    private String titleStr = "";
    private ClassificationLeftFragmen mLeftFragment;
    private HttpRequest httpRequest;

    @Override
    public void initView() {

        classType = getIntent().getIntExtra("class_type", 0);
        // This is null when the extra is absent; it is shown as the title bar's left text.
        titleStr = getIntent().getStringExtra("title");

        mTitleBar = new TitleBarView(baseActivity);
        mTitleBar.setTitle("分类");
        mTitleBar.setLeftTitle(titleStr);

    }

    @Override
    public void initData() {
         // The same HttpRequest is reused in success for the follow-up full-list request, so it
         // must exist before a 2008 response arrives.
         httpRequest = new HttpRequest(mContext);
         httpRequest.GetCateList(2008,  ApiUrl.getApiUrl("Cate.getVersion"), this);
    }

    @Override
    public int bindLayoutResID() {
        return R.layout.activity_classification;
    }

    @Override
    public void success(final int requestId, final String result) {
        if (!TextUtils.isEmpty(result)) {
            if (requestId == 2007) {
                ClassificationObjEntity classificationObjEntity;
                try {
                    // Parsing runs before caching, so a response that fails to parse throws first
                    // and is never stored.
                    classificationObjEntity = JSON.parseObject(result, ClassificationObjEntity.class);
                    SharedPreUtil.setClassification(mContext, result);
                    mLeftFragment = ClassificationLeftFragmen.newInterest(baseActivity, mContext, classificationObjEntity, classType);
                    getSupportFragmentManager().beginTransaction().replace(R.id.fragment_left_titles, mLeftFragment).commit();
                } catch (Exception e) {
                    e.printStackTrace();
                    showShortToast(R.string.data_err);
                }
            } else if (requestId == 2008) {
                ClassificationObjEntity classificationObjEntity;
                try {
                    // For request 2008, result is the server's version string. Any exception while
                    // reading or parsing the cached copy falls into the catch block, which
                    // refetches the full list.
                    classificationObjEntity = JSON.parseObject(SharedPreUtil.getClassification(mContext), ClassificationObjEntity.class);
                    // Example: if the cached version is "3" and the server returns "3", the cache
                    // is used. If the server returns "4", or the cached version is empty, request
                    // 2007 is sent instead.
                    if (TextUtils.isEmpty(classificationObjEntity.getVersion()) || !result.equals(classificationObjEntity.getVersion())) {
                        httpRequest.GetCateList(2007,  ApiUrl.getApiUrl("Cate.getAllCateList"), this);
                        // Returning here keeps the fragment from being built on stale data; the
                        // 2007 response builds it instead.
                        return;
                    }
                    mLeftFragment = ClassificationLeftFragmen.newInterest(baseActivity, mContext, classificationObjEntity, classType);
                    getSupportFragmentManager().beginTransaction().replace(R.id.fragment_left_titles, mLeftFragment).commit();
                } catch (Exception e) {
                    httpRequest.GetCateList(2007,  ApiUrl.getApiUrl("Cate.getAllCateList"), this);
                }
            }
        }else {
            // Reached for an empty result from either request; no retry follows.
            showShortToast("数据获取失败");
        }

    }

    @Override
    public void fail(int requestId, String code, String result) {
        // Only the message is shown, and no fragment is attached.
        showShortToast(result);
    }



}
