/*
 * Fetches a play-auth string for a video id from the app's API with an HTTP GET. The response's
 * "type" field is checked first, and only a "succ" response is mapped to AliAuthData to read
 * msg.playAuth; every other outcome returns null.
 */
package com.pribero.youku;

import android.content.Context;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.aliyun.vodplayer.utils.HttpClientUtil;
import com.pribero.tiyushe.model.me.AliAuthData;
import com.pribero.tiyushe.net.ApiUrl;
import com.pribero.tiyushe.util.LogUtil;
import com.pribero.tiyushe.util.ToastUtils;

import org.json.JSONObject;

/**
 * 阿里视频
 * PlayAuth
 */

public class PlayAuthUtil {
    public static String getPlayAuth(Context context, String vid) {
        String playAuth = null;
        try {
            try {
                String url = ApiUrl.getApiUrl(context, "VideoNative.GetAliyunPlayAuthCode");
                // The id is appended after '&', so the URL from ApiUrl must already carry a query
                // string.
                String result = HttpClientUtil.doGet(url + "&infoId=" + vid);
                LogUtil.d("=======auth===" + result);
                JSONObject jsonObject = new JSONObject(result);
                // A missing or non-string type throws here and lands in the catch below, which
                // toasts and leaves playAuth null.
                String type = (String) jsonObject.get("type");
                if ("succ".equals(type)) {
                    AliAuthData authData = JSON.parseObject(result, AliAuthData.class);
                    playAuth = authData.getMsg().getPlayAuth();
                } else {
                    ToastUtils.showShortToast("通过网络实时获取authinfo解析失败");
                }
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(context, "通过网络实时获取authinfo解析失败", Toast.LENGTH_SHORT).show();
            }
        } catch (Throwable e) {
            // anything else, including a failing toast, just yields no auth
            return null;
        }
        return playAuth;
    }
}
