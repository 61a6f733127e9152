/*
 * Builds GET requests to the weather service for the ad banner, the multi-day forecast and the
 * current weather. Each goes through OkHttpRequestUtil with a null form map. The first two pass
 * their query suffix to ApiUrl.getWeatherApiUrl together with the route. The current-weather call
 * concatenates its suffix onto ApiUrl.getWeatherUrl itself.
 */
package com.pribero.tiyushe.net;

import android.content.Context;
import android.net.Uri;

import com.pribero.tiyushe.net.okhttp.callback.OkHttpRequestUtil;
import com.pribero.tiyushe.util.SharedPreUtil;

import java.util.HashMap;

public class WeatherHttpRequest {
    private OkHttpRequestUtil httpUtils;
    private Context context;
    private HashMap<String, String> params;

    public WeatherHttpRequest(Context context) {
        this.context = context;
        httpUtils = new OkHttpRequestUtil(context);
        params = new HashMap<>();
    }

    /**
     * 广告
     * @param REQUEST_AD_TOP
     * @param listener
     */
    public void getWeatherAds(int REQUEST_AD_TOP, String loction, String type, HttpCallBackListener listener) {
        // The value is sent under the key "date" and is not encoded, unlike the location in the
        // calls below.
        String url = "&date=" + loction + "&type=" + type;
        httpUtils.httpstart(context, REQUEST_AD_TOP, ApiUrl.getWeatherApiUrl(context,"?rc=Weather&ra=WeatherAds", url), null, listener);
    }

    /**
     * 6日预报
     * @param REQUEST_DAY_WEATHER
     * @param mLocation
     * @param REQUEST_CODE_SIX
     * @param listener
     */
    public void getDailyWeather(int REQUEST_DAY_WEATHER, String mLocation, int REQUEST_CODE_SIX, HttpCallBackListener listener) {
        // Uri.encode escapes spaces and non-ASCII place names. The int argument is sent as the
        // width value.
        String url = "&location=" + Uri.encode(mLocation) + "&width=" + REQUEST_CODE_SIX;
        httpUtils.httpstart(context, REQUEST_DAY_WEATHER, ApiUrl.getWeatherApiUrl(context,"?rc=Weather&ra=DailyWeather", url), null, listener);
    }

    /**
     * 今日天气
     * @param REQUEST_TODAY_WEATHER
     * @param mLocation
     * @param REQUEST_CODE_SIX
     * @param listener
     */
    public void weatherToday(int REQUEST_TODAY_WEATHER, String mLocation, int REQUEST_CODE_SIX, HttpCallBackListener listener) {
        // The stored lat/lng text is appended straight after the width number, so it must begin
        // with "&" to form its own parameter.
        String url = "&location=" + Uri.encode(mLocation) + "&width=" + REQUEST_CODE_SIX + SharedPreUtil.getLatlng(context);
        httpUtils.httpstart(context, REQUEST_TODAY_WEATHER, ApiUrl.getWeatherUrl("?rc=Weather&ra=NowWeather") + url, null, listener);
    }
}
