/*
 * Shows a full-screen popup holding a WebView page and two buttons, and ends the host Activity
 * unless the user agrees. showDialog inflates the layout, wires the WebView and buttons, then
 * builds and shows the popup with this object as its dismiss listener. Yes saves the agreement
 * flag and closes the popup. No, or any other dismissal without a saved agreement, tears down the
 * WebView and finishes the Activity. Call showDialog first, because dissmiss and isShow use the
 * popup it creates.
 */
package com.pribero.tiyushe.view.guess;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.util.SharedPreUtil;
import com.pribero.tiyushe.widget.CustomPopWindow;
import com.pribero.webview.TYSWebChromeClient;
import com.pribero.webview.TYSWebViewClient;
import com.pribero.webview.WebViewSettings;

public class GuessAgreementView implements PopupWindow.OnDismissListener{
    private CustomPopWindow popWindow;
    private View contentView;
    private WebView mWebView;
    private Activity mContext;
    private TextView tvNo, tvYes;
    private RelativeLayout itemWeb;

    public GuessAgreementView(){
    }

    public void showDialog(Context context, String url, View parent){
        // The cast throws ClassCastException when the context is not an Activity. The Activity is
        // kept so onDismiss can finish it.
        mContext = (Activity) context;
        contentView = LayoutInflater.from(context).inflate(R.layout.view_guess_pop_agreement, null);
        initView(contentView, url);
        setOnclick();
        // The field holds the result of the builder chain. Registering this object as the dismiss
        // listener makes onDismiss run on every close, whatever caused it.
        popWindow = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(contentView)
                .enableBackgroundDark(true)
                .setOnDissmissListener(this)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                .create().showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    private void initView(View view, String url){
        tvNo = view.findViewById(R.id.guess_agreement_no);
        tvYes = view.findViewById(R.id.guess_agreement_yes);
        mWebView = view.findViewById(R.id.guess_pop_webview);
        itemWeb = view.findViewById(R.id.guess_champion_bg);
        // Setting a zero colour and alpha lets the popup's dimmed background show through the
        // page.
        mWebView.setBackgroundColor(0);
        mWebView.getBackground().setAlpha(0);
        new WebViewSettings(mContext, mWebView);
        TYSWebChromeClient chromeClient = new TYSWebChromeClient(mContext, mWebView, null,null);
        TYSWebViewClient webViewClient = new TYSWebViewClient(mContext, mWebView, null, null);
        mWebView.setWebChromeClient(chromeClient);
        mWebView.setWebViewClient(webViewClient);
        // Only a URL that AppUtil.isApi accepts is loaded; otherwise the WebView stays blank.
        if(AppUtil.isApi(url)){
            mWebView.loadUrl(url);
        }
    }

    private void setOnclick(){
        tvNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dissmiss();
            }
        });

        tvYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is saved before dismissing, so onDismiss, which fires during the
                // dismissal, sees the agreement and leaves the Activity open.
                SharedPreUtil.setAgreement(mContext, true);
                dissmiss();
            }
        });
    }

    private void webDestory(){
        // The null guard makes a second call harmless; after No, both dissmiss and onDismiss call
        // this method.
        if(mWebView == null) return;
        itemWeb.removeView(mWebView);
        mWebView.loadUrl("about:blank");
        mWebView.stopLoading();
        mWebView.setWebChromeClient(null);
        mWebView.setWebViewClient(null);
        mWebView.destroy();
        mWebView = null;
    }

    public void dissmiss(){
        webDestory();
        popWindow.dissmiss();
    }

    public boolean isShow(){
        return popWindow.getPopupWindow().isShowing();
    }

    @Override
    public void onDismiss() {
        // Without a saved agreement, any close ends the host Activity.
        if (!SharedPreUtil.getGuessAgreement(mContext)){
            webDestory();
            mContext.finish();
        }
    }
}
