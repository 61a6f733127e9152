package com.pribero.tiyushe.testutil;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewConfiguration;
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

    /**
     * Lets animated scrolls finish (a pager moving to a pressed tab): advances the clock and draws
     * the window's frames, as a screen does, then lays it out again.
     */
    public static void frames(Activity activity) {
        View root = activity.getWindow().getDecorView();
        layOut(root, true);
        Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 3; i++) {
            ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
            root.draw(canvas);
        }
        layOut(root, true);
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

    /**
     * Lays the view's window out, then presses the view at its centre and lets the clock run past
     * the tap (a list's item click comes then).
     */
    public static void press(View view) {
        layOut(view.getRootView(), view.getRootView().getLayoutParams() == null
                || view.getRootView().getLayoutParams().width == ViewGroup.LayoutParams.MATCH_PARENT);
        String name = describe(view);
        // a finger scrolls the control into view first
        if (view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true)) {
            layOut(view.getRootView(), view.getRootView().getLayoutParams() == null
                    || view.getRootView().getLayoutParams().width == ViewGroup.LayoutParams.MATCH_PARENT);
        }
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
        // a list takes the touch of its rows, and a clickable row that of the plain text in it
        boolean container = taker instanceof AdapterView || (!view.isClickable() && taker != null && taker.isClickable());
        if (taker != view && !(container && contains(taker, view))) {
            fail(name + ": the touch is taken by " + (taker == null ? "no view" : describe(taker)));
        }
        event = MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0);
        root.dispatchTouchEvent(event);
        event.recycle();
        // a list performs its item click after the pressed state has shown
        ShadowLooper.idleMainLooper(ViewConfiguration.getPressedStateDuration() + ViewConfiguration.getTapTimeout(),
                TimeUnit.MILLISECONDS);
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
