// Stand-in for DanmakuFlameMaster's BaseDanmaku (library not served): one barrage item.
package master.flame.danmaku.danmaku.model;

/** A barrage item: text, look and the time (ms) at which it appears. */
public class BaseDanmaku {
    public static final int TYPE_SCROLL_RL = 1;
    public static final int TYPE_FIX_BOTTOM = 4;
    public static final int TYPE_FIX_TOP = 5;
    public static final int TYPE_SCROLL_LR = 6;

    public final int type;
    public CharSequence text;
    public String[] lines;
    public int textColor;
    public int textShadowColor;
    public float textSize = -1;
    public int padding;
    public byte priority;
    public boolean isLive;
    public int index;
    public boolean isShown;
    private long time;

    public BaseDanmaku(int type) {
        this.type = type;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public long getTime() {
        return time;
    }

    /**
     * Does nothing in this stub; the library's item keeps the timer for its timing.
     */
    public void setTimer(DanmakuTimer timer) {
    }
}
