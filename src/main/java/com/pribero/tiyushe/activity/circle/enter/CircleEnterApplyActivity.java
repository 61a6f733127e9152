/*
 * Runs a screen where a user applies for personal or company certification. For a personal
 * application it fetches the server configuration (certification kinds, expertise domains and
 * protocol page) together with any earlier application, and success() routes every response by its
 * request code, either filling the form through joinData or showing the server's message. Chosen
 * images go through MultiImageSelectorActivity, are compressed one by one in deallImg and
 * uploaded; the request code (extra material, card one or card two) follows the images from
 * selectImage through onActivityResult and the upload to success(), so each result lands in the
 * right slot. The chosen area arrives by notification in getArea, and submit checks the fields in
 * a fixed order before sending them with the card and extra-image URL lists as JSON. The
 * verification-code button runs a 60-second countdown driven by Handler messages.
 */
package com.pribero.tiyushe.activity.circle.enter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.activity.img.MultiImageSelectorActivity;
import com.pribero.tiyushe.activity.me.ActArea;
import com.pribero.tiyushe.adapter.comment.CommentUploadImageAdapter;
import com.pribero.tiyushe.base.BaseActivity;
import com.pribero.tiyushe.model.ImageEntity;
import com.pribero.tiyushe.model.Original;
import com.pribero.tiyushe.model.cricle.media.MediaCityEntity;
import com.pribero.tiyushe.model.cricle.media.MediaJoinTypeEntity;
import com.pribero.tiyushe.model.cricle.media.MediaTypeEntity;
import com.pribero.tiyushe.model.cricle.media.MediaUpdateData;
import com.pribero.tiyushe.model.store.AreaObjEntity;
import com.pribero.tiyushe.myinterface.OnCompressListener;
import com.pribero.tiyushe.myinterface.UploadImageLisenter;
import com.pribero.tiyushe.net.ApiUrl;
import com.pribero.tiyushe.net.HttpCallBackListener;
import com.pribero.tiyushe.net.OkhttpUtilRequest;
import com.pribero.tiyushe.net.QuanZiHttpRequest;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.util.ImageCompressAsyncTask;
import com.pribero.tiyushe.util.ToastUtils;
import com.pribero.tiyushe.util.image.FrescoImgUtil;
import com.pribero.tiyushe.view.MyDecoration;
import com.pribero.tiyushe.view.TitleBarView;
import com.pribero.tiyushe.widget.CustomPopWindow;
import com.pribero.tiyushe.widget.RoundViewWidget.RoundTextView;
import com.pribero.tiyushe.widget.WrapContentHeightRecyclerView;
import com.pribero.webview.WebViewActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 媒体认证申请页面
 */
public class CircleEnterApplyActivity extends BaseActivity implements HttpCallBackListener, UploadImageLisenter {

    /**
     * Values for the "type" extra read in initView; any value other than APPLY_TYPE_COMPANY is
     * handled as a personal application.
     */
    public static final int APPLY_TYPE_PERSONAL = 0;
    public static final int APPLY_TYPE_COMPANY = 1;

    /**
     * Limit on extra material images; selectImage subtracts the adapter's current count from it to
     * cap the next multi-selection.
     */
    private final int MAX_PHOTO_COUNT = 9;

    /**
     * Request codes passed as "what" to the HTTP calls and returned in success/fail; the three
     * upload codes are also used as startActivityForResult request codes, so the picker result can
     * be forwarded unchanged to the upload.
     */
    private final int HTTP_TYPE = 1;
    private final int HTTP_CONTENT = 2;
    private final int HTTP_SUBMIT = 3;
    private final int HTTP_UPLOAD_DATA = 4;
    private final int HTTP_UPLOAD_CARD1 = 5;
    private final int HTTP_UPLOAD_CARD2 = 6;
    private final int HTTP_VERICY_CODE = 7;
    @BindView(R.id.center_apply_load)
    LinearLayout llDesc;
    @BindView(R.id.center_apply_content)
    LinearLayout llContent;
    @BindView(R.id.apply_update)
    TextView tvUpdate;
    @BindView(R.id.enter_load_desc)
    TextView tvDesc;
    @BindView(R.id.apply_address)
    TextView tvAddress;
    @BindView(R.id.apply_field)
    TextView tvField;
    @BindView(R.id.apply_type)
    TextView tvType;
    @BindView(R.id.apply_verify_code_btn)
    TextView tvCodeBtn;
    @BindView(R.id.apply_user_card1)
    SimpleDraweeView ivUserCard1;
    @BindView(R.id.apply_user_card2)
    SimpleDraweeView ivUserCard2;
    @BindView(R.id.apply_name)
    EditText etName;
    @BindView(R.id.apply_user_name)
    EditText etUserName;
    @BindView(R.id.apply_user_id)
    EditText etUserId;
    @BindView(R.id.apply_user_phone)
    EditText etUserPhone;
    @BindView(R.id.apply_verify_code)
    EditText etVerifyCode;
    @BindView(R.id.apply_user_email)
    EditText etUserEmail;
    @BindView(R.id.apply_tatum)
    RecyclerView recycleTatum;

    private QuanZiHttpRequest httpRequest;
    /**
     * Full option lists taken from the configuration response; the currently chosen domains are
     * held separately in fieldEntity.
     */
    private List<MediaTypeEntity> fieldEntitys;
    private List<MediaTypeEntity> typeEntitys;

    private BaseQuickAdapter mediaTypeAdapter;
    private RecyclerView mediaListView;
    private TextView tvConfirm;
    private CustomPopWindow popWindowType;
    private CustomPopWindow popWindowField;
    private BaseQuickAdapter mediaFieldAdapter;
    private RecyclerView mediaFieldListView;
    private CommentUploadImageAdapter mUploadImagesAdapter;
    /**
     * imgs and filePath are kept parallel: index i of each refers to the same extra image, which
     * deleteImage depends on when it removes by position.
     */
    private List<Original> imgs = new ArrayList<>();
    /**
     * Working selection of the field popup, toggled by item clicks and copied into fieldEntity
     * when the popup's confirm button is pressed.
     */
    List<MediaTypeEntity> entities;

    /**
     * Filled by setFieldData with the comma-joined indexes and names of the chosen domains; submit
     * requires both to be non-empty.
     */
    private String applyFieldId;
    private MediaTypeEntity typeEntity;
    private List<MediaTypeEntity> fieldEntity;
    private String applyFieldName;
    private String applyTypeId;
    private String cityId;
    private String applyName;
    private String userName;
    private String userId;
    private String email;
    /**
     * URLs of the two ID card images, set from upload responses or from an earlier application;
     * submit requires both.
     */
    private String card1;
    private String card2;
    private String phone;
    private String verifyCode;
    private List<String> filePath = new ArrayList<>();
    private OkhttpUtilRequest okhttpUtilRequest;
    private String protocolUrl;

    /**
     * Launches this screen with the application type in the "type" extra.
     */
    public static void startAction(Context mContext, int type){
        Intent intent = new Intent(mContext, CircleEnterApplyActivity.class);
        intent.putExtra("type",type);
        mContext.startActivity(intent);
    }
    @Override
    public int bindLayoutResID() {
        return R.layout.activity_circle_enter_apply;
    }

    @Override
    public void initView() {
        TitleBarView titleBarView = new TitleBarView(this);
        initRecyclerView();

        // A missing extra falls back to a personal application.
        int type = getIntent().getIntExtra("type",APPLY_TYPE_PERSONAL);
        // The company branch sends no request and only shows the contact text; the config request,
        // and so the form, exists only on the personal path.
        if (type == APPLY_TYPE_COMPANY){
            titleBarView.setTitle("企业认证申请");
            llDesc.setVisibility(View.VISIBLE);
            tvDesc.setText("企业认证申请请与客服电话联系\n000-00000000");

        }else{
            httpRequest = new QuanZiHttpRequest(this);
            titleBarView.setTitle("个人认证申请");
            showLoadingDialog();
            httpRequest.mediaEnterType(HTTP_TYPE,this);
        }

        // Removing before adding keeps a single registration; the notification center calls
        // getArea by name when an area is chosen on the area screen.
        getNotificationCenter().removeObserver(this, "selectAddressInfo");
        getNotificationCenter().addObserver(baseActivity, "selectAddressInfo", "getArea");

    }

    private void initRecyclerView() {
        // Used as the layout manager of the image list and set horizontal, so uploaded images
        // scroll sideways.
        WrapContentHeightRecyclerView mRecyclerView = new WrapContentHeightRecyclerView(this);
        mRecyclerView.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycleTatum.setLayoutManager(mRecyclerView);
        recycleTatum.addItemDecoration(new MyDecoration(0, AppUtil.dip2px(this, 10), getResources().getColor(R.color.white), AppUtil.dip2px(this, 10)));
        mUploadImagesAdapter = new CommentUploadImageAdapter(this);
        // Lets the upload adapter stop offering an add slot once nine images are held.
        mUploadImagesAdapter.setMaxCount(MAX_PHOTO_COUNT);
        mUploadImagesAdapter.setLisenter(this);
        recycleTatum.setAdapter(mUploadImagesAdapter);
    }

    @Override
    public void success(int what, String s) {
        try{
            // The loading dialog is closed before dispatch, so every reply, handled or not, ends
            // the spinner.
            dismissLoadingDialog();
            switch (what) {
                case HTTP_TYPE:
                    MediaJoinTypeEntity joinTypeEntity = JSONObject.parseObject(s, MediaJoinTypeEntity.class);
                    // When the server disallows editing, only its message is shown and the
                    // configuration is not stored, so the type and field popups stay empty.
                    if (!joinTypeEntity.isEditStatus()){
                        llDesc.setVisibility(View.VISIBLE);
                        llContent.setVisibility(View.GONE);
                        tvDesc.setText(""+joinTypeEntity.getErrorMsg());
                        return;
                    }
                    protocolUrl = joinTypeEntity.getProtocol();
                    typeEntitys = joinTypeEntity.getConfigure().getCertificationKind();
                    fieldEntitys = joinTypeEntity.getConfigure().getExpertiseDomain();
                    // A non-null joinResource means an earlier application exists: the message and
                    // the update button are shown, and the form stays hidden but is prefilled
                    // until apply_update is pressed.
                    MediaUpdateData joinResource = joinTypeEntity.getJoinResource();
                    if (joinResource != null){
                        llDesc.setVisibility(View.VISIBLE);
                        llContent.setVisibility(View.GONE);
                        tvUpdate.setVisibility(View.VISIBLE);
                        tvDesc.setText(""+joinTypeEntity.getErrorMsg());
                    }else{
                        llDesc.setVisibility(View.GONE);
                        llContent.setVisibility(View.VISIBLE);
                    }
                    // Called in both branches; joinData returns at once when there is no earlier
                    // application.
                    joinData(joinResource);
                    break;
                case HTTP_SUBMIT:
                    // The server's reply text is shown, then the screen closes.
                    ToastUtils.showShortToast(s);
                    finish();

                    break;
                case HTTP_UPLOAD_DATA:
                    ToastUtils.showShortToast("上传成功");
                    // Uploaded material images are appended to those already held, not
                    // substituted.
                    List<ImageEntity> list4 = JSONArray.parseArray(s,ImageEntity.class);
                    setOtherImage(list4);
                    break;
                case HTTP_UPLOAD_CARD1:
                    List<ImageEntity> list = JSONArray.parseArray(s,ImageEntity.class);
                    // A card slot holds one image, so only the first returned entry is used.
                    if (!AppUtil.isEmpty(list)){
                        FrescoImgUtil.loadImage(list.get(0).getOriginal().getFileurl(),ivUserCard1);
                        card1 = list.get(0).getOriginal().getFileurl();
                    }
                    break;
                case HTTP_UPLOAD_CARD2:
                    List<ImageEntity> list2 = JSONArray.parseArray(s,ImageEntity.class);
                    if (!AppUtil.isEmpty(list2)){
                        FrescoImgUtil.loadImage(list2.get(0).getOriginal().getFileurl(),ivUserCard2);
                        card2 = list2.get(0).getOriginal().getFileurl();
                    }
                    break;
                case HTTP_VERICY_CODE:
                    showShortToast(s);
                    // The countdown starts only after the server accepts the request; on failure
                    // the button stays enabled.
                    countDown();
                    break;
            }
        }catch (Exception e){
            e.printStackTrace();
            showShortToast("解析数据出错");
        }

    }

    @Override
    public void fail(int what, String s, String s1) {
        dismissLoadingDialog();
        showShortToast(s1);

    }

    /**
     * Prefills the form from an earlier application; each value is applied only when present, so
     * absent fields keep the screen's defaults.
     */
    private void joinData(MediaUpdateData joinResource){
        if (joinResource == null)
            return;
        MediaCityEntity area = joinResource.getArea();
        if (area != null){
            cityId = area.getId();
            tvAddress.setText(area.getProvince()+"  "+area.getCity());
        }

        typeEntity = joinResource.getCertificationKind();
        if (typeEntity != null){
            tvType.setText(""+typeEntity.getName());
            // The kind's index, not its name, is what submit sends as the type id.
            applyTypeId = typeEntity.getIndex();
        }

        fieldEntity = joinResource.getExpertiseDomain();
        // Rebuilds the comma-joined id and name strings from the restored domain list.
        setFieldData();

        if (!AppUtil.isEmpty(joinResource.getPersonalUsername()))
            etUserName.setText(joinResource.getPersonalUsername());
        if (!AppUtil.isEmpty(joinResource.getPersonalNumber()))
            etUserId.setText(joinResource.getPersonalNumber());
        if (!AppUtil.isEmpty(joinResource.getEmail()))
            etUserEmail.setText(joinResource.getEmail());
        if (!AppUtil.isEmpty(joinResource.getMobile()))
            etUserPhone.setText(joinResource.getMobile());

        // The first personal image fills card one, the second card two; with a single image card2
        // stays unset and submit asks for the ID cards again.
        if (!AppUtil.isEmpty(joinResource.getPersonalImage())){
            FrescoImgUtil.loadImage(joinResource.getPersonalImage().get(0).getOriginal().getFileurl(),ivUserCard1);
            card1 = joinResource.getPersonalImage().get(0).getOriginal().getFileurl();
            if (joinResource.getPersonalImage().size()>1){
                FrescoImgUtil.loadImage(joinResource.getPersonalImage().get(1).getOriginal().getFileurl(),ivUserCard2);
                card2 = joinResource.getPersonalImage().get(1).getOriginal().getFileurl();
            }
        }

        setOtherImage(joinResource.getOtherImage());
    }

    /**
     * Appends each image to both parallel lists, hands the full list to the adapter, then scrolls
     * to the last item so the newest image is visible.
     */
    private void setOtherImage(List<ImageEntity> otherImage) {
        if (AppUtil.isEmpty(otherImage))
            return;
        for (int i = 0;i < otherImage.size();i++){
            imgs.add(otherImage.get(i).getOriginal());
            filePath.add(otherImage.get(i).getOriginal().getFileurl());
        }
        mUploadImagesAdapter.setData(imgs);
        recycleTatum.scrollToPosition(mUploadImagesAdapter.getItemCount() - 1);
    }
    @OnClick({R.id.apply_address, R.id.apply_field, R.id.apply_type, R.id.apply_user_card1, R.id.apply_user_card2, R.id.apply_verify_code_btn, R.id.agree_2, R.id.agree_3,R.id.apply_update,R.id.apply_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.apply_address:
                // The chosen area comes back through the selectAddressInfo notification handled by
                // getArea, not through onActivityResult.
                ActArea.startAction(mContext,2,1,0);
                break;
            case R.id.apply_field:
                showMediaFiedView();
                break;
            case R.id.apply_type:
                showMediaTypeView();
                break;
            case R.id.apply_update:
                // Reveals the form hidden behind the earlier-application message; the fields were
                // already filled by joinData.
                llDesc.setVisibility(View.GONE);
                llContent.setVisibility(View.VISIBLE);
                break;
            case R.id.apply_submit:
                submit();
                break;
            case R.id.apply_user_card1:
                selectImage(HTTP_UPLOAD_CARD1);
                break;
            case R.id.apply_user_card2:
                selectImage(HTTP_UPLOAD_CARD2);
                break;
            case R.id.apply_verify_code_btn:
                sendSms();
                break;
            case R.id.agree_2:
                // agree_2 opens a fixed page; agree_3 opens the protocol URL from the
                // configuration reply, which is unset until that reply succeeds.
                WebViewActivity.startAction(baseActivity,"https://app.example/static/privacy");
                break;
            case R.id.agree_3:
                WebViewActivity.startAction(baseActivity,protocolUrl);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks are ignored; only the three upload codes carry image paths.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case HTTP_UPLOAD_DATA:
                case HTTP_UPLOAD_CARD1:
                case HTTP_UPLOAD_CARD2:
                    // The picker returns the chosen file paths under "select_result".
                    List<String> path = data.getStringArrayListExtra("select_result");
                    deallImg(path,requestCode);
                    break;
            }

        }

    }
    private void selectImage(int code) {
        Intent intent = new Intent(this, MultiImageSelectorActivity.class);
        intent.putExtra("show_camera", true);
        if (code == HTTP_UPLOAD_DATA) {
            // Multi-select is limited to the remaining room, for example 9 minus 3 held images
            // allows 6 more.
            intent.putExtra("max_select_count", MAX_PHOTO_COUNT - mUploadImagesAdapter.getCunt());
            // 以多选模式进入
            intent.putExtra("select_count_mode", 1);
        } else {
            // 以单选模式进入
            intent.putExtra("max_select_count", 1);
            intent.putExtra("select_count_mode", 0);
        }
        // The code is the request code, so onActivityResult knows which slot the pick is for.
        startActivityForResult(intent, code);
    }


    @Override
    public void LookImage(int position) {

    }

    @Override
    public void addImage() {
        // The adapter's add slot always starts a multi-select for extra material.
        selectImage(HTTP_UPLOAD_DATA);
    }

    @Override
    public void deleteImage(int position) {
        // Both lists lose the same index so they stay aligned with each other.
        imgs.remove(position);
        filePath.remove(position);
    }

    /**
     * 压缩多张图片  监听回调
     */
    public void deallImg(List<String> path, final int code) {
        // An empty or missing path list does nothing.
        if (AppUtil.isEmpty(path))
            return;
        // Collects compressed files from the asynchronous callbacks until every path has finished.
        final List<File> files = new ArrayList<>();
        for (int i = 0; i < path.size(); i++) {
            // The upload dialog is shown before each compression starts and is closed only when a
            // reply reaches success or fail.
            showLoadingDialog("正在上传...",false);
            ImageCompressAsyncTask.initImageCompressAsyncTask(this).setPathStr(path.get(i)).setOnCompressListener(new OnCompressListener() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(File output) {
                    if (output != null) {
                        files.add(output);
                    } else {
                        ToastUtils.showShortToast("您上传的图片太大了");
                    }
                    // dealSize counts finished compressions, including ones with no output; when
                    // it reaches the path count the files gathered so far are uploaded. For
                    // example, with three paths of which one is too large, the third callback
                    // uploads two files.
                    dealSize++;
                    if (dealSize == path.size()) {
                        uploadPager(files, code);
                        // Reset so the next batch starts counting from zero.
                        dealSize = 0;
                        files.clear();
                    }
                }
            }).execute();
        }

    }
    /**
     * Completion counter shared by every callback of the current compression batch.
     */
    private int dealSize;
    private void uploadPager(List<File> files, final int code) {

        // Created on first upload and reused for later ones; this activity receives the reply as
        // the listener.
        if (okhttpUtilRequest == null) {
            okhttpUtilRequest = new OkhttpUtilRequest(this, this);
        }

        // Builds the upload address from the configured base URL plus fixed query parameters, and
        // the code tells success which slot the reply belongs to.
        String host = ApiUrl.getQuanZiUrl(mContext, "uploader/app.html") + "&module=global&urlencode=1";
        okhttpUtilRequest.uploadImage(code, host, files);
    }

    @Override
    protected void onDestroy() {
        // Drops the observer added in initView before the activity is torn down.
        getNotificationCenter().removeObserver(this);
        super.onDestroy();
    }

    /**
     * Receives the selected area as an object whose text form is parsed as JSON; a parse error is
     * logged and the earlier area and city id are kept.
     */
    public void getArea(Object city) {
        try{
            AreaObjEntity areaCityEntity = JSONObject.parseObject(city.toString(), AreaObjEntity.class);
            if(areaCityEntity!=null){
                tvAddress.setText(areaCityEntity.getProvince()+"  "+areaCityEntity.getCity());
                cityId = areaCityEntity.getCityid();
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Reads every field, then checks them in display order; the first missing value shows a toast
     * and stops, so only a complete form reaches the request.
     */
    public void submit(){
        applyName = etName.getText().toString().trim();
        userName = etUserName.getText().toString().trim();
        userId = etUserId.getText().toString().trim();
        phone = etUserPhone.getText().toString().trim();
        verifyCode = etVerifyCode.getText().toString().trim();
        email = etUserEmail.getText().toString().trim();
        if (AppUtil.isEmpty(applyName)){
            showShortToast("请输入认证名称");
            return;
        }
        if (AppUtil.isEmpty(applyTypeId)){
            showShortToast("请选择认证类型");
            return;
        }
        // Both the id string and the name string from setFieldData must be present.
        if (AppUtil.isEmpty(applyFieldId) || AppUtil.isEmpty(applyFieldName)){
            showShortToast("请选择擅长领域");
            return;
        }
        if (AppUtil.isEmpty(cityId)){
            showShortToast("请选择所在地区");
            return;
        }
        if (AppUtil.isEmpty(userName)){
            showShortToast("请输入运营人姓名");
            return;
        }
        if (AppUtil.isEmpty(userId)){
            showShortToast("请输入身份证号码");
            return;
        }
        if (AppUtil.isEmpty(card1) || AppUtil.isEmpty(card2)){
            showShortToast("请上传身份证");
            return;
        }
        if (AppUtil.isEmpty(phone)){
            showShortToast("请输入手机号码");
            return;
        }
        if (AppUtil.isEmpty(verifyCode)){
            showShortToast("请输入验证码");
            return;
        }
        if (AppUtil.isEmpty(email)){
            showShortToast("请输入邮箱");
            return;
        }
        showLoadingDialog();
        // The two card URLs are sent as a JSON array in card1, card2 order, and the extra image
        // URLs as a JSON array of filePath.
        List<String> card = new ArrayList<>();
        card.add(card1);
        card.add(card2);
        httpRequest.mediaEnterJoindd(HTTP_SUBMIT,applyTypeId,applyName,applyFieldId,cityId,userName,userId,
                JSON.toJSONString(card),phone,verifyCode,email,JSON.toJSONString(filePath),this);
    }
    /**
     * Builds the single-choice kind popup on first use and reuses it; the list is refreshed from
     * typeEntitys on every opening.
     */
    public void showMediaTypeView(){
        if (popWindowType == null){
            View orderPayPopWindowView = LayoutInflater.from(mContext).inflate(R.layout.view_pop_circle_enter_list, null);
            mediaListView = (RecyclerView) orderPayPopWindowView.findViewById(R.id.pop_circle_enter_list);
            mediaListView.setLayoutManager(new LinearLayoutManager(this));
            popWindowType = new CustomPopWindow.PopupWindowBuilder(mContext)
                    .setView(orderPayPopWindowView)
                    .enableBackgroundDark(true)//弹出popWindow时，背景是否变暗
                    .size(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                    .setAnimationStyle(R.style.anm_down_to_up)
                    .create();
            mediaTypeAdapter = new BaseQuickAdapter<MediaTypeEntity,BaseViewHolder>(R.layout.item_circle_enter_media_type){
                @Override
                protected void convert(BaseViewHolder helper, MediaTypeEntity item) {
                    TextView view = helper.getView(R.id.media_type_tx);
                    // The row equal to the current kind is drawn green, others black.
                    if (typeEntity != null && typeEntity.equals(item)){
                        view.setTextColor(getResources().getColor(R.color.green));
                    }else{
                        view.setTextColor(getResources().getColor(R.color.black));
                    }
                    view.setText(""+item.getName());
                }
            };
            mediaTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Picking a row stores the kind, shows its name, keeps its index for submit
                    // and closes the popup.
                    typeEntity= (MediaTypeEntity) adapter.getItem(position);
                    tvType.setText(typeEntity.getName());
                    applyTypeId = typeEntity.getIndex();
                    popWindowType.onDismiss();
                }
            });
            mediaListView.setAdapter(mediaTypeAdapter);
        }
        // Before the configuration loads, the popup opens with whatever rows it already holds.
        if (typeEntitys!=null)
            mediaTypeAdapter.replaceData(typeEntitys);
        popWindowType.showBackgroundDark(0.6f);
        popWindowType.showAtLocation(llContent, Gravity.BOTTOM, 0, 0);
    }
    /**
     * Shows the multi-select domain grid; choices are held in entities until confirm copies them
     * into fieldEntity and rebuilds the strings.
     */
    public void showMediaFiedView(){
        // When domains are already chosen, entities refers to that same list rather than a new
        // one.
        entities = new ArrayList<>();
        if (fieldEntity != null)
            entities = fieldEntity;
        if (popWindowField == null){
            View orderPayPopWindowView = LayoutInflater.from(mContext).inflate(R.layout.view_pop_circle_enter_field_list, null);
            tvConfirm = (TextView) orderPayPopWindowView.findViewById(R.id.pop_circle_enter_confirm);
            mediaFieldListView = (RecyclerView) orderPayPopWindowView.findViewById(R.id.pop_circle_enter_list);
            GridLayoutManager layoutManager = new GridLayoutManager(this,2);
            mediaFieldListView.setLayoutManager(layoutManager);
            popWindowField = new CustomPopWindow.PopupWindowBuilder(mContext)
                    .setView(orderPayPopWindowView)
                    .enableBackgroundDark(true)//弹出popWindow时，背景是否变暗
                    .size(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                    .setAnimationStyle(R.style.anm_down_to_up)
                    .create();
            // The confirm listener is attached once, when the popup is first built.
            tvConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popWindowField.dissmiss();
                    fieldEntity = entities;
                    setFieldData();

                }
            });
        }
        // Created once; convert reads the entities field when each row is bound, so highlighting
        // follows the current selection.
        if (mediaFieldAdapter == null){
            mediaFieldAdapter = new BaseQuickAdapter<MediaTypeEntity,BaseViewHolder>(R.layout.item_circle_enter_media_field){
                @Override
                protected void convert(BaseViewHolder helper, MediaTypeEntity item) {
                    RoundTextView view = helper.getView(R.id.media_type_tx);
                    if (entities != null && entities.contains(item)){
                        view.setTextColor(getResources().getColor(R.color.white));
                        view.getDelegate().setBackgroundColor(getResources().getColor(R.color.green));
                        view.getDelegate().setStrokeColor(getResources().getColor(R.color.green));
                    }else{
                        view.setTextColor(getResources().getColor(R.color.black));
                        view.getDelegate().setBackgroundColor(getResources().getColor(R.color.white));
                        view.getDelegate().setStrokeColor(Color.parseColor("#f0f0f0"));
                    }
                    view.setText(""+item.getName());
                }
            };
            mediaFieldAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    MediaTypeEntity mTypeEntity= (MediaTypeEntity) adapter.getItem(position);
                    // Clicking a row toggles it: present entries are removed, others added.
                    if (entities != null && entities.contains(mTypeEntity)){
                        entities.remove(mTypeEntity);
                    }else{
                        entities.add(mTypeEntity);
                    }
                    // Rebinds every row so all highlights match the new selection.
                    mediaFieldAdapter.notifyDataSetChanged();
                }
            });
            mediaFieldListView.setAdapter(mediaFieldAdapter);
        }
        // Row data is reloaded from the configuration list on each opening.
        mediaFieldAdapter.replaceData(fieldEntitys);

        popWindowField.showBackgroundDark(0.6f);
        popWindowField.showAtLocation(llContent, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Joins the chosen domains into comma-separated strings, for example indexes 1 and 3 with
     * names A and B give "1,3" and "A,B" after the trailing comma is cut.
     */
    private void setFieldData() {
        // With no domains chosen, the field text and id are cleared and the method returns before
        // the loop.
        if (AppUtil.isEmpty(fieldEntity)){
            tvField.setText("");
            applyFieldId = "";
            return;
        }
        applyFieldId = "";
        applyFieldName = "";
        for (int i = 0;i < fieldEntity.size();i++){
            applyFieldId = applyFieldId+fieldEntity.get(i).getIndex()+",";
            applyFieldName = applyFieldName+fieldEntity.get(i).getName()+",";
        }
        applyFieldId =applyFieldId.substring(0,applyFieldId.length()-1);
        applyFieldName =applyFieldName.substring(0,applyFieldName.length()-1);
        tvField.setText(""+applyFieldName);
    }

    /**
     * Only checks that a phone number was entered before requesting the code.
     */
    public void sendSms(){
        phone = etUserPhone.getText().toString().trim();
        if (AppUtil.isEmpty(phone)){
            showShortToast("请输入电话号码");
            return;
        }
        showLoadingDialog();
        httpRequest.sendSMS(HTTP_VERICY_CODE,phone,this);
    }
    /**
     * Each message 100 lowers count by one; while it stays above zero the button shows the seconds
     * left and the next message is posted a second later.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            if (msg.what == 100) {
                // Starting from 60, the first message shows 59, and after sixty messages count
                // reaches zero and the button is enabled again.
                count--;
                if (count > 0) {
                    tvCodeBtn.setEnabled(false);
                    tvCodeBtn.setText(count + "S后获取");
                    tvCodeBtn.setTextColor(getResources().getColor(R.color.gray_999999));
                    Message msgs = new Message();
                    msgs.what = 100;
                    handler.sendMessageDelayed(msgs, 1000);
                } else {
                    tvCodeBtn.setText("重新获取");
                    tvCodeBtn.setEnabled(true);
                    tvCodeBtn.setTextColor(getResources().getColor(R.color.green));
                }
            }
        }
    };
    /**
     * Seconds left in the current countdown, set by countDown and lowered by the handler.
     */
    private int count;

    /**
     * Shows 60 at once and disables the button, then posts the first tick one second later.
     */
    private void countDown() {
        count = 60;
        tvCodeBtn.setText(count + "S后获取");
        tvCodeBtn.setEnabled(false);
        tvCodeBtn.setTextColor(getResources().getColor(R.color.gray_999999));
        Message msgs = new Message();
        msgs.what = 100;
        handler.sendMessageDelayed(msgs, 1000);
    }
    /**
     * Loading is started in initView, so nothing is done here.
     */
    @Override
    public void initData() {
    }
}
