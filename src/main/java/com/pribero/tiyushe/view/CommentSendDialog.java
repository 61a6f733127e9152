/*
 * Bottom-anchored, full-width comment composer: the user types text while a counter shows its
 * length out of 140, may attach images through an upload adapter, and send() posts the trimmed
 * text, the joined image names and the target ids. The request goes through QuanZiHttpRequest when
 * one was passed to the constructor, otherwise through an HttpRequest created on first use. The
 * HttpCallBackListener receives the result, with httCode as the request code. Views exist only
 * after onCreate, so setHint and setUploadListener do nothing before then, while setCommentInfo
 * still stores its ids.
 */
package com.pribero.tiyushe.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.adapter.comment.CommentUploadImageAdapter;
import com.pribero.tiyushe.base.BaseActivity;
import com.pribero.tiyushe.model.Original;
import com.pribero.tiyushe.model.web.WebCallBack;
import com.pribero.tiyushe.myinterface.UploadImageLisenter;
import com.pribero.tiyushe.net.HttpCallBackListener;
import com.pribero.tiyushe.net.HttpRequest;
import com.pribero.tiyushe.net.QuanZiHttpRequest;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.widget.ClearEditText;
import com.pribero.tiyushe.widget.WrapContentHeightRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class CommentSendDialog extends Dialog{
    private ClearEditText etContent;
    private RecyclerView mGridView;
    private TextView txSend;
    private WebCallBack callBack;
    private TextView txDot;
    private ImageView imgImg;
    private ImageView imgKeyboard;
    /**
     * Uploaded image records and their local paths. addImage and removeImage keep them aligned by
     * index, and getImage builds the request value from imgs only.
     */
    private List<Original> imgs = new ArrayList<Original>();
    private List<String> paths = new ArrayList<>();
    private BaseActivity activity;
    private CommentUploadImageAdapter mUploadImagesAdapter;
    private TextView txSize;
    //后台接口参数
    private String infoId = "1";
    private String table = "video";
    private String parentid = "";
    private String from;
    private HttpRequest httpRequest;
    private String hintName = "说点什么吧...";
    private HttpCallBackListener mHttpUtil;
    /**
     * Passed as the first argument to CommentPublish; setHttpCode changes it.
     */
    private int httCode = 1108; //自定义code
    /**
     * Only printed as the denominator of the counter; nothing in this class stops longer input.
     */
    private int size = 140;
    private int screenHeight = 0;
    private int keyHeight = 0;
    private QuanZiHttpRequest quanZiHttpRequest;
    private LinearLayout itemView;

    public CommentSendDialog(BaseActivity context, String from, HttpCallBackListener httpUtil) {
        super(context, R.style.Theme_Light_FullScreenDialogAct);
        activity = context;
        this.from = from;
        mHttpUtil = httpUtil;
    }
    /**
     * Passing a QuanZiHttpRequest here makes send() use it instead of HttpRequest.
     */
    public CommentSendDialog(BaseActivity context, String from, HttpCallBackListener httpUtil, QuanZiHttpRequest quanZiHttpUtil) {
        super(context, R.style.Theme_Light_FullScreenDialogAct);
        activity = context;
        this.from = from;
        mHttpUtil = httpUtil;
        quanZiHttpRequest = quanZiHttpUtil;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views looked up in init() belong to this layout, so the layout must be set first.
        this.setContentView(R.layout.view_comment_pop);
        init();
    }

    private void init() {

        screenHeight = AppUtil.getHeight(getContext());
        keyHeight = screenHeight/2;
        txSend = (TextView) findViewById(R.id.web_comment_send);
        etContent = (ClearEditText) findViewById(R.id.web_comment_content);
        mGridView = (RecyclerView) findViewById(R.id.web_comment_images);
        txSize = (TextView)findViewById(R.id.comment_send_size);
        imgImg = (ImageView)findViewById(R.id.web_comment_image);
        imgKeyboard = (ImageView)findViewById(R.id.web_comment_image_keyboard);
        itemView = (LinearLayout)findViewById(R.id.comment_send_item);
        txDot = (TextView)findViewById(R.id.comment_image_dot);
        txDot.setVisibility(View.GONE);
        mGridView.setVisibility(View.GONE);

        mUploadImagesAdapter = new CommentUploadImageAdapter(activity);
        initRecyclerView();
        mGridView.setAdapter(mUploadImagesAdapter);

        // A View keeps one click listener, so the next call replaces this one and taps on send run
        // send().
        txSend.setOnClickListener(activity);
        txSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });

        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counts untrimmed length. Three spaces show 3/140 and turn send green, yet send()
                // trims them away and shows the empty-content toast.
                int siz = etContent.getText().length();
                txSize.setText(siz+"/"+size);
                if (siz>0){
                    txSend.setTextColor(getContext().getResources().getColor(R.color.green));
                }else {
                    txSend.setTextColor(getContext().getResources().getColor(R.color.green_60));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        imgImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtil.clearInputMethod(etContent);
                mGridView.setVisibility(View.VISIBLE);
                // Turning focus off stops a tap on the field from bringing the keyboard back while
                // the image strip is visible. setFocusable(false) also clears
                // focusableInTouchMode, so the keyboard and text-field handlers set both flags
                // back.
                etContent.setFocusable(false);
                imgImg.setImageResource(R.drawable.comment_image_selected_icon);
            }
        });

        imgKeyboard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mGridView.setVisibility(View.GONE);
                etContent.setFocusable(true);
                etContent.setFocusableInTouchMode(true);
                etContent.requestFocus();
                imgImg.setImageResource(R.drawable.comment_image_icon);
                AppUtil.openInputMethoe(etContent);
            }
        });

        etContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imgImg.setImageResource(R.drawable.comment_image_icon);
                mGridView.setVisibility(View.GONE);
                etContent.setFocusable(true);
                etContent.setFocusableInTouchMode(true);
                etContent.requestFocus();
                AppUtil.openInputMethoe(etContent);
            }
        });

        // Whenever the field regains focus, the image strip is hidden, so the strip and the
        // keyboard are not open together.
        etContent.setMyOnFocusChangeListener(new ClearEditText.onFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus){
                    mGridView.setVisibility(View.GONE);
                }
            }
        });
    }

    private void initRecyclerView() {

        WrapContentHeightRecyclerView customGridLayoutManager = new WrapContentHeightRecyclerView(getContext());
        customGridLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mGridView.setLayoutManager(customGridLayoutManager);
        mGridView.addItemDecoration(new MyDecoration(0, AppUtil.dip2px(getContext(), 10), getContext().getResources().getColor(R.color.default_bg), AppUtil.dip2px(getContext(), 10)));

    }

    public void setUploadListener(UploadImageLisenter uploadListener) {
        if( mUploadImagesAdapter != null)
            mUploadImagesAdapter.setLisenter(uploadListener);
    }

    /**
     * 获取提交过去的图片name
     */
    public String getImage() {
        // Each file name is followed by a separator, the last one included: files a and b give
        // a|b|.
        if (AppUtil.isEmpty(imgs)) return "";
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0;i < imgs.size();i++){
            stringBuffer.append(imgs.get(i).getFile())
                        .append("|");
        }
        return stringBuffer.toString();
    }

    public String getComment() {
        return etContent.getText().toString().trim();
    }

    public void setCommentInfo(String infoId, String table, String parentid) {
        setCommentInfo(infoId, table, parentid, "");
    }

    public void setHint(String hint){
        // Before onCreate the field is not bound, so the hint is dropped and not applied later.
        if (etContent == null)return;

        if (!AppUtil.isEmpty(hint)){
            etContent.setHint(hint);
        }else {
            etContent.setHint(hintName);
        }
    }

    public void setCommentInfo(String infoId, String table, String parentid, String hint) {
        this.infoId = infoId;
        this.table = table;
        this.parentid = parentid;
        // setHint runs last and may return early, but the three ids above are stored either way.
        setHint(hint);
    }

    public void setCallback(WebCallBack callBack) {
        this.callBack = callBack;
        // The callback's own hint replaces any hint set earlier.
        if (callBack != null)
            setHint(callBack.getHint());
    }

    public WebCallBack getCallBack() {
        return callBack;
    }

    public void send() {
        String content = getComment();
        // Text that is empty after trimming never reaches a request. The loading dialog is shown
        // before the request starts.
        if (!AppUtil.isEmpty(content)) {
            activity.showLoadingDialog();
            if (quanZiHttpRequest != null){
                quanZiHttpRequest.CommentPublish(httCode, content, getImage(), infoId, table, parentid, mHttpUtil);
            }else{
                // Created on the first send that has no QuanZiHttpRequest, then reused.
                if (httpRequest == null)
                    httpRequest = new HttpRequest(activity);
                httpRequest.CommentPublish(httCode, content, getImage(), infoId, table, parentid, mHttpUtil);
            }
        } else {
            activity.showShortToast("请输入评论内容");
        }
    }

    public void setHttpCode(int code){
        httCode = code;
    }

    public void addImage(Original image,String path){

        // The image is added only when image, path and adapter are all non-null, and the adapter
        // then receives the imgs list itself. The badge refresh and scroll below run either way;
        // with 3 items the grid scrolls to position 2.
        if (image != null && mUploadImagesAdapter!=null && path !=null) {
            imgs.add(image);
            paths.add(path);
            mUploadImagesAdapter.setData(imgs);

        }
        setImageDot();
        mGridView.scrollToPosition(mUploadImagesAdapter.getItemCount() - 1);

    }

    public void removeImage(int pos){
        if (mUploadImagesAdapter != null) {
            // Removes the same index from both lists to keep them aligned. A pos outside 0 to
            // size-1 throws IndexOutOfBoundsException.
            imgs.remove(pos);
            paths.remove(pos);
        }
        setImageDot();
    }

    public void clearData(){
        imgs.clear();
        paths.clear();
        // Resetting the text fires the watcher, which sets the counter to 0/140 and dims the send
        // button.
        etContent.setText("");
        imgImg.setImageResource(R.drawable.comment_image_icon);
        txDot.setVisibility(View.GONE);
        if (mUploadImagesAdapter != null){
            mUploadImagesAdapter.removeAllData();
        }
    }
    @Override
    public void dismiss() {
        // Hides the keyboard first so it does not stay on screen after the dialog window closes.
        AppUtil.clearInputMethod(etContent);
        super.dismiss();
    }

    @Override
    public void show() {
        // Window attributes are changed after super.show(), once onCreate has run. The width
        // becomes the display width, and the window sits at the bottom.
        super.show();

        Window dialogWindow = getWindow();
        Display d =((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = d.getWidth();
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.BOTTOM);
    }

    /**设置角标内容*/
    private void setImageDot() {
        // The badge shows the adapter's count, so a count of 2 shows 2 and zero hides the badge.
        int cunt = mUploadImagesAdapter.getCunt();
        if (cunt > 0) {
            txDot.setVisibility(View.VISIBLE);
            txDot.setText(cunt + "");
        } else {
            txDot.setVisibility(View.GONE);
        }
    }
    public int getCount(){
        // Returns 0 before onCreate has created the adapter.
        if (mUploadImagesAdapter == null) return 0;
        return mUploadImagesAdapter.getCunt();
    }

    /**打开键盘*/
    public void openInputMethoe() {
        InputMethodManager imm = (InputMethodManager) etContent.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flag 0 asks for the keyboard with no extra show options.
        imm.showSoftInput(etContent, 0);
    }
}
