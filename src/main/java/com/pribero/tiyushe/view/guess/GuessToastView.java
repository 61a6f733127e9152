/*
 * Builds a full-screen popup from the dialog_guess_show layout as soon as it is constructed, but
 * does not show it. initView keeps the title, description, two button views and the close icon in
 * fields that setaData later fills. Callers set texts and listeners with setaData, then display
 * the popup with showPop. The close icon dismisses the same popup window.
 */
package com.pribero.tiyushe.view.guess;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.base.BaseActivity;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.widget.CustomPopWindow;

/**
 * 竞猜提示view
 */

public class GuessToastView {
    private View contentView;
    private TextView tvTitle,tvDesc,btn1,btn2;
    private ImageView ivClose;
    private CustomPopWindow popWindow;
    private Context context;

    /**
     * The layout is inflated and the popup is built here, so setaData can safely be called before
     * showPop.
     */
    public GuessToastView(BaseActivity context) {
        this.context = context;
        showDialog(context);
    }

    private void showDialog(Context context) {
        // Inflated with no parent; the builder then gives the popup a MATCH_PARENT size in both
        // directions.
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_guess_show, null);
        initView(contentView);
        popWindow = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(contentView)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                .create();
    }

    /**
     * A null text hides that view with GONE, and nothing here makes it visible again. A null
     * listener leaves any earlier click listener in place. The button listeners do not dismiss the
     * popup themselves.
     */
    public void setaData(String tvTitle,String tvDesc,String btn1,String btn2, View.OnClickListener listener1, View.OnClickListener listener2){
        if (tvTitle == null) this.tvTitle.setVisibility(View.GONE);
        else this.tvTitle.setText(tvTitle);
        if (tvDesc == null) this.tvDesc.setVisibility(View.GONE);
        else this.tvDesc.setText(tvDesc);
        if (btn1 == null) this.btn1.setVisibility(View.GONE);
        else this.btn1.setText(btn1);
        if (btn2 == null) this.btn2.setVisibility(View.GONE);
        else this.btn2.setText(btn2);
        if (listener1 != null) this.btn1.setOnClickListener(listener1);
        if (listener2 != null) this.btn2.setOnClickListener(listener2);
    }

    public void showPop(View parent){
        if (popWindow != null){
            // The popup is placed at the bottom of the parent's window, raised by 110 dp, which
            // AppUtil.dip2px converts to pixels for this context.
            popWindow.showAtLocation(parent, Gravity.BOTTOM,0,AppUtil.dip2px(context,110.0F));
        }
    }

    private void initView(View contentView) {
        tvTitle = (TextView) contentView.findViewById(R.id.tv_title);
        tvDesc = (TextView) contentView.findViewById(R.id.tv_desc);
        btn1 = (TextView) contentView.findViewById(R.id.tv_btn1);
        btn2 = (TextView) contentView.findViewById(R.id.tv_btn2);
        ivClose = (ImageView) contentView.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // popWindow is read when the click happens, not when the listener is created. It
                // is assigned after initView returns, so it is set by the time the icon can be
                // tapped.
                popWindow.dissmiss();
            }
        });
    }

    /**
     * Returns the window built in the constructor, the same one that showPop displays.
     */
    public CustomPopWindow getPopWindow(){
        return popWindow;
    }
}
