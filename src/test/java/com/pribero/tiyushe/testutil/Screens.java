package com.pribero.tiyushe.testutil;

import android.app.Activity;
import android.content.Intent;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens the screens of one test and destroys them after it (last opened first), so that none stays
 * registered on the event bus or the notification center and answers in a later test.
 */
public class Screens extends ExternalResource {

    private final List<ActivityController<? extends Activity>> opened = new ArrayList<>();

    /** Creates, starts and resumes the screen for the intent, as the app's start of it does. */
    public <T extends Activity> T open(Class<T> type, Intent intent) {
        // Registered like build, so close destroys it too.
        return build(type, intent).get();
    }

    /** Opens the screen as {@link #open} does and gives its controller, for a test that turns or recreates it. */
    public <T extends Activity> ActivityController<T> build(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        // Added before setup, so a screen whose setup throws is still closed.
        opened.add(controller);
        return controller.setup();
    }

    /** Destroys the screens opened so far, last opened first. */
    public void close() {
        // Last opened first, as a back stack would close them.
        for (int i = opened.size() - 1; i >= 0; i--) {
            try {
                opened.get(i).pause().stop().destroy();
            } catch (RuntimeException alreadyGone) {
                // a screen the test closed itself
            }
        }
        opened.clear();
        // Runs what the destroyed screens posted before the next test or the server goes.
        ServerRule.settle();
    }

    @Override
    protected void after() {
        close();
    }
}
