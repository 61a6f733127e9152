/*
 * A dialog that lists download quality choices in a ListView and hands each tap to the listener
 * given at construction. Callers fill the list through addData, then call show, which stretches
 * the window to the display width, docks it at the bottom and writes the free external storage
 * into the title. Depending on the network type it either appears at once or only after the user
 * accepts a mobile-data prompt.
 */
package com.pribero.youku;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.text.format.Formatter;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalmelio.yuqiudi.R;
import com.pribero.tiyushe.adapter.me.DownQualityAdapter;
import com.pribero.tiyushe.base.BaseDialog;
import com.pribero.tiyushe.util.GetNetworkType;
import com.pribero.tiyushe.util.StorageUtil;

import java.util.List;

public class AliyunDownloadQualityPopView extends Dialog {

    private Context mContext;
    private View mView;
    private DownQualityAdapter qualityAdapter;
    private ListView mListView;
    private TextView mTitle;


    public AliyunDownloadQualityPopView(Context context, AdapterView.OnItemClickListener itemClickListener) {
        super(context, R.style.Theme_Light_FullScreenDialogAct);
        mContext = context;
        mView = ((LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.view_pop_down_qulity, null);
        setContentView(mView);
        mListView = (ListView) mView.findViewById(R.id.down_pop_list);
        mTitle = (TextView) mView.findViewById(R.id.down_title);
        qualityAdapter = new DownQualityAdapter(context);
        mListView.setAdapter(qualityAdapter);
        // The caller's listener does all selection handling; nothing in this class dismisses the
        // dialog on a tap.
        mListView.setOnItemClickListener(itemClickListener);
    }

    public void addData(List<String> data) {
        // Passes the list straight to the adapter's addFirst; what happens to earlier items is up
        // to the adapter.
        qualityAdapter.addFirst(data);
    }

    @Override
    public void show() {
        Window window = this.getWindow();
        Display display = ((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        WindowManager.LayoutParams params = window.getAttributes();
        // Display width plus bottom gravity makes the dialog span the full screen width along its
        // lower edge.
        params.width = display.getWidth();
        window.setAttributes(params);
        window.setGravity(Gravity.BOTTOM);

        long sdCardSize = StorageUtil.getAvailableExternalMemorySize();
        // Formatter turns the raw byte count into a localized size string for the title.
        String sizeString = Formatter.formatFileSize(
                mContext, sdCardSize);
        mTitle.setText(Html.fromHtml("手机空间剩余<font color=#1e1e1e>" + sizeString + "</font>可用,请选择清晰度"));
        int netType = GetNetworkType.getCurrentNetworkTypeInt(mContext);

        // any network type other than 2 asks before downloading over mobile data
        if (netType != 2) {
            showDialog();
        } else {
            super.show();
        }
    }

    private void showDialog() {
        BaseDialog.getDialog(mContext,  "提示", "您将使用手机流量下载", "取消", new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cancel only closes the prompt, so the quality list is not shown.
                dialog.dismiss();
            }
        }, "继续", new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Calling Dialog.show through the outer super skips the overridden show, which
                // would re-check the network and open this prompt again.
                AliyunDownloadQualityPopView.super.show();
            }
        }).show();
    }
}
