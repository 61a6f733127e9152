/*
 * Shows each string as a tappable text. A tap opens a web view titled "球星-" plus that string,
 * loading the URL that `ApiUrl.getStarDetail` builds from the same string.
 */
package com.pribero.tiyushe.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.net.ApiUrl;
import com.pribero.webview.WebViewActivity;

public class StarLetterAdapter extends SimpleAdapter<String> {
    public StarLetterAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    public void getView(ViewHolder holder, final String item) {
         TextView textView = (TextView) holder.getView(R.id.star_letter_tx);
        textView.setText(item);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WebViewActivity.startAction(context,"球星-"+item, ApiUrl.getStarDetail(item),"","","",0);
            }
        });
    }
}
