/*
 * Calendar helpers for drawing a month grid: a leap-year test, the number of days in a month, and
 * the weekday of a month's first day.
 */
package com.pribero.tiyushe.util.calendar;

import java.util.Calendar;

public class SpecialCalendar {

	/**
	 * 是否是闰年
	 */
	public boolean isLeapYear(int year){
		// Gregorian rule: 2000 is a leap year, 1900 is not, and 2024 is.
		if( (year % 100 == 0 && year % 400 == 0) || (year % 100 != 0 && year % 4 == 0)){
			return true;
		}
		return false;
	}

	/**
	 * 某月有多少天
	 */
	private int daysOfMonth = 0;

	/**
	 * 获得某个月有多少天
	 * @param isLeapyear   是否是闰年
	 */
	public int getDaysOfMonth(boolean isLeapyear, int month){
		// Months run from 1 to 12. Any other value matches no case and returns the value last
		// stored in the field, which is 0 before any valid call.
		switch(month){
			case 1:
			case 3:
			case 5:
			case 7:
			case 8:
			case 10:
			case 12:
				daysOfMonth = 31;
				break;
			case 2:
				if(isLeapyear){
					daysOfMonth = 29;
				}else{
					daysOfMonth = 28;
				}
				break;
			case 4:
			case 6:
			case 9:
			case 11:
				daysOfMonth = 30;

		}
		return daysOfMonth;
	}



	/**
	 * 一个月第一天是星期几
	 */
	private int dayOfWeek = 0;


	/**
	 * 获得一个月的星期几
	 */
	public int getWeekdayOfMonth(int year, int month){
		Calendar cal = Calendar.getInstance();
		cal.set(year, month-1, 1);
		// Calendar's SUNDAY is 1, so subtracting 1 gives 0 for Sunday through 6 for Saturday.
		dayOfWeek = cal.get(Calendar.DAY_OF_WEEK)-1;
		return dayOfWeek;
	}

}
