/*
 * A modal promotion dialog that shows an image loaded by Picasso. Tapping the image opens url in
 * WebViewActivity and closes the dialog; the cancel image only closes it. The constructor shows
 * the dialog itself, so callers need no show() call.
 */
package com.pribero.tiyushe.util.dalog;

import android.app.AlertDialog;
import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.pribero.tiyushe.R;
import com.pribero.webview.WebViewActivity;

/**
 * 购买会员弹框
 */
public class BuyVipDialog extends AlertDialog {
    /**
     * Inflated during field initialization, before the constructor body runs, so init() can find
     * its child views.
     */
    private View view = this.getLayoutInflater().inflate(R.layout.dialog_vip_by, null);
    private ImageView ivBuy;
    private ImageView ivCancle;

    private String image;
    private String url;

    public BuyVipDialog(Context context, String image, String url) {
        super(context, R.style.UpdateDialogStytle);
        this.url = url;
        this.image = image;
        // The dialog is shown first and then given the inflated full-size view; outside taps do
        // not close it.
        this.show();
        this.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        this.setCanceledOnTouchOutside(false);
        init();
    }


    /**
     * 初始化控件
     */
    private void init() {
        ivBuy = view.findViewById(R.id.dialog_buy_go);
        ivCancle = view.findViewById(R.id.dialog_buy_cancel);
        // image is parsed as a URI, and the loaded picture fills the buy button.
        Picasso.get().load(Uri.parse(image))
                .into(ivBuy);


        ivBuy.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                WebViewActivity.startAction(getContext(), url);
                BuyVipDialog.this.dismiss();
            }
        });

        ivCancle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                BuyVipDialog.this.dismiss();
            }
        });

    }
}
