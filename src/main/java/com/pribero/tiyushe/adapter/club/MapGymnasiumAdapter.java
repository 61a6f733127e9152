/*
 * Binds gymnasium rows for a map screen and routes taps by showType. With showType 1 the GPS and
 * distance views are hidden, and tapping a row returns the chosen venue to the calling activity as
 * a result. Otherwise, GPS taps and row taps are passed to an optional GysGpsListener along with
 * the row position.
 */
package com.pribero.tiyushe.adapter.club;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.adapter.SimplePositionAdapter;
import com.pribero.tiyushe.adapter.ViewHolder;
import com.pribero.tiyushe.model.club.ClubMapEntity;

public class MapGymnasiumAdapter extends SimplePositionAdapter<ClubMapEntity>{
	/**
	 * Starts equal to showType but can be changed with setType; it is only sent back as the
	 * "clubType" extra.
	 */
	private int type;
	/**
	 * Fixed for the adapter's life; 1 means selection mode, any other value means viewing mode.
	 */
	private int showType ;
	private String lng ;//	string	体育场馆位置经度
	private String lat ;//	string	体育场馆位置纬度
	private String starAdr ;//	string	体育场馆地址
	private String endAdr ;//	string	体育场馆地址

	private GysGpsListener gpsListener ;

	public void setGpsListener(GysGpsListener gpsListener) {
		this.gpsListener = gpsListener;
	}
	/**
	 *
	 * @param context
	 * @param layoutId
	 * @param showType 0 显示距离 选择  1不显示距离
	 * @param lng
	 * @param lat
	 * @param starAdr
	 * @param endAdr
	 */
	public MapGymnasiumAdapter(Context context, int layoutId,int showType,String lng,String lat,String starAdr,String endAdr) {
		super(context, layoutId);
		this.type = showType;
		this.showType = showType;
		this.lng  = lng ;
		this.lat  = lat ;
		this.starAdr  = starAdr ;
		this.endAdr  = endAdr ;
	}
	
	@Override
	public void getView(ViewHolder holder, final ClubMapEntity data,final int position) {
		TextView mTv_name=(TextView) holder.getView(R.id.gys_name);
		TextView mTv_gps=(TextView)holder.getView(R.id.gys_gps);
		TextView mTv_address=(TextView)holder.getView(R.id.gys_address);
		TextView mTv_distance=(TextView)holder.getView(R.id.gys_distance);
		LinearLayout mTv_item=(LinearLayout)holder.getView(R.id.gys_item);
		TextView mTv_gsy_lable=(TextView)holder.getView(R.id.gys_lable);
		mTv_name.setText(data.getTitle()+"");
		mTv_address.setText(data.getAddress()+"");
		// The distance is shown as is with "km" appended, e.g. "3.2" becomes "3.2km".
		mTv_distance.setText(data.getDistance()+"km");

		// Nothing sets these views back to visible, so a recycled row keeps them hidden; this
		// holds because showType never changes.
		if(showType==1){
            mTv_gps.setVisibility(View.GONE);
			mTv_distance.setVisibility(View.GONE);
        }



		// A hasActivity value ending in "0", such as "0", hides the activity label, and any other
		// value shows it.
		if(data.getHasActivity().endsWith("0")){
			mTv_gsy_lable.setVisibility(View.GONE);
		}else{
			mTv_gsy_lable.setVisibility(View.VISIBLE);
		}
		
		// Taps do nothing until setGpsListener has supplied a listener.
		mTv_gps.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(gpsListener != null){
					gpsListener.gps(position);
				}
			}
		});
		mTv_item.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(showType ==1){//如果是选择
					// The adapter's context must be an Activity in selection mode, since it is
					// cast here to set the result and finish.
					Activity activity = (Activity) context;  
	                Intent intent = new Intent();
	                intent.putExtra("LatLng_lng", data.getLng());
	                intent.putExtra("LatLng_lat", data.getLat());
	                intent.putExtra("position", position);
	                intent.putExtra("clubType",type);
	                intent.putExtra("id",data.getId());
	                // Result code 400 carries the venue's lng, lat, id, row position and current
	                // type back to the caller.
	                activity.setResult(400, intent);
	                activity.finish(); 
				}else{//如果是查看
					if(gpsListener != null){
						gpsListener.select(position,showType,data);
					}
				}
			}
		});
	}

	
	   /**
	    * gps is called for taps on the GPS view; select is called for row taps outside selection
	    * mode, with the row's entity.
	    */
	   public static interface GysGpsListener {  
	        public void gps(int position);
	        public void select(int position ,int showType,ClubMapEntity clubMapEntity);

	    }  

	/**
	 * Changes only the "clubType" extra returned by later selections; it does not affect which
	 * mode the rows use.
	 */
	public void setType(int type) {
		this.type = type;
	}

}
