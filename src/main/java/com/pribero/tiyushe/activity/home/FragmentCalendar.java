/*
 * Shows one month as a day grid through CalendarAdapter, built from the jump offsets and
 * current-date values passed in the arguments. Setup happens once, from setUserVisibleHint, the
 * first time the fragment is visible; clicking a day of the shown month reports a "year-MM-dd"
 * string to the CalendarListener. jumpMonthData loads weather data for the shown month through
 * WeatherHttpRequest. success then builds a WeatherDayEntiy from the response, and because setData
 * is set, showWeatheradsAll rebuilds the adapter with it.
 */
package com.pribero.tiyushe.activity.home;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSONObject;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.adapter.CalendarAdapter;
import com.pribero.tiyushe.base.BaseFragment;
import com.pribero.tiyushe.model.WeatherDayEntiy;
import com.pribero.tiyushe.model.weather.WeatherRetObj;
import com.pribero.tiyushe.myinterface.CalendarListener;
import com.pribero.tiyushe.net.HttpCallBackListener;
import com.pribero.tiyushe.net.WeatherHttpRequest;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.util.HttpRequestCode;
import com.pribero.tiyushe.view.NoScrollGridView;

public class FragmentCalendar extends BaseFragment implements HttpCallBackListener {

    private NoScrollGridView mGvCalendar;
    private CalendarAdapter calendarAdapter;
    private WeatherHttpRequest httpRequest;
    private CalendarListener calendarListener;
    private WeatherDayEntiy weatherDayEntiy;

    /**
     * Copied from the arguments in initView, then reused when showWeatheradsAll rebuilds the
     * adapter.
     */
    private int year_c = 0;
    private int month_c = 0;
    private int day_c = 0;
    private int jumpMonth;
    private int jumpYear;

    /**
     * This field makes one-time setup run only once; it is separate from Fragment.isVisible().
     * setData marks that a weather result should replace the adapter.
     */
    private boolean isVisible = false;
    private boolean setData = false;

    public FragmentCalendar() {

    }

    public FragmentCalendar(Activity activity, Context context) {
        super(activity, context);
    }

    /**
     * The five ints are stored in the arguments and read back with a default of 0.
     */
    public static FragmentCalendar newInterest(Activity activity,
                                               Context context, int jumpMonth, int jumpYear, int year_c, int month_c, int day_c) {
        FragmentCalendar mEventFragment = new FragmentCalendar(activity, context);
        Bundle bundle = new Bundle();
        Log.e("jumpMonth==", "====" + jumpMonth);
        bundle.putInt("jumpMonth", jumpMonth);
        bundle.putInt("jumpYear", jumpYear);
        bundle.putInt("year_c", year_c);
        bundle.putInt("month_c", month_c);
        bundle.putInt("day_c", day_c);

        mEventFragment.setArguments(bundle);
        return mEventFragment;
    }

    /**
     * Ui初始化
     */
    private void initView() {
        mGvCalendar = (NoScrollGridView) findViewById(R.id.gv_calender);
        jumpMonth = getJumpMonth();
        jumpYear = getJumpYear();
        year_c = getYear_c();
        month_c = getMonth_c();
        day_c = getDay_c();

        // The first adapter has no weather entity, so the grid starts without weather marks.
        calendarAdapter = new CalendarAdapter(mContext, getResources(), jumpMonth, getJumpYear(), getYear_c(), getMonth_c(), getDay_c(), null);
        mGvCalendar.setAdapter(calendarAdapter);
        Log.e("1111111", "jumpMonth======>" + jumpMonth);
    }

    /**
     * 获取布局文件
     */
    @Override
    public int setLayoutResId() {
        return R.layout.fragment_calendar;
    }

    /**
     * 初始化View事件
     */
    private void initEvent() {

        mGvCalendar.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Only cells of the shown month are handled. For example, with dayOfWeek 3 and
                // daysOfMonth 30, positions 3 to 32 respond, while leading and trailing cells are
                // ignored.
                if (position < calendarAdapter.getDaysOfMonth() + calendarAdapter.getDayOfWeek()
                        && position >= calendarAdapter.getDayOfWeek()) {

                    // Only the text before the first dot is kept and used as the day number.
                    String scheduleDay = calendarAdapter.getDateByClickItem(position).split("\\.")[0];  //这一天的阳历

                    calendarAdapter.setSelectDay(position);

                    // The day is combined with the adapter's shown year and month, not the current
                    // date.
                    String date = getTime(calendarAdapter.getShowYear(),calendarAdapter.getShowMonth(),scheduleDay);

                    if (calendarListener != null) {
                        calendarListener.showDay(date);
                        Log.e("===", "date==" + date);
                    }

                }
            }
        });

    }

    /**
     * These base hooks stay empty; setup runs from setUserVisibleHint instead.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void initViews() {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Called before super so the one-time setup runs once the fragment reports itself visible.
        setUserVisibleHint(true);
        super.onActivityCreated(savedInstanceState);
    }

    private int getJumpMonth() {
        return getArguments().getInt("jumpMonth", 0);
    }

    private int getJumpYear() {
        return getArguments().getInt("jumpYear", 0);
    }

    private int getYear_c() {
        return getArguments().getInt("year_c", 0);
    }

    private int getMonth_c() {
        return getArguments().getInt("month_c", 0);
    }

    private int getDay_c() {
        return getArguments().getInt("day_c", 0);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Setup requires Fragment.isVisible(), a visible hint, and no earlier setup, so a second
        // call never creates another adapter or listener.
        if (isVisible() && isVisibleToUser && !isVisible) {
            isVisible = true;
            initView();
            initEvent();
        }

    }

    /**
     * 设置监听
     */
    public void setCalendarListener(CalendarListener calendarListener) {
        this.calendarListener = calendarListener;
    }

    /**
     * Requests data from the first day of the shown month and tells the listener which year and
     * month are shown. Nothing happens before the adapter exists.
     */
    private void getData() {
        if (calendarAdapter != null) {
            String date = getTime(calendarAdapter.getShowYear(), calendarAdapter.getShowMonth(), "01");
            if (calendarListener != null) {
                calendarListener.showDate(calendarAdapter.getShowYear(), calendarAdapter.getShowMonth());
            }
            weatherAdsAll(date);
        }
        Log.e("===", "date==");
    }

    /**
     * If weather data is already loaded, the grid is only redrawn; otherwise setData is set so the
     * reply rebuilds the adapter.
     */
    public void jumpMonthData() {
        if (weatherDayEntiy != null) {
            if (calendarAdapter != null) {
                calendarAdapter.notifyDataSetChanged();
            }
        } else {
            setData = true;
            getData();
        }
    }

    /**
     * Pads months and days from 1 to 9 with a zero, so month "3" and day "7" give year + "-03-07".
     * Zero, negatives and values of 10 or more are left as they are; text that is not a number
     * throws NumberFormatException.
     */
    private String getTime(String year, String month, String day) {

        int monthNo = Integer.parseInt(month);
        String monthNo_ = "";
        if (monthNo < 10 && monthNo > 0) {
            monthNo_ = "0" + monthNo;
        } else {
            monthNo_ = String.valueOf(monthNo);
        }

        int dayNo = Integer.parseInt(day);
        String dayNo_ = "";
        if (dayNo < 10 && dayNo > 0) {
            dayNo_ = "0" + dayNo;
        } else {
            dayNo_ = String.valueOf(dayNo);
        }

        return year + "-" + monthNo_ + "-" + dayNo_;
    }

    /**
     * 获取全部天气信息
     */
    private void weatherAdsAll(String date) {
        try {
            // A new request object is made per call, and exceptions are only printed.
            httpRequest = new WeatherHttpRequest(mContext);
            httpRequest.getWeatherAds(HttpRequestCode.WEATHER_WEATHERADSALL, date, "all", this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void success(int requestType, String result) {
        // Other request codes are ignored. A parse failure shows a data-error toast and leaves the
        // grid unchanged.
        if (requestType == HttpRequestCode.WEATHER_WEATHERADSALL) {
            try {
                WeatherRetObj obj = JSONObject.parseObject(result, WeatherRetObj.class);
                calendarAdapter.getShowMonth().equals(month_c + "");
                showWeatheradsAll(obj);

            } catch (Exception e) {
                e.printStackTrace();
                showShortToast(mContext, R.string.data_err);
            }
        }
    }

    @Override
    public void fail(int requestType, String errMessageCode, String errMessage) {
        // Every failure only toasts the message and keeps the current grid.
        showShortToast(mContext, errMessage);
    }

    private void showWeatheradsAll(WeatherRetObj obj) {
        try {
            // A new entity replaces the old one on each reply. Each "has" value is copied only
            // when it is non-empty, so missing sections stay unset.
            weatherDayEntiy = new WeatherDayEntiy();

            if (obj.getMall() != null) {
                if (!AppUtil.isEmpty(obj.getMall().getHas())) {
                    weatherDayEntiy.setGoodTime(obj.getMall().getHas());
                }

            }
            if (obj.getActivity() != null) {
                if (!AppUtil.isEmpty(obj.getActivity().getHas())) {
                    weatherDayEntiy.setActivityTime(obj.getActivity().getHas());
                }
            }
            if (obj.getAlbum() != null) {
                if (!AppUtil.isEmpty(obj.getAlbum().getHas())) {
                    weatherDayEntiy.setVideoTime(obj.getAlbum().getHas());
                }
            }
            // Without setData the entity is only stored, and later jumpMonthData calls just redraw
            // the existing adapter.
            if (setData) {
                calendarAdapter = new CalendarAdapter(mContext, mContext.getResources(), jumpMonth, jumpYear, year_c, month_c, day_c, weatherDayEntiy);
                mGvCalendar.setAdapter(calendarAdapter);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
