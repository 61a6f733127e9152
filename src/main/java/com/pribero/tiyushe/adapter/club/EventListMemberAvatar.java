/*
 * Shows one member avatar per row and uses the image view's tag as a record of the URL it already
 * shows, so a rebind with the same avatar skips the reload.
 */
package com.pribero.tiyushe.adapter.club;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.adapter.SimpleAdapter;
import com.pribero.tiyushe.adapter.ViewHolder;
import com.pribero.tiyushe.model.club.MemberInfoEntity;
import com.pribero.tiyushe.util.image.ImageLoadOptions;
import com.pribero.tiyushe.widget.RoundImageView;

public class EventListMemberAvatar extends SimpleAdapter<MemberInfoEntity>{

	public EventListMemberAvatar(Context context,int layoutId) {
		super(context,layoutId);
	}

	@Override
	public void getView(ViewHolder holder, final MemberInfoEntity data) {
		RoundImageView rivAvatar=(RoundImageView) holder.getView(R.id.item_club_icon);
		
			// The tag is written only when a load completes. A failed or cancelled load leaves the
			// tag as it was, so the next bind tries that avatar again.
			if(rivAvatar.getTag()==null||!rivAvatar.getTag().toString().equals(data.getAvatar())){
				ImageLoader.getInstance().displayImage(data.getAvatar(), rivAvatar,ImageLoadOptions.getAvatarOptions(),new ImageLoadingListener() {
					@Override
					public void onLoadingStarted(String arg0, View arg1) {
						
					}
					
					@Override
					public void onLoadingFailed(String arg0, View arg1, FailReason arg2) {
						
					}
					
					@Override
					public void onLoadingComplete(String arg0, View arg1, Bitmap arg2) {
						// arg1 is the view that was loaded; storing the avatar URL on it marks the
						// view as already showing this image.
						arg1.setTag(data.getAvatar());
					}
					
					@Override
					public void onLoadingCancelled(String arg0, View arg1) {
						
					}
				});
			}
	}
}
