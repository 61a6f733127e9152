/*
 * Collects a rating and a written review for one order and posts them, with optional uploaded
 * photos. The launcher passes the order id, plus a name and avatar that only fill the header.
 * Three RatingBar listeners copy each rating into a float field and a label, and publish checks
 * those fields and the text before sending request 7020. Picked photos are compressed one by one
 * and then uploaded as one batch; the returned strings go into the grid adapter and are later sent
 * as a JSON array. Both requests report to success or fail, which share the loading dialog and
 * branch on the request marker.
 */
package com.pribero.tiyushe.activity.thread;

import android.content.Context;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.activity.img.MultiImageSelectorActivity;
import com.pribero.tiyushe.adapter.threads.ThreadsCommentUploadAdapter;
import com.pribero.tiyushe.base.BaseActivity;
import com.pribero.tiyushe.eventbus.EventBusUtil;
import com.pribero.tiyushe.eventbus.EventCode;
import com.pribero.tiyushe.model.web.NdefineEntity;
import com.pribero.tiyushe.myinterface.OnCompressListener;
import com.pribero.tiyushe.myinterface.UploadImageLisenter;
import com.pribero.tiyushe.net.ApiUrl;
import com.pribero.tiyushe.net.HttpCallBackListener;
import com.pribero.tiyushe.net.OkhttpUtilRequest;
import com.pribero.tiyushe.net.ThreadsHttpRequest;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.util.HttpRequestCode;
import com.pribero.tiyushe.util.ImageCompressAsyncTask;
import com.pribero.tiyushe.util.ToastUtils;
import com.pribero.tiyushe.util.image.FrescoImgUtil;
import com.pribero.tiyushe.view.NoScrollGridView;
import com.pribero.tiyushe.view.TitleBarView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ThreadsCommentPublishActivity extends BaseActivity implements UploadImageLisenter, HttpCallBackListener {


    @BindView(R.id.th_comment_avatar)
    SimpleDraweeView avatar;
    @BindView(R.id.th_comment_name)
    TextView tvName;
    @BindView(R.id.th_comment_star1)
    RatingBar star1;
    @BindView(R.id.th_comment_star1_num)
    TextView tvStar1Num;
    @BindView(R.id.th_comment_star2)
    RatingBar star2;
    @BindView(R.id.th_comment_star2_num)
    TextView tvStar2Num;
    @BindView(R.id.th_comment_star3)
    RatingBar star3;
    @BindView(R.id.th_comment_star3_num)
    TextView tvStar3Num;
    @BindView(R.id.th_comment_content)
    EditText etContent;
    @BindView(R.id.th_comment_images)
    NoScrollGridView mListView;
    @BindView(R.id.th_comment_anonymity)
    CheckBox ckAnonymity;

    private String orderId;
    /**
     * Each value stays 0 until its RatingBar reports a rating, and publish refuses to send while
     * any of them is still 0.
     */
    private float fStar1, fStar2, fStar3;  //3个评分指标

    private ThreadsCommentUploadAdapter uploadAdapter;


    /**
     * Request code that onActivityResult checks to recognise the result of the image picker.
     */
    private static final int REQUEST_IMAGE = 50001;

    private OkhttpUtilRequest okhttpUtilRequest;
    private ThreadsHttpRequest httpRequest;


    /**
     * orderId identifies the order being reviewed and is sent with the review; name and avatar are
     * only displayed in the header.
     */
    public static void startAction(Context context, String orderId, String name, String avatar) {
        Intent intent = new Intent(context, ThreadsCommentPublishActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("name", name);
        intent.putExtra("avatar", avatar);
        context.startActivity(intent);
    }

    @Override
    public int bindLayoutResID() {
        return R.layout.activity_threads_comment_publish;
    }


    @Override
    public void initView() {
        new TitleBarView(this).setTitle("评价");
        Intent intent = getIntent();

        orderId = getIntent().getStringExtra("orderId");
        String name = intent.getStringExtra("name");
        String headUrl = intent.getStringExtra("avatar");
        // Concatenating with an empty string turns a missing name extra into the text "null"
        // instead of throwing.
        tvName.setText("" +name);
        FrescoImgUtil.loadImage(headUrl,avatar);

        // The adapter calls back into addImage and the other image hooks through the listener set
        // below. Its data holds the strings returned by the image upload.
        uploadAdapter = new ThreadsCommentUploadAdapter(this);
        mListView.setAdapter(uploadAdapter);
        uploadAdapter.setLisenter(this);

        httpRequest = new ThreadsHttpRequest(this);

        // Each listener keeps its label and its field in step, so publish always reads the rating
        // last shown on screen.
        star1.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                tvStar1Num.setText(""+rating);
                fStar1 = rating;
            }
        });
        star2.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                tvStar2Num.setText(""+rating);
                fStar2 = rating;
            }
        });
        star3.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                tvStar3Num.setText(""+rating);
                fStar3 = rating;
            }
        });
    }

    @Override
    public void initData() {
        // RatingBar notifies its listener on programmatic changes too, so if the listeners from
        // initView are already installed, the fields and labels start at 5.0. A user who never
        // touches the bars can then still publish.
        star1.setRating(5);
        star2.setRating(5);
        star3.setRating(5);
    }



    /**
     * Bound to the publish button; the binding class wraps it in a debouncing listener, which
     * filters rapid repeat taps.
     */
    @OnClick({R.id.th_comment_publish })
    public void onViewClicked() {
        publish();
    }

    @Override
    public void addImage() {
        selectImage();
    }

    @Override
    public void LookImage(int position) {

    }

    @Override
    public void deleteImage(int position) {

    }

    private void publish() {
        // The checks run in this order and stop at the first failure, so only one toast is shown.
        // The three messages ask for the professionalism, service attitude and satisfaction
        // scores.
        if(fStar1 == 0){
            ToastUtils.showShortToast("请给专业性评分");
            return;
        }
        if(fStar2 == 0){
            ToastUtils.showShortToast("请给服务态度评分");
            return;
        }
        if(fStar3 == 0){
            ToastUtils.showShortToast("请给满意度评分");
            return;
        }
        String content = etContent.getText().toString();
        // What counts as empty is decided by AppUtil.isEmpty; the text is sent exactly as typed,
        // without trimming.
        if(AppUtil.isEmpty(content)){
            ToastUtils.showShortToast("请输入评论内容");
            return;
        }
        // The server receives 1 for an anonymous review and 0 otherwise.
        int ckAnonymity_s = ckAnonymity.isChecked() ? 1 : 0;
        showLoadingDialog();
        // Ratings are sent as strings such as "4.5", and the adapter data is serialized to a JSON
        // array string. 7020 is also the marker that success uses to recognise this reply.
        httpRequest.threadsCommentPublish(7020,orderId,""+fStar1,""+fStar2,""+fStar3,content,JSON.toJSONString(uploadAdapter.getData()),ckAnonymity_s,this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes are ignored; "select_result" carries the chosen
        // file paths.
        if (resultCode == RESULT_OK && requestCode == REQUEST_IMAGE) {
            //处理返回的图片
            ArrayList<String> select_image = data.getStringArrayListExtra("select_result");
            if (AppUtil.isEmpty(select_image)) return;
            deallImg(select_image);
        }
    }

    /**
     * Counts finished compression callbacks for the current batch. It is a field because each
     * callback runs separately and must see the running total.
     */
    private int dealSize;
    /**
     * Compresses each selected path on its own async task and uploads once every task has
     * reported. A null file still counts toward dealSize but is left out, so picking 3 images
     * where one is too large uploads 2 files after the third callback. Afterwards the counter and
     * the list are reset for the next batch.
     */
    public void deallImg(final List<String> list){

        if(AppUtil.isEmpty(list)) return;

        final List<File> files = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            // Shown once per path with the same message; it is closed in success or fail when the
            // upload request returns.
            showLoadingDialog("正在上传...",false);
            ImageCompressAsyncTask.initImageCompressAsyncTask(this).setPathStr(list.get(i)).setOnCompressListener(new OnCompressListener() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(File file) {

                    if (file != null) {
                        files.add(file);
                    } else {

                        ToastUtils.showLongToast("您上传的图片太大了");
                    }
                    dealSize++;
                    if (dealSize == list.size()) {
                        uploadPager(files);
                        dealSize = 0;
                        files.clear();
                    }
                }
            }).execute();
        }
    }


    private void selectImage() {
        // Lets the picker return 3 - count + 1 images: an adapter count of 1 allows 3, and a count
        // of 3 allows 1.
        int count = 3 - uploadAdapter.getCount() + 1;
        Intent intent = new Intent(this, MultiImageSelectorActivity.class);
        intent.putExtra("show_camera", true);
        intent.putExtra("max_select_count", count);
        intent.putExtra("select_count_mode", 1);
        startActivityForResult(intent, REQUEST_IMAGE);
    }
    private void uploadPager(List<File> files) {
        // Created on first use and reused after that. This activity is the callback, so the upload
        // reply arrives in success under HttpRequestCode.UPLOAD_IAMGE.
        if (okhttpUtilRequest == null) {
            okhttpUtilRequest = new OkhttpUtilRequest(this,this);
        }
        okhttpUtilRequest.uploadImage(HttpRequestCode.UPLOAD_IAMGE, ApiUrl.THREADS_UPLOAD_IMG, files);
    }


    @Override
    public void success(int requestMarker, String result) {
        dismissLoadingDialog();
        try {
            // The upload reply is parsed as a JSON array of strings and appended to the adapter,
            // and the grid then scrolls to its last item.
            if (requestMarker == HttpRequestCode.UPLOAD_IAMGE) {
                List<String> strings = JSONArray.parseArray(result, String.class);
                uploadAdapter.addMore(strings);
                mListView.setSelection(uploadAdapter.getCount() - 1);
            }else if(requestMarker == 7020){
                // Posts THREADS_ORDER_UPDATE on the event bus before this screen closes.
                EventBusUtil.sendEvent(new NdefineEntity(EventCode.THREADS_ORDER_UPDATE,"","",""));
                ToastUtils.showShortToast("发表评论成功");
                finish();
            }
        } catch (Exception e) {
            ToastUtils.showShortToast("解析数据出错");
        }
    }

    @Override
    public void fail(int requestMarker, String code, String errorInfo) {
        // Handles failures of both the upload and the publish request, showing the server's error
        // text as it is.
        dismissLoadingDialog();
        ToastUtils.showShortToast(errorInfo);
    }

}
