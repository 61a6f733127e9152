/*
 * Turns an opened push notification into navigation. Extra data arrives either as a JSON string
 * from the message receiver or as a map from the popup activity, and both paths end in the map
 * overload. That overload needs a non-empty title and url. With both present it opens a web page;
 * otherwise it logs an error. In either case a popup activity passed as the context is finished.
 */
package com.pribero.message;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.util.MainStartAction;
import com.pribero.webview.WebViewActivity;

import java.util.HashMap;
import java.util.Map;

public class PushHandler {
    public static final String KEY_BODY = "body";
    public static final String KEY_TITLE = "title";
    public static final String KEY_URL = "url";

    private static final String TAG = PushHandler.class.getSimpleName();

    /**
     * 收到新的推送
     */
    public static void onReceiveNewPush(){
    }

    /**
     * 点击推送
     * @param context
     * @param extraData
     */
    public static void onOpenPush(Context context, String extraData){
        try {
            JSONObject obj = JSON.parseObject(extraData);
            // Only the title, body and url are copied, and any other JSON fields are dropped. A
            // missing key gives a null value, which the map overload then rejects as invalid.
            Map<String, String> map = new HashMap<>(3);
            map.put(KEY_TITLE,obj.getString(KEY_TITLE));
            map.put(KEY_BODY,obj.getString(KEY_BODY));
            map.put(KEY_URL,obj.getString(KEY_URL));
            onOpenPush(context,map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 点击推送
     *
     * @param extraData
     */
    public static void onOpenPush(Context context, Map<String, String> extraData) {
        String title = extraData.get(KEY_TITLE);
        String url = extraData.get(KEY_URL);
        if (title != null && !title.isEmpty() && url != null && !url.isEmpty()) {
            toWebActivity(context, title, url);
        } else {
            Log.e(TAG, "onOpenPush: 无效的推送参数");
            if (context instanceof AppPushPopupActivity) {
                ((AppPushPopupActivity) context).finish();
            }
        }
    }



    private static void toWebActivity(Context context, String title, String url) {
        // When the main tab activity already exists, the web page opens directly; otherwise it is
        // started through MainStartAction instead.
        if (AppUtil.isHasMainTabActivity(context)){
            WebViewActivity.startAction(context,title,url,"","","",0);
        }else{
            MainStartAction.startPushActionWeb(context,title,url,"","","",0);
        }
        if (context instanceof AppPushPopupActivity){
            AppPushPopupActivity act = (AppPushPopupActivity) context;
            act.finish();
        }
    }
}
