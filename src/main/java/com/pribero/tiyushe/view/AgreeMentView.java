/*
 * Binds two text views in the given activity so that tapping either one opens its fixed web page
 * in WebViewActivity.
 */
package com.pribero.tiyushe.view;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.pribero.tiyushe.R;
import com.pribero.webview.WebViewActivity;

public class AgreeMentView {
    private TextView tvAgree1,tvAgree2;
    public static final String AGREE1="https://my.portal.example/static/term";
    public static final String AGREE2="https://my.portal.example/static/privacy";
    /**
     * The activity's current layout must contain agree_1 and agree_2, or findViewById returns null
     * and setting a listener throws.
     */
    public AgreeMentView(final Activity activity,final int type){
        tvAgree1=activity.findViewById(R.id.agree_1);
        tvAgree2=activity.findViewById(R.id.agree_2);
        tvAgree1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewActivity.startAction(activity,AGREE1);
            }
        });
        tvAgree2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewActivity.startAction(activity,AGREE2);
            }
        });
    }
}
