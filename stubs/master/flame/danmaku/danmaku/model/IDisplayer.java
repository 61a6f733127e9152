// Stand-in for DanmakuFlameMaster's IDisplayer (library not served): style constants and the density.
package master.flame.danmaku.danmaku.model;

/** What draws the danmakus; gives the display density. */
public interface IDisplayer {
    int DANMAKU_STYLE_DEFAULT = -1;
    int DANMAKU_STYLE_NONE = 0;
    int DANMAKU_STYLE_SHADOW = 1;
    int DANMAKU_STYLE_STROKEN = 2;
    int DANMAKU_STYLE_PROJECTION = 3;

    float getDensity();
}
