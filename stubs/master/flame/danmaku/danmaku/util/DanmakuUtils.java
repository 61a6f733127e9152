// Stand-in for DanmakuFlameMaster's DanmakuUtils (library not served).
package master.flame.danmaku.danmaku.util;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

/** Barrage helpers. */
public class DanmakuUtils {
    /** Sets the text; "/n" in it separates lines. */
    public static void fillText(BaseDanmaku danmaku, CharSequence text) {
        danmaku.text = text;
        if (text != null && text.toString().contains("/n")) {
            danmaku.lines = text.toString().split("/n", -1);
        }
    }
}
