package com.pribero.tiyushe.activity.video;

import android.graphics.Color;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;
import master.flame.danmaku.danmaku.parser.android.JSONSource;
import master.flame.danmaku.danmaku.util.DanmakuUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads danmaku entries from a JSON array source into a Danmakus collection and returns an empty
 * collection when the source is missing or not a JSONSource.
 */
public class AcFunDanmakuParser extends BaseDanmakuParser {

    @Override
    public Danmakus parse() {
        if (mDataSource != null && mDataSource instanceof JSONSource) {
            final JSONSource source = (JSONSource) mDataSource;
            JSONArray jsonArr = source.data();
            return doParse(jsonArr);
        }
        return new Danmakus();
    }

    private Danmakus doParse(JSONArray jsonArr) {
        Danmakus danmakus = new Danmakus();
        if (jsonArr == null || jsonArr.length() == 0)
            return danmakus;
        // An element that cannot be read as an object is logged and skipped, and the other
        // elements are still parsed.
        for (int i = 0; i < jsonArr.length(); i++) {
            try {
                JSONObject obj = jsonArr.getJSONObject(i);
                if (obj != null) {
                    danmakus = _parse(obj, danmakus);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return danmakus;
    }


    private Danmakus _parse(JSONObject obj, Danmakus danmakus) {
        if (danmakus == null)
            danmakus = new Danmakus();
        if (obj == null || obj.length() == 0)
            return danmakus;
        // The loop runs once, so continue just skips this entry, and index is always 0.
        for (int i = 0; i < 1; i++) {
            long time;
            int type;
            int color;
            float textSize;
            String text;
            try {
                // Field c holds comma-separated time in seconds, color, type and size, and entries
                // with fewer than four fields are dropped.
                String[] pValues = obj.getString("c").split(",");
                if (pValues.length > 3) {
                    type = Integer.parseInt(pValues[2]);
                    if (type == 7) {// 跳过高级弹幕
                        continue;
                    }
                    // For example, "12.5" gives 12500 ms.
                    time = (long) (Float.parseFloat(pValues[0]) * 1000F);//时间（弹幕出现时间）
                    color = Integer.parseInt(pValues[1]);// 颜色
                    // Forces a fully opaque alpha, so a decimal 16777215 becomes 0xFFFFFFFF, which
                    // is opaque white.
                    color = 0xFF000000 | color;
                    textSize = Float.parseFloat(pValues[3]);// 字体大小
                    BaseDanmaku item = mContext.mDanmakuFactory.createDanmaku(type, mContext);
                    if (item != null) {
                        item.setTime(time);
                        // For example, size 25 at display density 2.0 gives 25 × 1.4 = 35.
                        item.textSize = textSize * (mDispDensity - 0.6f);
                        item.textColor = color;
                        // After the OR the color lies between Color.BLACK and -1 as a signed int,
                        // so only pure black gets a white shadow and every other color gets a
                        // black one.
                        item.textShadowColor = color <= Color.BLACK ? Color.WHITE : Color.BLACK;
                        // Entries without an m field show "....".
                        text = obj.optString("m", "....");
                        DanmakuUtils.fillText(item, text);
                        item.index = i;
                        item.setTimer(mTimer);
                        danmakus.addItem(item);
                    }
                }
            } catch (JSONException e) {
            } catch (NumberFormatException e) {
            }
        }

        return danmakus;
    }
}
