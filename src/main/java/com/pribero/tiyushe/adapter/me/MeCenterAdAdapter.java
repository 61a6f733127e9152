/*
 * Binds promotional rows with a title and an image loaded through Universal Image Loader using the
 * avatar options. A tap handler either sends a logged-out user to LoginActivity or opens the
 * item's URL in WebViewActivity.
 */
package com.pribero.tiyushe.adapter.me;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.activity.user.LoginActivity;
import com.pribero.tiyushe.adapter.SimpleAdapter;
import com.pribero.tiyushe.adapter.ViewHolder;
import com.pribero.tiyushe.base.BaseActivity;
import com.pribero.tiyushe.model.NewsPictureImageEntity;
import com.pribero.tiyushe.util.image.ImageLoadOptions;
import com.pribero.webview.WebViewActivity;

public class MeCenterAdAdapter extends SimpleAdapter<NewsPictureImageEntity> {
    BaseActivity baseActivity;

    public MeCenterAdAdapter(Context mContext, int item_layout_id) {
        super(mContext, item_layout_id);
        // The cast requires a BaseActivity context, and any other Context throws
        // ClassCastException here. The activity is kept for the login check and for starting
        // LoginActivity.
        this.baseActivity = (BaseActivity) mContext;
    }

    @Override
    public void getView(ViewHolder holder, final NewsPictureImageEntity item) {
        ImageView mImg = (ImageView) holder.getView(R.id.me_ad_icon);
        TextView mTitle = (TextView) holder.getView(R.id.me_ad_title);
        RelativeLayout mItem = (RelativeLayout) holder.getView(R.id.rl_bro);
        mTitle.setText(""+item.getTitle());
        ImageLoader.getInstance().displayImage(item.getImage(), mImg, ImageLoadOptions.getAvatarOptions());
        mItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Login is requested only when the user is not logged in and the item's iflogin is
                // exactly "yes". Every other case opens the URL directly, for example a logged-out
                // user with iflogin "no", or a null iflogin.
                if (!baseActivity.isLogin()){
                    if ("yes".equals(item.getIflogin())){
                        LoginActivity.startAction(baseActivity,1);
                    }else {
                        WebViewActivity.startAction(context,"",item.getUrl(),"","","",0);
                    }
                }else {
                    WebViewActivity.startAction(context,"",item.getUrl(),"","","",0);
                }
            }
        });
    }
}
