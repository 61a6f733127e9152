/*
 * Shows the detail page of a training school. initData creates five list adapters, wires the click
 * listeners and asks for the school index using the school id extra and the saved city's
 * coordinates. success dispatches on the request code. The index reply fills the header,
 * addresses, photos, coaches, courses and comments, and an image-more reply opens the picture
 * viewer at the tapped photo. Click handlers later read tel, module, index and schoolId, which the
 * replies and initData set.
 */
package com.pribero.tiyushe.activity.train;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.activity.PicturePlayerActivity;
import com.pribero.tiyushe.adapter.train.TrainCommentAdapter;
import com.pribero.tiyushe.adapter.train.TrainCourseAdapter;
import com.pribero.tiyushe.adapter.train.TrainProjAddressAdapter;
import com.pribero.tiyushe.adapter.train.TrainProjPhotoAdapter;
import com.pribero.tiyushe.adapter.train.TrainProjTeacherAdapter;
import com.pribero.tiyushe.base.BaseActivity;
import com.pribero.tiyushe.model.club.CityEntity;
import com.pribero.tiyushe.model.train.SchoolIndexData;
import com.pribero.tiyushe.model.train.TrainCourseEntity;
import com.pribero.tiyushe.model.train.TrainSchoolBaseInfo;
import com.pribero.tiyushe.model.train.TrainSchoolCommentData;
import com.pribero.tiyushe.model.train.TrainSchoolCourseData;
import com.pribero.tiyushe.model.train.TrainSchoolImage;
import com.pribero.tiyushe.model.train.TrainSchoolTeacherData;
import com.pribero.tiyushe.model.train.TrainTeacherEntity;
import com.pribero.tiyushe.net.HttpCallBackListener;
import com.pribero.tiyushe.net.PeiXunHttpRequest;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.util.HttpRequestCode;
import com.pribero.tiyushe.util.SharedPreUtil;
import com.pribero.tiyushe.util.StarHeightUtil;
import com.pribero.tiyushe.util.image.FrescoImgUtil;
import com.pribero.tiyushe.util.statusbar.StatusBarUtil;
import com.pribero.tiyushe.view.MyDecoration;
import com.pribero.tiyushe.view.NoScrollGridView;
import com.pribero.tiyushe.widget.NoScrollListView;
import com.pribero.tiyushe.widget.WrapContentHeightRecyclerView;

public class TrainProjDetailActivity extends BaseActivity implements HttpCallBackListener {
    @BindView(R.id.proj_detail_top)
    RelativeLayout projDetailTop;
    @BindView(R.id.proj_detail_title)
    TextView txTitle;
    @BindView(R.id.proj_detail_icon)
    SimpleDraweeView ivIcon;
    @BindView(R.id.proj_list_address)
    NoScrollListView mListViewAddress;
    @BindView(R.id.proj_course_count)
    TextView txCourseCount;
    @BindView(R.id.proj_list_course)
    NoScrollListView mListViewCourse;
    @BindView(R.id.proj_comment_count)
    TextView txCommentCount;
    @BindView(R.id.proj_list_comment)
    NoScrollListView mListViewComment;
    @BindView(R.id.proj_teacher_count)
    TextView txTeacherCount;
    @BindView(R.id.proj_list_teacher)
    NoScrollGridView mListViewTeacher;
    @BindView(R.id.proj_list_photo)
    RecyclerView mListViewPhoto;
    @BindView(R.id.proj_star)
    RatingBar projStar;
    @BindView(R.id.proj_detail_desc)
    TextView txDesc;
    /**
     * Stays empty until the index reply sets it, so tapping call before then uses an empty number.
     */
    private String tel = "";
    private TrainCourseAdapter mCourseAdapter;
    private TrainProjAddressAdapter mAddressAdapter;
    private TrainCommentAdapter mCommentAdapter;
    private TrainProjTeacherAdapter mTeacherAdapter;
    private TrainProjPhotoAdapter mPhotoAdapter;
    private String schoolId;
    private PeiXunHttpRequest httpRequest;
    /**
     * These stay empty strings when no city is saved, and are sent as they are.
     */
    private String lat = "", lng = "";
    /**
     * Set from the school's base info and passed on to the comment list screen.
     */
    private String module = "";
    /**
     * Position of the tapped photo, kept until the image-more reply arrives and used as the
     * viewer's start position. If the user taps twice before a reply, the later tap wins.
     */
    private int index;


    /**
     * The id is read back in initData as schoolId.
     */
    public static void starAction(Context context, String id) {
        Intent intent = new Intent(context, TrainProjDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);

    }

    @Override
    public int bindLayoutResID() {
        return R.layout.train_activity_proj_detail;
    }


    @Override
    public void initView() {
        isSetStatusBar=false;
        StatusBarUtil.setTranslucentForImageView(this, 1, projDetailTop);
        initRecyclerView();
        // The rating bar gets a new height only when the helper returns a non-zero value; 0 keeps
        // the layout's own height.
        if (StarHeightUtil.getStarSmallHeight(this)!=0) {
            projStar.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, StarHeightUtil.getStarSmallHeight(this)));
        }

    }

    private void initRecyclerView() {
        WrapContentHeightRecyclerView rv = new WrapContentHeightRecyclerView(this);
        rv.setOrientation(RecyclerView.HORIZONTAL);
        mListViewPhoto.setLayoutManager(rv);
        // The divider width and padding are both 0 dp, so the photos sit edge to edge.
        mListViewPhoto.addItemDecoration(new MyDecoration(LinearLayout.HORIZONTAL,
                AppUtil.dip2px(this, 0), getResources().getColor(R.color.white),
                AppUtil.dip2px(this, 0)));
    }

    @Override
    public void initData() {
        mAddressAdapter = new TrainProjAddressAdapter(this);
        mListViewAddress.setAdapter(mAddressAdapter);

        mCourseAdapter = new TrainCourseAdapter(this);
        mListViewCourse.setAdapter(mCourseAdapter);

        mCommentAdapter = new TrainCommentAdapter(this);
        mListViewComment.setAdapter(mCommentAdapter);

        mTeacherAdapter = new TrainProjTeacherAdapter(this);
        mListViewTeacher.setAdapter(mTeacherAdapter);

        mPhotoAdapter = new TrainProjPhotoAdapter(this);
        mListViewPhoto.setAdapter(mPhotoAdapter);
        // Must come after the adapters are created, because event() installs a selector on
        // mPhotoAdapter.
        event();

        schoolId = getIntent().getStringExtra("id");
        httpRequest = new PeiXunHttpRequest(this);
        CityEntity cityEntity = SharedPreUtil.getCity(this);
        if (cityEntity != null) {
            lat = cityEntity.getLat();
            lng = cityEntity.getLng();
        }
        // The reply is told apart from image-more replies by the TRAIN_SCHOOL_INDEX code in
        // success.
        httpRequest.schoolIndex(HttpRequestCode.TRAIN_SCHOOL_INDEX, schoolId, lat, lng, this);

    }

    private void event() {
        mListViewCourse.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // A failed cast or a null item is swallowed, so the tap simply does nothing.
                    TrainCourseEntity item = (TrainCourseEntity) parent.getItemAtPosition(position);
                    TrainCourseDetailActivity.startAction(baseActivity, item.getId());

                } catch (Exception e) {
                }
            }
        });

        mListViewTeacher.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // As with courses, any failure here is silently ignored.
                    TrainTeacherEntity item = (TrainTeacherEntity) parent.getItemAtPosition(position);
                    TrainTeacherDetailActivity.startAction(baseActivity, item.getId());

                } catch (Exception e) {
                }
            }
        });

        mPhotoAdapter.setSelector(new TrainProjPhotoAdapter.TrainPhotoSelector() {
            @Override
            public void photoOnclick(int pos) {
                // The position is stored first, because the viewer opens only when the image-more
                // reply arrives.
                index = pos;
                httpRequest.imageMore(HttpRequestCode.TRAIN_IMAGE_MORE, schoolId, "", TrainProjDetailActivity.this);
            }
        });
    }

    @Override
    @OnClick({2131297964, 2131297970, 2131297940, 2131297930, 2131297952, 2131297946, 2131297947, 2131297945,
            2131297949})
    public void onClick(View v) {
        // The course header, order button and apply button all open the course list with type 0.
        switch (v.getId()) {
            case R.id.proj_detail_back:
                this.finish();
                break;
            case R.id.proj_comment_item:
                TrainCommentListActivity.startAction(baseActivity, schoolId, module);
                break;
            case R.id.proj_detail_call:
                // tel is still empty, or whatever the index reply held, depending on whether that
                // reply has arrived.
                AppUtil.tel(baseActivity, tel);
                break;
            case R.id.proj_detail_ablout:
                TrainDescActivity.starAction(baseActivity, schoolId);
                break;
            case R.id.proj_course_item:
            case R.id.proj_detail_order:
            case R.id.proj_detail_apply:
                TrainCourseListActivity.startAction(baseActivity, 0, schoolId);
                break;
            case R.id.proj_teacher_item:
                TrainTeacherListActivity.startAction(baseActivity, schoolId);
                break;

        }

    }

    @Override
    public void success(int code, String data) {
        try {
            // The loading dialog is dismissed for every reply code before any parsing.
            dismissLoadingDialog();
            if (code == HttpRequestCode.TRAIN_SCHOOL_INDEX) {
                SchoolIndexData schoolIndexData = JSONObject.parseObject(data, SchoolIndexData.class);
                //基础信息
                TrainSchoolBaseInfo baseInfo = schoolIndexData.getBaseInfo();
                if (baseInfo != null) {
                    txTitle.setText(baseInfo.getSchoolName() + "");
                    txDesc.setText(baseInfo.getSynopsis() + "");
                    // The description view is made visible only when the synopsis is not empty;
                    // otherwise it keeps its layout visibility.
                    if (!AppUtil.isEmpty(baseInfo.getSynopsis())) {
                        txDesc.setVisibility(View.VISIBLE);
                    }
                    AppUtil.setRatingBar(projStar, baseInfo.getScore());
                    tel = baseInfo.getTelephone();
                    module = baseInfo.getModule();
                    FrescoImgUtil.loadImage(baseInfo.getIndexImage(), ivIcon);

                }
                //地址
                mAddressAdapter.addFirst(schoolIndexData.getArenas());
                //照片
                TrainSchoolImage trainSchoolImage = schoolIndexData.getImgs();
                // The photo strip is shown only when the image list is not empty. The adapter gets
                // the list and the total count separately.
                if (trainSchoolImage != null) {
                    if (!AppUtil.isEmpty(trainSchoolImage.getData())) {
                        mListViewPhoto.setVisibility(View.VISIBLE);
                        mPhotoAdapter.setImgList(trainSchoolImage.getData(), trainSchoolImage.getCount());
                    }


                }

                //教练列表
                TrainSchoolTeacherData coach = schoolIndexData.getCoach();
                if (coach != null) {
                    // The list is handed over even when empty, and the count text is always set.
                    // For example, a count of 12 shows "全部12位教练", while the grid stays hidden for
                    // an empty list.
                    mTeacherAdapter.addFirst(coach.getData());
                    txTeacherCount.setText("全部" + coach.getCount() + "位教练");
                    if (!AppUtil.isEmpty(coach.getData())) {
                        mListViewTeacher.setVisibility(View.VISIBLE);
                    }
                }
                //子课程列表
                TrainSchoolCourseData course = schoolIndexData.getCourse();
                if (course != null) {
                    // As with coaches, the count text is set whatever the list holds, and the list
                    // is shown only when it is not empty.
                    mCourseAdapter.addFirst(course.getData());
                    txCourseCount.setText("全部" + course.getCount() + "个课程");
                    if (!AppUtil.isEmpty(course.getData())) {
                        mListViewCourse.setVisibility(View.VISIBLE);
                    }

                }
                //学校评论
                TrainSchoolCommentData commentData = schoolIndexData.getComment();
                if (commentData != null) {
                    mCommentAdapter.addFirst(commentData.getData());
                    if (!AppUtil.isEmpty(commentData.getData())) {
                        mListViewComment.setVisibility(View.VISIBLE);
                    }
                    // The count text is set after the list, and the list view is shown only when
                    // the list is not empty.
                    txCommentCount.setText("全部" + commentData.getCount() + "条");


                }
            } else if (code==HttpRequestCode.TRAIN_IMAGE_MORE){
                // The raw reply string and the stored index go straight to the viewer, and only
                // when the reply is not empty.
                if (!AppUtil.isEmpty(data)) {
                    PicturePlayerActivity.startAction(baseActivity, "", "" + index, data);
                }
            }
        } catch (Exception e) {
            // Parts filled in before an exception stay on screen, and only a toast reports the
            // failure.
            e.printStackTrace();
            showShortToast("解析数据出错");

        }
    }

    @Override
    public void fail(int code, String data, String message) {
        // Failures also dismiss the loading dialog, then show the server's message.
        dismissLoadingDialog();
        showShortToast(message);

    }
}
