/*
 * Shows one training course's details: the course id arrives as an intent extra, initData attaches
 * empty adapters to three non-scrolling lists and requests the course detail, and success parses
 * the JSON reply into TrainCourseDetailData and fills the text views, rating bar and lists. The
 * reply also supplies the comment id and module used by the comment-more click and the full
 * teacher list kept for the teacher-more click, so both depend on success having run. Teacher rows
 * open a teacher detail screen; the order and apply buttons open one shared apply-or-subscribe
 * screen with different modes.
 */
package com.pribero.tiyushe.activity.train;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.adapter.train.TrainCommentAdapter;
import com.pribero.tiyushe.adapter.train.TrainFeatureAdapter;
import com.pribero.tiyushe.adapter.train.TrainTeacherAdapter;
import com.pribero.tiyushe.base.BaseActivity;
import com.pribero.tiyushe.model.train.TrainCourseDetailData;
import com.pribero.tiyushe.model.train.TrainTeacherEntity;
import com.pribero.tiyushe.net.HttpCallBackListener;
import com.pribero.tiyushe.net.PeiXunHttpRequest;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.util.StarHeightUtil;
import com.pribero.tiyushe.util.statusbar.StatusBarUtil;
import com.pribero.tiyushe.view.TitleBarView;
import com.pribero.tiyushe.widget.NoScrollListView;

import java.util.List;

public class TrainCourseDetailActivity extends BaseActivity implements HttpCallBackListener {


    @BindView(R.id.train_course_detail_feature_list)
    NoScrollListView mListViewFeature;
    @BindView(R.id.train_course_detail_teacher_list)
    NoScrollListView mListViewTeacher;
    @BindView(R.id.train_course_detail_comment_list)
    NoScrollListView mListViewComment;
    @BindView(R.id.train_course_detail_title)
    TextView txTitle;
    @BindView(R.id.train_course_detail_price)
    TextView txPrice;
    @BindView(R.id.train_course_star)
    RatingBar courseStar;
    @BindView(R.id.train_course_detail_typeAgeRange)
    TextView txTypeAgeRange;
    @BindView(R.id.train_course_detail_typeBase)
    TextView txTypeBase;
    @BindView(R.id.train_course_detail_typeAttendance)
    TextView txTypeAttendance;
    @BindView(R.id.train_course_detail_typeLessonNumber)
    TextView txTypeLessonNumber;
    @BindView(R.id.train_course_detail_time)
    TextView txTime;
    @BindView(R.id.train_course_detail_teacher_more)
    TextView txTeacherMore;
    @BindView(R.id.train_course_detail_reserveDay)
    TextView txReserveDay;
    @BindView(R.id.train_course_detail_adjustCourse)
    TextView txAdjustCourse;
    @BindView(R.id.train_course_detail_refund)
    TextView txRefund;
    @BindView(R.id.train_course_detail_comment_more)
    TextView txCommentMore;
    /**
     * Number of teachers shown at first; longer lists are cut to this many until teacher-more is
     * tapped.
     */
    private final int TEACHER_COUNT = 5;
    /**
     * Full teacher list, set only when the reply has more than TEACHER_COUNT teachers; read by the
     * teacher-more click.
     */
    private List<TrainTeacherEntity> trainTeacherEntitys;
    private PeiXunHttpRequest httpRequest;
    private String courseId;
    private TrainFeatureAdapter mFeatureAdapter;
    private TrainTeacherAdapter mTeacherAdapter;
    private TrainCommentAdapter mCommentAdapter;
    private TitleBarView titleBarView;
    /**
     * Filled from the detail reply and passed to the comment list screen; null until success has
     * run.
     */
    private String commentId;
    private String commentModule;

    /**
     * initData reads the id back under the same "id" key, so both places must use the same key.
     */
    public static void startAction(Context context, String id) {
        Intent intent = new Intent(context, TrainCourseDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    public int bindLayoutResID() {
        return R.layout.train_activity_course_detail;
    }

    @Override
    public void initView() {
        titleBarView = new TitleBarView(this);
        titleBarView.setTitle("课程详情");
        titleBarView.setTitleBg(R.color.green_zyl);
        // Turns off the base class's isSetStatusBar flag; this screen colours the status bar
        // itself in onResume.
        isSetStatusBar = false;
        // A zero height from StarHeightUtil leaves the rating bar's layout height as declared;
        // otherwise the bar gets that height with wrapped width.
        if (StarHeightUtil.getStarSmallHeight(this) != 0)
            courseStar.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, StarHeightUtil.getStarSmallHeight(this)));

    }

    @Override
    protected void onResume() {
        super.onResume();
        // isFirstStart limits the colour change to the first resume, not every return to this
        // screen.
        if (isFirstStart) {
            StatusBarUtil.setColorNoTranslucent(baseActivity, getResources().getColor(R.color.green_zyl));
            isFirstStart = false;
        }
    }

    @Override
    public void initData() {
        courseId = getIntent().getStringExtra("id");
        // Adapters are attached before the request starts so success always finds them in place.
        mTeacherAdapter = new TrainTeacherAdapter(this);
        mCommentAdapter = new TrainCommentAdapter(this);
        mFeatureAdapter = new TrainFeatureAdapter(this);
        mListViewFeature.setAdapter(mFeatureAdapter);
        mListViewTeacher.setAdapter(mTeacherAdapter);
        mListViewComment.setAdapter(mCommentAdapter);
        httpRequest = new PeiXunHttpRequest(this);
        // Request code 0 is sent; success and fail never check the code.
        httpRequest.courseDetail(0, courseId, this);
        event();

    }

    private void event() {
        mListViewTeacher.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // The cast assumes the teacher adapter's items are TrainTeacherEntity; any
                    // exception here, including a failed cast, is swallowed and the tap does
                    // nothing.
                    TrainTeacherEntity teacherEntity = (TrainTeacherEntity) parent.getItemAtPosition(position);
                    TrainTeacherDetailActivity.startAction(baseActivity, teacherEntity.getId());
                } catch (Exception e) {
                }
            }
        });

    }

    @Override
    public void success(int requestCode, String json) {
        try {
            // Any parse failure or exception while filling the views is caught below and reported
            // by a toast; views filled before the failure keep their new values.
            TrainCourseDetailData trainCourseDetailData = JSONObject.parseObject(json, TrainCourseDetailData.class);
            // Prefixing "" lets non-string values be shown and turns a null value into the text
            // "null" instead of passing null to setText.
            txTitle.setText("" + trainCourseDetailData.getCourseName());
            txPrice.setText("￥" + trainCourseDetailData.getPrice());
            AppUtil.setRatingBar(courseStar, trainCourseDetailData.getAvgLevel());
            txTypeAgeRange.setText("" + trainCourseDetailData.getTypeAgeRange());
            txTypeAttendance.setText("" + trainCourseDetailData.getTypeAttendance());
            txTypeBase.setText("" + trainCourseDetailData.getTypeBase());
            txTypeLessonNumber.setText("" + trainCourseDetailData.getTypeLessonNumber());
            txTime.setText("" + trainCourseDetailData.getAttendDate());
            mFeatureAdapter.addFirst(trainCourseDetailData.getCharacteristic());
            List<TrainTeacherEntity> staffMap = trainCourseDetailData.getStaffMap();
            if (!AppUtil.isEmpty(staffMap)) {
                int count = staffMap.size();
                // With 8 teachers num is 3: the first 5 are shown, the full list is saved for
                // teacher-more and its label carries 3. With exactly 5, num is 0, all are shown
                // and the label is hidden.
                int num = count - TEACHER_COUNT;
                if (num > 0) {
                    trainTeacherEntitys = staffMap;
                    // subList is a view over staffMap, not a copy.
                    List<TrainTeacherEntity> subList = staffMap.subList(0, TEACHER_COUNT);
                    mTeacherAdapter.addFirst(subList);
                    txTeacherMore.setVisibility(View.VISIBLE);
                    txTeacherMore.setText("跟多" + num + "个活动");
                } else {
                    mTeacherAdapter.addFirst(staffMap);
                    txTeacherMore.setVisibility(View.GONE);
                }
            } else {
                txTeacherMore.setVisibility(View.GONE);
            }
            txReserveDay.setText("" + trainCourseDetailData.getReserveDay());
            txAdjustCourse.setText("" + trainCourseDetailData.getAdjustCourse());
            txRefund.setText("" + trainCourseDetailData.getRefund());
            mCommentAdapter.addFirst(trainCourseDetailData.getCommentList());
            // The count label comes from the reply's comment count, not from the size of the
            // comment list shown above.
            txCommentMore.setText("全部" + trainCourseDetailData.getCommentCount() + "条");
            commentId = trainCourseDetailData.getCommentId();
            commentModule = trainCourseDetailData.getCommentModule();
        } catch (Exception e) {
            showShortToast("解析数据出错");
        }

    }

    @Override
    public void fail(int requestCode, String failMsg, String showMsg) {
    // Shows the display message supplied with the failure; failMsg is not shown.
    showShortToast(showMsg);
    }

    @OnClick({R.id.proj_detail_order, R.id.proj_detail_apply,
            R.id.train_course_detail_comment_more, R.id.train_course_detail_teacher_more})
    @Override
    public void onClick(View view) {
        // Dispatches on the clicked view's id, since the view binding routes all four clickable
        // views to this one method.
        switch (view.getId()) {
            case R.id.proj_detail_order:
                // The last argument selects the mode: 0 for order, 1 for apply; both pass the same
                // course id.
                TrainApplyOrSubscribeActivity.startAction(baseActivity, courseId, 0);
                break;
            case R.id.proj_detail_apply:
                TrainApplyOrSubscribeActivity.startAction(baseActivity, courseId, 1);
                break;
            case R.id.train_course_detail_comment_more:
                // If the reply has not arrived yet, commentId and commentModule are still null
                // here.
                TrainCommentListActivity.startAction(baseActivity, commentId, commentModule);
                break;
            case R.id.train_course_detail_teacher_more:
                // Hands the full saved list to the adapter; this view is visible only when
                // trainTeacherEntitys was set, and hiding it afterward blocks a repeat tap.
                mTeacherAdapter.addFirst(trainTeacherEntitys);
                txTeacherMore.setVisibility(View.GONE);
                break;
        }
    }
}
