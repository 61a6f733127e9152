/*
 * Calendar callback: year and month as strings, plus a string day flag.
 */
package com.pribero.tiyushe.myinterface;

public interface CalendarListener {
    void showDate(String year, String month);

    void showDay(String isLunar);
}
