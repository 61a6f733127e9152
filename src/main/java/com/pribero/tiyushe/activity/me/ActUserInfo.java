/*
 * Shows the user's profile (avatar, nickname, sex, birthday, QQ, region and binding states) and
 * sends the edits made on it. The cached User read from SharedPreUtil is shown after each refresh:
 * onResume asks the server for request 2034, and success copies the returned fields onto the
 * cached object, saves it as JSON and redraws it through showData. Each edit sends its own
 * request, whose result arrives in success under that request's id. The isOnResume flag decides
 * whether coming back to this screen refetches. Avatar changes go through the crop helper
 * callbacks into an upload with id 2025, and a "selectAddressInfo" notification is handled by
 * getArea.
 */
package com.pribero.tiyushe.activity.me;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pickerview.TimePickerView;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.activity.club.ClubVerifyStartActivity;
import com.pribero.tiyushe.base.BaseActivity;
import com.pribero.tiyushe.cropper.CropHandler;
import com.pribero.tiyushe.cropper.CropHelper;
import com.pribero.tiyushe.cropper.CropParams;
import com.pribero.tiyushe.model.User;
import com.pribero.tiyushe.model.store.AreaObjEntity;
import com.pribero.tiyushe.net.ApiUrl;
import com.pribero.tiyushe.net.HttpCallBackListener;
import com.pribero.tiyushe.net.OkhttpUtilRequest;
import com.pribero.tiyushe.net.UserHttpRequest;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.util.HttpRequestCode;
import com.pribero.tiyushe.util.SharedPreUtil;
import com.pribero.tiyushe.util.UploadImage;
import com.pribero.tiyushe.util.dalog.ListDialog;
import com.pribero.tiyushe.util.image.ImageLoadOptions;
import com.pribero.tiyushe.view.TitleBarView;
import com.pribero.tiyushe.view.viewdialog.PictureSelectorDialog;
import com.pribero.tiyushe.view.viewdialog.SexSelectorDialog;
import com.pribero.tiyushe.widget.RoundImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * @Description: 基本信息
 */
public class ActUserInfo extends BaseActivity implements HttpCallBackListener ,CropHandler,PictureSelectorDialog.PictureSelector{
    private RelativeLayout mRlAvatar,mRlNickName,mRlSex,mRlBirthday,mRlQQ,mRlFrom,mRlBinDing,mRlChangPwd;
    private RelativeLayout itemErweima;
    private RoundImageView mIvAvatar;
    private TextView mTvNickName, mTvBirthday, mTvQQ, mTvFrom, mTvBinDing;
    private ImageView mTvSex, mIvQQ, mIvPhone, mIvEmail, mIvWeChat, mIvArrUserName;
    private TimePickerView mTpBirthday;
    private TitleBarView mTitleBar;
    private UserHttpRequest httpRequest;
    private SexSelectorDialog sexSelectorDialog;
    private String mBirthdayStr;
    private PictureSelectorDialog pictureSelectorDialog;
    private OkhttpUtilRequest okhttpUtilRequest;
    private File mCurrentPhotoFile; //拍照图片存储地址
    private Bitmap photo;
    private UploadImage uploadImage;
    private CropParams mCropParams;
    private final int PHOTO_REQUEST_SELECT = 700; // 从相册中选择照片
    /**
     * Cached user read in initView. Every success branch writes into this same object, and the
     * branches that change it also save it, so it must be set before any response arrives.
     */
    private User userEntity;
    private boolean isOnResume = true; //判断是否onresume时进行数据请求

    @Override
    public void initView() {
        // Created once here and reconfigured for the avatar on each tap of the avatar row;
        // getCropParams hands this same object to the crop helper.
        mCropParams = new CropParams(this);
        // showData is not called here, so the rows keep their layout values until the 2034
        // response comes back.
        userEntity = SharedPreUtil.getUser(mContext);
        mTitleBar = new TitleBarView(baseActivity);
        mTitleBar.setTitle("个人资料");
        uploadImage = new UploadImage(baseActivity);
        mRlAvatar = (RelativeLayout) findViewById(R.id.rl_avatar);
        mRlNickName = (RelativeLayout) findViewById(R.id.rl_nick_name);
        mRlSex = (RelativeLayout) findViewById(R.id.rl_sex);
        mRlBirthday = (RelativeLayout) findViewById(R.id.rl_birthday);
        mRlQQ = (RelativeLayout) findViewById(R.id.rl_qq);
        mRlFrom = (RelativeLayout) findViewById(R.id.rl_from);
        mRlBinDing = (RelativeLayout) findViewById(R.id.rl_binding);
        mRlChangPwd = (RelativeLayout) findViewById(R.id.rl_changd_pwd);
        mIvAvatar = (RoundImageView) findViewById(R.id.iv_avatar);
        mTvNickName = (TextView) findViewById(R.id.tv_nick_name);
        mTvSex = (ImageView) findViewById(R.id.tv_sex);
        mTvBirthday = (TextView) findViewById(R.id.tv_birthday);
        mTvQQ = (TextView) findViewById(R.id.tv_qq);
        mTvFrom = (TextView) findViewById(R.id.tv_from);
        mIvQQ = (ImageView) findViewById(R.id.iv_qq);
        mIvPhone = (ImageView) findViewById(R.id.iv_phone);
        mIvEmail = (ImageView) findViewById(R.id.iv_email);
        mIvWeChat = (ImageView) findViewById(R.id.iv_wechat);
        // The picker offers year, month and day only; its select listener is attached in
        // initEvent.
        mTpBirthday = new TimePickerView(ActUserInfo.this, TimePickerView.Type.YEAR_MONTH_DAY);
        mIvArrUserName = (ImageView) findViewById(R.id.iv_arr_username);
        itemErweima = (RelativeLayout) findViewById(R.id.rl_erweima);
        initEvent();
        // Any earlier registration under this name is dropped before the observer is added. The
        // string "getArea" matches the method below that takes the posted object.
        getNotificationCenter().removeObserver(this,"selectAddressInfo");
        getNotificationCenter().addObserver(this.baseActivity, "selectAddressInfo",  "getArea");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // httpRequest is created in initData, so that must have run before the first resume. The
        // avatar and region rows clear the flag, so coming back from the camera, gallery or area
        // screen skips the reload. The nickname, sex, QQ and binding rows set it again.
        if(isOnResume){
            httpRequest.getUserInfo(2034, this);
        }
    }

    /**
     * The nickname row is not wired here; showData adds its listener only when the username is
     * empty.
     */
    private void initEvent() {
        mRlAvatar.setOnClickListener(this);
        mRlSex.setOnClickListener(this);
        mRlBirthday.setOnClickListener(this);
        mRlQQ.setOnClickListener(this);
        mRlFrom.setOnClickListener(this);
        mRlBinDing.setOnClickListener(this);
        mRlChangPwd.setOnClickListener(this);
        itemErweima.setOnClickListener(this);
        mTpBirthday.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // For example, a picked date of 3 May 1990 becomes "1990-05-03". The text view
                // changes at once, before the server answers, while userEntity and the saved copy
                // change only in success.
                mBirthdayStr = AppUtil.getTime(date, "yyyy-MM-dd");
                //修改发送数据服务器
                httpRequest.modifyUserBirthday(HttpRequestCode.MODIFY_USER_BIRTHDAY_REQUEST, mBirthdayStr, ActUserInfo.this);
                mTvBirthday.setText(mBirthdayStr);
            }

            @Override
            public void onCancel() {

            }
        });
    }
    public void successArea(Object msg){
        showShortToast(msg.toString());
    }

    @Override
    public void initData() {
        httpRequest = new UserHttpRequest(mContext);
    }

    /**
     * Sex "0" shows the man icon, and any other value, null included, shows the woman icon. Each
     * bind flag shows its "on" icon only when it equals 1.
     */
    private void showData() {

        if("0".equals(userEntity.getSex())) {
            mTvSex.setImageResource(R.drawable.sex_man_icon);
        } else {
            mTvSex.setImageResource(R.drawable.sex_woman_icon);
        }
        mTvBirthday.setText(""+userEntity.getBirthday());
        mTvQQ.setText(userEntity.getQq());
        // Province and city are joined by two spaces, the same format that getArea writes.
        mTvFrom.setText(userEntity.getProvince()+"  "+userEntity.getCity());
        mTvNickName.setText(userEntity.getUsername());
        ImageLoader.getInstance().displayImage(userEntity.getAvatar(), mIvAvatar, ImageLoadOptions.getAvatarOptions());
        if(userEntity.getBindQq() == 1) {
            mIvQQ.setBackgroundResource(R.drawable.binding_qq);
        }else {
            mIvQQ.setBackgroundResource(R.drawable.binding_qq_off);
        }
        if(userEntity.getBindMobile() == 1) {
            mIvPhone.setBackgroundResource(R.drawable.binding_phone);
        }else {
            mIvPhone.setBackgroundResource(R.drawable.binding_phone_off);
        }
        if(userEntity.getBindEmail() == 1) {
            mIvEmail.setBackgroundResource(R.drawable.binding_mail);
        }else {
            mIvEmail.setBackgroundResource(R.drawable.binding_mail_off);
        }
        if(userEntity.getBindWechat() == 1) {
            mIvWeChat.setBackgroundResource(R.drawable.binding_wechat);
        }else {
            mIvWeChat.setBackgroundResource(R.drawable.binding_wechat_off);
        }
        // The nickname row is clickable, with its arrow shown, only while the username is empty.
        // Once a name exists the arrow is hidden.
        if(TextUtils.isEmpty(userEntity.getUsername())) {
            mIvArrUserName.setVisibility(View.VISIBLE);
            mRlNickName.setOnClickListener(this);
        }else {
            mIvArrUserName.setVisibility(View.GONE);
        }

    }

    @Override
    public int bindLayoutResID() {
        return R.layout.activity_user_info;
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rl_avatar:
                // An aspect of 300 by 300 asks the cropper for a square. The flag is cleared so
                // that returning from the camera or gallery does not refetch.
                mCropParams.enable = true;
                mCropParams.compress = true;
                mCropParams.refreshUri(this);
                mCropParams.aspectX = 300;
                mCropParams.aspectY = 300;
                showPicDialogNew();
                isOnResume = false;
                break;
            case R.id.rl_nick_name:
                // The flag is set, so onResume refetches the profile when this editor returns.
                ActEditUserNick.startAction(mContext,0);
                isOnResume = true;
                break;
            case R.id.rl_sex:
                // The dialog is built once and then reused; it is given httpRequest and this
                // activity as its callback listener.
                if(sexSelectorDialog == null) {
                    sexSelectorDialog = new SexSelectorDialog(mContext);
                    sexSelectorDialog.setCallBackListener(httpRequest, ActUserInfo.this);
                }
                sexSelectorDialog.show();
                isOnResume = true;
                break;
            case R.id.rl_birthday:
                mTpBirthday.setCyclic(false);
                mTpBirthday.show();
                break;
            case R.id.rl_qq:
                startActivity(ClubVerifyStartActivity.class, null);
                isOnResume = true;
                break;
            case R.id.rl_from:
                // ActArea is opened with 2, 1, 0, and the refetch on return is skipped.
                ActArea.startAction(mContext,2,1,0);
                isOnResume = false;
                break;
            case R.id.rl_binding:
                startActivity(ActBinDing.class, null);
                isOnResume = true;
                break;
            case R.id.rl_changd_pwd:
                startActivity(ActOldPwd.class, null);
                break;
            case R.id.rl_erweima:
                startActivity(RQCodeActivity.class, null);
                break;
            default:
                break;
        }
    }

    private void showPicDialog() {
        List<String> items = new ArrayList<>();
        items.add("拍照");
        items.add("选择相册");
        new ListDialog(mContext, baseActivity, items).setonListDialgItemClickListener(new ListDialog.onListDialgItemClickListener() {
            @Override
            public void onItemClick(int position) {
                switch (position) {
                    case 0://照相
                        Intent getImageByCamera = CropHelper.buildCameraIntent(mCropParams);
                        startActivityForResult(getImageByCamera, CropHelper.REQUEST_CAMERA);
                        break;
                    case 1://选择
                        CropHelper.startPicGroup(ActUserInfo.this);
                }
            }
        });
    }

    /**
     * Built once with this activity as both context and PictureSelector, so the user's choice
     * comes back through selectPictureType.
     */
    private void showPicDialogNew() {
        if (pictureSelectorDialog==null) {
            pictureSelectorDialog=new PictureSelectorDialog(this,this);
        }
        pictureSelectorDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result, whatever its request code, is passed to CropHelper with this activity as
        // the CropHandler whose callbacks appear below.
        CropHelper.handleResult(this, requestCode, resultCode, data);
        if (requestCode == 1) {
            Log.e("onActivityResult", "");
        }
    }

    /**
     * The uploader is created on first use with this activity as its listener, so the result
     * arrives in success or fail under id 2025.
     */
    private void uploadPager(File file) {
        if(okhttpUtilRequest == null) {
            okhttpUtilRequest = new OkhttpUtilRequest(this, this);
        }
        okhttpUtilRequest.uploadImage(2025, ApiUrl.getUserUrl(mContext, "SSO/Member/Avatar?ajax=1&module=global"), file);
    }




    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void success(int id, String response) {
       if(id == 2025) {
           // The response is JSON. Its avatar field is the new image address that is saved and
           // reloaded, and its state field is shown as the toast.
           JSONObject jsonObject = JSON.parseObject(response);
           userEntity.setAvatar(jsonObject.getString("avatar"));
           showShortToast(jsonObject.getString("state"));
           SharedPreUtil.saveUser(mContext, userEntity);
           ImageLoader.getInstance().displayImage(userEntity.getAvatar(), mIvAvatar, ImageLoadOptions.getAvatarOptions());
           dismissLoadingDialog();
       }else if(id == HttpRequestCode.MODIFY_USER_BIRTHDAY_REQUEST) {
           // Only now does the cached user take the picked date. It is then serialised with
           // fastjson and stored under the "userInfo" key.
           userEntity.setBirthday(mBirthdayStr);
           showShortToast(response);
           String userJson = JSON.toJSONString(userEntity);
           SharedPreUtil.saveString(baseActivity, "userInfo", userJson);
       }else if(id == 2034){
           // Only the fields listed here are copied from the server's user onto the cached one;
           // every other field keeps its cached value.
           User userInfo = JSON.parseObject(response, User.class);
           userEntity.setUid(userInfo.getUid());
           userEntity.setBirthday(userInfo.getBirthday());
           userEntity.setBindEmail(userInfo.getBindEmail());
           userEntity.setBindMobile(userInfo.getBindMobile());
           userEntity.setMobile(userInfo.getMobile());
           userEntity.setBindQq(userInfo.getBindQq());
           userEntity.setEmail(userInfo.getEmail());
           userEntity.setBindWechat(userInfo.getBindWechat());
           userEntity.setBindWeibo(userInfo.getBindWeibo());

           userEntity.setProvince(userInfo.getProvince());
           userEntity.setCity(userInfo.getCity());
           userEntity.setQq(userInfo.getQq());
           userEntity.setSex(userInfo.getSex());
           userEntity.setAvatar(userInfo.getAvatar());
           userEntity.setUsername(userInfo.getUsername());
           String userJson = JSON.toJSONString(userEntity);
           SharedPreUtil.saveString(baseActivity, "userInfo", userJson);
           if(userEntity != null) {
              showData();
           }
       }else if(HttpRequestCode.MODIFY_USER_CITY_REQUESTL == id) {
            showShortToast(response);
       }else if(20210001 == id) {
           if(!TextUtils.isEmpty(response)) {
               showShortToast(response);
               userEntity.setSex("0");
               String userJson = JSON.toJSONString(userEntity);
               SharedPreUtil.saveString(baseActivity, "userInfo", userJson);
               onResume();
           }
       }else if(20210002 == id) {
           if(!TextUtils.isEmpty(response)) {
               showShortToast(response);
               userEntity.setSex("1");
               String userJson = JSON.toJSONString(userEntity);
               SharedPreUtil.saveString(baseActivity, "userInfo", userJson);
               onResume();
           }
       }
    }


    @Override
    public void fail(int id, String code, String error) {
        // Only the upload failure closes the loading dialog; every other failure just shows the
        // error text.
        if (id == 2025) {
            dismissLoadingDialog();
            showShortToast(error);
        }else {
            showShortToast("" + error);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);

    }

    @Override
    public void onPhotoCropped(Uri uri, final File file) {
          // The upload starts 500 ms later on mHandler, while onCompressed below uploads without
          // any delay.
          mHandler.postDelayed(new Runnable() {
              @Override
              public void run() {
                  uploadPager(file);
              }
          },500);
    }


    @Override
    public void onCompressed(Uri uri, File file) {
       uploadPager(file);
    }

    @Override
    public void handleIntent(Intent intent, int requestCode) {
        // Intents from the crop helper are started for a result, so their results come back
        // through onActivityResult.
        startActivityForResult(intent,requestCode);
    }

    @Override
    public CropParams getCropParams() {
        return mCropParams;
    }

    @Override
    protected void onDestroy() {
        // 注销观察者
        getNotificationCenter().removeObserver(this);
        super.onDestroy();
    }
    public void getArea(Object paramObj) {
        try {
            // The posted object is read as AreaObjEntity JSON through its toString. A parse error
            // is caught and printed, which leaves both the region text and the server untouched.
            AreaObjEntity msb = JSONObject.parseObject(paramObj.toString(), AreaObjEntity.class);
            if (msb != null) {
                // The province and city ids go to the server, while their names are shown at once.
                httpRequest.modifyUsercity(HttpRequestCode.MODIFY_USER_CITY_REQUESTL,msb.getProvinceid(),msb.getCityid(),this);
                mTvFrom.setText(msb.getProvince()+"  "+msb.getCity());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void selectPictureType(int position) {
        // Position 0 starts the camera with an intent built from the avatar crop settings, and 1
        // opens the gallery. Any other position does nothing.
        switch (position) {
            case 0://照相
                Intent getImageByCamera = CropHelper.buildCameraIntent(mCropParams);
                startActivityForResult(getImageByCamera, CropHelper.REQUEST_CAMERA);
                break;
            case 1://选择
                CropHelper.startPicGroup(this);
                break;
        }

    }

    /**
     * A cancelled or failed crop leaves the avatar unchanged, shows nothing and leaves isOnResume
     * as it was.
     */
    @Override
    public void onCancel() {

    }

    @Override
    public void onFailed(String message) {

    }
}
