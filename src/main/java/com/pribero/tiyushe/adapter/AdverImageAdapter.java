/*
 * Feeds a ViewPager with banner pages built from a list of VideoSpecial items, each shown as a
 * full-width 16:9 image loaded through Universal Image Loader. The page count is a thousand times
 * the list size, and positions are mapped back to items with a modulo, so the same items repeat
 * across a long scroll range. Tapping an image opens a screen chosen first by the adapter's type
 * and then by the item's table value. Most routes open a WebViewActivity with a numeric mode.
 */
package com.pribero.tiyushe.adapter;

import android.content.Context;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.activity.home.ActTeachAlbumDetail;
import com.pribero.tiyushe.activity.home.NewsPictureActivity;
import com.pribero.tiyushe.model.NewInfoJsonEntity;
import com.pribero.tiyushe.model.News;
import com.pribero.tiyushe.model.video.VideoSpecial;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.util.image.ImageLoadOptions;
import com.pribero.webview.WebViewActivity;

import java.util.List;

/**
 * 滑动图片适配器
 * 
 */
public class AdverImageAdapter extends PagerAdapter {
	private List<VideoSpecial> list;
	private LayoutInflater inflater;
	private Context mContext;
	private int imgWidth;
	/**
	 * Only the value 2 is tested: it sends every tap to the album detail screen. Any other value
	 * uses the table-based routing below.
	 */
	private int type = 0;

	public AdverImageAdapter(Context mContext, List<VideoSpecial> list,int type) {
		this.list = list;
		this.inflater = LayoutInflater.from(mContext);
		this.mContext = mContext;
		this.imgWidth = AppUtil.getWidth(mContext);
		this.type = type;
	}

	@Override
	public int getCount() {
		if (this.list != null) {
			// Each item appears a thousand times. With 3 items the pager reports 3000 pages, and
			// position 1234 shows item 1234 % 3 = 1.
			return this.list.size() * 1000;
		} else {
			// With a null list the pager still reports 1000 pages. instantiateItem's list.get then
			// throws and the exception is caught, so those pages get the container back instead of
			// a view.
			return 1000;
		}

	}

	@Override
	public int getItemPosition(Object object) {
		return super.getItemPosition(object);
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		// instantiateItem returns the inflated page view as its key, so an identity comparison
		// matches each page to its view.
		return arg0 == arg1;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) object);

	}

	@Override
	public Object instantiateItem(View container, int position) {
		if (container != null) {
			try {
				final VideoSpecial slideImageEntity = list.get(position
						% list.size());
				View view = inflater.inflate(R.layout.item_adver_image, null);
				// The height uses integer division before multiplying. A width of 1080 gives 1080
				// / 16 = 67, and 67 times 9 = 603.
				view.setLayoutParams(new ViewGroup.LayoutParams(imgWidth, imgWidth / 16 * 9));
				ImageView imageView = (ImageView) view.findViewById(R.id.imgView);
				RelativeLayout.LayoutParams para = (android.widget.RelativeLayout.LayoutParams) imageView.getLayoutParams();
				para.width = imgWidth;
				para.height = imgWidth / 16 * 9;
				imageView.setLayoutParams(para);
				imageView.setOnClickListener(imgClickListener(slideImageEntity));
				ImageLoader.getInstance().displayImage(slideImageEntity.getImage(),
						imageView, ImageLoadOptions.getImgOptions());
				((ViewPager) container).addView(view, 0, new ViewGroup.LayoutParams(imgWidth, imgWidth / 16 * 9));
				return view;
			} catch (Exception e) {
				// Any failure while building a page, including a modulo by zero on an empty list,
				// returns the container as the page key.
				return  container;
			}
		}
		return container;
	}

	private View.OnClickListener imgClickListener(final VideoSpecial slideImageEntity) {
		return new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (type == 2){
					//专题详情
					ActTeachAlbumDetail.startAction(mContext, slideImageEntity.getId(), slideImageEntity.getTitle());
				}else {

					// Items with an empty table open nothing.
					if (!AppUtil.isEmpty(slideImageEntity.getTable())) {
						if (News.OTHER.equals(slideImageEntity.getTable())) {
							WebViewActivity.startAction(mContext, "", slideImageEntity.getUrl(),
									slideImageEntity.getId(), "",
									slideImageEntity.getTable(), 1);
						} else if (News.ARTICLE.equals(slideImageEntity.getTable())) {//文章
							// This local type shadows the field and holds the WebViewActivity
							// mode: 3 when the item's isComment is "yes", otherwise 1.
							int type =1;
							if("yes".equals(slideImageEntity.getIsComment())){
								type =3;
							}
							WebViewActivity.startAction(mContext, "", slideImageEntity.getUrl(),
									slideImageEntity.getId(), slideImageEntity.getCommentCount(),
									slideImageEntity.getTable(),type );
						}else if (News.VIDEO.equals(slideImageEntity.getTable())){//视频
							WebViewActivity.startAction(mContext, "", slideImageEntity.getUrl(),
									slideImageEntity.getId(), slideImageEntity.getCommentCount(),
									slideImageEntity.getTable(),2 );
						} else if (News.PLUGIN_PHOTOS.equals(slideImageEntity.getTable())){ //图集
							NewsPictureActivity.startAction(mContext, slideImageEntity.getId());
						} else if (News.MALL.equals(slideImageEntity.getTable())) {//福利社商品
							// The info JSON picks the route. A malltype of "activity" opens the
							// goods id in mode 1, and "detailed" opens it in mode 5. Any other
							// malltype, or a parse failure (which is printed), opens nothing.
							if(!AppUtil.isEmpty(slideImageEntity.getInfo())){
								try {
									NewInfoJsonEntity info = JSONObject.parseObject(slideImageEntity.getInfo(), NewInfoJsonEntity.class);
									if ("activity".equals(info.getMalltype())){//活动
										WebViewActivity.startAction(mContext, "", slideImageEntity.getUrl(),
												info.getGoodsid(), "",
												slideImageEntity.getTable(), 1);
									}else if ("detailed".equals(info.getMalltype())){//详情
										WebViewActivity.startAction(mContext, "", slideImageEntity.getUrl(),
												info.getGoodsid(), "",
												slideImageEntity.getTable(), 5);
									}
								}catch (Exception e){
									e.printStackTrace();
								}
							}
						}else if (News.QUAN_ZI.equals(slideImageEntity.getTable())){//全部圈子
							// All-circles links open the url with an empty id, comment count and
							// table, in mode 0.
							WebViewActivity.startAction(mContext, "", slideImageEntity.getUrl(),
									"", "", "",0 );
						}else {
							WebViewActivity.startAction(mContext, "", slideImageEntity.getUrl(),
									slideImageEntity.getId(), slideImageEntity.getCommentCount(),
									slideImageEntity.getTable(), 0);
						}
					}
				}
			}
		};
	}

	@Override
	public void restoreState(Parcelable arg0, ClassLoader arg1) {
		
	}

	/**
	 * Returning null saves no state, and restoreState ignores whatever it receives.
	 */
	@Override
	public Parcelable saveState() {
		return null;
	}

	@Override
	public void startUpdate(View arg0) {
		
	}

	@Override
	public void finishUpdate(View arg0) {
		
	}

}
