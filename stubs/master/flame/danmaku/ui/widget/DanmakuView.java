// Stand-in for DanmakuFlameMaster's DanmakuView (library not served): keeps the danmakus in a list, runs
// a clock while started, and draws each item's text scrolling right to left for a few seconds.
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.IDisplayer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

/** Barrage view; the layout names it for an IDanmakuView id. */
public class DanmakuView extends View implements IDanmakuView {
    private static final long DURATION = 3800;

    private final List<BaseDanmaku> danmakus = new ArrayList<>();
    private final DanmakuTimer timer = new DanmakuTimer();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private DrawHandler.Callback callback;
    private boolean prepared;
    private boolean started;
    private boolean paused;
    private boolean shown = true;
    /** Uptime at which the clock read 0; the clock stands still while paused. */
    private long baseUptime;

    public DanmakuView(Context context) {
        super(context);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void prepare(BaseDanmakuParser parser, DanmakuContext config) {
        final float density = getResources().getDisplayMetrics().density;
        parser.setConfig(config).setTimer(timer).setDisplayer(new IDisplayer() {
            @Override
            public float getDensity() {
                return density;
            }
        });
        synchronized (danmakus) {
            // Parses right away on the calling thread and calls prepared() before prepare returns;
            // the library prepares on its own drawing thread and reports prepared() later.
            danmakus.addAll(parser.getDanmakus().getItems());
        }
        prepared = true;
        if (callback != null) callback.prepared();
    }

    @Override
    public void setCallback(DrawHandler.Callback callback) {
        this.callback = callback;
    }

    /**
     * Ignored in this stub; in the library this turns the drawing cache on or off.
     */
    @Override
    public void enableDanmakuDrawingCache(boolean enable) {
    }

    @Override
    public void start() {
        started = true;
        paused = false;
        baseUptime = SystemClock.uptimeMillis() - timer.currMillisecond;
        invalidate();
    }

    @Override
    public void pause() {
        if (started && !paused) {
            timer.update(SystemClock.uptimeMillis() - baseUptime);
            paused = true;
        }
    }

    @Override
    public void resume() {
        if (paused) {
            paused = false;
            baseUptime = SystemClock.uptimeMillis() - timer.currMillisecond;
            invalidate();
        }
    }

    @Override
    public boolean isPrepared() {
        return prepared;
    }

    @Override
    public boolean isPaused() {
        return paused;
    }

    @Override
    public void show() {
        shown = true;
        setVisibility(VISIBLE);
    }

    @Override
    public void hide() {
        shown = false;
        setVisibility(INVISIBLE);
    }

    @Override
    public void release() {
        started = false;
        prepared = false;
        synchronized (danmakus) {
            danmakus.clear();
        }
    }

    @Override
    public void addDanmaku(BaseDanmaku item) {
        synchronized (danmakus) {
            danmakus.add(item);
        }
        invalidate();
    }

    @Override
    public void removeAllDanmakus(boolean isClearDanmakusOnScreen) {
        // The flag is ignored, and the list is always cleared; in the library, false leaves the
        // items already on screen to finish.
        synchronized (danmakus) {
            danmakus.clear();
        }
        invalidate();
    }

    @Override
    public long getCurrentTime() {
        if (started && !paused) timer.update(SystemClock.uptimeMillis() - baseUptime);
        return timer.currMillisecond;
    }

    /** The danmakus held now (added or parsed). */
    public List<BaseDanmaku> getDanmakus() {
        synchronized (danmakus) {
            return new ArrayList<>(danmakus);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!started || !shown) return;
        long now = getCurrentTime();
        if (callback != null) callback.updateTimer(timer);
        int row = 0;
        for (BaseDanmaku d : getDanmakus()) {
            long age = now - d.getTime();
            if (age < 0 || age > DURATION || d.text == null) continue;
            paint.setTextSize(d.textSize > 0 ? d.textSize : 36);
            paint.setColor(d.textColor);
            float w = paint.measureText(d.text.toString());
            // Every item scrolls right to left over a fixed 3800 ms, whatever its type, whereas
            // the library keeps fixed top and bottom items in place.
            float x = getWidth() - (getWidth() + w) * age / DURATION;
            canvas.drawText(d.text.toString(), x, (row % 5 + 1) * (paint.getTextSize() + d.padding * 2), paint);
            if (!d.isShown) {
                d.isShown = true;
                if (callback != null) callback.danmakuShown(d);
            }
            row++;
        }
        if (!paused) postInvalidateDelayed(16);
    }
}
