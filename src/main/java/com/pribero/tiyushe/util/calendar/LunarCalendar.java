/*
 * Gives the zodiac animal and stem-branch name of a Gregorian year by modular arithmetic, offset
 * by 4 so that year 4 maps to index 0 of every table. Each call also stores that year's leap lunar
 * month in the public leapMonth field as a side effect. The leap month is found by sampling ICU's
 * ChineseCalendar through the year.
 */
package com.pribero.tiyushe.util.calendar;

import android.icu.util.ChineseCalendar;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * 农历信息：年份的生肖、干支，以及该年的闰月。
 * animalsYear / cyclical 调用后 leapMonth 为该公历年对应农历年的闰月（无闰月为 0）。
 */
public class LunarCalendar {

    private static final String[] GAN = {"甲", "乙", "丙", "丁", "戊", "己", "庚", "辛", "壬", "癸"};
    private static final String[] ZHI = {"子", "丑", "寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌", "亥"};
    private static final String[] ANIMALS = {"鼠", "牛", "虎", "兔", "龙", "蛇", "马", "羊", "猴", "鸡", "狗", "猪"};

    /** 最近一次计算的年份的闰月，0 表示没有闰月 */
    public int leapMonth = 0;

    /** 生肖，如 2024 返回“龙” */
    public String animalsYear(int year) {
        leapMonth = leapMonth(year);
        return ANIMALS[mod(year - 4, 12)];
    }

    /** 干支纪年，如 2024 返回“甲辰” */
    public String cyclical(int year) {
        leapMonth = leapMonth(year);
        return GAN[mod(year - 4, 10)] + ZHI[mod(year - 4, 12)];
    }

    /**
     * Keeps the remainder in 0..m-1 even for negative values: year 1 gives mod(-3, 10) = 7 and
     * mod(-3, 12) = 9, where Java's % alone would give -3.
     */
    private static int mod(int value, int m) {
        int r = value % m;
        return r < 0 ? r + m : r;
    }

    /** 春节所在农历年（从该公历年 2 月到次年 2 月）中的闰月 */
    private static int leapMonth(int year) {
        try {
            ChineseCalendar chinese = new ChineseCalendar();
            GregorianCalendar day = new GregorianCalendar(year, Calendar.FEBRUARY, 1);
            GregorianCalendar end = new GregorianCalendar(year + 1, Calendar.FEBRUARY, 1);
            while (day.before(end)) {
                chinese.setTimeInMillis(day.getTimeInMillis());
                if (chinese.get(ChineseCalendar.IS_LEAP_MONTH) == 1) {
                    // ICU months are 0-based, so adding 1 gives a month in 1..12.
                    return chinese.get(ChineseCalendar.MONTH) + 1;
                }
                // Ten-day steps cannot skip a lunar month, which lasts 29 or 30 days, so any leap
                // month inside the window is hit by at least one sample.
                day.add(Calendar.DAY_OF_MONTH, 10);
            }
        } catch (Throwable e) {
            // 无 ICU 日历时按无闰月处理
        }
        return 0;
    }
}
