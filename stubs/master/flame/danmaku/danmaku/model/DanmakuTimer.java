// Stand-in for DanmakuFlameMaster's DanmakuTimer (library not served): the barrage clock in ms.
package master.flame.danmaku.danmaku.model;

/** Current barrage time. */
public class DanmakuTimer {
    public long currMillisecond;

    /**
     * Returns the new time here, while the library returns the elapsed interval.
     */
    public long update(long curr) {
        currMillisecond = curr;
        return curr;
    }
}
