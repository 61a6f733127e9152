package com.pribero.tiyushe.testutil;

import android.content.Intent;
import android.os.Looper;

import org.greenrobot.eventbus.EventBus;
import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.RecordedRequest;

import standin.StandInServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the stand-in backend for one test and points the app at it through {@code tys.server};
 * the test gives it its data with {@link #put}, and raw files (a picture) with {@link #putFile}.
 */
public class ServerRule extends ExternalResource {

    /**
     * Each rule gets its own data folder under Robolectric's temp directory, so no test reads
     * another's files.
     */
    private final File data = RuntimeEnvironment.getTempDirectory().create("standin").toFile();
    public final StandInServer server = new StandInServer(data);
    private final List<String> paths = new ArrayList<>();
    private final List<String> bodies = new ArrayList<>();

    @Override
    protected void before() throws Throwable {
        server.start();
        // The app reads this property for its server, so it must be set before any request is
        // made.
        System.setProperty("tys.server", server.url());
    }

    @Override
    protected void after() {
        try {
            // what the test left queued on the main thread runs before the server goes
            settle();
        } finally {
            stop();
        }
    }

    private void stop() {
        // Cleared first, so no later request is pointed at a stopped server.
        System.clearProperty("tys.server");
        // the screens a test left open stay subscribed to the default bus, which outlives the test
        try {
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            // With the field null the next EventBus.getDefault() makes a new bus without the old
            // subscribers.
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        try {
            // A failing shutdown is ignored so it cannot hide the test's own result.
            server.shutdown();
        } catch (Exception ignored) {
        }
    }

    public ServerRule put(String host, String path, String api, String data) {
        server.put(host, path, api, data);
        return this;
    }

    /** Serves the bytes as they are for (host, path): the file {@code <path>/index.<ext>} of the server's data folder. */
    public ServerRule putFile(String host, String path, String ext, byte[] bytes) throws IOException {
        // Host a.example, path img/1 and ext jpg give data/a.example/img/1/index.jpg.
        File file = new File(data, host + "/" + path + "/index." + ext);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), bytes);
        return this;
    }

    /** The paths (with query) of every request the server got so far. */
    public List<String> paths() throws InterruptedException {
        RecordedRequest request;
        // A zero timeout takes only requests already arrived; paths and bodies grow in step, so
        // one index serves both.
        while ((request = server.takeRequest(0, TimeUnit.MILLISECONDS)) != null) {
            String type = request.getHeader("Content-Type");
            String body = request.getBody().readUtf8();
            paths.add(request.getPath());
            // Form bodies are passed through HttpUrl's query so their fields read decoded; other
            // bodies stay as sent.
            bodies.add(type != null && type.startsWith("application/x-www-form-urlencoded")
                    ? HttpUrl.parse("http://form/?" + body).query() : body);
        }
        return paths;
    }

    /** The body (form fields decoded) of the first request whose path contains the given text, or null. */
    public String body(String part) throws Exception {
        List<String> all = paths();
        for (int i = 0; i < all.size(); i++) {
            if (all.get(i).contains(part)) {
                return bodies.get(i);
            }
        }
        return null;
    }

    /** The first request whose path or form body contains the given text: its path and body, or null. */
    public String received(String part) throws InterruptedException {
        List<String> all = paths();
        for (int i = 0; i < all.size(); i++) {
            // A request without a body is matched by its path alone; otherwise by path, a space,
            // then body.
            String request = bodies.get(i).isEmpty() ? all.get(i) : all.get(i) + " " + bodies.get(i);
            if (request.contains(part)) {
                return request;
            }
        }
        return null;
    }

    /** Runs the main looper until the condition holds (answers arrive from okhttp's threads). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // 1500 rounds of 10 ms give roughly 15 s before failing.
        for (int i = 0; i < 1500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("condition not met in time");
    }

    /** Waits for the next activity the app starts. */
    public static Intent nextStartedActivity() throws Exception {
        Intent[] next = new Intent[1];
        // The array carries the intent out of the lambda, which can only read effectively final
        // locals.
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Lets queued main-thread work and short delays run. */
    public static void settle() {
        ShadowLooper.idleMainLooper();
    }
}
