/*
 * Lists cities in a letter-grouped list: each CityEntity carries its sort letters, and a row shows
 * its letter header only when it is the first row of that letter. The SectionIndexer methods map a
 * row to a section code and back, and getView uses them to decide on the header.
 */
package com.pribero.tiyushe.adapter.club;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.model.club.CityEntity;

import java.util.ArrayList;

public class SortAdapter extends BaseAdapter implements SectionIndexer {
	private ArrayList<CityEntity> list = null;
	private Context mContext;

	public SortAdapter(Context mContext, ArrayList<CityEntity> list) {
		this.mContext = mContext;
		this.list = list;
	}

	/**
	 * 当ListView数据发生变化时,调用此方法来更新ListView
	 * 
	 * @param list
	 */
	public void updateListView(ArrayList<CityEntity> list) {
		// Replaces the list by reference, so the caller's later changes to it show after the next
		// refresh.
		this.list = list;
		notifyDataSetChanged();
	}

	public int getCount() {
		return list.size();
	}

	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		CityEntity city = list.get(position);
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.item_city, null);
			viewHolder.tvTitle = (TextView) convertView.findViewById(R.id.title);
			viewHolder.tvLetter = (TextView) convertView.findViewById(R.id.catalog);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// A header is shown only on the row that getPositionForSection returns for this row's
		// section, which is the first row with that letter.
		int section = getSectionForPosition(position);

		if(position == getPositionForSection(section)){
			viewHolder.tvLetter.setVisibility(View.VISIBLE);
			viewHolder.tvLetter.setText(city.getSortLetters());
		}else{
			viewHolder.tvLetter.setVisibility(View.GONE);
		}
		
		viewHolder.tvTitle.setText(this.list.get(position).getCity());

		return convertView;
	}
	
	static final class ViewHolder {
		TextView tvLetter;
		TextView tvTitle;
	}
	

	public Object[] getSections() {
		return null;
	}

	/**
	 * Scans from the top and returns the first row whose upper-cased first sort letter equals the
	 * section code, so 66 matches a first row sorted under "B". If no row matches, it returns -1.
	 * The cost grows with the list size on each call.
	 */
	public int getPositionForSection(int sectionIndex) {  
		for (int i = 0; i < getCount(); i++) {  
			String sortStr = list.get(i).getSortLetters();  
			char firstChar = sortStr.toUpperCase().charAt(0);  
			if (firstChar == sectionIndex) {  
				return i;  
			}  
		}  
		return -1;  
	}

	/**
	 * The section is the character code of the first sort letter as stored, so "B" gives 66.
	 */
	public int getSectionForPosition(int position) {
		return list.get(position).getSortLetters().charAt(0);
	}


	/**
	 * Returns the trimmed string's first character in upper case when it is A–Z and "#" otherwise,
	 * so " beijing" gives "B" and "1st" gives "#". A string that is empty after trimming throws in
	 * substring.
	 */
	private String getAlpha(String str) {
		String sortStr = str.trim().substring(0, 1).toUpperCase();
		if (sortStr.matches("[A-Z]")) {
			return sortStr;
		} else {
			return "#";
		}
	}

}
