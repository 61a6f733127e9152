/*
 * Drives a comment-entry panel that is already part of the host activity's layout, so it must be
 * built after the activity's content view is set. Both containers start hidden: showPp makes them
 * visible and plays the enter animation, and canclePop plays the exit animation and hides them
 * when it ends. Send clicks and clicks on the outer container go to the activity's own click
 * handler. A clear icon follows whether the text box is empty, and attached images live in an
 * upload adapter that the caller fills through imagesAddData and hooks up through
 * setImageListener.
 */
package com.pribero.webview.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalmelio.yuqiudi.R;
import com.pribero.tiyushe.adapter.AykUploadImagesAdapter;
import com.pribero.tiyushe.base.BaseActivity;
import com.pribero.tiyushe.myinterface.UploadImageLisenter;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.view.NoScrollGridView;

import java.util.List;

public class WebVideoCommentView {
    private BaseActivity baseActivity;
    private EditText etComment;
    private ImageView ivDelete;
    private NoScrollGridView imageGrid;
    private TextView txSend;
    private LinearLayout itemView;
    private RelativeLayout viewAll;
    private AykUploadImagesAdapter imagesAdapter;
    public WebVideoCommentView(BaseActivity baseActivity){
        this.baseActivity=baseActivity;
        init();
    }

    /**
     * Every view is looked up through the activity, so each id must exist in its current layout; a
     * missing id yields null and the first setVisibility call below throws.
     */
    private void init(){
        etComment=(EditText)baseActivity.findViewById(R.id.tv_comment);
        ivDelete=(ImageView)baseActivity.findViewById(R.id.iv_delete);
        imageGrid=(NoScrollGridView) baseActivity.findViewById(R.id.diglog_comment_images);
        txSend=(TextView) baseActivity.findViewById(R.id.tv_send);
        itemView=(LinearLayout)baseActivity.findViewById(R.id.video_comment_item);
        viewAll=(RelativeLayout)baseActivity.findViewById(R.id.video_comment_all);
        // The panel stays hidden until showPp is called.
        viewAll.setVisibility(View.GONE);
        itemView.setVisibility(View.GONE);
        imagesAdapter=new AykUploadImagesAdapter(baseActivity, 1);
        imageGrid.setAdapter(imagesAdapter);
        // The activity receives this click and the outer-container click set at the end of init,
        // so its onClick has to branch on the view id to tell send from dismiss.
        txSend.setOnClickListener(baseActivity);
        ivDelete.setVisibility(View.GONE);
        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires afterTextChanged, which hides this icon again.
                etComment.setText("");
            }
        });
        etComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon is visible only while AppUtil.isEmpty reports the current text as
                // non-empty, so it tracks typing, pasting and the clear button alike.
                if(!AppUtil.isEmpty(etComment.getText().toString())){
                    ivDelete.setVisibility(View.VISIBLE);
                }else{
                    ivDelete.setVisibility(View.GONE);
                }
            }
        });
        viewAll.setOnClickListener(baseActivity);
    }

    public void setImageListener(UploadImageLisenter lisenter){
        if(imagesAdapter!=null){
            imagesAdapter.setLisenter(lisenter);
        }
    }

    //上传图片数据
    public void imagesAddData(List<String> datas){
        if(imagesAdapter!=null){
            imagesAdapter.addFirst(datas);
        }
    }

    public  String getComment(){
        // Trimmed, so input made only of spaces comes back as an empty string that callers can
        // check before sending.
        return etComment.getText().toString().trim();
    }

    /**
     * With type 1 the draft text and images are discarded when the panel closes; with any other
     * value they are kept for the next showPp.
     */
    public void canclePop(final int type) {
        Animation animation = AnimationUtils.loadAnimation(baseActivity, R.anim.dialog_shopping_out);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The keyboard is dismissed as soon as the exit animation begins rather than after
                // it.
                AppUtil.clearInputMethod(etComment);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Hiding is deferred to the end callback so the exit animation is still drawn;
                // hiding right after startAnimation would cut it off.
                if(type==1){
                    etComment.setText("");
                    imagesAdapter.removeAllData();
                }
                itemView.setVisibility(View.GONE);
                viewAll.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        itemView.startAnimation(animation);
    }


    /**
     * The containers are made visible before the animation starts, because an animation on a GONE
     * view is not drawn.
     */
    public void showPp(){
        viewAll.setVisibility(View.VISIBLE);
        itemView.setVisibility(View.VISIBLE);
        Animation animation= AnimationUtils.loadAnimation(baseActivity, R.anim.dialog_shopping_insert);
        itemView.startAnimation(animation);
    }

}
