/*
 * Lets the user write a comment on a match, optionally with pictures, and send it. Pictures arrive
 * through a chain of activity results: addImage opens a photo picker, and its answer starts camera
 * or album capture. That result goes to cropping, and the cropped bitmap is saved to a file and
 * uploaded. Each upload response appends the returned image data to images and the shown bitmap to
 * bitmaps, two lists kept index-aligned so deleteImage can drop the same position from both.
 * Sending joins the uploaded file URLs, needs non-blank text, and finishes with RESULT_OK once the
 * server accepts the comment.
 */
package com.pribero.tiyushe.activity.comment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONArray;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.activity.PhotoSelectActivity;
import com.pribero.tiyushe.adapter.MatchUploadImagesAdapter;
import com.pribero.tiyushe.base.BaseActivity;
import com.pribero.tiyushe.model.ImageEntity;
import com.pribero.tiyushe.model.Original;
import com.pribero.tiyushe.myinterface.UploadImageLisenter;
import com.pribero.tiyushe.net.ApiUrl;
import com.pribero.tiyushe.net.HttpCallBackListener;
import com.pribero.tiyushe.net.HttpRequest;
import com.pribero.tiyushe.net.OkhttpUtilRequest;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.util.BaseFileUtils;
import com.pribero.tiyushe.util.HttpRequestCode;
import com.pribero.tiyushe.util.SharedPreUtil;
import com.pribero.tiyushe.util.UploadImage;
import com.pribero.tiyushe.view.NoScrollGridView;
import com.pribero.tiyushe.view.TitleBarView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 赛况直播评论发表
 */

public class MatchCommentPublishActivity extends BaseActivity implements UploadImageLisenter, HttpCallBackListener {

    private TitleBarView barview;
    private EditText etContent;
    private NoScrollGridView imagesView;

    private MatchUploadImagesAdapter uploadImagesAdapter;
    
    /**
     * Holds the last cropped bitmap; success pairs it with every image entity of the next upload
     * response, so it must still hold the bitmap that was uploaded.
     */
    private Bitmap photo;
    private UploadImage uploadImage;

    /**
     * The comment target read from the launching intent and passed unchanged to the publish
     * request.
     */
    private String mtype, mgameId, mreviewId;

    /**
     * The camera output file; it is set when the picker answers with result 100 and read again
     * when the camera returns under request code 1.
     */
    private File mCurrentPhotoFile;
    private OkhttpUtilRequest okhttpUtilRequest;
    private HttpRequest httpRequest;

    /**
     * Parallel to images: entry i is the preview bitmap for entry i of images.
     */
    private List<Bitmap> bitmaps = new ArrayList<Bitmap>();
    private List<Original> images = new ArrayList<>();

    /**
     * Request code for PhotoSelectActivity; its result code, not its data, tells whether camera
     * (100) or album (101) was chosen.
     */
    private final int PHOTO_REQUEST_SELECT = 700;

    /**
     * Builds the intent from activity but starts it from fragment, so the result goes to that
     * fragment's onActivityResult under mRequestCode.
     */
    public static void startAction(Fragment fragment, BaseActivity activity, int mRequestCode,
            String type, String gameId, String reviewId) {
        Log.e("startAction", "MatchCommentPublishActivity");
        Intent mIntent = new Intent(activity, MatchCommentPublishActivity.class);
        mIntent.putExtra("type",type);
        mIntent.putExtra("gameId",gameId);
        mIntent.putExtra("reviewId",reviewId);
        fragment.startActivityForResult(mIntent,mRequestCode);
    }
    
    @Override
    public int bindLayoutResID() {
        return R.layout.activity_comment_publish;
    }
    
    @Override
    public void initView() {
        getIntentData();
        uploadImage = new UploadImage(baseActivity);
        barview = new TitleBarView(baseActivity);
        barview.setTitle("发表评论");
        barview.setRight("发送", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled so a second tap cannot send the same comment twice; it is enabled again
                // on empty content, on any failure, or just before finishing.
                barview.getBtnRight().setClickable(false);
                publishComment();
            }
        });
        uploadImagesAdapter = new MatchUploadImagesAdapter(baseActivity);
        uploadImagesAdapter.setLisenter(this);
        imagesView = findViewById(R.id.comment_publish_images);
        etContent = findViewById(R.id.comment_publish_content);
        imagesView.setAdapter(uploadImagesAdapter);
    }
    
    @Override
    public void initData() {
        httpRequest = new HttpRequest(baseActivity);
    }
    
    @Override
    public void addImage() {
        PhotoSelectActivity.startAction(baseActivity,PHOTO_REQUEST_SELECT);
    }

    @Override
    public void deleteImage(int position) {
        // Both lists are cut at the same index to keep them aligned; position must be in range or
        // remove throws.
        images.remove(position);
        bitmaps.remove(position);
    }

    @Override
    public void LookImage(int position) {

    }

    private void getIntentData(){
        Intent intent = getIntent();
        mtype = intent.getStringExtra("type");
        mgameId = intent.getStringExtra("gameId");
        mreviewId = intent.getStringExtra("reviewId");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            switch (requestCode) {
                case 1://拍照返回
                    // The camera writes into mCurrentPhotoFile, so the cropper gets that file as a
                    // content URI through the FileProvider authority made of the package name plus
                    // ".fileprovider".
                    if (resultCode == RESULT_OK && mCurrentPhotoFile != null) {
                        uploadImage.startPhotoZoom(FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", mCurrentPhotoFile));
                    }
                    break;
                case 0://相册返回
                    // With no data there is no picked image URI to crop, so handling stops here.
                    if (data == null) return;
                    uploadImage.startPhotoZoom(data.getData());
                    break;
                case PHOTO_REQUEST_SELECT:
                    if (resultCode == 100) {
                        // The field is replaced by what getImageFromCamera returns, so that
                        // request code 1 can find the file later.
                        mCurrentPhotoFile = uploadImage.getImageFromCamera(mCurrentPhotoFile);
                    } else if (resultCode == 101) {
                        uploadImage.getImageFromAlbum();
                    }
                    break;
                case 2://上传图片保存
                    if (data == null) return;
                    Bundle extras = data.getExtras();
                    if (extras == null) return;
                    // The cropped image comes back as a bitmap under the "data" extra; it is kept
                    // in photo so success can pair it with the upload result.
                    photo = extras.getParcelable("data");

                    File file = BaseFileUtils.saveBitmapFile(this,photo);
                    // The upload runs asynchronously; images and bitmaps change only when success
                    // receives UPLOAD_IAMGE.
                    uploadPager(file);
                    Log.d("","====uploadImage====");
                    break;
            }
        } catch (Exception e) {
            // Any exception in the branches above ends handling with no message shown.
            return;
        }
    }

    /**
     * 发表评论
     */
    private void publishComment(){
        // Builds "url|" for each uploaded image and then drops the last character: URLs a and b
        // give "a|b|" and then "a|b"; with no images, img stays empty.
        StringBuffer stringBuffer = new StringBuffer();
        if (!AppUtil.isEmpty(images)){
            //图片
            for (int i = 0; i < images.size(); i++) {
                stringBuffer.append(images.get(i).getFileurl() + '|');
            }
        }

        String img = "";
        if (stringBuffer.toString().length() > 0) {
            img = stringBuffer.toString().substring(0, stringBuffer.toString().length() - 1);
        }

        String token = SharedPreUtil.getToken(this,1);
        String uid = SharedPreUtil.getUid(this);
        // The text is trimmed, so whitespace-only input counts as empty and enables the send
        // button again instead of sending.
        if (!AppUtil.isEmpty(etContent.getText().toString().trim())){
            httpRequest.MatchCommentPublish(HttpRequestCode.COMMENT_PUBLISH,uid,token,etContent.getText().toString().trim(),img,
                    mtype,mgameId,mreviewId,this);
        }else {
            barview.getBtnRight().setClickable(true);
            showShortToast("请输入评论内容");
        }
    }

    //上传文件
    private void uploadPager(File file){
        // Created on the first upload and reused for later ones, with this activity as both
        // context and callback.
        if (okhttpUtilRequest == null) {
            okhttpUtilRequest = new OkhttpUtilRequest(this, this);
        }
        okhttpUtilRequest.uploadImage(HttpRequestCode.UPLOAD_IAMGE, ApiUrl.UPLOAD_IMAGE,file);
    }

    @Override
    public void success(int requestCode, String response) {
        if (requestCode == HttpRequestCode.UPLOAD_IAMGE){
            // The upload response is parsed as a JSON array of ImageEntity; each entry adds its
            // original image and the current photo at the same index of the two lists.
            List<ImageEntity> imageEntityList = JSONArray.parseArray(response, ImageEntity.class);
            if (!AppUtil.isEmpty(imageEntityList)){
                for (int i = 0; i < imageEntityList.size();i++){
                    Original original = imageEntityList.get(i).getOriginal();
                    images.add(original);
                    bitmaps.add(photo);
                }
                // The whole bitmaps list goes to the adapter after each upload, not only the new
                // entries.
                uploadImagesAdapter.addFirst(bitmaps);

            }
        }else if (requestCode == HttpRequestCode.COMMENT_PUBLISH){
            barview.getBtnRight().setClickable(true);
            showShortToast("发表评论成功");
            Intent intent = new Intent();
            intent.putExtra("data", response);
            setResult(RESULT_OK);
            finish();
        }

    }

    @Override
    public void fail(int requestCode, String stateCode, String response) {
        // Any failure, whether upload or publish, enables the send button again; an upload failure
        // shows a fixed retry message, and any other failure shows the server response.
        barview.getBtnRight().setClickable(true);
        Log.e("fail",response + stateCode);
        if (requestCode == HttpRequestCode.UPLOAD_IAMGE){
            showShortToast("添加图片失败，请重新添加");
        }else {
            showShortToast("" + response);
        }
    }
}
