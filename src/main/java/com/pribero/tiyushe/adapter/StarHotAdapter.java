/*
 * Shows hot star entries as a name plus a square Fresco-loaded icon. Tapping a row opens a web
 * view with the entry's app URL and id.
 */
package com.pribero.tiyushe.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.model.StarEntity;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.util.image.FrescoImgUtil;
import com.pribero.webview.WebViewActivity;

public class StarHotAdapter extends SimpleAdapter<StarEntity> {
     /**
      * Screen width, read once in the constructor and reused to size every icon.
      */
     private int width;
     public StarHotAdapter(Context context,int layoutId){
         super(context,layoutId);
         width = AppUtil.getWidth(context);
     }

    @Override
    public void getView(ViewHolder holder, final StarEntity item) {
         TextView name = (TextView) holder.getView(R.id.star_hot_name);
         SimpleDraweeView icon = (SimpleDraweeView) holder.getView(R.id.star_hot_icon);
         LinearLayout itemLayout = (LinearLayout)holder.getView(R.id.start_hot_item);
         LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)icon.getLayoutParams();
         // The icon side is a quarter of the screen width left after 160dp. For example, a 1080px
         // screen at 3x density gives (1080 - 480) / 4 = 150px for both width and height.
         layoutParams.width = (width - AppUtil.dip2px(context,160))/4;
         layoutParams.height = (width - AppUtil.dip2px(context,160))/4;
        icon.setLayoutParams(layoutParams);
         name.setText(item.getName());
        FrescoImgUtil.loadImage(item.getImage(), icon);
        itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // `item` is captured as final, so each row opens the entry it was bound to, even
                // after the view is recycled.
                WebViewActivity.startAction(context, "", item.getAppurl(), item.getId(), "", "", 1);
            }
        });
    }
}
