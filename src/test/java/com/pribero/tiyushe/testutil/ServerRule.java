package com.pribero.tiyushe.testutil;

import android.os.Looper;

import org.junit.rules.ExternalResource;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;

import standin.StandInServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the stand-in backend for one test and points the app at it through {@code tys.server};
 * the test gives it its data with {@link #put}.
 */
public class ServerRule extends ExternalResource {

    public final StandInServer server = new StandInServer(null);

    @Override
    protected void before() throws Throwable {
        server.start();
        System.setProperty("tys.server", server.url());
    }

    @Override
    protected void after() {
        System.clearProperty("tys.server");
        try {
            server.shutdown();
        } catch (Exception ignored) {
        }
    }

    public ServerRule put(String host, String path, String api, String data) {
        server.put(host, path, api, data);
        return this;
    }

    /** Runs the main looper until the condition holds (answers arrive from okhttp's threads). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("condition not met in time");
    }

    /** Lets queued main-thread work and short delays run. */
    public static void settle() {
        ShadowLooper.idleMainLooper();
    }
}
