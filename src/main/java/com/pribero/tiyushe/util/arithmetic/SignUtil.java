/*
 * Builds MD5 request signatures: a body digest over the sorted parameters plus an appkey entry,
 * and a header digest over a timestamp and the device UUID. getSign(params, timestam) concatenates
 * the two hex digests and hashes that string again. The caller's map is borrowed: the appkey entry
 * is added only for sorting and is removed before the method returns.
 */
package com.pribero.tiyushe.util.arithmetic;

import com.pribero.tiyushe.util.AppUtil;
import com.pribero.tiyushe.util.DeviceUuidFactory;
import com.pribero.tiyushe.util.LogUtil;
import com.pribero.tiyushe.util.MD5Util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class SignUtil {
    /**
     * 头签名和body算法体加密
     */
    public static String getSign(Map<String, String> params, String timestam) {
        // The body digest must come first and the header digest second, because swapping them
        // changes the final hash.
        String sign_Body = getPostParams(params); //body体参数
        String sign_Header = getHeaderParams(timestam);//头部参数
        return MD5Util.GetMD5Code(sign_Body + sign_Header);
    }


    /**
     * 返回加密sign md5字符串
     */
    public static String getPostParams(Map<String, String> params) {
        // The map must be mutable and must have non-null keys. An appkey the caller already put in
        // the map is overwritten here and then removed below.
        params.put("appkey", "YOUR_APP_KEY");
        List<Map.Entry<String, String>> infoIds = new ArrayList<Map.Entry<String, String>>(params.entrySet());

        Collections.sort(infoIds, new Comparator<Map.Entry<String, String>>() {

            public int compare(Map.Entry<String, String> o1,
                               Map.Entry<String, String> o2) {
                // Keys are ordered by String.compareTo, so uppercase sorts before lowercase, and
                // the signature does not depend on the map's iteration order.
                return (o1.getKey().toString()).compareTo(o2.getKey()
                        .toString());

            }
        });
        String sign = "";
        for (int i = 0; i < infoIds.size(); i++) {
            // For JDK maps an entry prints as key=value, so {b=2, a=1} becomes
            // a=1&appkey=<key>&b=2 once the trailing separator is cut.
            String s = infoIds.get(i).toString();
            sign += s + "&";
        }
        if (!AppUtil.isEmpty(sign)) {
            sign = sign.substring(0, sign.length() - 1);
        }
        params.remove("appkey");
        String postParamsMd5 = MD5Util.GetMD5Code(sign);
        LogUtil.e("SIGN_getPostParams_md5", postParamsMd5);
        return postParamsMd5;
    }

    /**
     * Returns the same body digest as getPostParams, with the same temporary appkey entry and no
     * header part.
     */
    public static String getSign(Map<String, String> params) {
        params.put("appkey", "YOUR_APP_KEY");
        List<Map.Entry<String, String>> infoIds = new ArrayList<Map.Entry<String, String>>(params.entrySet());

        Collections.sort(infoIds, new Comparator<Map.Entry<String, String>>() {

            public int compare(Map.Entry<String, String> o1,
                               Map.Entry<String, String> o2) {
                return (o1.getKey().toString()).compareTo(o2.getKey()
                        .toString());

            }
        });
        String sign = "";
        for (int i = 0; i < infoIds.size(); i++) {
            String s = infoIds.get(i).toString();
            sign += s + "&";
        }
        if (!AppUtil.isEmpty(sign)) {
            sign = sign.substring(0, sign.length() - 1);
        }
        params.remove("appkey");
        String postParamsMd5 = MD5Util.GetMD5Code(sign);
        LogUtil.e("SIGN_getPostParams_md5", postParamsMd5);
        return postParamsMd5;
    }

    /**
     * 根据头部时间戳和uuid生成头部签名字符串
     */
    public static String getHeaderParams(String timestam) {
        // The UUID comes from DeviceUuidFactory, so the same timestamp gives a different header
        // digest on each device.
        String headersign = "t1=" + timestam + "&uuid=" + DeviceUuidFactory.getUuid();
        LogUtil.e("HeaderParamsSign", headersign);
        String headerSignMd5 = MD5Util.GetMD5Code(headersign);
        LogUtil.e("HeaderParamsMd5", headerSignMd5);
        return headerSignMd5;
    }
}
