/*
 * Binds the personal-center menu rows from MeListEntity items: an icon taken from a drawable or
 * loaded remotely, a title, an optional description and a red count badge. A tap first checks
 * login and then dispatches on gotoType to a screen of the app, falling back to opening the item's
 * URL in WebViewActivity. The constructor casts its Context to BaseActivity, so it must be given
 * one; the activity is kept for the login check and for starting screens.
 */
package com.pribero.tiyushe.adapter.me;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.activity.me.ActMyBrowse;
import com.pribero.tiyushe.activity.me.ActMyClub;
import com.pribero.tiyushe.activity.me.ActMyEvent;
import com.pribero.tiyushe.activity.me.ActMyFavorite;
import com.pribero.tiyushe.activity.me.download.DownLoadMainActivity;
import com.pribero.tiyushe.activity.train.TrainOrderActivity;
import com.pribero.tiyushe.activity.user.LoginActivity;
import com.pribero.tiyushe.adapter.SimplePositionAdapter;
import com.pribero.tiyushe.adapter.ViewHolder;
import com.pribero.tiyushe.base.BaseActivity;
import com.pribero.tiyushe.model.me.MeListEntity;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.util.image.ImageLoadOptions;
import com.pribero.webview.WebViewActivity;

public class MeListAdapter extends SimplePositionAdapter<MeListEntity> {

    private BaseActivity baseActivity;

    public MeListAdapter(Context mContext) {
        super(mContext, R.layout.item_me_list);
        baseActivity = (BaseActivity) mContext;
    }

    @Override
    public void getView(ViewHolder holder, final MeListEntity item, int position) {
        ImageView mImg = (ImageView) holder.getView(R.id.me_list_icon);
        TextView mTitle = (TextView) holder.getView(R.id.me_list_title);
        TextView mDes = (TextView) holder.getView(R.id.me_list_desc);
        TextView mDot = (TextView) holder.getView(R.id.me_list_dot);

        // A getFrom value of 1 means getIconNative is a drawable resource id. Any other value
        // loads getImage over the network with the avatar display options.
        if (item.getFrom() == 1) {
            mImg.setImageResource(item.getIconNative());//本地资源图片
        } else {
            ImageLoader.getInstance().displayImage(item.getImage(), mImg, ImageLoadOptions.getAvatarOptions());//网络
        }

        mTitle.setText("" + item.getTitle());
        // Visibility is set in both branches, so a recycled row never shows a previous item's
        // description.
        if (!AppUtil.isEmpty("" + item.getDescription())) {
            mDes.setText("" + item.getDescription());
            mDes.setVisibility(View.VISIBLE);
        } else {
            mDes.setVisibility(View.GONE);
        }


        // A count of zero or less hides the badge. Counts from 1 to 9 use circle_bg_red_red, and
        // 10 or more switch to round_red_25dp; for example, 12 shows "12" on round_red_25dp.
        int number = item.getDot();
        if (number > 0) {
            mDot.setVisibility(View.VISIBLE);
            mDot.setText("" + number);
            if (number < 10) {
                mDot.setBackgroundResource(R.drawable.circle_bg_red_red);
            } else {
                mDot.setBackgroundResource(R.drawable.round_red_25dp);
            }
        } else {
            mDot.setVisibility(View.GONE);
        }

        RelativeLayout mExit = (RelativeLayout) holder.getView(R.id.rl_bro);
        mExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only a logged-out user tapping an item whose iflogin is "yes" is sent to
                // LoginActivity with argument 1. Otherwise gotoType picks the target: values 1, 2,
                // 3, 5, 6 and 7 open fixed screens, and any value outside 1 to 7, such as 0, opens
                // getUrl in WebViewActivity.
                if (!baseActivity.isLogin() && "yes".equals(item.getIflogin())) {
                    LoginActivity.startAction(baseActivity, 1);
                } else {
                    int gotoType = item.getGotoType();
                    if (gotoType == 1) {
                        baseActivity.startActivity(ActMyClub.class, null);//我的俱乐部
                    } else if (gotoType == 2) {
                        TrainOrderActivity.startAction(baseActivity,0);
                    } else if (gotoType == 3) {
                        baseActivity.startActivity(ActMyEvent.class, null);//我的活动
                    } else if (gotoType == 4) {
                        //商城
                    } else if (gotoType == 5) {
                        DownLoadMainActivity.startAction(context);//缓存
                    } else if (gotoType == 6) {
                        ActMyFavorite.startAction(baseActivity,"我的收藏",0);//收藏
                    } else if (gotoType == 7) {
                        ActMyBrowse.startAction(baseActivity,"最近浏览");//浏览记录
                    } else {
                        WebViewActivity.startAction(context, item.getUrl());
                    }

                }


            }
        });
    }
}
