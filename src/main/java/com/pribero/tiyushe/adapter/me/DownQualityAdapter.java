/*
 * Lists download-quality options as plain strings, one TextView per row in a fixed layout. The ""
 * prefix makes a null entry show as the text "null".
 */
package com.pribero.tiyushe.adapter.me;

import android.content.Context;
import android.widget.TextView;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.adapter.SimplePositionAdapter;
import com.pribero.tiyushe.adapter.ViewHolder;

public class DownQualityAdapter extends SimplePositionAdapter<String> {
    public DownQualityAdapter(Context context) {
        super(context, R.layout.item_download_aliyun_quality);
    }

    @Override
    public void getView(ViewHolder holder, String s, int position) {
        TextView mTxt = (TextView) holder.getView(R.id.item_down_quality);
        mTxt.setText(""+s);
    }
}
