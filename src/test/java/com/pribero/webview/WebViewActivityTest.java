package com.pribero.webview;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;

import com.dalmelio.yuqiudi.R;
import com.pribero.tiyushe.testutil.Touch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Reading a web page in-app: the screen opens on the URL with its title bar; back closes it. */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Test
    public void opensTheUrlAndBackCloses() {
        Application app = RuntimeEnvironment.getApplication();
        String url = "https://content.sportsfield.example/news/1.html";
        WebViewActivity.startAction(app, url);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());

        ActivityController<WebViewActivity> controller = Robolectric.buildActivity(WebViewActivity.class, intent).setup();
        WebViewActivity activity = controller.get();
        assertNotNull(activity.findViewById(R.id.topbar_title));
        WebView webView = activity.findViewById(R.id.web_webview);
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
        // the app's own pages get the TYSNAV bridge
        assertNotNull(shadowOf(webView).getJavascriptInterface("TYSNAV"));

        Touch.press(activity, R.id.topbar_back);
        assertTrue(activity.isFinishing());
    }
}
