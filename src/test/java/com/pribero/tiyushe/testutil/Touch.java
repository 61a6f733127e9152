package com.pribero.tiyushe.testutil;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.TextView;

import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * Presses views the way a finger does: lays the window out at phone size (360×640 dp), then sends
 * a touch down and up at the view's centre through its window. Fails when the view isn't shown,
 * has no size, or another view takes the touch.
 */
public final class Touch {

    public static final int PHONE_WIDTH_DP = 360;
    public static final int PHONE_HEIGHT_DP = 640;

    private Touch() {
    }

    /** Lays the activity's window out at phone size. */
    public static void layOut(Activity activity) {
        layOut(activity.getWindow().getDecorView(), true);
    }

    /** Lays the dialog's window out at phone size (as wide as its window asks, at most the screen). */
    public static void layOut(Dialog dialog) {
        View decor = dialog.getWindow().getDecorView();
        layOut(decor, dialog.getWindow().getAttributes().width == ViewGroup.LayoutParams.MATCH_PARENT);
    }

    private static void layOut(View root, boolean fullWidth) {
        ServerRule.settle();
        DisplayMetrics metrics = root.getResources().getDisplayMetrics();
        int width = Math.round(PHONE_WIDTH_DP * metrics.density);
        int height = Math.round(PHONE_HEIGHT_DP * metrics.density);
        root.measure(View.MeasureSpec.makeMeasureSpec(width, fullWidth ? View.MeasureSpec.EXACTLY : View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(height, fullWidth ? View.MeasureSpec.EXACTLY : View.MeasureSpec.AT_MOST));
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
    }

    /** Lays the view's window out, then presses the view at its centre. */
    public static void press(View view) {
        layOut(view.getRootView(), view.getRootView().getLayoutParams() == null
                || view.getRootView().getLayoutParams().width == ViewGroup.LayoutParams.MATCH_PARENT);
        String name = describe(view);
        assertTrue(name + " is not shown", view.isShown());
        assertTrue(name + " has no size (" + view.getWidth() + "x" + view.getHeight() + ")",
                view.getWidth() > 0 && view.getHeight() > 0);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        View root = view.getRootView();
        long down = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0);
        root.dispatchTouchEvent(event);
        event.recycle();
        View taker = taker(root);
        if (taker != view && !(taker instanceof AdapterView && contains(taker, view))) {
            fail(name + ": the touch is taken by " + (taker == null ? "no view" : describe(taker)));
        }
        event = MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0);
        root.dispatchTouchEvent(event);
        event.recycle();
        // a list reports the tap on a row after its pressed state has shown
        ShadowLooper.idleMainLooper(ViewConfiguration.getPressedStateDuration(), TimeUnit.MILLISECONDS);
        ServerRule.settle();
    }

    /** Presses the view with the given id in the activity. */
    public static void press(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertTrue(activity.getResources().getResourceEntryName(id) + " is not in the screen", view != null);
        press(view);
    }

    /** Presses the view with the given id in the dialog. */
    public static void press(Dialog dialog, int id) {
        View view = dialog.findViewById(id);
        assertTrue(dialog.getContext().getResources().getResourceEntryName(id) + " is not in the dialog", view != null);
        press(view);
    }

    /**
     * Lays the view's window out, then drags a finger from the view's centre by the given dp
     * (positive: down, negative: up) in small steps, and lifts it.
     */
    public static void drag(View view, int dyDp, int dxDp) {
        layOut(view.getRootView(), true);
        assertTrue(describe(view) + " is not shown", view.isShown() && view.getHeight() > 0);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        float density = view.getResources().getDisplayMetrics().density;
        View root = view.getRootView();
        long down = SystemClock.uptimeMillis();
        int steps = 12;
        // the finger rests a moment at the end before it lifts, so nothing flings on
        for (int i = 0; i <= steps + 2; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i > steps + 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            int step = Math.min(i, steps);
            MotionEvent event = MotionEvent.obtain(down, down + 16L * i + (i > steps ? 300 : 0), action,
                    x + dxDp * density * step / steps, y + dyDp * density * step / steps, 0);
            root.dispatchTouchEvent(event);
            event.recycle();
        }
        ServerRule.settle();
    }

    /**
     * Presses the shown text under root where a finger would: on its nearest clickable container
     * (a button, a row) or list row, else on the text itself.
     */
    public static void pressText(View root, String text) {
        layOut(root.getRootView(), true);
        View view = find(root, text);
        assertTrue("\"" + text + "\" is not shown", view != null);
        scrollIntoView(view);
        for (View v = view; v != root && v.getParent() instanceof View; v = (View) v.getParent()) {
            if (v.isClickable() || v.getParent() instanceof AdapterView) {
                view = v;
                break;
            }
        }
        press(view);
    }

    /** Drags the view's scrolling container (a list, a scroll view) until the view's centre is inside it. */
    public static void scrollIntoView(View view) {
        for (int i = 0; i < 20; i++) {
            layOut(view.getRootView(), true);
            View box = null;
            for (ViewParent p = view.getParent(); p instanceof View && box == null; p = p.getParent()) {
                View v = (View) p;
                box = v.canScrollVertically(1) || v.canScrollVertically(-1) ? v : null;
            }
            if (box == null) {
                return;
            }
            int[] at = new int[2];
            view.getLocationInWindow(at);
            float centre = at[1] + view.getHeight() / 2f;
            box.getLocationInWindow(at);
            if (centre >= at[1] && centre < at[1] + box.getHeight()) {
                return;
            }
            drag(box, centre < at[1] ? 100 : -100, 0);
        }
    }

    /** The first shown text view under root whose text is the given one, or null. */
    public static TextView find(View root, String text) {
        if (root instanceof TextView && root.isShown() && ((TextView) root).getText().toString().equals(text)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The view that took the last touch down: follows the touch targets from the root. */
    private static View taker(View root) {
        View current = root;
        try {
            Field first = ViewGroup.class.getDeclaredField("mFirstTouchTarget");
            first.setAccessible(true);
            while (current instanceof ViewGroup) {
                Object target = first.get(current);
                if (target == null) {
                    break;
                }
                Field child = target.getClass().getDeclaredField("child");
                child.setAccessible(true);
                current = (View) child.get(target);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        return current == root ? null : current;
    }

    private static boolean contains(View parent, View view) {
        for (ViewParent p = view.getParent(); p != null; p = p.getParent()) {
            if (p == parent) {
                return true;
            }
        }
        return false;
    }

    private static String describe(View view) {
        String id = "";
        if (view.getId() != View.NO_ID) {
            try {
                id = view.getResources().getResourceEntryName(view.getId());
            } catch (Exception e) {
                id = String.valueOf(view.getId());
            }
        }
        return view.getClass().getSimpleName() + (id.isEmpty() ? "" : " " + id);
    }
}
