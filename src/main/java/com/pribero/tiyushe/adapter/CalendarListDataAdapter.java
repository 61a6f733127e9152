/*
 * Binds one calendar list entry into a SimpleAdapter row: the type name, the title, and a time
 * line whose label and badge background depend on getType.
 */
package com.pribero.tiyushe.adapter;

import android.content.Context;
import android.widget.TextView;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.model.CalendarLiatDataEntity;

public class CalendarListDataAdapter extends SimpleAdapter<CalendarLiatDataEntity>{

	public CalendarListDataAdapter(Context context, int resourceId) {
		super(context, resourceId);
	}

	@Override
	public void getView(ViewHolder holder, CalendarLiatDataEntity item) {
		TextView tv_type,tv_title,tv_time;
		tv_type = holder.getView(R.id.tv_type);
		tv_title = holder.getView(R.id.tv_title);
		tv_time = holder.getView(R.id.tv_time);
		tv_type.setText(item.getTypeName());
		tv_title.setText(item.getTitle());
		// Type 1 gets a plain time label and a yellow badge, types 2 and 3 get a start-time label
		// with a blue or red-border badge, and any other type leaves tv_time and the badge as they
		// are.
		switch (item.getType()) {
		case 1:
			tv_time.setText("时间:" + item.getTime());
			tv_type.setBackgroundResource(R.drawable.btn_yellow_bg);
			break;
		case 2:
			tv_time.setText("开始时间:" + item.getTime());
			tv_type.setBackgroundResource(R.drawable.btn_blue_bg);
			break;
		case 3:
			tv_time.setText("开始时间:" + item.getTime());
			tv_type.setBackgroundResource(R.drawable.btn_red_border_bg);
			break;
		default:
			break;
		}
	}

}
