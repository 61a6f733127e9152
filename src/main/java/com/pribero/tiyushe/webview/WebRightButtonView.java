/*
 * Turns a JSON description of a web page's top-right buttons into two title bar slots.
 * setRightButton parses a list of groups, keeps the first group for slot 1 and the second for slot
 * 2, then draws each slot. Later calls to setButton1 or setButton2 move that slot to the next
 * entity in its group and wrap round at the end. The type and entity last shown in each slot are
 * kept so callers can read them back through getBtnType and getButtonEntity.
 */
package com.pribero.tiyushe.webview;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.base.BaseActivity;
import com.pribero.tiyushe.model.ButtonEntity;
import com.pribero.tiyushe.view.TitleBarView;

import java.util.List;

/**
 * 网页右上角
 */
public class WebRightButtonView {

    private TitleBarView mTitleBarView;
    private List<ButtonEntity> rightButton1;
    private List<ButtonEntity> rightButton2;
    private ButtonEntity buttonEntity1;
    private ButtonEntity buttonEntity2;
    private BaseActivity activity;
    /**
     * These start empty and are not cleared when a new response resets the bar, so they keep the
     * previous page's types until a slot is redrawn.
     */
    private String btn1Type = "";
    private String btn2Type = "";

    public WebRightButtonView(TitleBarView mTitleBarView,BaseActivity activity) {
        this.mTitleBarView = mTitleBarView;
        this.activity = activity;
    }

    /**
     * The indices are reset and the bar is cleared before anything else, so a response of "0"
     * leaves both slots empty.
     */
    public void setRightButton(String responseButton){
        button1Index = 0;
        button2Index = 0;
        mTitleBarView.cancelRight();
        if(responseButton.equals("0")){
            return;
        }

        // A parse failure or an empty outer array throws inside the try block and is only printed,
        // which leaves the bar cleared.
        List<List<ButtonEntity>> rightButton = null;
        try {
            rightButton = JSON.parseObject(responseButton
                            , new TypeReference<List<List<ButtonEntity>>>() {});
            // Only the first two groups are used, and a single group fills only slot 1.
            if (rightButton.size()>1){
                rightButton1 = rightButton.get(0);
                rightButton2 = rightButton.get(1);
                setButton1();
                setButton2();

            }else {

                rightButton1 = rightButton.get(0);
                setButton1();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * These hold the next position to show in each group and are rewound to zero by
     * setRightButton.
     */
    private int button2Index,button1Index;
    public void setButton2(){
        mTitleBarView.cancelRight2();
        // The index is post-incremented and then wrapped. With a group of two, calls show entries
        // 0, 1, then 0 again, because the index reaches 2 and resets.
        buttonEntity2 = rightButton2.get(button2Index++);
        if(button2Index==rightButton2.size()){
            button2Index =0;
        }
        String type = buttonEntity2.getType();
        // The type is stored before the params check, so getBtnType reports it even when nothing
        // is drawn.
        btn2Type = type;
        if(type.equals("comment")){
            if(buttonEntity2.getParams()==null){
                return;
            }
            // A comment button clears the page title and shows its number followed by the comment
            // label.
            mTitleBarView.setTitle("");
            mTitleBarView.setRight2(buttonEntity2.getParams().getNumber()
                    + "评论");
        }else if(type.equals("share")){
            mTitleBarView.setRightImage2(R.drawable.button_comment_share_icon);
        }else if(type.equals("consult")){
            if(buttonEntity2.getParams()==null){
                return;
            }
            mTitleBarView.setRightImage2(R.drawable.mall_message_icon);
        }else if(type.equals("text")){
            mTitleBarView.setRight2(buttonEntity2.getName()+"");
        }else if(type.equals("writeCirclePost")){
            mTitleBarView.setRightImage(R.drawable.tab_circle_write_icon);
        }

    }

    public void setButton1(){
        mTitleBarView.cancelRight1();
        buttonEntity1 = rightButton1.get(button1Index++);
        if(button1Index==rightButton1.size()){
            button1Index =0;
        }
        String type = buttonEntity1.getType();
        btn1Type = buttonEntity1.getType();
        if(type.equals("comment")){
            if(buttonEntity1.getParams()==null){
                return;
            }
            mTitleBarView.setTitle("");
            mTitleBarView.setRight1(buttonEntity1.getParams().getNumber()
                    + "评论");
        }else if(type.equals("share")){
            mTitleBarView.setRightImage(R.drawable.button_comment_share_icon);
        }else if(type.equals("text")){
            mTitleBarView.setRight(buttonEntity1.getName() + "");
        }else if(type.equals("consult")) {
            if (buttonEntity1.getParams() == null) {
                return;
            }
            mTitleBarView.setRightImage(R.drawable.mall_message_icon);
        }else if(type.equals("writeCirclePost")){
            mTitleBarView.setRightImage(R.drawable.tab_circle_write_icon);
        }
    }

    /**
     * Any number other than 2 selects slot 1.
     */
    public String getBtnType(int ButtonNumber){
        if (ButtonNumber == 2) {
            return btn2Type;
        }
        return btn1Type;
    }

    public ButtonEntity getButtonEntity(int ButtonNumber){
        if (ButtonNumber == 2) {
            return buttonEntity2;
        }
       return buttonEntity1;
    }
}
