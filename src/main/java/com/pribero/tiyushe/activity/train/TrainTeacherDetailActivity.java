/*
 * Shows one coach's profile. initData reads the staff id from the launching Intent and asks
 * PeiXunHttpRequest for the coach detail, with this activity as the callback. success parses the
 * JSON reply into TrainTeacherData and fills the bound views, the course list and the comment
 * list. It also saves the comment id and module that the more-comments click passes on. staffId is
 * reused by the order and apply buttons to open this coach's course list, and tapping a course row
 * opens that course's detail.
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
import com.facebook.drawee.view.SimpleDraweeView;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.adapter.train.TrainCommentAdapter;
import com.pribero.tiyushe.adapter.train.TrainCourseAdapter;
import com.pribero.tiyushe.base.BaseActivity;
import com.pribero.tiyushe.model.train.TrainCourseEntity;
import com.pribero.tiyushe.model.train.TrainTeacherData;
import com.pribero.tiyushe.net.HttpCallBackListener;
import com.pribero.tiyushe.net.PeiXunHttpRequest;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.util.StarHeightUtil;
import com.pribero.tiyushe.util.image.FrescoImgUtil;
import com.pribero.tiyushe.util.statusbar.StatusBarUtil;
import com.pribero.tiyushe.view.TitleBarView;
import com.pribero.tiyushe.widget.NoScrollListView;

import java.util.List;

/**
 * 教练详情
 */

public class TrainTeacherDetailActivity extends BaseActivity implements HttpCallBackListener {

    @BindView(R.id.train_teacher_detail_course_list)
    NoScrollListView mListViewCourse;

    @BindView(R.id.train_teacher_detail_comment_list)
    NoScrollListView mListViewComment;

    @BindView(R.id.train_teacher_icon)
    SimpleDraweeView teacherIcon;

    @BindView(R.id.train_teacher_name)
    TextView txName;

    @BindView(R.id.train_teacher_rank)
    TextView txRank;

    @BindView(R.id.train_teacher_year)
    TextView txYear;

    @BindView(R.id.train_teacher_detail_star)
    RatingBar teacherStar;//评分星级

    @BindView(R.id.train_teacher_detail_allCourse)
    TextView txlCourse;//所开课程

    @BindView(R.id.train_teacher_detail_teachStyle)
    TextView txStyle;//教学风格

    @BindView(R.id.train_teacher_detail_profile)
    TextView txfile;//个人简介

    @BindView(R.id.train_teacher_detail_graduateSchool)
    TextView txlGraduateSchool;//毕业院校

    @BindView(R.id.train_teacher_detail_aboutExpire)
    TextView txAboutExpire;//近期动态

    @BindView(R.id.train_teacher_detail_comment_more)
    TextView txCommentMore;//查看更多评论

    @BindView(R.id.train_teacher_sex)
    TextView txSex;//性别

    @BindView(R.id.train_teacher_tx)
    TextView txAgeTx;//教龄

    private TitleBarView titleBarView;

    private PeiXunHttpRequest httpRequest;

    private TrainCourseAdapter mCourseAdapter;

    private TrainCommentAdapter mCommentAdapter;

    private String staffId;

    private String commentId;

    private String commentModule;

    /**
     * The id travels in the "id" extra, which initData reads back, so the two keys must stay the
     * same.
     */
    public static void startAction(Context mContext, String staffId) {
        Intent intent = new Intent(mContext, TrainTeacherDetailActivity.class);
        intent.putExtra("id", staffId);
        mContext.startActivity(intent);
    }

    @Override
    public void initView() {
        titleBarView = new TitleBarView(this);
        titleBarView.setTitle("教练介绍");
        titleBarView.setTitleBg(R.color.green_zyl);
        // Clearing isSetStatusBar leaves status bar colouring to onResume, which paints it green
        // only on the first resume because isFirstStart is cleared there.
        isSetStatusBar = false;

        // A zero height from StarHeightUtil leaves the rating bar's inflated layout as it is; any
        // other value forces that height with wrapped width.
        int height = StarHeightUtil.getStarSmallHeight(this);
        if (height != 0) {
            teacherStar.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, height));
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isFirstStart) {
            StatusBarUtil.setColorNoTranslucent(baseActivity, getResources().getColor(R.color.green_zyl));
            isFirstStart = false;
        }
    }

    @Override
    public void initData() {
        // Adapters are attached before the request goes out so that success can add rows straight
        // into them.
        mCommentAdapter = new TrainCommentAdapter(this);
        mListViewComment.setAdapter(mCommentAdapter);
        mCourseAdapter = new TrainCourseAdapter(this);
        mListViewCourse.setAdapter(mCourseAdapter);
        httpRequest = new PeiXunHttpRequest(this);
        staffId = getIntent().getStringExtra("id");
        // The reply arrives through success or fail on this activity.
        httpRequest.teacherDetail(0, staffId, this);
        event();
    }

    private void event() {
        mListViewCourse.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // Rows are cast to TrainCourseEntity; a failed cast or a null entity falls
                    // into the empty catch, and nothing opens.
                    TrainCourseEntity courseEntity = (TrainCourseEntity) parent.getItemAtPosition(position);
                    TrainCourseDetailActivity.startAction(baseActivity, courseEntity.getId());
                } catch (Exception e) {
                }
            }
        });
    }

    @OnClick({R.id.train_teacher_detail_comment_more})
    public void onClick() {
        // commentId and commentModule hold what the last successful detail reply set; before any
        // reply they are still null.
        TrainCommentListActivity.startAction(baseActivity, commentId, commentModule);
    }

    @Override
    public void success(int encode, String json) {
        try {
            // Any parse or view error below, including a null result from parseObject, lands in
            // the catch and shows a toast; views already set before the error keep their new text.
            TrainTeacherData data = JSONObject.parseObject(json, TrainTeacherData.class);
            commentId = data.getCommentId();
            commentModule = data.getCommentModule();
            txName.setText(data.getStaffName() + "");
            AppUtil.setRatingBar(teacherStar, data.getAvgLevel());
            // With a teaching age, the rank gets a " | " suffix and the age label shows, so
            // position P and age 5 give "P | " and "5"; without one the label is hidden and the
            // rank stands alone.
            if (!AppUtil.isEmpty(data.getTeachAge())) {
                txRank.setText(data.getPosition() + " | ");
                txAgeTx.setVisibility(View.VISIBLE);
                txYear.setText(data.getTeachAge() + "");
            } else {
                txAgeTx.setVisibility(View.GONE);
                txRank.setText("" + data.getPosition());
                txYear.setText("");
            }

            txlCourse.setText(data.getAllCourse() + "");
            FrescoImgUtil.loadImage(data.getStaffImage(), teacherIcon);
            txStyle.setText(data.getTeachStyle() + "");
            txfile.setText(data.getProfile() + "");
            txlGraduateSchool.setText(data.getGraduateSchool() + "");
            txCommentMore.setText("全部" + data.getCommentCount() + "条");

            // Entries are joined with a newline only between them, so ["a","b","c"] becomes
            // "a\nb\nc"; an empty or missing list leaves the text view unchanged.
            List<String> aboutExpireList = data.getAboutExpire();
            StringBuffer buffer = new StringBuffer();
            if (!AppUtil.isEmpty(aboutExpireList)) {
                for (int x = 0; x < aboutExpireList.size(); x++) {
                    buffer.append(aboutExpireList.get(x));
                    if (x < (aboutExpireList.size() - 1)) {
                        buffer.append("\n");
                    }
                }
                txAboutExpire.setText(buffer.toString());
            }

            //加载课程信息
            mCourseAdapter.addFirst(data.getCourseList());
            mCommentAdapter.addFirst(data.getCommentList());

            // Gender code 1 and code 2 each map to a label; any other value blanks the field.
            if (data.getGender() == 1) {
                txSex.setText("男");
            } else if (data.getGender() == 2) {
                txSex.setText("女");
            } else {
                txSex.setText("");
            }

        } catch (Exception e) {
            showShortToast("解析数据出错");
        }
    }

    @Override
    public void fail(int encode, String failResult, String json) {
        // The json argument is what gets toasted, not failResult.
        showShortToast(json);
    }

    /**
     * The order and apply buttons both open the course list for this coach, passing 1 and the
     * staffId read from the Intent.
     */
    @Override
    @OnClick({R.id.proj_detail_order, R.id.proj_detail_apply})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.proj_detail_order:
            case R.id.proj_detail_apply:
                TrainCourseListActivity.startAction(baseActivity, 1, staffId);
                break;
        }
    }

    @Override
    public int bindLayoutResID() {
        return R.layout.train_activity_teahcer_detail;
    }
}
