/*
 * Shows each management entry's description as a tappable title. A tap passes the description and
 * URL to WebViewActivity.startAction.
 */
package com.pribero.tiyushe.adapter.club;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.adapter.SimpleAdapter;
import com.pribero.tiyushe.adapter.ViewHolder;
import com.pribero.tiyushe.model.club.ManagerActiEntity;
import com.pribero.webview.WebViewActivity;

public class ActDeatilManagerTitleAdapter extends SimpleAdapter<ManagerActiEntity> {

    public ActDeatilManagerTitleAdapter(Context context, int layout) {
        super(context, layout);
    }

    @Override public void getView(ViewHolder holder, final ManagerActiEntity item) {
        TextView ad = (TextView) holder.getView(R.id.item_manager_title);
        // Appending "" turns a null description into the text "null" rather than passing null to
        // setText.
        ad.setText(item.getDesc() + "");
        ad.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                WebViewActivity.startAction(context, item.getDesc(), item.getUrl(), "", "", "", 0);
            }
        });
    }
}
