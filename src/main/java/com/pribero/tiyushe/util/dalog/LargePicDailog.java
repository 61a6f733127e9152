/*
 * A full-screen dialog that displays one image from a URL through Universal Image Loader. The
 * constructor starts loading the image but does not show the dialog, so callers must call show().
 */
package com.pribero.tiyushe.util.dalog;

import android.app.Dialog;
import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.pribero.tiyushe.R;

public class LargePicDailog extends Dialog{
    private Context mContext;
    private ImageView mIvPic;
    private String url;

    public LargePicDailog(Context context, String pic) {
        super(context, R.style.Theme_Light_FullScreenDialogAct);
        this.mContext =context;
        this.url = pic;
        setContentView(R.layout.dialog_large_pic);
        mIvPic = findViewById(R.id.iv_pic);
        ImageLoader.getInstance().displayImage(url, mIvPic);
    }
}
