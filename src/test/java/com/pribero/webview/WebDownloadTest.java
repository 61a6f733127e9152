/*
 * Serves an AllowDownload list that names a download host, plus an apk file on that host. It then
 * opens a page and hands the apk link to the WebView's client, as a tap would. The client must
 * take the link over, fetch the file, and start a VIEW intent for the package installer with a
 * content URI under the app's file provider.
 */
package com.pribero.webview;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dalmelio.yuqiudi.R;
import com.pribero.tiyushe.testutil.ServerRule;
import com.pribero.tiyushe.testutil.WebPage;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An .apk link in a page: the allowed host's app is downloaded and handed to the installer. */
@RunWith(RobolectricTestRunner.class)
public class WebDownloadTest {

    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void apkLinkIsDownloadedAndOpened() throws Exception {
        // The self list holds the host the link points at; the other list is empty.
        server.put("content.sportsfield.example", "App/api.htm", "AllowDownload.get",
                "{\"self\":[\"download.sportsfield.example\"],\"other\":[]}");
        server.put("download.sportsfield.example", "app/sportsfield.apk", "index", "apk bytes");
        WebViewActivity activity = WebPage.open("https://content.sportsfield.example/app.html");
        WebView webView = activity.findViewById(R.id.web_webview);

        // the user taps the link in the page
        WebViewClient client = shadowOf(webView).getWebViewClient();
        // A true result means the WebView does not load the link itself.
        assertTrue(client.shouldOverrideUrlLoading(webView, "https://download.sportsfield.example/app/sportsfield.apk"));

        Intent install = ServerRule.nextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(install.getData().toString(),
                install.getData().toString().startsWith("content://com.dalmelio.yuqiudi.fileprovider/downloads/"));
        // A non-null result shows the apk was actually requested from the server.
        assertTrue(server.received("sportsfield.apk") != null);
    }
}
