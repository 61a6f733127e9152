// Stand-in for DanmakuFlameMaster's BaseDanmakuParser (library not served): subclasses turn mDataSource
// into Danmakus; the danmaku view sets context, timer and displayer before getDanmakus().
package master.flame.danmaku.danmaku.parser;

import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.IDisplayer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;

/** Base barrage parser. */
public abstract class BaseDanmakuParser {
    protected IDataSource<?> mDataSource;
    protected DanmakuTimer mTimer;
    protected DanmakuContext mContext;
    protected IDisplayer mDisp;
    protected float mDispDensity = 1f;
    private Danmakus mDanmakus;

    public BaseDanmakuParser load(IDataSource<?> source) {
        mDataSource = source;
        return this;
    }

    public BaseDanmakuParser setConfig(DanmakuContext config) {
        mContext = config;
        return this;
    }

    public BaseDanmakuParser setTimer(DanmakuTimer timer) {
        mTimer = timer;
        return this;
    }

    public BaseDanmakuParser setDisplayer(IDisplayer disp) {
        mDisp = disp;
        mDispDensity = disp.getDensity();
        return this;
    }

    public IDisplayer getDisplayer() {
        return mDisp;
    }

    /** Parses once and releases the source. */
    public Danmakus getDanmakus() {
        if (mDanmakus == null) {
            mDanmakus = parse();
            // A null parse gives an empty list in this stub, while the library returns null.
            if (mDanmakus == null) mDanmakus = new Danmakus();
            if (mDataSource != null) mDataSource.release();
        }
        return mDanmakus;
    }

    protected abstract Danmakus parse();
}
