/*
 * Walks the app's start-up chain under Robolectric against a local server that serves files from a
 * data folder, and saves each screen as a PNG. Each round builds the activity from the current
 * intent and waits up to about three seconds for it to start another. It then draws the window and
 * any dialog still showing. The walk ends when a screen starts nothing or after ten screens; the
 * server address is set in the tys.server property only for the run.
 */
package com.pribero.tiyushe;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.pribero.tiyushe.testutil.ServerRule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import standin.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (see README): starts the stand-in server on the sample data in stubs/data,
 * boots the app from the manifest's launcher, follows each activity that the app starts and writes
 * a screenshot of each screen to target/screens/. It presses nothing.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class AppStart {

    /**
     * Upper bound on the screens captured, so a chain of screens that keeps starting others still
     * ends.
     */
    private static final int MAX_SCREENS = 10;

    @Test
    public void start() throws Exception {
        // The tys.data property overrides the data folder; otherwise stubs/data, relative to the
        // working directory, is used.
        StandInServer server = new StandInServer(new File(System.getProperty("tys.data", "stubs/data")));
        server.start();
        System.setProperty("tys.server", server.url());
        File dir = new File("target/screens");
        dir.mkdirs();
        try {
            Application app = RuntimeEnvironment.getApplication();
            // The launcher intent is null if the manifest has no launcher activity, and the loop
            // then captures nothing.
            Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            for (int n = 1; next != null && n <= MAX_SCREENS; n++) {
                // Each followed intent has to name its component, and that class must be an
                // Activity.
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                Activity activity = Robolectric.buildActivity(type, next).setup().get();
                // Cleared so that only an activity started by this screen leads the walk on.
                next = null;
                // let the screen load its data, then look for the next screen it opens
                for (int i = 0; i < 30 && next == null; i++) {
                    ServerRule.settle();
                    Thread.sleep(100);
                    next = shadowOf(app).getNextStartedActivity();
                }
                // One more settle, so the screenshot shows data that arrived with the last poll.
                ServerRule.settle();
                // For example, the second screen, of class MainActivity, is saved as
                // 2-MainActivity.png.
                String name = n + "-" + type.getSimpleName();
                save(activity.getWindow().getDecorView(), new File(dir, name + ".png"), true);
                Dialog dialog = ShadowDialog.getLatestDialog();
                // getLatestDialog can return a dialog from an earlier screen, so only a dialog
                // that is still showing is saved.
                if (dialog != null && dialog.isShowing() && dialog.getWindow() != null) {
                    save(dialog.getWindow().getDecorView(), new File(dir, name + "-dialog.png"), false);
                }
                System.out.println("screen: " + name);
            }
        } finally {
            // The property is cleared and the server shut down even when a screen fails.
            System.clearProperty("tys.server");
            server.shutdown();
        }
    }

    private static void save(View view, File file, boolean fullHeight) throws Exception {
        // A view that has not been laid out yet reports 0, so 1080 by 1920 pixels is used instead.
        int width = view.getWidth() > 0 ? view.getWidth() : 1080;
        int height = view.getHeight() > 0 ? view.getHeight() : 1920;
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, fullHeight ? View.MeasureSpec.EXACTLY : View.MeasureSpec.AT_MOST));
        // AT_MOST lets a dialog shrink to its content. Math.max keeps the height at least one
        // pixel, because createBitmap rejects zero.
        view.layout(0, 0, width, Math.max(1, view.getMeasuredHeight()));
        Bitmap bitmap = Bitmap.createBitmap(width, Math.max(1, view.getMeasuredHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The white fill keeps transparent parts of the window from being saved as transparent
        // pixels.
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
