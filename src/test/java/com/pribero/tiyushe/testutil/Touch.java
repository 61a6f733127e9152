package com.pribero.tiyushe.testutil;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Presses views the way a finger does: lays the window out at phone size (360×640 dp), then sends
 * a touch down and up at the view's centre through its window. Fails when the view isn't shown,
 * has no size, or another view takes the touch.
 */
public final class Touch {

    /**
     * Turned into pixels by the density: 360 dp at 2.0 is 720 px.
     */
    public static final int PHONE_WIDTH_DP = 360;
    public static final int PHONE_HEIGHT_DP = 640;

    private Touch() {
    }

    /** Lays the activity's window out at phone size. */
    public static void layOut(Activity activity) {
        layOut(activity.getWindow().getDecorView(), null);
    }

    /**
     * Lets animated scrolls finish (a pager moving to a pressed tab): advances the clock and draws
     * the window's frames, as a screen does, then lays it out again.
     */
    public static void frames(Activity activity) {
        View root = activity.getWindow().getDecorView();
        layOut(root, null);
        // The bitmap takes the root's laid-out size, so the layout above must give it one.
        Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        // Three 400 ms steps give animations 1.2 s in all.
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
            root.draw(canvas);
        }
        layOut(root, null);
    }

    /** Lays the root out at phone size, each side as its window's layout params ask (the whole screen when it has none). */
    private static void layOut(View root, ViewGroup.LayoutParams params) {
        // Queued view changes apply before measuring, or the layout would use old content.
        ServerRule.settle();
        touchMode(root);
        if (params == null) {
            params = root.getLayoutParams();
        }
        DisplayMetrics metrics = root.getResources().getDisplayMetrics();
        int width = Math.round(PHONE_WIDTH_DP * metrics.density);
        int height = Math.round(PHONE_HEIGHT_DP * metrics.density);
        // A dialog window asking WRAP_CONTENT is measured at most the screen, not stretched to it.
        root.measure(spec(width, params == null ? ViewGroup.LayoutParams.MATCH_PARENT : params.width),
                spec(height, params == null ? ViewGroup.LayoutParams.MATCH_PARENT : params.height));
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
    }

    /**
     * MATCH_PARENT is the screen exactly; a positive size is exact but capped, so 2000 on a 720
     * screen gives 720; WRAP_CONTENT and other negatives give at most the screen.
     */
    private static int spec(int screen, int asked) {
        if (asked == ViewGroup.LayoutParams.MATCH_PARENT) {
            return View.MeasureSpec.makeMeasureSpec(screen, View.MeasureSpec.EXACTLY);
        }
        if (asked > 0) {
            return View.MeasureSpec.makeMeasureSpec(Math.min(asked, screen), View.MeasureSpec.EXACTLY);
        }
        return View.MeasureSpec.makeMeasureSpec(screen, View.MeasureSpec.AT_MOST);
    }

    /** Lays the view's window out, scrolls the view into sight as a finger would, then presses it at its centre. */
    public static void press(View view) {
        press(view, 0.5f);
    }

    /** Presses the view as {@link #press(View)} does, at the given part of its width from its left (a star of a rating bar). */
    public static void press(View view, float across) {
        layOut(view.getRootView(), null);
        String name = describe(view);
        // a finger presses what it sees where it is (a scrolled tab strip stays as it is), else scrolls it into sight
        Rect seen = new Rect();
        // at holds the view's left and top in its window, as getLocationInWindow fills it.
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Scrolls only when the view's centre is not visible; true asks for an immediate scroll,
        // after which the layout is redone.
        if (!(view.getGlobalVisibleRect(seen) && seen.contains(at[0] + view.getWidth() / 2, at[1] + view.getHeight() / 2))
                && view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true)) {
            layOut(view.getRootView(), null);
        }
        assertTrue(name + " is not shown", view.isShown());
        assertTrue(name + " has no size (" + view.getWidth() + "x" + view.getHeight() + ")",
                view.getWidth() > 0 && view.getHeight() > 0);
        view.getLocationInWindow(at);
        // across 0.5 is the centre; 0.9 of a 200 px wide view presses 180 px in.
        float x = at[0] + view.getWidth() * across;
        float y = at[1] + view.getHeight() / 2f;
        View root = view.getRootView();
        long down = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0);
        root.dispatchTouchEvent(event);
        event.recycle();
        // The down is dispatched alone first, so the view that took it can be checked before the
        // up.
        View taker = taker(root);
        // a list takes the touch for its rows; a row takes it for its plain texts and images
        if (taker != view && !(taker != null && (taker instanceof AdapterView || !view.isClickable()) && contains(taker, view))) {
            fail(name + ": the touch is taken by " + (taker == null ? "no view" : describe(taker)));
        }
        // The up follows 50 ms after the down, a tap rather than a long press.
        event = MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0);
        root.dispatchTouchEvent(event);
        event.recycle();
        // a list reports its item click once the row has shown pressed for this long
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(
                ViewConfiguration.getPressedStateDuration() + ViewConfiguration.getTapTimeout()));
        ServerRule.settle();
    }

    /** Presses the view with the given id in the activity. */
    public static void press(Activity activity, int id) {
        View view = activity.findViewById(id);
        // A missing id fails with its resource name rather than a null pointer.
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
        layOut(view.getRootView(), null);
        // Height is checked only because the drag moves vertically first.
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
            // With 12 steps: 0 is down, 1 to 13 move, 14 is up; 12 and on sit at the full
            // distance.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i > steps + 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            int step = Math.min(i, steps);
            // Events are 16 ms apart; the last move and the up come 300 ms later, at the same
            // place.
            MotionEvent event = MotionEvent.obtain(down, down + 16L * i + (i > steps ? 300 : 0), action,
                    x + dxDp * density * step / steps, y + dyDp * density * step / steps, 0);
            root.dispatchTouchEvent(event);
            event.recycle();
        }
        ServerRule.settle();
    }

    /** Presses the shown text under root where a finger would, scrolling it into sight first. */
    public static void pressText(View root, String text) {
        layOut(root.getRootView(), null);
        View view = find(root, text);
        assertTrue("\"" + text + "\" is not shown", view != null);
        scrollIntoView(view);
        press(view);
    }

    /** The row of the list (laid out at phone size) that shows the given text, or null. */
    public static View row(ViewGroup list, String text) {
        layOut(list.getRootView(), null);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (find(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Scrolls the list with the finger until a row shows the text (back towards its start while it
     * can go there, then on towards its end), brings the row into sight and returns it.
     */
    public static View scrollTo(ViewGroup list, String text) {
        // Dragging down (positive) goes back towards the start until it can go no further, then up
        // towards the end, at most 20 drags each way.
        for (int dy : new int[]{120, -120}) {
            for (int i = 0; i < 20; i++) {
                View row = row(list, text);
                if (row != null) {
                    scrollIntoView(row);
                    return row;
                }
                if (dy > 0 && !list.canScrollVertically(-1)) {
                    break;
                }
                drag(list, dy, 0);
            }
        }
        throw new AssertionError("\"" + text + "\" is not in the list");
    }

    /** Drags the view's scrolling container (a list, a scroll view) until the view's centre is inside it. */
    public static void scrollIntoView(View view) {
        for (int i = 0; i < 20; i++) {
            layOut(view.getRootView(), null);
            View box = null;
            // The nearest holder that can scroll vertically either way is the one dragged.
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
            // Done when the view's centre lies within the box's top and bottom in the window.
            if (centre >= at[1] && centre < at[1] + box.getHeight()) {
                return;
            }
            // A view above the box needs a downward drag to bring earlier content in, and below it
            // an upward one.
            drag(box, centre < at[1] ? 100 : -100, 0);
        }
    }

    /** Lays the activity's window out, then finds the shown text view with the given text, or null. */
    public static TextView find(Activity activity, String text) {
        layOut(activity);
        return find(activity.getWindow().getDecorView(), text);
    }

    /** Waits until the activity shows the text (answers arrive, lists lay their rows out) and returns its view. */
    public static TextView shown(Activity activity, String text) throws Exception {
        // Found twice: once to wait, then once for the returned view.
        ServerRule.waitFor(() -> find(activity, text) != null);
        return find(activity, text);
    }

    /** The text of the text view with the given id in the activity. */
    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The content of the popup window shown last. */
    public static View latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** The first shown text view under root whose text is the given one, or null. */
    public static TextView find(View root, String text) {
        // Only shown views whose whole text is equal count; a partial match is not found.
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

    /** Puts the window in touch mode, as a phone a finger uses is (lists then keep no selection). */
    private static void touchMode(View root) {
        // A view not attached has no view root and is left as it is.
        if (root.getViewRootImpl() == null || root.isInTouchMode()) {
            return;
        }
        try {
            // The method is hidden, hence reflection; a failure ends the test.
            Method local = root.getViewRootImpl().getClass().getDeclaredMethod("ensureTouchModeLocally", boolean.class);
            local.setAccessible(true);
            local.invoke(root.getViewRootImpl(), true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The view that took the last touch down: follows the touch targets from the root. */
    private static View taker(View root) {
        // Follows each group's first touch target down from the root to the deepest view that took
        // the down.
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
        // null when no child took the touch, so a caller sees "no view".
        return current == root ? null : current;
    }

    private static boolean contains(View parent, View view) {
        // Only holders of the view count, not the view itself.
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
