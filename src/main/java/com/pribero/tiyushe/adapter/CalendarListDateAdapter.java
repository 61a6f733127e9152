/*
 * Declares a SimpleAdapter over strings whose row binding is empty, so item values are not written
 * into rows.
 */
package com.pribero.tiyushe.adapter;

import android.content.Context;

public class CalendarListDateAdapter extends SimpleAdapter<String> {

	public CalendarListDateAdapter(Context context, int resourceId) {
		super(context, resourceId);
	}

	@Override
	public void getView(ViewHolder holder, String item) {
	}


}
