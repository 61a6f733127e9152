/*
 * Full-screen dialog that shows one image loaded from a URL, with a name caption and a close icon.
 * The constructor sets the layout, fills the views and starts the image load, so the image can
 * appear after the dialog is shown.
 */
package com.pribero.tiyushe.util.dalog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.util.image.ImageLoadOptions;

/**
 * 图Dialog
 */

public class QCordDialog extends Dialog implements View.OnClickListener {

    private ImageView mIvClose;
    private ImageView mIvQCord;
    private TextView mTvName;
    private Context mContext;
    private String url;

    /**
     * Everything is set up here; the class has no setters, so the URL and name are fixed after
     * construction.
     */
    public QCordDialog(@NonNull final Context context, String url, String clubName) {
        super(context, R.style.Theme_Light_FullScreenDialogAct);
        mContext = context;
        this.url = url;
        setContentView(R.layout.dialog_q_cord);
        initView(clubName);
    }

    private void initView(String clubName) {
        mIvClose = findViewById(R.id.iv_close);
        mIvQCord = findViewById(R.id.iv_q_cord);
        mTvName = findViewById(R.id.tv_club_name);
        mIvClose.setOnClickListener(this);
        mTvName.setText(clubName);
        // Loads asynchronously through the shared ImageLoader, using the avatar display options.
        ImageLoader.getInstance().displayImage(url, mIvQCord, ImageLoadOptions.getAvatarOptions());
    }

    @Override
    public void onClick(View v) {
        // Only the close icon is handled; cancel(), unlike dismiss(), also notifies any cancel
        // listener.
        switch (v.getId()) {
            case R.id.iv_close:
                cancel();
                break;
            default:
                break;
        }
    }
}
