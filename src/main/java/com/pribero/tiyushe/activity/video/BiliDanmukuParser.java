package com.pribero.tiyushe.activity.video;

import android.graphics.Color;
import android.util.Xml;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;
import master.flame.danmaku.danmaku.parser.android.AndroidFileSource;
import master.flame.danmaku.danmaku.util.DanmakuUtils;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;

/**
 * Reads Bilibili-style XML danmaku from an AndroidFileSource stream. Each
 * {@code <d p="time,type,size,color,...">text</d>} element becomes one item: time in seconds,
 * type as the danmaku type, size as the text size and color as a decimal RGB value.
 */
public class BiliDanmukuParser extends BaseDanmakuParser {

    @Override
    public Danmakus parse() {
        Danmakus danmakus = new Danmakus();
        // Only file sources are read. Any other source, or a null stream, yields an empty
        // collection.
        if (!(mDataSource instanceof AndroidFileSource)) {
            return danmakus;
        }
        InputStream in = ((AndroidFileSource) mDataSource).data();
        if (in == null) {
            return danmakus;
        }
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            int index = 0;
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG && "d".equals(parser.getName())) {
                    String p = parser.getAttributeValue(null, "p");
                    // nextText() leaves the parser on the closing tag, so the next() call below
                    // moves past it.
                    String text = parser.nextText();
                    BaseDanmaku item = createItem(p, text);
                    if (item != null) {
                        // Only accepted items are counted, so skipped elements leave no gaps in
                        // the index.
                        item.index = index++;
                        danmakus.addItem(item);
                    }
                }
                event = parser.next();
            }
        } catch (Exception e) {
            // A broken document keeps the items read before the error.
            e.printStackTrace();
        }
        return danmakus;
    }

    /**
     * Returns null for a missing or malformed "p" and for types the factory does not make, such
     * as 7 (advanced danmaku).
     */
    private BaseDanmaku createItem(String p, String text) {
        if (p == null || mContext == null) {
            return null;
        }
        String[] values = p.split(",");
        // With fewer than four fields there is no color, so the element is dropped.
        if (values.length < 4) {
            return null;
        }
        try {
            // Seconds become milliseconds, e.g. "12.5" gives 12500.
            long time = (long) (Float.parseFloat(values[0]) * 1000F);
            int type = Integer.parseInt(values[1]);
            float textSize = Float.parseFloat(values[2]);
            // Forces full alpha on the RGB value, e.g. 16777215 becomes opaque white.
            int color = (int) (0xFF000000L | Long.parseLong(values[3]));
            BaseDanmaku item = mContext.mDanmakuFactory.createDanmaku(type, mContext);
            if (item == null) {
                return null;
            }
            item.setTime(time);
            // Scales by display density. For example, size 25 at density 2.0 gives 25 × 1.4 = 35.
            item.textSize = textSize * (mDispDensity - 0.6f);
            item.textColor = color;
            // For an RGB value from 0 to 16777215, only pure black compares at or below
            // Color.BLACK and gets a white shadow. Every other color gets a black one.
            item.textShadowColor = color <= Color.BLACK ? Color.WHITE : Color.BLACK;
            DanmakuUtils.fillText(item, text == null ? "" : text);
            item.setTimer(mTimer);
            return item;
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
