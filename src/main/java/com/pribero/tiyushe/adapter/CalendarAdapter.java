/*
 * Builds a 42-cell month grid for a GridView and draws each cell. A constructor works out the year
 * and month to show. getCalendar then asks SpecialCalendar for the month length, the weekday of
 * day one and the previous month's length. getweek uses these to fill dayNumber with trailing days
 * of the previous month, the month's own days and leading days of the next month. Each entry is a
 * dot-separated string holding the day number and three 0/1 schedule flags, which getView splits
 * to show or hide the marker icons. getweek also records today's cell as currentFlag and as the
 * first selection, and setSelectDay later moves that selection and redraws.
 */
package com.pribero.tiyushe.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.model.WeatherDayEntiy;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.util.calendar.LunarCalendar;
import com.pribero.tiyushe.util.calendar.SpecialCalendar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class CalendarAdapter extends BaseAdapter {
	private boolean isLeapyear = false; // 是否为闰年
	private int daysOfMonth = 0; // 某月的天数
	private int dayOfWeek = 0; // 某月第一天是星期几
	private int lastDaysOfMonth = 0; // 上一个月的总天数
	private Context context;
	/**
	 * Six weeks of seven cells. A month day looks like "5.00.1.0.0": the day, a fixed 00, then the
	 * goods, activity and video flags that getView reads at split indices 2, 3 and 4.
	 */
	private String[] dayNumber = new String[42]; // 一个gridview中的日期存入此数组中
	private SpecialCalendar sc = null;
	private LunarCalendar lc = null;
	private Resources res = null;
	private Drawable drawable = null;

	private String currentYear = "";
	private String currentMonth = "";
	private String currentDay = "";

	/**
	 * This pattern gives no zero padding, so month and day come out like String.valueOf of an int,
	 * which getweek relies on when it compares them with sys_month and sys_day.
	 */
	private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-M-d");
	/**
	 * Grid index of today's cell, or -1 when today is not in the shown month.
	 */
	private int currentFlag = -1; // 用于标记当前日期
	private int[] schDateTagFlag = null;

	private String showYear = ""; // 当前显示的年份
	private String showMonth = ""; // 当前显示的月份
	private String animalsYear = "";
	private String leapMonth = ""; // 闰哪一个月
	private String cyclical = ""; // 天干地支
	private String sysDate = ""; // 当前日期
	private String sys_year = "";
	private String sys_month = "";
	private String sys_day = "";
	/**
	 * Grid index of the highlighted cell; it starts on today's cell when today is shown, else -1
	 * until setSelectDay is called.
	 */
	private int selectDayPosition = -1;

	/**
	 * Splits today's date into sys_year, sys_month and sys_day for the today check in getweek.
	 */
	public CalendarAdapter() {
		Date date = new Date();
		sysDate = sdf.format(date); // 当前日期
		sys_year = sysDate.split("-")[0];
		sys_month = sysDate.split("-")[1];
		sys_day = sysDate.split("-")[2];
	}

	public CalendarAdapter(Context context, Resources rs, int jumpMonth,
			int jumpYear, int year_c, int month_c, int day_c,WeatherDayEntiy timeDate) {
		this();
		this.context = context;
		sc = new SpecialCalendar();
		lc = new LunarCalendar();
		this.res = rs;
		// Month counted from year_c's January; e.g. month_c 11 with jumpMonth 3 gives 14, which
		// becomes month 2 of year_c + 1.
		int stepMonth = month_c + jumpMonth;
		int nextMonth = -1;
		int nextYear = -1;
		if (stepMonth > 0) {
			// A multiple of 12 is December of the year before the quotient: stepMonth 12 gives
			// December of year_c, and 24 gives December of year_c + 1.
			if (stepMonth % 12 == 0) {
				nextMonth = 12;
				nextYear = year_c+(stepMonth / 12  - 1);
			} else {
				nextMonth = (stepMonth % 12) ;
				nextYear = year_c+(stepMonth / 12);
			}
		} else {
			// Zero or negative: integer division truncates toward zero, so stepMonth -1 gives
			// year_c - 1 and month -1 + 12 = 11, while stepMonth 0 gives 12, kept as December of
			// year_c - 1.
			nextYear = year_c - 1 + stepMonth / 12;
			nextMonth = (stepMonth % 12) + 12;
			if(nextMonth%12==0){
				nextMonth = 12;
			}
		}
		currentYear = String.valueOf(nextYear);
		currentMonth = String.valueOf(nextMonth);
		currentDay = String.valueOf(day_c); // 得到当前的日期
		getCalendar(Integer.parseInt(currentYear), Integer.parseInt(currentMonth),timeDate);
	}

	/**
	 * Shows the given year and month directly, with no schedule flags.
	 */
	public CalendarAdapter(Context context, Resources rs, int year, int month,
			int day) {
		this();
		this.context = context;
		sc = new SpecialCalendar();
		lc = new LunarCalendar();
		this.res = rs;
		currentYear = String.valueOf(year);
		currentMonth = String.valueOf(month);
		currentDay = String.valueOf(day); // 得到当前的日期
		getCalendar(Integer.parseInt(currentYear), Integer.parseInt(currentMonth),null);
	}

	@Override
	public int getCount() {
		// Always 42, one per grid cell, whatever the month length.
		return dayNumber.length;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_calendar, null);
			holder.textView = (TextView) convertView.findViewById(R.id.tvtext);
			holder.imageViewAct = (ImageView) convertView.findViewById(R.id.iv_is_show_event);
			holder.imageViewVideo = (ImageView) convertView.findViewById(R.id.iv_is_show_match);
			holder.imageViewGoods = (ImageView) convertView.findViewById(R.id.iv_is_show_buy);
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Index 0 of the entry is the day number shown in the cell.
		String d = dayNumber[position].split("\\.")[0];
		String s4 = dayNumber[position].split("\\.")[2];
		FrameLayout f_background = (FrameLayout) convertView.findViewById(R.id.f_bg);
		// Flags are only 1 for days of the shown month; leading and trailing cells always carry 0.
		if("0".equals(s4)){//判断goodTime是否有匹配的行程
			holder.imageViewGoods.setVisibility(View.GONE);
		}else if("1".equals(s4)){
			holder.imageViewGoods.setVisibility(View.VISIBLE);
		}
		String actStr = dayNumber[position].split("\\.")[3];
		if("0".equals(actStr)){//判断activityTime是否有匹配的行程
			holder.imageViewAct.setVisibility(View.GONE);
		}else if("1".equals(actStr)){
			holder.imageViewAct.setVisibility(View.VISIBLE);
		}

		String videoStr = dayNumber[position].split("\\.")[4];
		if("0".equals(videoStr)){//判断videoTime是否有匹配的行程
			holder.imageViewVideo.setVisibility(View.GONE);
		}else if("1".equals(videoStr)){
			holder.imageViewVideo.setVisibility(View.VISIBLE);
		}
		holder.textView.setText(d);
		// Cells outside the shown month stay gray; the block below repaints only the month's own
		// days.
		holder.textView.setTextColor(Color.parseColor("#cccccc"));
		if (position < daysOfMonth + dayOfWeek && position >= dayOfWeek) {
			holder.textView.setTextColor(Color.BLACK);
			// 设置背景
			if (selectDayPosition == position) {
				// 选中日
				drawable = res.getDrawable(R.drawable.bg_green_dot);
				f_background.setBackgroundDrawable(drawable);
				holder.textView.setTextColor(Color.WHITE);
			} else if (position == currentFlag && selectDayPosition != position) {
				// 今日
				drawable = res.getDrawable(R.drawable.bg_gray_dot);
				f_background.setBackgroundDrawable(drawable);
				holder.textView.setTextColor(context.getResources().getColor(R.color.red_club));
			} else if (position == currentFlag && selectDayPosition == position) {
				// 今日且选中
				drawable = res.getDrawable(R.drawable.bg_green_dot);
				f_background.setBackgroundDrawable(drawable);
				holder.textView.setTextColor(context.getResources().getColor(R.color.green));
			} else {
				// Any other day of the month gets a plain white background, which also clears a
				// dot left on a recycled view.
				f_background.setBackgroundColor(context.getResources().getColor(R.color.white));
				holder.textView.setTextColor(Color.BLACK);
			}

		}
		return convertView;
	}
	public class ViewHolder{
		TextView textView;
		ImageView imageViewVideo;
		ImageView imageViewAct;
		ImageView imageViewGoods;
	}
	/**
	 * 得到某年的某月的天数且这月的第一天是星期几
	 */
	public void getCalendar(int year, int month,WeatherDayEntiy timeDate) {
		// Sets the four fields that getweek and getView use to place days, so it must run before
		// the grid is read.
		isLeapyear = sc.isLeapYear(year); // 是否为闰年
		daysOfMonth = sc.getDaysOfMonth(isLeapyear, month); // 某月的总天数
		dayOfWeek = sc.getWeekdayOfMonth(year, month); // 某月第一天为星期几
		lastDaysOfMonth = sc.getDaysOfMonth(isLeapyear, month - 1); // 上一个月的总天数
		Log.d("DAY", isLeapyear + " ======  " + daysOfMonth + "  ============  "
				+ dayOfWeek + "  =========   " + lastDaysOfMonth);
		getweek(year, month,timeDate);
	}

	private void getweek(int yy, int mm,WeatherDayEntiy wed) {
		int j = 1;
		boolean isHaveGoodPlay = false;//goodTime中是否包含该日
		boolean isHaveActivity = false;//activityTime中是否包含该日
		boolean isHaveVideo = false;//videoTime中是否包含该日
		// Walks all 42 cells: indices below dayOfWeek hold the previous month, the next
		// daysOfMonth hold this month, and the rest count the next month from 1.
		for (int i = 0; i < dayNumber.length; i++) {
			// 上个月的日期
			if (i < dayOfWeek) {
				// First trailing day of the previous month; e.g. a 30-day previous month with
				// dayOfWeek 3 fills cells 0 to 2 with 28, 29 and 30.
				int temp = lastDaysOfMonth - dayOfWeek + 1;
				dayNumber[i] = (temp + i) + ".00.0.0.0.0";
			} else if (i < daysOfMonth + dayOfWeek) {
				String day = String.valueOf(i - dayOfWeek + 1);
				// 设置显示日程的标记

				if (null != wed) {//不为空才去解析
					// Each flag is recomputed only when its list is non-empty; otherwise it keeps
					// its initial false, so that marker stays hidden.
					if(!AppUtil.isEmpty(wed.getGoodTime())){
						isHaveGoodPlay = isHaveTime(i-dayOfWeek+1,wed.getGoodTime());
					}
					if(!AppUtil.isEmpty(wed.getActivityTime())){
						isHaveActivity = isHaveTime(i-dayOfWeek+1,wed.getActivityTime());
					}
					if(!AppUtil.isEmpty(wed.getVideoTime())){
						isHaveVideo = isHaveTime(i-dayOfWeek+1,wed.getVideoTime());
					}
				}
				dayNumber[i] = (i - dayOfWeek + 1) + ".00" + (isHaveGoodPlay?".1":".0") + (isHaveActivity?".1":".0") + (isHaveVideo?".1":".0");
				// Matches only when the shown year and month are the system ones; the matching
				// cell becomes both today and the first selection.
				if (sys_year.equals(String.valueOf(yy))
						&& sys_month.equals(String.valueOf(mm))
						&& sys_day.equals(day)) {
					// 是今天
					currentFlag = i;
					selectDayPosition = i;
				}
				// Header values for the shown year, set again on every month day with the same
				// values; a LunarCalendar leapMonth of 0 is stored as an empty string.
				setShowYear(String.valueOf(yy));
				setShowMonth(String.valueOf(mm));
				setAnimalsYear(lc.animalsYear(yy));
				setLeapMonth(lc.leapMonth == 0 ? "" : String.valueOf(lc.leapMonth));
				setCyclical(lc.cyclical(yy));
			} else {
				// 当月的最后一天的下一天从1开始
				dayNumber[i] = j + ".00.0.0.0.0";
				j++;
			}
		}
		// Joins all cells with ':' only for the debug log.
		String allDayNumber = "";
		for (int i = 0; i < dayNumber.length; i++) {
			allDayNumber += dayNumber[i]+":";
		}
		Log.d("DAYNUMBER",allDayNumber);

	}

	/**
	 * 点击每一个item时返回item中的日期
	 */
	public String getDateByClickItem(int position) {
		// Returns the raw dot-separated entry, so callers split it themselves to get the day.
		return dayNumber[position];
	}

	/**
	 * 在点击gridView时，得到这个月中第一天的位置
	 */
	public int getStartPositon() {
		// Adds seven cells, one row, to the first day's index in dayNumber; e.g. dayOfWeek 3 gives
		// 10.
		return dayOfWeek + 7;
	}

	/**
	 * 在点击GridView时，得到这个月中最后一天的位置
	 */
	public int getEndPosition() {
		// Same seven-cell offset for the last day; dayOfWeek 3 with a 31-day month gives 40.
		return (dayOfWeek + daysOfMonth + 7) - 1;
	}

	public String getShowYear() {
		return showYear;
	}

	public String getCurrentDay() {
		// Valid only when the shown month contains today; while currentFlag is -1 the array index
		// is out of range.
		return dayNumber[currentFlag].split("\\.")[0];
	}

	public void setSelectDay(int position) {
		this.selectDayPosition = position;
		// Redraws so getView moves the green dot to the new position.
		notifyDataSetChanged();
	}

	public int getSelectDayPosition() {
		return selectDayPosition;
	}

	public void setShowYear(String showYear) {
		this.showYear = showYear;
	}

	public String getShowMonth() {
		return showMonth;
	}

	public void setShowMonth(String showMonth) {
		this.showMonth = showMonth;
	}

	public String getAnimalsYear() {
		return animalsYear;
	}

	public void setAnimalsYear(String animalsYear) {
		this.animalsYear = animalsYear;
	}

	public String getLeapMonth() {
		return leapMonth;
	}

	public void setLeapMonth(String leapMonth) {
		this.leapMonth = leapMonth;
	}

	public String getCyclical() {
		return cyclical;
	}

	public void setCyclical(String cyclical) {
		this.cyclical = cyclical;
	}

	public void matchScheduleDate(int year, int month, int day) {

	}
    /**
     *判断日期是否包含在list当中
     */
    private boolean isHaveTime(int time,ArrayList<String> list){
		// Compares the unpadded day text exactly, so list entries must look like "5" rather than
		// "05"; a null or empty list gives false.
		if(null!=list&&list.size()>0){
			String s = String.valueOf(time);
			for (String string : list) {
				if(s.equals(string)){
					return true;
				}
			}
			return false;
		}else{

			return false;
		}
    }
	public int getDaysOfMonth() {
		return daysOfMonth;
	}

	public int getDayOfWeek() {
		return dayOfWeek;
	}


}
