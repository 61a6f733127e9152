/*
 * Composes a comment or reply for the item given by the infoid and table extras, with an optional
 * parent id and optional pictures. Picked images are compressed, then uploaded one at a time
 * through a queue, and each upload response adds the server's image records to images and the
 * local path to the preview grid. Sending joins the uploaded image urls with the text and posts
 * them; on success the raw response goes back to the caller with result code 1108 and the screen
 * closes. Compressed temporary files are deleted when the activity is destroyed.
 */
package com.pribero.tiyushe.activity.comment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;
import androidx.core.content.FileProvider;

import com.alibaba.fastjson.JSONArray;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.activity.img.MultiImageSelectorActivity;
import com.pribero.tiyushe.activity.user.LoginActivity;
import com.pribero.tiyushe.adapter.AykUploadImagesAdapter;
import com.pribero.tiyushe.base.BaseActivity;
import com.pribero.tiyushe.model.ImageEntity;
import com.pribero.tiyushe.model.Original;
import com.pribero.tiyushe.myinterface.OnCompressListener;
import com.pribero.tiyushe.myinterface.UploadImageLisenter;
import com.pribero.tiyushe.net.ApiUrl;
import com.pribero.tiyushe.net.HttpCallBackListener;
import com.pribero.tiyushe.net.HttpRequest;
import com.pribero.tiyushe.net.OkhttpUtilRequest;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.util.BaseFileUtils;
import com.pribero.tiyushe.util.DataCleanManager;
import com.pribero.tiyushe.util.HttpRequestCode;
import com.pribero.tiyushe.util.ImageCompressAsyncTask;
import com.pribero.tiyushe.util.ToolUtil;
import com.pribero.tiyushe.util.UploadImage;
import com.pribero.tiyushe.view.NoScrollGridView;
import com.pribero.tiyushe.view.TitleBarView;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CommentPublishActivity extends BaseActivity implements UploadImageLisenter,HttpCallBackListener
{
	private HttpRequest httpRequest;
	private TitleBarView barview;

	private AykUploadImagesAdapter uploadImagesAdapter;
	private NoScrollGridView imagesView;
	private EditText etContent;

	private String infoid;
	private String table;
	/**
	 * Evaluates to 700; the result code of that request then picks the camera (100) or the album
	 * (101).
	 */
	private final int PHOTO_REQUEST_SELECT = 100*7;
	private static final int REQUEST_IMAGE = 200;
	private UploadImage uploadImage;
	/**
	 * Camera output file, shared by content URI through the package's fileprovider authority.
	 */
	private File mCurrentPhotoFile;
	private Bitmap photo;
	private List<Bitmap> bitmaps=new ArrayList<>();
	/**
	 * Server image records from successful uploads, whose file urls are sent with the comment.
	 */
	private List<Original> images=new ArrayList<>();
	private String parentid="";
	private String title;
	private OkhttpUtilRequest okhttpUtilRequest;
	/**
	 * Local path of the file currently uploading, read by success to add the matching preview.
	 */
	private String path;
	/**
	 * Paths shown in the upload grid, one per successful upload, removed by index together with
	 * images in deleteImage.
	 */
	private ArrayList<String> mSelectPath;
	/**
	 * Compressed files created by this screen, deleted in onDestroy.
	 */
	private ArrayList<String> mTempPath;
	/**
	 * Upload queue; the head is the file in flight and is removed only when its response arrives,
	 * whether success or failure.
	 */
	private List<File> pendingUploads=new ArrayList<>();

	/**
	 * Starts the publish screen for a result; parentId is empty for a top-level comment, and the
	 * caller's requestCode tells it where the 1108 result belongs.
	 */
	public static void startAction(BaseActivity activity,int requestCode,String title,String id,String table,String parentId) {
		Intent i = new Intent(activity,CommentPublishActivity.class);
		i.putExtra("infoid",id);
		i.putExtra("table",table);
		i.putExtra("parentid",parentId);
		i.putExtra("title",title);
		activity.startActivityForResult(i,requestCode);
	}

	@Override
	public void initView() {
		mSelectPath=new ArrayList<>();
		mTempPath=new ArrayList<>();
		getIntentData();
		uploadImage =new UploadImage(baseActivity);

		barview=new TitleBarView(baseActivity);
		barview.setTitle(title);
		barview.setRight("发送", new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Returns early when isFastClick reports a repeat tap, so one tap sends one
				// request.
				if (ToolUtil.isFastClick()) {
					return;
				}
				// When not logged in, the login screen opens instead of posting.
				if (!isLogin())
				{
					startActivity(LoginActivity.class,null);
					return ;
				}
				AppUtil.clearInputMethod(etContent);
				publishComment();
			}
		});
		barview.getBack().setOnClickListener(new View.OnClickListener()
             {
                 @Override
                 public void onClick(View v) {
                     AppUtil.clearInputMethod(etContent);
                     // Finishes after 200 ms so the keyboard is hidden before the screen closes.
                     new Handler().postDelayed(new Runnable()
                     {
                         @Override
                         public void run() {
                             finish();
                         }
                     },200);

                 }
             });
		uploadImagesAdapter=new AykUploadImagesAdapter(baseActivity);
		uploadImagesAdapter.setLisenter(this);
		imagesView= (NoScrollGridView) findViewById(R.id.comment_publish_images);
		etContent= (EditText) findViewById(R.id.comment_publish_content);
		imagesView.setAdapter(uploadImagesAdapter);
	}

	@Override
	public void initData() {
		httpRequest=new HttpRequest(baseActivity);
	}

	@Override
	public int bindLayoutResID() {
		return R.layout.activity_comment_publish;
	}

	@Override
	public void addImage() {
		Intent intent = new Intent(baseActivity, MultiImageSelectorActivity.class);
		// 是否显示调用相机拍照
		intent.putExtra("show_camera", true);
		// 最大可选择图片数量
		intent.putExtra("max_select_count", 9);
		// 选择模式
		intent.putExtra("select_count_mode", 0);
		startActivityForResult(intent, REQUEST_IMAGE);
	}
	@Override
	public void deleteImage(int position) {//删除图片
		try {
			images.remove(position);
			mSelectPath.remove(position);
		} catch (Exception e) {
			
		}
	}
	@Override
	public void LookImage(int position) {//查看图片

	}
	private void getIntentData() {
		Intent i = getIntent();
		infoid = i.getStringExtra("infoid");
		table = i.getStringExtra("table");
		parentid = i.getStringExtra("parentid");
		title = i.getStringExtra("title");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		try {
		switch (requestCode) {

			// Selector result: each chosen path is compressed and queued for upload, and one
			// failing path does not stop the rest.
			case REQUEST_IMAGE:
				if (resultCode == RESULT_OK) {
					// 获取返回的图片列表
					List<String> path = data.getStringArrayListExtra("select_result");
					for (String fileName : path) {
						try {
							Log.e("Path===", "====>"+fileName);
							deallImg(fileName);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
				break;
			// Code 0 passes the returned URI to uploadImage.startPhotoZoom; a null intent ends
			// handling.
			case 0:
				try {
					if (data == null) {
						return;
					}
					uploadImage.startPhotoZoom(data.getData());
				} catch (Exception e) {

				}
				break;
			// Code 2 reads a Bitmap from the data extra, saves it to a file and queues that file
			// for upload.
			case 2:
				try {
					if (data != null) {
						Bundle extras = data.getExtras();

						if (extras == null) {
							return;
						}
						photo = (Bitmap) extras.getParcelable("data");
						File file = BaseFileUtils.saveBitmapFile(this, photo);
						enqueueUpload(file);
						Log.d("", "====333====");
					}
				} catch (Exception e) {

				}
				break;
			case 1:
				// 打开相机
				try {

					// Code 1, after RESULT_OK, passes the camera file's FileProvider URI to
					// startPhotoZoom.
					if (resultCode == RESULT_OK && mCurrentPhotoFile != null) {
						uploadImage.startPhotoZoom(FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", mCurrentPhotoFile));
					}
				} catch (Exception e) {

				}

				break;
			case PHOTO_REQUEST_SELECT://选择拍照或相册
				try {
					if (resultCode == 100) {
						mCurrentPhotoFile = uploadImage.getImageFromCamera(mCurrentPhotoFile);
					} else if (resultCode == 101) {
						uploadImage.getImageFromAlbum();
					}
				} catch (Exception e) {

				}
				break;
		}
		} catch (Exception e) {
		}
	}

	/**
	 * Compresses one image in the background; a null file from the task is treated as too large
	 * and only shows a toast.
	 */
	private void deallImg(String path) {
		ImageCompressAsyncTask.initImageCompressAsyncTask(this)
				.setPathStr(path)
				.setOnCompressListener(new OnCompressListener() {
					@Override
					public void onStart() {
						showLoadingDialog("正在上传...",false);
					}

					@Override
					public void onSuccess(File file) {
						dismissLoadingDialog();
						if (file!=null){
							// Uploads run one at a time; uploadPager records the file in flight in
							// path, which success 1107 adds to mSelectPath.
							enqueueUpload(file);
							// Recorded so onDestroy deletes the compressed copy.
							mTempPath.add(file.getAbsolutePath());
						}else {
							Toast.makeText(mContext,"您上传的图片太大了",Toast.LENGTH_SHORT).show();
						}
					}
				}).execute();
	}

	/**
	 * Joins file urls with '|' and drops the trailing separator, so urls a and b give 'a|b' and
	 * none gives an empty string; the trimmed text must be non-empty or nothing is sent.
	 */
	private void publishComment() {
		StringBuffer buffer=new StringBuffer();
		if (!AppUtil.isEmpty(images)) {
			for (int i=0;i<images.size();i++) {
				buffer.append(images.get(i).getFileurl() + "|");
			}
		}
		String imgs=buffer.toString().length()>0?buffer.toString().substring(0,buffer.toString().length()-1):"";
		if (!AppUtil.isEmpty(etContent.getText().toString().trim()))
		{
			showLoadingDialog();
			httpRequest.CommentPublish(HttpRequestCode.COMMENT_PUBLISH,etContent.getText().toString().trim(), imgs,infoid,table,parentid,this);
		}
		else
		{
			showShortToast("请输入评论内容");
		}
	}

	/**
	 * Creates the request helper on first use; path is set before the upload starts so success
	 * knows which preview to add.
	 */
	private void uploadPager(File bitmap)
	{
		if (okhttpUtilRequest==null) {//初始化网络请求类
			okhttpUtilRequest=new OkhttpUtilRequest(this,this);
		}
		path=bitmap.getAbsolutePath();
		okhttpUtilRequest.uploadImage(HttpRequestCode.UPLOAD_IAMGE, ApiUrl.UPLOAD_IMAGE,bitmap);
	}

	/**
	 * Starts an upload only when the queue was empty before this add; otherwise the file waits for
	 * uploadNext.
	 */
	private void enqueueUpload(File file) {
		pendingUploads.add(file);
		if (pendingUploads.size()==1) {
			uploadPager(file);
		}
	}

	/**
	 * Drops the finished head and starts the next queued file, if any; it is called from both
	 * success and fail, so a failed upload does not stop the queue.
	 */
	private void uploadNext() {
		if (!pendingUploads.isEmpty()) {
			pendingUploads.remove(0);
		}
		if (!pendingUploads.isEmpty()) {
			uploadPager(pendingUploads.get(0));
		}
	}

	@Override
	public void success(int requestCode, String httpData) {
		dismissLoadingDialog();
		if (requestCode==HttpRequestCode.UPLOAD_IAMGE) {
			// One response can hold several image records; all of them go into images, while only
			// the one local path goes into the preview list.
			List<ImageEntity> list= JSONArray.parseArray(httpData,ImageEntity.class);
			if(!AppUtil.isEmpty(list))
			{

				for(int i=0;i<list.size();i++)
				{
					Original original=list.get(i).getOriginal();
					images.add(original);
				}

				mSelectPath.add(path);
				uploadImagesAdapter.addFirst(mSelectPath);

			}
			uploadNext();

		}
		else if(requestCode==HttpRequestCode.COMMENT_PUBLISH)
		{
			showShortToast("发表评论成功");
			// The raw response goes back as the data extra, which the list screen parses as a
			// CommentEntity under result 1108.
			Intent intent=new Intent();
			intent.putExtra("data",httpData);
			setResult(1108,intent);
			finish();
		}
	}

	/**
	 * Deletes each compressed file and removes it from mTempPath, so a second call does nothing;
	 * errors are only printed.
	 */
	private void removeTempImg(){
		//清除临时文件
		try {
			if (mTempPath!=null&&mTempPath.size()>0){
				Iterator<String> iterator = mTempPath.iterator();
				while (iterator.hasNext())
				{
					String next = iterator.next();
					DataCleanManager.deleteFile(next);
					iterator.remove();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		removeTempImg();
	}

	@Override
	public void fail(int requestCode, String code, String error) {
		dismissLoadingDialog();
		if(requestCode==HttpRequestCode.UPLOAD_IAMGE)
		{
			showShortToast("添加图片失败，请重新添加");
			uploadNext();
		}
		else
		{
			showShortToast(""+error);
		}
	}

}
