/*
 * Opens a WebViewActivity on a video page and calls two bridge methods as the page would, reading
 * each answer as the last script the WebView ran. A row saved beforehand through LitePal's
 * DataSupport supplies the cached status that getCacheStatus reports. For downloadVideo, the
 * download manager gets a cloud lambda that lists one SD quality, and the test presses through two
 * dialogs until a row is saved for the new video. finish clears that cloud and tears the activity
 * down.
 */
package com.pribero.webview;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;

import com.aliyun.vodplayer.downloader.AliyunDownloadManager;
import com.aliyun.vodplayer.downloader.AliyunDownloadMediaInfo;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.base.BaseActivity;
import com.pribero.tiyushe.jsinterface.JSBridgeTYSNAV;
import com.pribero.tiyushe.model.me.AliVideoInfo;
import com.pribero.tiyushe.testutil.ServerRule;
import com.pribero.tiyushe.testutil.Touch;
import com.pribero.tiyushe.testutil.WebPage;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** A video page's download through the TYSNAV bridge: getCacheStatus and downloadVideo, answered through triggerEvent. */
@RunWith(RobolectricTestRunner.class)
public class VideoDownloadPageTest {

    @Rule
    public ServerRule server = new ServerRule();

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Kept in a field so that finish can pause, stop and destroy the activity after the test; it
     * stays null when a test builds none.
     */
    private ActivityController<WebViewActivity> page;

    @After
    public void finish() {
        // The cloud is set through a static call, so it is cleared here; otherwise it would still
        // answer in later tests.
        AliyunDownloadManager.setCloud(null);
        if (page != null) {
            page.pause().stop().destroy();
        }
    }

    /** The script that tells the page of a download's status. */
    private static final String STATUS = "javascript:typeof(window.triggerEvent)=='function'&&window.triggerEvent('cache_download_status_change',";

    @Test
    public void pageAsksTheCacheStatusAndDownloadsAVideo() throws Exception {
        AliVideoInfo done = new AliVideoInfo();
        done.setVid("v8");
        // Status 5 is saved as an int and must come back as the string "5" in the status list for
        // v8.
        done.setStatus(5);
        done.save();
        page = Robolectric.buildActivity(WebViewActivity.class, new Intent(app, WebViewActivity.class)
                .putExtra("newsUrl", "https://content.sportsfield.example/video/9.html")).setup();
        WebView web = page.get().findViewById(R.id.web_webview);
        JSBridgeTYSNAV bridge = WebPage.bridge(web);

        // The request gives the line and the video id; the answer is a JSON array passed as one
        // quoted argument to triggerEvent under the cache_download_status_change event.
        bridge.getCacheStatus("{\"line\":\"aliyun\",\"letvId\":\"v8\"}");
        ServerRule.settle();
        assertEquals(STATUS + "'[{\"id\":\"v8\",\"status\":\"5\"}]')", WebPage.lastScript(web));

        AliyunDownloadMediaInfo sd = new AliyunDownloadMediaInfo();
        sd.setVid("v9");
        sd.setQuality("SD");
        // 20 × 1024 × 1024 bytes = 20971520, which the quality dialog shows as 20.00M, the label
        // pressed below.
        sd.setSize(20 * 1024 * 1024);
        AliyunDownloadManager.setCloud(auth -> Collections.singletonList(sd));
        bridge.downloadVideo("{\"line\":\"aliyun\",\"vid\":\"v9\",\"utoken\":\"PA9\",\"title\":\"林丹经典对决\","
                + "\"image\":\"https://img.sportsfield.example/9.jpg\",\"aiyukeId\":\"9\"}");
        ServerRule.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // The first dialog asks for confirmation; pressing the button with this text opens a
        // second dialog that lists the qualities.
        Touch.press(Touch.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "继续"));
        Dialog qualities = ShadowDialog.getLatestDialog();
        Touch.press(Touch.find(qualities.getWindow().getDecorView(), "高清(20.00M)"));
        // Exactly one row for v9 means the pick saved the video once, with its title and cover
        // taken from the request's title and image.
        List<AliVideoInfo> rows = DataSupport.where("vid=?", "v9").find(AliVideoInfo.class);
        assertEquals(1, rows.size());
        assertEquals("林丹经典对决", rows.get(0).getTitle());
        assertEquals("https://img.sportsfield.example/9.jpg", rows.get(0).getCoverUrl());
        // started, then the downloader can't fetch it: the page hears both
        ServerRule.waitFor(() -> "下载失败".equals(ShadowToast.getTextOfLatestToast()));
        // Once the failure toast shows, the loading dialog must be closed and the page told status
        // 0 for v9.
        assertFalse(BaseActivity.loadingDialog.isShowing());
        assertEquals(STATUS + "'[{\"id\":\"v9\",\"status\":\"0\"}]')", WebPage.lastScript(web));
    }
}
