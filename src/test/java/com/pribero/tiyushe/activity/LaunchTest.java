/*
 * Robolectric tests that start LoadingActivity from the package's launcher intent while ServerRule
 * serves canned JSON for the ad endpoint. They cover the consent dialog on first launch, a stored
 * splash ad with its countdown and link, the path without an ad, the skip button, an invalid ad,
 * and Fresco's memory cache being emptied on trim. Consent and the stored ad entry are written to
 * SharedPreUtil before launch, so LoadingActivity sees them while it is being set up.
 */
package com.pribero.tiyushe.activity;

import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.facebook.common.memory.PooledByteBuffer;
import com.facebook.common.references.CloseableReference;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.cache.DefaultCacheKeyFactory;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.memory.BufferMemoryChunk;
import com.facebook.imagepipeline.memory.MemoryChunk;
import com.facebook.imagepipeline.memory.MemoryPooledByteBuffer;
import com.facebook.imagepipeline.request.ImageRequest;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.dialog.UserProtocolDialog;
import com.pribero.tiyushe.testutil.ServerRule;
import com.pribero.tiyushe.testutil.Touch;
import com.pribero.tiyushe.util.SharedPreUtil;
import com.pribero.tiyushe.util.image.Fresco_ImagePipelineConfigUtil;
import com.pribero.webview.WebViewActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app starts from its launcher: consent on first launch, then the splash ad or the main screen. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    /**
     * HOST, PATH and AD_API together name the ad-settings call that server.put answers.
     */
    private static final String HOST = "content.sportsfield.example";
    private static final String PATH = "App/api.htm";
    private static final String AD_API = "Advertise.setting";

    @Rule
    public ServerRule server = new ServerRule();

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * First checks that the launcher intent resolves to LoadingActivity, then setup drives it
     * through create, start and resume.
     */
    private LoadingActivity launch() {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(LoadingActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(LoadingActivity.class, intent).setup().get();
    }

    @Test
    public void firstLaunchNoClosesTheApp() {
        LoadingActivity activity = launch();
        UserProtocolDialog dialog = (UserProtocolDialog) ShadowDialog.getLatestDialog();
        Touch.press(dialog, R.id.tv_agree_no);
        // Declining finishes the activity, stores no consent and starts nothing.
        assertTrue(activity.isFinishing());
        assertFalse(SharedPreUtil.isAcceptProtocol(app));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void firstLaunchYesStoresConsentAndGoesOn() throws Exception {
        LoadingActivity activity = launch();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        Touch.press(ShadowDialog.getLatestDialog(), R.id.tv_agree_yes);

        assertTrue(SharedPreUtil.isAcceptProtocol(app));
        // no ad stored and none served: straight to the main screen
        assertEquals(MainActivity.class.getName(), ServerRule.nextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void storedAdShowsWithCountdownAndItsTapOpensTheLink() throws Exception {
        // Storing consent up front means no dialog is shown on this launch.
        SharedPreUtil.saveBoolean(app, "is_accept_protocol", true);
        String link = "https://content.sportsfield.example/ad/7.html";
        // The stored entry carries an image file and a link; the server answers with the same
        // adType and version but no file or link.
        SharedPreUtil.setAykAdEntity(app, "{\"adType\":2,\"useNativeAd\":0,\"version\":3,"
                + "\"thefile\":\"https://content.sportsfield.example/ad/7.jpg\",\"link\":\"" + link + "\"}");
        server.put(HOST, PATH, AD_API, "{\"adType\":2,\"useNativeAd\":0,\"version\":3}");

        LoadingActivity activity = launch();
        TextView skip = activity.findViewById(R.id.tv_time1);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.load_img_other).getVisibility());
        // the countdown ticks on a timer thread, so a slow start may first show a later second
        ServerRule.waitFor(() -> skip.getText().toString().matches("[1-4]S 跳过"));
        // Nothing is started while the ad is counting down.
        assertNull(shadowOf(app).getNextStartedActivity());

        Touch.press(activity, R.id.load_img_other);
        Intent main = ServerRule.nextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // Tapping the ad opens the main screen with tab type 4, and that main screen then opens
        // the ad link in WebViewActivity under "newsUrl".
        assertEquals(4, main.getIntExtra("goMainTabType", 0));
        assertTrue(activity.isFinishing());
        // Android destroys the finished splash, which stops its countdown, before the main screen is up
        activity.cancelTimeCount();

        Robolectric.buildActivity(MainActivity.class, main).setup();
        Intent web = ServerRule.nextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(link, web.getStringExtra("newsUrl"));
    }

    @Test
    public void withoutAdGoesStraightToMain() throws Exception {
        SharedPreUtil.saveBoolean(app, "is_accept_protocol", true);
        // The served version differs from the default stored state; the assertion below shows the
        // answer is saved.
        server.put(HOST, PATH, AD_API, "{\"adType\":2,\"useNativeAd\":0,\"version\":1}");
        LoadingActivity activity = launch();
        assertEquals(MainActivity.class.getName(), ServerRule.nextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // the answer is kept for the next launch
        assertEquals(1, SharedPreUtil.getAykAdEntity(app).getVersion());
    }

    @Test
    public void skipLeavesTheAdAndAnInvalidAdIsNotShown() throws Exception {
        SharedPreUtil.saveBoolean(app, "is_accept_protocol", true);
        // This stored entry has no image file; the skip button still leads to the main screen,
        // with tab type 0.
        SharedPreUtil.setAykAdEntity(app, "{\"adType\":2,\"useNativeAd\":0,\"version\":3,\"link\":\"x\"}");
        LoadingActivity activity = launch();
        Touch.press(activity, R.id.tv_time1);
        Intent main = ServerRule.nextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(0, main.getIntExtra("goMainTabType", 0));

        // ad type 1 marks the splash ad invalid: straight to the main screen
        SharedPreUtil.setAykAdEntity(app, "{\"adType\":1,\"useNativeAd\":0,\"version\":3}");
        LoadingActivity second = launch();
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(second.isFinishing());
    }

    @Test
    public void lowMemoryEmptiesTheImageMemoryCache() {
        // the image config is built once a process; build it on this test's application too
        Fresco_ImagePipelineConfigUtil.getDefaultImagePipelineConfig(app);
        Uri uri = Uri.parse("https://content.sportsfield.example/ad/7.jpg");
        ImagePipelineFactory images = ImagePipelineFactory.getInstance();
        // Builds a 3-byte pooled buffer whose chunk is closed by MemoryChunk::close when the last
        // reference goes away; the reference returned by cache is closed at once and bytes right
        // after, so the cache holds the only live reference.
        CloseableReference<PooledByteBuffer> bytes = CloseableReference.<PooledByteBuffer>of(
                new MemoryPooledByteBuffer(CloseableReference.<MemoryChunk>of(new BufferMemoryChunk(3), MemoryChunk::close), 3));
        CloseableReference.closeSafely(images.getEncodedMemoryCache()
                .cache(DefaultCacheKeyFactory.getInstance().getEncodedCacheKey(ImageRequest.fromUri(uri), null), bytes));
        bytes.close();
        assertTrue(Fresco.getImagePipeline().isInEncodedMemoryCache(uri));

        // TRIM_MEMORY_COMPLETE sent to the application has to reach Fresco's memory trimming for
        // the cached entry to be dropped.
        app.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_COMPLETE);
        assertFalse(Fresco.getImagePipeline().isInEncodedMemoryCache(uri));
    }
}
