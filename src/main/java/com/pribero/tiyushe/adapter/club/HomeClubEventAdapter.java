/*
 * Lists club events for a home screen, mixing event cards (date type 0) with one-line title rows
 * (date type 1) in one list. addFirst replaces the data and addMore appends pages, and both
 * refresh the list. getView inflates and binds the layout chosen by each entity's date type. Each
 * card wires three containers to one listener factory, which opens either the event detail or the
 * club's main screen depending on which container was tapped.
 */
package com.pribero.tiyushe.adapter.club;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.activity.club.ClubMainTabAvtivity;
import com.pribero.tiyushe.activity.playball.ActivityDetailActivity;
import com.pribero.tiyushe.model.club.ClubEventListEntity;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.widget.RoundImageView;

import java.util.ArrayList;

public class HomeClubEventAdapter extends BaseAdapter {
	/**
	 * Starts empty but is replaced by the constructor's and addFirst's argument, so the adapter
	 * then works on the caller's list itself.
	 */
	private ArrayList<ClubEventListEntity> mList = new ArrayList<>();
	private Context mContext;
	public HomeClubEventAdapter( ArrayList<ClubEventListEntity> mList,Context mContext){
		this.mList=mList;
		this.mContext=mContext;
	}
	
	@Override
	public int getCount() {
		// A null list counts as zero rows.
		return mList == null ? 0 : mList.size();
	}

	@Override
	public ClubEventListEntity getItem(int i) {
		return mList.get(i);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Clears the current list unless it is the same instance as the argument and then, if the new
	 * one is not empty, swaps in the caller's list by
	 * reference. With an empty or null argument the list becomes empty.
	 */
	public void addFirst(ArrayList<ClubEventListEntity> mList){
        if(this.mList != mList){
            this.mList .clear();
        }
        if(!(AppUtil.isEmpty(mList))){
            // From here on the adapter and the caller share one list, so later addMore calls also
            // append to the caller's list.
            this.mList = mList;
        }
        notifyDataSetChanged();
    }

    //添加更多
    public void addMore(ArrayList<ClubEventListEntity> mList){
        // Null or empty pages are ignored and trigger no refresh.
        if(mList != null && mList.size()>0){
            this.mList.addAll(mList);
            notifyDataSetChanged();
        }
    }


	 @Override
	    public View getView(final int position, View itemView, ViewGroup parent) {
	        ViewHolder mHolder;
	        final ClubEventListEntity entity=mList.get(position);
	        // Because getItemViewType returns the date type and getViewTypeCount is 2, a recycled
	        // itemView always came from the same layout, so its tag holds fields for that layout.
	        if (itemView == null) {
	    		//自己定义视图
	    		mHolder = new ViewHolder();
	    		// Type 0 fills every card field; type 1 fills only mTvTitle, so the other holder
	    		// fields stay null for title rows.
	    		int type = entity.getDateType();
	    		switch (type) {
	    		case 0:
	    			itemView = LayoutInflater.from(mContext).inflate(R.layout.item_club_event_new, null);
		    		mHolder.mTvClubName = (TextView) itemView.findViewById(R.id.tv_club_name);
		    		mHolder.mTvArenaname = (TextView) itemView.findViewById(R.id.tv_address);
		    		mHolder.mTvTime = (TextView) itemView.findViewById(R.id.tv_event_time);
		    		mHolder.mTvContent = (TextView) itemView.findViewById(R.id.tv_content);
		    		mHolder.mTvNum = (TextView) itemView.findViewById(R.id.tv_num);
		    		mHolder.mTvStatue = (TextView) itemView.findViewById(R.id.iv_lable);
		    		mHolder.mIvIcon = (RoundImageView) itemView.findViewById(R.id.iv_club_icon);
		    		mHolder.mTvDistance = (TextView) itemView.findViewById(R.id.tv_distance);
		    		mHolder.mRlContent = (LinearLayout) itemView.findViewById(R.id.ll_clicke);
		    		mHolder.mRlTitle = (RelativeLayout) itemView.findViewById(R.id.rl_title);
		    		mHolder.mRlAddre = (RelativeLayout) itemView.findViewById(R.id.rl_addre);
		    		mHolder.mTvEnroll = (TextView) itemView.findViewById(R.id.tv_enroll);
	    			
	    			break;
	    		case 1:
	    			itemView = LayoutInflater.from(mContext).inflate(R.layout.item_home_club_event_line_new,null);
	    			mHolder.mTvTitle = (TextView) itemView.findViewById(R.id.tv_title);
	    			break;

	    		default:
	    			break;
	    		}
	            itemView.setTag(mHolder);
	        } else {
	            mHolder = (ViewHolder) itemView.getTag();
	        }
	        //获取数据
	        
	        int type=entity.getDateType();
	        
	        switch (type) {
	        case 0:
	        	
	        	mHolder.mTvClubName.setText(entity.getClubname());
	        	mHolder.mTvArenaname.setText(entity.getArenaname());
	        	// The time reads day, two spaces, start time, for example "周六  19:00".
	        	mHolder.mTvTime.setText(entity.getShow_day()+ "  " +entity.getShow_fromtime());
	        	String content = "";
	        	if(!TextUtils.isEmpty(entity.getTitle())){
	        		content = entity.getTitle() ;
	        	}

				mHolder.mTvContent.setText(content);
				// A numeric max gets the "人" unit, so 5 and "20" show "5/20人", while a non-numeric
				// max shows just "5/" followed by that text.
				String number=entity.getCurmembers()+"/"+entity.getMax_members();
				if(isInteger(entity.getMax_members())){
					mHolder.mTvNum.setText(number + "人");
				}else{
					mHolder.mTvNum.setText(number);
				}
	        	mHolder.mTvDistance.setText(entity.getDistance()+"km");
	        	String statue=entity.getState();
	        	mHolder.mTvStatue.setText(statue);
				// Status code 1 uses the apply background and 2 the waiting background; any other
				// code uses the full-strength background.
				if (entity.getStatecode() == 1) {
					mHolder.mTvStatue.setBackgroundResource(R.drawable.bg_lable_apply);
				}else if(entity.getStatecode() == 2){
					mHolder.mTvStatue.setBackgroundResource(R.drawable.club_lable_waiting);
				}else{
					mHolder.mTvStatue.setBackgroundResource(R.drawable.bg_lable_atfullstrength);
				}

				// Enroll code 0 hides the label, 1 shows it on blue and 2 on red_club; any other
				// code leaves the visibility and background from the view's last binding.
				switch (entity.getEnrollcode()){
					case 0:
						mHolder.mTvEnroll.setVisibility(View.GONE);
						break;
					case 1:
						mHolder.mTvEnroll.setVisibility(View.VISIBLE);
						mHolder.mTvEnroll.setBackgroundResource(R.color.blue);
						break;
					case 2:
						mHolder.mTvEnroll.setVisibility(View.VISIBLE);
						mHolder.mTvEnroll.setBackgroundResource(R.color.red_club);
						break;

				}
				// An empty enroll string leaves the label's current text in place.
				if(!TextUtils.isEmpty(entity.getEnroll())){
					mHolder.mTvEnroll.setText(entity.getEnroll());
				}

				// All three containers share one listener logic, which tells them apart by view
				// id.
				mHolder.mRlContent.setOnClickListener(clickListener(entity));
				mHolder.mRlTitle.setOnClickListener(clickListener(entity));
				mHolder.mRlAddre.setOnClickListener(clickListener(entity));



	    		// The load is skipped when the icon's tag already equals this logo URL.
	    		if(mHolder.mIvIcon.getTag()==null ||(!mHolder.mIvIcon.getTag().toString().equals(entity.getLogo()))){
		        	ImageLoader.getInstance().displayImage(entity.getLogo(), mHolder.mIvIcon);
		        }
	        	break;
	        case 1:
				mHolder.mTvTitle.setText(entity.getClubname());
				break;

			}
	        
			return itemView;
		}


	/**
	 * Returns the entity's date type, the same value getView switches on to choose the layout.
	 */
	@Override
	public int getItemViewType(int position) {

		ClubEventListEntity item = getItem(position);
		if(null == item){
			return -1 ;
		}
		else{
			return  item.getDateType() ;
		}
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}




	/**
	 * One holder type serves both layouts; which fields are filled depends on the date type.
	 */
	public class ViewHolder{
		public TextView mTvClubName;
		public TextView mTvArenaname;
		public TextView mTvTime;
		public TextView mTvContent;
		public TextView mTvNum;
		public TextView mTvStatue;
		public TextView mTvDistance;
		public TextView mTvTitle;
		public TextView mTvEnroll;
		public TextView mTvEnrol;
		public LinearLayout mRlContent;
		public RelativeLayout mRlTitle;
		public RelativeLayout mRlAddre;
		public ImageView mIvIcon;
	}

	/**
	 * Integer.parseInt throws NumberFormatException for null, empty or non-numeric input, and
	 * every such case returns false here; "20" returns true and "20.5" false.
	 */
	public static boolean isInteger(String str) {
		try {
			Integer.parseInt(str);
		} catch (NumberFormatException e) {
			return false;
		}
		return true;
	}


	/**
	 * The entity is captured per call, so each listener opens the event it was bound with.
	 * ll_clicke and rl_addre open the event detail with club id, club name and activity id.
	 * rl_title opens the club main screen with club id and club name only.
	 */
	private View.OnClickListener clickListener(final ClubEventListEntity clubEventListEntity ){
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent ;
				switch (v.getId()){
					case R.id.ll_clicke:
					case R.id.rl_addre:
						intent = new Intent(mContext,ActivityDetailActivity.class);
						Bundle bundle = new Bundle();
						bundle.putString("clubId",clubEventListEntity.getCid());
						bundle.putString("club_name",clubEventListEntity.getClubname());
						bundle.putString("club_activity_id",clubEventListEntity.getActivity_id());
						intent.putExtras(bundle);
						mContext.startActivity(intent);
						break;
					case R.id.rl_title:
						intent = new Intent(mContext,ClubMainTabAvtivity.class);
						Bundle bundle1 = new Bundle();
						bundle1.putString("clubId",clubEventListEntity.getCid());
						bundle1.putString("club_name",clubEventListEntity.getClubname());
						intent.putExtras(bundle1);
						mContext.startActivity(intent);
						break;

				}
			}
		};
	}
}
