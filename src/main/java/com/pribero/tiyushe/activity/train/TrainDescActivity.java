/*
 * Shows a training school's profile: its introduction, rating, image, name, feature keywords,
 * student activities and environment photos. initData attaches the three adapters and requests the
 * school detail with key TRAIN_SCHOOL_DETAIL. success then fills the views, showing each optional
 * list only when it has data. Tapping an activity shows a loading dialog and requests that
 * activity's images with key TRAIN_IMAGE_MORE, and the raw response is handed to the picture
 * player. At first only ACT_COUNT activities are shown; the "more" text reveals the rest from the
 * stored full list.
 */
package com.pribero.tiyushe.activity.train;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.activity.PicturePlayerActivity;
import com.pribero.tiyushe.adapter.train.TrainFeatureAdapter;
import com.pribero.tiyushe.adapter.train.TrainStudentActivityAdapter;
import com.pribero.tiyushe.adapter.train.TrainTeachPhotoAdapter;
import com.pribero.tiyushe.base.BaseActivity;
import com.pribero.tiyushe.model.train.TrainActivityEntity;
import com.pribero.tiyushe.model.train.TrainSchoolDetailBase;
import com.pribero.tiyushe.model.train.TrainSchoolDetailData;
import com.pribero.tiyushe.net.HttpCallBackListener;
import com.pribero.tiyushe.net.PeiXunHttpRequest;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.util.HttpRequestCode;
import com.pribero.tiyushe.util.StarHeightUtil;
import com.pribero.tiyushe.util.image.FrescoImgUtil;
import com.pribero.tiyushe.util.statusbar.StatusBarUtil;
import com.pribero.tiyushe.view.NoScrollGridView;
import com.pribero.tiyushe.view.TitleBarView;
import com.pribero.tiyushe.widget.ExpandableTextView;
import com.pribero.tiyushe.widget.NoScrollListView;

import java.util.List;

public class TrainDescActivity extends BaseActivity implements HttpCallBackListener {


    @BindView(R.id.train_desc_feature)
    NoScrollGridView mListViewFeature;
    @BindView(R.id.train_desc_act)
    NoScrollListView mListViewAct;
    @BindView(R.id.train_desc_photo)
    NoScrollListView mListViewPhoto;
    @BindView(R.id.expand_text_view)
    ExpandableTextView txExpandView;
    @BindView(R.id.train_desc_icon)
    SimpleDraweeView icon;
    @BindView(R.id.train_desc_title)
    TextView trainTitle;
    @BindView(R.id.proj_star)
    RatingBar projStar; //星星
    @BindView(R.id.train_desc_act_more)
    TextView txActMore;
    @BindView(R.id.train_desc_act_cunt)
    TextView txActCount;

    private TrainFeatureAdapter mFeatureAdapter;
    private TrainStudentActivityAdapter mActivityAdapter;
    private TrainTeachPhotoAdapter mPhotoAdapter;
    private PeiXunHttpRequest httpRequest;
    private String schoolId;
    private TitleBarView titleBarView;
    /**
     * Full activity list. It is stored only when it has more than ACT_COUNT entries, which is also
     * the only case where the "more" button becomes visible.
     */
    private List<TrainActivityEntity> actEntities;
    /**
     * Number of activities shown before the "more" button is used.
     */
    private final int ACT_COUNT = 5;

    public static void starAction(Context context, String id) {
        Intent intent = new Intent(context, TrainDescActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    public int bindLayoutResID() {
        return R.layout.train_activity_desc;
    }

    @Override
    public void initView() {
        titleBarView = new TitleBarView(this);
        titleBarView.setTitle("机构介绍");
        titleBarView.setTitleBg(R.color.green_zyl);
        isSetStatusBar = false;

        // Resizes the rating bar only when the helper returns a non-zero height; otherwise the
        // layout's own size is kept.
        if (StarHeightUtil.getStarSmallHeight(this) != 0) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, StarHeightUtil.getStarSmallHeight(this));
            projStar.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void initData() {
        // Adapters are attached before the request is sent, so success can fill them.
        mFeatureAdapter = new TrainFeatureAdapter(this);
        mListViewFeature.setAdapter(mFeatureAdapter);
        mActivityAdapter = new TrainStudentActivityAdapter(this);
        mListViewAct.setAdapter(mActivityAdapter);
        mPhotoAdapter = new TrainTeachPhotoAdapter(this);
        mListViewPhoto.setAdapter(mPhotoAdapter);
        Intent intent = getIntent();
        // The school id comes from the "id" extra set by starAction. It is reused for both the
        // detail request and the activity image requests.
        schoolId = intent.getStringExtra("id");
        httpRequest = new PeiXunHttpRequest(this);
        httpRequest.schoolDetail(HttpRequestCode.TRAIN_SCHOOL_DETAIL, schoolId, this);
        event();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isFirstStart) {
            StatusBarUtil.setColorNoTranslucent(baseActivity, getResources().getColor(R.color.green_zyl));
            isFirstStart = false;
        }
    }

    private void event() {
        mListViewAct.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    TrainActivityEntity entity = (TrainActivityEntity) parent.getItemAtPosition(position);
                    // The dialog is closed in success or fail, which run for both request keys.
                    showLoadingDialog();
                    httpRequest.imageMore(HttpRequestCode.TRAIN_IMAGE_MORE, schoolId, entity.getId(), TrainDescActivity.this);
                } catch (Exception e) {
                }

            }
        });
    }


    @Override
    public void success(int CallBackKey, String obj) {
        try {
            // The dialog is closed first, before either branch, so it is dismissed even when
            // parsing fails below.
            dismissLoadingDialog();
            if (CallBackKey == HttpRequestCode.TRAIN_SCHOOL_DETAIL) {
                TrainSchoolDetailData detailData = JSONObject.parseObject(obj, TrainSchoolDetailData.class);
                TrainSchoolDetailBase detailBase = detailData.getBaseInfo();
                if (detailBase != null) {
                    // Concatenating with "" turns the returned value into a String for setText.
                    txExpandView.setText(detailBase.getIntroduction() + "");
                    AppUtil.setRatingBar(projStar, detailBase.getScore());
                    FrescoImgUtil.loadImage(detailBase.getIndexImage(), icon);
                    trainTitle.setText(detailBase.getSchoolName() + "");
                    mFeatureAdapter.addFirst(detailBase.getKeywords());
                    // The keyword grid is made visible here but never hidden in this class, so its
                    // starting visibility comes from the layout.
                    if (!AppUtil.isEmpty(detailBase.getKeywords())) {
                        mListViewFeature.setVisibility(View.VISIBLE);
                    }
                }
                List<TrainActivityEntity> entities = detailData.getActivitys();
                if (!AppUtil.isEmpty(entities)) {
                    txActCount.setText("学员活动（" + entities.size() + "）");
                    // Example: 8 activities give offset 3, so the first 5 are shown and the button
                    // reads 3 more. With 5 or fewer, offset is 0 or less and all are shown.
                    int offset = entities.size() - ACT_COUNT;
                    if (offset > 0) {
                        actEntities = entities;
                        // subList is a view of the original list. The full list stays in
                        // actEntities for onClick.
                        mActivityAdapter.addFirst(entities.subList(0, ACT_COUNT));
                        txActMore.setVisibility(View.VISIBLE);
                        txActMore.setText("跟多" + offset + "个活动");
                    } else {
                        mActivityAdapter.addFirst(entities);
                        txActMore.setVisibility(View.GONE);
                    }
                } else {
                    txActMore.setVisibility(View.GONE);
                }
                mPhotoAdapter.addFirst(detailData.getEnvironment());
                if (!AppUtil.isEmpty(detailData.getEnvironment())) {
                    mListViewPhoto.setVisibility(View.VISIBLE);
                }

            } else if (CallBackKey == HttpRequestCode.TRAIN_IMAGE_MORE) {
                // The response string is passed as it is, without parsing, to the picture player.
                if (obj != null) {
                    PicturePlayerActivity.startAction(baseActivity, "", "0", obj);
                }
            }
        } catch (Exception e) {
            showShortToast("解析数据出错");
        }

    }

    @Override
    public void fail(int CallBackKey, String errorCode, String obj) {
        dismissLoadingDialog();
        showShortToast(obj);

    }

    @OnClick(R.id.train_desc_act_more)
    public void onClick() {
        mActivityAdapter.addFirst(actEntities);
        txActMore.setVisibility(View.GONE);
    }

}
