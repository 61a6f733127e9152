/*
 * Shows the comment left for one order, split into course, school and teacher sections, each with
 * star ratings. initData requests the detail by orderId behind a loading dialog. success parses
 * the reply and fills each section whose entity is present; a section whose entity is absent has
 * its header, label, images and text hidden. Each of the school and teacher sections has its own
 * image adapter, feeding its own grid. fail only closes the dialog and shows the server message.
 */
package com.pribero.tiyushe.activity.train;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.adapter.train.TrainCommentImageAdapter;
import com.pribero.tiyushe.base.BaseActivity;
import com.pribero.tiyushe.model.train.TrainCommentDeTailData;
import com.pribero.tiyushe.model.train.TrainCommentDetailEntity;
import com.pribero.tiyushe.net.HttpCallBackListener;
import com.pribero.tiyushe.net.PeiXunHttpRequest;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.util.StarHeightUtil;
import com.pribero.tiyushe.util.image.FrescoImgUtil;
import com.pribero.tiyushe.util.statusbar.StatusBarUtil;
import com.pribero.tiyushe.view.NoScrollGridView;
import com.pribero.tiyushe.view.TitleBarView;

public class TrainCommentLookActivity extends BaseActivity implements HttpCallBackListener {


    @BindView(R.id.train_cp_course_star)
    RatingBar starCourse;
    @BindView(R.id.train_cp_course_title)
    TextView txCourseTitle;
    @BindView(R.id.train_comment_course_item)
    LinearLayout itemCourse;
    @BindView(R.id.train_comment_course_tx)
    TextView txCourseTx;
    @BindView(R.id.train_cp_organization_icon)
    SimpleDraweeView iconOrganization;
    @BindView(R.id.train_cp_organization_title)
    TextView txOrganizationTitle;
    @BindView(R.id.train_cp_organization_star1)
    RatingBar starOrganizationStar1;
    @BindView(R.id.train_cp_organization_star2)
    RatingBar starOrganizationStar2;
    @BindView(R.id.train_cp_organization_star3)
    RatingBar starOrganizationStar3;
    @BindView(R.id.train_cp_organization_images)
    NoScrollGridView mListViewOrganizationImages;
    @BindView(R.id.train_comment_organization_item)
    LinearLayout itemOrganization;
    @BindView(R.id.train_comment_organization_tx)
    TextView txOrganizationTx;
    @BindView(R.id.train_cp_teacher_star3)
    RatingBar starTeacherStar3;
    @BindView(R.id.train_cp_teacher_star2)
    RatingBar starTeacherStar2;
    @BindView(R.id.train_cp_teacher_star1)
    RatingBar starTeacherStar1;
    @BindView(R.id.train_cp_teacher_icon)
    SimpleDraweeView iconTeacher;
    @BindView(R.id.train_cp_teacher_title)
    TextView txTeacherTitle;
    @BindView(R.id.train_comment_teacher_item)
    LinearLayout itemTeacher;
    @BindView(R.id.train_comment_teacher_tx)
    TextView txTeacherTx;
    /**
     * Read from the intent in initData; it is the only key sent with the detail request.
     */
    private String orderId;
    /**
     * The school and teacher grids each get their own adapter, so filling one never changes the
     * images shown in the other.
     */
    private TrainCommentImageAdapter mOrganizationAdapter;
    private TrainCommentImageAdapter mTeacherAdapter;

    private PeiXunHttpRequest peiXunHttpRequest;

    @BindView(R.id.train_cp_organization_content)
    TextView txOrganizationContent;

    @BindView(R.id.train_cp_teacher_content)
    TextView txTeacherContent;

    @BindView(R.id.train_cp_teacher_images)
    NoScrollGridView mListViewTeacherImages;
    private TitleBarView titleBarView;

    public static void startAction(Context mContext, String orderId) {
        Intent intent = new Intent(mContext, TrainCommentLookActivity.class);
        intent.putExtra("orderId", orderId);
        mContext.startActivity(intent);
    }

    @Override
    public void initView() {
        titleBarView = new TitleBarView(this);
        titleBarView.setTitle("查看评价");
        titleBarView.setTitleBg(R.color.green_zyl);
        // Turns off the default status bar handling because onResume colors the status bar on the
        // first resume.
        isSetStatusBar = false;
        // One LayoutParams object, with wrapped width and the large star height, is shared by all
        // seven rating bars so that they all render at the same height.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, StarHeightUtil.getStarLargeHeight(this));
        starCourse.setLayoutParams(params);
        starOrganizationStar1.setLayoutParams(params);
        starOrganizationStar2.setLayoutParams(params);
        starOrganizationStar3.setLayoutParams(params);
        starTeacherStar1.setLayoutParams(params);
        starTeacherStar2.setLayoutParams(params);
        starTeacherStar3.setLayoutParams(params);
        mOrganizationAdapter = new TrainCommentImageAdapter(this);
        mTeacherAdapter = new TrainCommentImageAdapter(this);
        mListViewOrganizationImages.setAdapter(mOrganizationAdapter);
        mListViewTeacherImages.setAdapter(mTeacherAdapter);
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
        Intent intent = getIntent();
        orderId = intent.getStringExtra("orderId");
        peiXunHttpRequest = new PeiXunHttpRequest(this);
        // The dialog is dismissed in both success and fail, so every reply closes it.
        showLoadingDialog();
        // Uses request code 0, since this screen sends only this one request.
        peiXunHttpRequest.commentDetail(0, orderId, this);
    }

    @Override
    public int bindLayoutResID() {
        return R.layout.train_activity_comment_look;
    }

    @Override
    public void success(int requestCode, String data) {
        // Dismisses the dialog before parsing, so it closes even if parsing throws.
        dismissLoadingDialog();
        try {
            TrainCommentDeTailData deTailData = JSONObject.parseObject(data, TrainCommentDeTailData.class);
            // The three entities are checked one by one; a null entity hides only its own section.
            TrainCommentDetailEntity course = deTailData.getCoursePlan();
            TrainCommentDetailEntity organization = deTailData.getSchool();
            TrainCommentDetailEntity teacher = deTailData.getStaff();
            if (course != null) {
                // Appending "" passes a String to setText.
                txCourseTitle.setText(course.getCourseName() + "");
                AppUtil.setRatingBar(starCourse, course.getAvgLevel());
            } else {
                // The course section has no images or text, so only its item row and label are
                // hidden.
                itemCourse.setVisibility(View.GONE);
                txCourseTx.setVisibility(View.GONE);
            }

            if (organization != null) {
                txOrganizationTitle.setText(organization.getSchoolName() + "");
                AppUtil.setRatingBar(starOrganizationStar1, organization.getLevelOne());
                AppUtil.setRatingBar(starOrganizationStar2, organization.getLevelTwo());
                AppUtil.setRatingBar(starOrganizationStar3, organization.getLevelThree());
                // The message view's visibility is set in both branches, so an empty message hides
                // it instead of leaving an empty line.
                if (!AppUtil.isEmpty(organization.getMessage())) {
                    txOrganizationContent.setVisibility(View.VISIBLE);
                    txOrganizationContent.setText(organization.getMessage() + "");
                } else {
                    txOrganizationContent.setVisibility(View.GONE);
                }
                // Puts the returned school images into the school grid's adapter.
                mOrganizationAdapter.addFirst(organization.getImage());
                FrescoImgUtil.loadImage(organization.getSchoolImage(), iconOrganization);
            } else {
                itemOrganization.setVisibility(View.GONE);
                txOrganizationTx.setVisibility(View.GONE);
                // The grid and content views lie outside the item row, so each is hidden
                // separately.
                mListViewOrganizationImages.setVisibility(View.GONE);
                txOrganizationContent.setVisibility(View.GONE);
            }

            if (teacher != null) {
                txTeacherTitle.setText(teacher.getStaffName() + "");
                AppUtil.setRatingBar(starTeacherStar1, teacher.getLevelOne());
                AppUtil.setRatingBar(starTeacherStar2, teacher.getLevelTwo());
                AppUtil.setRatingBar(starTeacherStar3, teacher.getLevelThree());
                // Mirrors the school section: a teacher message appears only when it is non-empty.
                if (!AppUtil.isEmpty(teacher.getMessage())) {
                    txTeacherContent.setVisibility(View.VISIBLE);
                    txTeacherContent.setText(teacher.getMessage() + "");
                } else {
                    txTeacherContent.setVisibility(View.GONE);
                }
                // Fills the teacher grid through its own adapter and loads the teacher icon.
                mTeacherAdapter.addFirst(teacher.getImage());
                FrescoImgUtil.loadImage(teacher.getStaffImage(), iconTeacher);
            } else {
                itemTeacher.setVisibility(View.GONE);
                txTeacherTx.setVisibility(View.GONE);
                // Hides the teacher grid and content separately, as with the school section.
                mListViewTeacherImages.setVisibility(View.GONE);
                txTeacherContent.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            // Reached on bad JSON or a null detail object. Sections filled before the exception
            // keep their content.
            showShortToast("解析数据出错");
        }
    }

    @Override
    public void fail(int requestCode, String code, String message) {
        // Closes the dialog opened in initData before showing the server's message.
        dismissLoadingDialog();
        showShortToast(message);
    }
}
