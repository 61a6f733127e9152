/*
 * Lets the user rate one training order: a single course score, three organization scores and
 * three teacher scores, plus text and optional photos for the organization and teacher, with an
 * anonymous flag. initData reads the order id and requests the order's comment info, and success()
 * fills in the titles, icons and order number. Photos for each section pass from the picker
 * through async compression into a per-section queue, and are uploaded one at a time. Each
 * uploaded url and its local path are appended to parallel lists, and the adapter shows the paths.
 * All HTTP results come back through success() and fail(), keyed by request code. The submit
 * button validates the form and sends the ratings, texts and "|"-joined urls.
 */
package com.pribero.tiyushe.activity.train;

import android.content.Context;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.activity.img.MultiImageSelectorActivity;
import com.pribero.tiyushe.adapter.train.TrainUploadImageAdapter;
import com.pribero.tiyushe.base.BaseActivity;
import com.pribero.tiyushe.eventbus.Event;
import com.pribero.tiyushe.eventbus.EventBusUtil;
import com.pribero.tiyushe.eventbus.EventCode;
import com.pribero.tiyushe.model.train.TrainCommentDetailEntity;
import com.pribero.tiyushe.model.train.UploadImageEntity;
import com.pribero.tiyushe.myinterface.OnCompressListener;
import com.pribero.tiyushe.myinterface.TrainUploadImageListener;
import com.pribero.tiyushe.net.ApiUrl;
import com.pribero.tiyushe.net.HttpCallBackListener;
import com.pribero.tiyushe.net.OkhttpUtilRequest;
import com.pribero.tiyushe.net.PeiXunHttpRequest;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.util.HttpRequestCode;
import com.pribero.tiyushe.util.ImageCompressAsyncTask;
import com.pribero.tiyushe.util.StarHeightUtil;
import com.pribero.tiyushe.util.image.FrescoImgUtil;
import com.pribero.tiyushe.util.statusbar.StatusBarUtil;
import com.pribero.tiyushe.view.NoScrollGridView;
import com.pribero.tiyushe.view.TitleBarView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * train模块的评论发表界面
 */
public class TrainCommentPublishActivity extends BaseActivity implements TrainUploadImageListener, HttpCallBackListener {
    @BindView(R.id.train_cp_course_title)
    TextView txCourseTitle;
    @BindView(R.id.train_cp_course_star)
    RatingBar starCourse;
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
    @BindView(R.id.train_cp_organization_content)
    EditText etOrganizationContent;
    @BindView(R.id.train_cp_organization_images)
    NoScrollGridView mListViewOrganizationImages;
    @BindView(R.id.train_cp_teacher_icon)
    SimpleDraweeView iconTeacher;
    @BindView(R.id.train_cp_teacher_title)
    TextView txTeacherTitle;
    @BindView(R.id.train_cp_teacher_star1)
    RatingBar starTeacherStar1;
    @BindView(R.id.train_cp_teacher_star2)
    RatingBar starTeacherStar2;
    @BindView(R.id.train_cp_teacher_star3)
    RatingBar starTeacherStar3;
    @BindView(R.id.train_cp_teacher_content)
    EditText etTeacherContent;
    @BindView(R.id.train_cp_teacher_images)
    NoScrollGridView mListViewTeacherImages;
    @BindView(R.id.train_cp_anonymous)
    CheckBox ckAnonymous;
    @BindView(R.id.train_cp_course_icon)
    ImageView iconCourse;
    @BindView(R.id.train_cp_order)
    TextView txOrder;
    /**
     * One upload adapter per section. The index passed to setListener (1 organization, 2 teacher)
     * comes back as the type argument of addImage and deleteImage.
     */
    private TrainUploadImageAdapter mOrganizationAdapter;
    private TrainUploadImageAdapter mTeacherAdapter;
    private TitleBarView titleBarView;
    /**
     * List position supplied by the caller; it is sent back unchanged in the event posted after a
     * successful publish.
     */
    private int position;
    private static final int REQUEST_IMAGE1 = 2001;
    private static final int REQUEST_IMAGE2 = 2002;
    /**
     * Order id taken from the "id" extra and sent with both the info request and the publish
     * request.
     */
    private String orderId = "";
    private OkhttpUtilRequest okhttpUtilRequest;
    private PeiXunHttpRequest httpRequest;
    /**
     * Section (1 or 2) that finished compressions are filed under. It is set before each
     * compression starts and read when onSuccess runs.
     */
    private int type;

    /**
     * Snapshot of the form taken on each submit click; the fields are overwritten every time.
     */
    private float courseStar;
    private float orStar1;
    private float orStar2;
    private float orStar3;
    private String orStr;

    private float teStar1;
    private float teStar2;
    private float teStar3;
    private String teStr;

    private int isAnonymous;

    /**
     * Puts the order id and list position into the extras that initData reads back; a missing
     * position reads as 0.
     */
    public static void startAction(Context context, int position, String id) {
        Intent starter = new Intent(context, TrainCommentPublishActivity.class);
        starter.putExtra("id", id);
        starter.putExtra("position", position);
        context.startActivity(starter);
    }

    @Override
    public void initView() {
        titleBarView = new TitleBarView(this);
        titleBarView.setTitle("评价");
        titleBarView.setTitleBg(R.color.green_zyl);
        isSetStatusBar = false;
        // A single LayoutParams instance is shared by all seven rating bars: wrap-content width
        // and a height from StarHeightUtil.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, StarHeightUtil.getStarLargeHeight(this));
        starCourse.setLayoutParams(params);
        starOrganizationStar1.setLayoutParams(params);
        starOrganizationStar2.setLayoutParams(params);
        starOrganizationStar3.setLayoutParams(params);
        starTeacherStar1.setLayoutParams(params);
        starTeacherStar2.setLayoutParams(params);
        starTeacherStar3.setLayoutParams(params);
        mOrganizationAdapter = new TrainUploadImageAdapter(baseActivity);
        mTeacherAdapter = new TrainUploadImageAdapter(baseActivity);
        mListViewOrganizationImages.setAdapter(mOrganizationAdapter);
        mListViewTeacherImages.setAdapter(mTeacherAdapter);
        mOrganizationAdapter.setListener(this, 1);
        mTeacherAdapter.setListener(this, 2);
    }

    @Override
    public void initData() {
        httpRequest = new PeiXunHttpRequest(this);
        Intent intent = getIntent();
        position = intent.getIntExtra("position", 0);
        orderId = intent.getStringExtra("id");
        // The loading dialog stays up until success() or fail() dismisses it.
        showLoadingDialog();
        httpRequest.commentInfo(HttpRequestCode.TRAIN_COMMENT_INFO, orderId, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Colors the status bar only on the first resume; isFirstStart is cleared so later resumes
        // skip it.
        if (isFirstStart) {
            StatusBarUtil.setColorNoTranslucent(baseActivity, getResources().getColor(R.color.green_zyl));
            isFirstStart = false;
        }
    }

    @OnClick(R.id.train_cp_order)
    public void onClick() {
        // Reads all inputs first, then validates in order: course score, organization scores,
        // teacher scores, organization text, teacher text. The first failure shows a toast and
        // stops; a rating of 0 counts as unrated.
        courseStar = starCourse.getRating();

        orStar1 = starOrganizationStar1.getRating();
        orStar2 = starOrganizationStar2.getRating();
        orStar3 = starOrganizationStar3.getRating();
        orStr = etOrganizationContent.getText().toString().trim();

        teStar1 = starTeacherStar1.getRating();
        teStar2 = starTeacherStar2.getRating();
        teStar3 = starTeacherStar3.getRating();
        teStr = etTeacherContent.getText().toString().trim();

        if (courseStar == 0) {
            showShortToast("请给课程打分");
            return;
        }
        if (orStar1 == 0 || orStar2 == 0 || orStar3 == 0) {
            showShortToast("请给机构所有科目打分");
            return;
        }
        if (teStar1 == 0 || teStar2 == 0 || teStar3 == 0) {
            showShortToast("请给教练所有科目打分");
            return;
        }
        if (AppUtil.isEmpty(orStr)) {
            showShortToast("请输入机构评价内容");
            return;
        }
        if (AppUtil.isEmpty(teStr)) {
            showShortToast("请输入教练评价内容");
            return;
        }

        // Truncates each rating to int and joins them with "/"; for example, ratings 4.5, 3 and 5
        // give "4/3/5".
        String orgionStr = (int) orStar1 + "/" + (int) orStar2 + "/" + (int) orStar3;
        String teachStr = (int) teStar1 + "/" + (int) teStar2 + "/" + (int) teStar3;

        // The server receives 1 for anonymous and 0 otherwise.
        if (ckAnonymous.isChecked()) {
            isAnonymous = 1;
        } else {
            isAnonymous = 0;
        }

        showLoadingDialog();
        // The course score is sent as a truncated integer string. Each section's uploaded urls are
        // joined by getImage, or sent as "" when there are none.
        httpRequest.commentPublish(HttpRequestCode.TRAIN_COMMENT_PUBLISH, orderId, ((int) courseStar) + "", orgionStr, teachStr, orStr, teStr, getImage(imageUrls1), getImage(imageUrls2), isAnonymous, this);
    }

    /**
     * String List 转成字符串
     */
    private String getImage(List<String> urls) {
        // A list that AppUtil.isEmpty rejects yields "", so the trailing-character removal below
        // only runs on a non-empty buffer.
        if (AppUtil.isEmpty(urls)) return "";
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < urls.size(); i++) {
            // For ["a", "b"] this builds "a|b|", and the deleteCharAt below trims it to "a|b".
            sb.append(urls.get(i) + "|");
        }
        sb.deleteCharAt(sb.length() - 1);
        return sb.toString();
    }

    @Override
    public void addImage(int type) {
        // The picker is asked to offer the camera and allow at most 9 images per pick;
        // select_count_mode is passed as 0.
        Intent intent = new Intent(baseActivity, MultiImageSelectorActivity.class);
        intent.putExtra("show_camera", true);
        intent.putExtra("max_select_count", 9);
        intent.putExtra("select_count_mode", 0);
        //此处回调分两个点
        if (type == 1) {
            // Type 1 maps to REQUEST_IMAGE1; every other value maps to REQUEST_IMAGE2, the teacher
            // section.
            startActivityForResult(intent, REQUEST_IMAGE1);
        } else {
            startActivityForResult(intent, REQUEST_IMAGE2);
        }
    }

    @Override
    public void deleteImage(int type, int position) {
        //图片压缩后的list
        if (type == 1) {
            // Removes the same index from both lists. success() appends a path and its url
            // together, so an index names the same image in both.
            imageFiles1.remove(position);
            imageUrls1.remove(position);
        } else {
            imageFiles2.remove(position);
            imageUrls2.remove(position);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled; a cancelled pick changes nothing.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_IMAGE1) {
                List<String> result = data.getStringArrayListExtra("select_result");
                for (String path : result) {
                    // Each path is compressed in its own try, so a failure on one path is logged
                    // and the remaining paths still go through.
                    try {
                        type = 1;
                        deallImg(path);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (requestCode == REQUEST_IMAGE2) {
                List<String> result = data.getStringArrayListExtra("select_result");
                for (String path : result) {
                    try {
                        type = 2;
                        deallImg(path);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    private void deallImg(String path) {
        // Compression runs asynchronously; its result arrives in onCompressListener, not here.
        ImageCompressAsyncTask.initImageCompressAsyncTask(this).setPathStr(path).setOnCompressListener(onCompressListener).execute();
    }

    OnCompressListener onCompressListener = new OnCompressListener() {
        @Override
        public void onStart() {
            showLoadingDialog("正在上传...", false);
        }

        @Override
        public void onSuccess(File file) {
            // A null file means compression produced nothing; the user is told the image is too
            // large and nothing is queued.
            if (file != null) {
                if (type == 1) {
                    // Each compressed path is queued and uploaded one at a time; success takes the
                    // oldest queued path and pairs it with the url returned by the server.
                    pendingPaths1.add(file.getAbsolutePath());
                    // The upload starts only when this path is the sole entry in the queue. For
                    // three paths, the first starts at once and the other two wait until success()
                    // or fail() for the head calls uploadNext.
                    if (pendingPaths1.size() == 1) uploadPager(HttpRequestCode.TRAIN_UPLOADE_IMAGE1, file);
                } else {
                    pendingPaths2.add(file.getAbsolutePath());
                    if (pendingPaths2.size() == 1) uploadPager(HttpRequestCode.TRAIN_UPLOADE_IMAGE2, file);
                }
            } else {
                Toast.makeText(mContext, "您上传的图片太大了", Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Compressed local paths shown by the adapters, at the same indices as imageUrls1 and
     * imageUrls2.
     */
    List<String> imageFiles1 = new ArrayList<>();
    List<String> imageFiles2 = new ArrayList<>();

    /**
     * Per-section upload queues; the head entry is the file currently being uploaded.
     */
    private List<String> pendingPaths1 = new ArrayList<>();
    private List<String> pendingPaths2 = new ArrayList<>();

    /**
     * Server urls returned by uploads; these are what publishing sends.
     */
    List<String> imageUrls1 = new ArrayList<>();
    List<String> imageUrls2 = new ArrayList<>();

    /**
     * 上传图片
     */
    private void uploadPager(int code, File file) {
        // Created lazily once and reused; this activity receives its callbacks as the
        // HttpCallBackListener.
        if (okhttpUtilRequest == null)
            okhttpUtilRequest = new OkhttpUtilRequest(this, this);
        okhttpUtilRequest.uploadImage(code, ApiUrl.TRAIN_UPLOAD_IMAGE, file, false);
    }

    private void uploadNext(int code, List<String> pendingPaths) {
        // Starts the queue's new head, if any. Callers remove the finished head first, so index 0
        // is the next file.
        if (!pendingPaths.isEmpty()) uploadPager(code, new File(pendingPaths.get(0)));
    }

    @Override
    public void success(int requestCode, String data) {
        try {
            // The dialog is dismissed first, whatever the request code.
            dismissLoadingDialog();
            switch (requestCode) {
                case HttpRequestCode.TRAIN_UPLOADE_IMAGE1:
                    // With only one upload in flight per section, the head is the file this
                    // response belongs to. Dequeuing it and starting the next upload happen before
                    // parsing, so a parse error further down does not stall the queue.
                    String uploadedPath1 = pendingPaths1.remove(0);
                    uploadNext(HttpRequestCode.TRAIN_UPLOADE_IMAGE1, pendingPaths1);
                    showShortToast("上传成功");
                    UploadImageEntity uploadImageEntity = JSONObject.parseObject(data, UploadImageEntity.class);
                    imageUrls1.add(uploadImageEntity.getFileurl());
                    imageFiles1.add(uploadedPath1);
                    // The adapter is handed the whole path list each time.
                    mOrganizationAdapter.addFirst(imageFiles1);
                    break;
                case HttpRequestCode.TRAIN_UPLOADE_IMAGE2:
                    String uploadedPath2 = pendingPaths2.remove(0);
                    uploadNext(HttpRequestCode.TRAIN_UPLOADE_IMAGE2, pendingPaths2);
                    showShortToast("上传成功");
                    UploadImageEntity uploadImageEntity2 = JSONObject.parseObject(data, UploadImageEntity.class);
                    imageUrls2.add(uploadImageEntity2.getFileurl());
                    imageFiles2.add(uploadedPath2);
                    mTeacherAdapter.addFirst(imageFiles2);
                    break;
                case HttpRequestCode.TRAIN_COMMENT_INFO:
                    TrainCommentDetailEntity entity = JSONObject.parseObject(data, TrainCommentDetailEntity.class);
                    // Concatenating with "" turns a null name into the text "null" rather than
                    // throwing.
                    txCourseTitle.setText("" + entity.getCourseName());
                    txOrganizationTitle.setText("" + entity.getSchoolName());
                    txTeacherTitle.setText("" + entity.getStaffName());
                    FrescoImgUtil.loadImage(entity.getSchoolImage(), iconOrganization);
                    FrescoImgUtil.loadImage(entity.getStaffImage(), iconTeacher);
                    txOrder.setText("订单号：" + entity.getAppOrder());
                    break;
                case HttpRequestCode.TRAIN_COMMENT_PUBLISH://评论发布
                    showShortToast("发表评论成功");
                    // Posts TRAIN_ORDER_COMMENT carrying the caller's list position, then closes
                    // the screen.
                    EventBusUtil.sendEvent(new Event(EventCode.TRAIN_ORDER_COMMENT, position));
                    finish();
                    break;
            }
        } catch (Exception e) {
            // Any exception in any branch, including a parse failure, ends here with the same
            // toast.
            showShortToast("解析数据出错");
        }
    }

    @Override
    public void fail(int requestCode, String error_code, String data) {
        // A failed upload drops the head of its queue and moves on to the next file. The isEmpty
        // checks keep remove(0) from running on an empty list; other request codes only show the
        // message.
        if (requestCode == HttpRequestCode.TRAIN_UPLOADE_IMAGE1 && !pendingPaths1.isEmpty()) {
            pendingPaths1.remove(0);
            uploadNext(HttpRequestCode.TRAIN_UPLOADE_IMAGE1, pendingPaths1);
        }
        if (requestCode == HttpRequestCode.TRAIN_UPLOADE_IMAGE2 && !pendingPaths2.isEmpty()) {
            pendingPaths2.remove(0);
            uploadNext(HttpRequestCode.TRAIN_UPLOADE_IMAGE2, pendingPaths2);
        }
        // The text shown is the data string handed to fail().
        showShortToast(data);
        dismissLoadingDialog();
    }

    @Override
    public int bindLayoutResID() {
        // Layout inflated for this screen; the @BindView ids above must exist in it.
        return R.layout.train_activity_comment_publish;
    }
}
