/*
 * Tests the TYSNAV bridge of the page screen by calling its methods from Java. openPage starts the
 * page screen for one news URL and opens it through the Screens rule, and WebPage.bridge takes
 * that screen's bridge. The first test runs a table of cases. Each call must start an intent for
 * the expected screen with the expected extras. A screen built from that intent must then show a
 * text or send a request proving it read them. The second test covers the clipboard, dialing,
 * script callbacks, cookies, a confirm dialog and the status bar colour.
 */
package com.pribero.tiyushe.jsinterface;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.webkit.CookieManager;

import com.pribero.tiyushe.activity.circle.ArticlePublishActivity;
import com.pribero.tiyushe.activity.circle.CircleDetailActivity;
import com.pribero.tiyushe.activity.circle.GroupDetailActivity;
import com.pribero.tiyushe.activity.club.ClubMainTabAvtivity;
import com.pribero.tiyushe.activity.comment.NewsCommentListActivity;
import com.pribero.tiyushe.activity.guess.GuessActivity;
import com.pribero.tiyushe.activity.home.ActSearch;
import com.pribero.tiyushe.activity.home.ActTeachAlbumDetail;
import com.pribero.tiyushe.activity.live.LiveActivity;
import com.pribero.tiyushe.activity.me.download.DownLoadMainActivity;
import com.pribero.tiyushe.activity.playball.ActivityDetailActivity;
import com.pribero.tiyushe.activity.train.TrainCourseDetailActivity;
import com.pribero.tiyushe.activity.train.TrainProjDetailActivity;
import com.pribero.tiyushe.activity.video.NewsVideoActivity;
import com.pribero.tiyushe.testutil.Screens;
import com.pribero.tiyushe.testutil.ServerRule;
import com.pribero.tiyushe.testutil.Touch;
import com.pribero.tiyushe.testutil.WebPage;
import com.pribero.tiyushe.util.DeviceUuidFactory;
import com.pribero.tiyushe.util.GetNetworkType;
import com.pribero.webview.WebViewActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.Consumer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What a page asks of the app through the TYSNAV bridge of the page screen: native screens and device features. */
@RunWith(RobolectricTestRunner.class)
public class JSBridgeTYSNAVTest {

    /**
     * The page both tests open; every bridge call below runs against the screen that shows it.
     */
    private static final String PAGE = "https://content.sportsfield.example/news/1.html";

    @Rule
    public ServerRule server = new ServerRule();
    @Rule
    public Screens screens = new Screens();

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * startAction only starts an intent, so the next intent started from the app is opened to
     * create the screen.
     */
    private WebViewActivity openPage() {
        WebViewActivity.startAction(app, PAGE);
        return screens.open(WebViewActivity.class, shadowOf(app).getNextStartedActivity());
    }

    /** One call of the page, the screen it opens, the extras that screen reads and what it shows or asks once open. */
    private static final class Case {
        /**
         * Prefixes each assert message, so a failure names its case.
         */
        final String name;
        final Consumer<JSBridgeTYSNAV> call;
        final Class<?> screen;
        final Opened opened;
        /**
         * Alternating key and value pairs, compared with equals against Bundle.get, so the value
         * type matters. The postCircle and circleNative ids, the web type and the class type are
         * int values; the others are strings.
         */
        final Object[] extras;

        Case(String name, Consumer<JSBridgeTYSNAV> call, Class<?> screen, Opened opened, Object... extras) {
            this.name = name;
            this.call = call;
            this.screen = screen;
            this.opened = opened;
            this.extras = extras;
        }
    }

    /**
     * A check on the opened screen that may throw; waitFor repeats it until it holds.
     */
    private interface Opened {
        boolean test(Activity screen) throws Exception;
    }

    /** The opened screen asked the server with the given part in its request. */
    private Opened asks(String part) {
        // The screen's own request shows that it used its extra. The trailing "&" in each part
        // keeps, for example, "infoid=9" from matching "infoid=91".
        return a -> server.received(part) != null;
    }

    @Test
    public void pageCallsOpenTheirScreens() throws Exception {
        String web = "https://content.sportsfield.example/video/3.html";
        // A case's name is the window type given to openWindow, or the bridge method for the last
        // three. The JSON keys are mapped to other extra names: infoid becomes id, cid becomes
        // clubId, and circleNative's string "12" arrives as the int 12.
        Case[] cases = {
                new Case("comment", b -> b.openWindow("comment", "{\"infoid\":\"9\",\"type\":\"article\"}"),
                        NewsCommentListActivity.class, asks("infoid=9&"), "id", "9", "table", "article"),
                new Case("web", b -> b.openWindow("web", "{\"url\":\"" + web + "\",\"table\":\"video\",\"id\":\"3\",\"commentCount\":\"2\"}"),
                        WebViewActivity.class, a -> web.equals(WebPage.lastScript((WebViewActivity) a)),
                        "newsUrl", web, "newsId", "3", "commentCount", "2", "web_type", 4),
                new Case("club", b -> b.openWindow("club", "{\"cid\":\"31\",\"title\":\"羽毛球俱乐部\"}"),
                        ClubMainTabAvtivity.class, asks("cid=31&"), "clubId", "31", "club_name", "羽毛球俱乐部"),
                new Case("clubActivity", b -> b.openWindow("clubActivity", "{\"aid\":\"41\"}"),
                        ActivityDetailActivity.class, asks("aid=41&"), "club_activity_id", "41"),
                new Case("cache", b -> b.openWindow("cache", "{}"), DownLoadMainActivity.class, a -> Touch.find(a, "我的下载") != null),
                new Case("videoNative", b -> b.openWindow("videoNative", "{\"id\":\"51\",\"closePreWindow\":0}"),
                        NewsVideoActivity.class, asks("infoId=51&"), "infoId", "51"),
                new Case("trainCourse", b -> b.openWindow("trainCourse", "{\"id\":\"61\"}"),
                        TrainCourseDetailActivity.class, asks("courseId=61&"), "id", "61"),
                new Case("forecast", b -> b.openWindow("forecast", "{\"id\":\"71\"}"),
                        GuessActivity.class, asks("special_id=71&"), "specialId", "71"),
                new Case("live", b -> b.openWindow("live", "{\"id\":\"81\"}"),
                        LiveActivity.class, asks("liveId=81&"), "liveId", "81"),
                new Case("postCircle", b -> b.openWindow("postCircle", "{\"type\":\"edit\",\"id\":91}"),
                        ArticlePublishActivity.class, asks("article_id=91&"), "articleId", 91),
                new Case("circleNative", b -> b.openWindow("circleNative", "{\"id\":\"12\"}"),
                        CircleDetailActivity.class, asks("article_id=12&"), "id", 12),
                new Case("techSpecial", b -> b.openWindow("techSpecial", "{\"infoid\":\"13\"}"),
                        ActTeachAlbumDetail.class, asks("&id=13&"), "newsId", "13"),
                new Case("openGroupDetail", b -> b.openGroupDetail("14"), GroupDetailActivity.class, asks("&id=14&"),
                        "groupId", "14"),
                new Case("openSchool", b -> b.openSchool("15", 0), TrainProjDetailActivity.class, asks("schoolId=15&"),
                        "id", "15"),
                new Case("openSearchPage", b -> b.openSearchPage("羽毛球"), ActSearch.class, asks("api=Search.info&"),
                        "web_type", "羽毛球", "class_type", 0),
        };
        WebViewActivity page = openPage();
        JSBridgeTYSNAV bridge = WebPage.bridge(page);
        for (Case c : cases) {
            // The call starts its screen's intent from the page screen.
            c.call.accept(bridge);
            Intent intent = ServerRule.nextStartedActivity();
            assertEquals(c.name, c.screen.getName(), intent.getComponent().getClassName());
            Bundle extras = intent.getExtras();
            for (int i = 0; i < c.extras.length; i += 2) {
                // Steps over the extras two at a time: key at i, expected value at i + 1.
                assertEquals(c.name + " " + c.extras[i], c.extras[i + 1], extras.get((String) c.extras[i]));
            }
            // the screen opens from that intent and shows or asks for what it was given
            ActivityController<? extends Activity> screen =
                    Robolectric.buildActivity(c.screen.asSubclass(Activity.class), intent).setup();
            ServerRule.waitFor(() -> c.opened.test(screen.get()));
            screen.pause().stop().destroy();
            // Empties the app's started-intent queue of what the opened screen started on its own,
            // so the queue is clear before the next case's call.
            while (shadowOf(app).getNextStartedActivity() != null) {
                // screens a screen opened on its own start are not followed here
            }
        }
    }

    @Test
    public void pageUsesDeviceAndAppFeatures() throws Exception {
        WebViewActivity page = openPage();
        JSBridgeTYSNAV bridge = WebPage.bridge(page);

        bridge.copyText("GZ-2024-88", "");
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text is the clipboard's first item, and a toast confirms the copy.
        assertEquals("GZ-2024-88", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("内容复制成功", ShadowToast.getTextOfLatestToast());

        bridge.callPhone("4008001234");
        Intent dial = ServerRule.nextStartedActivity();
        // The phone call is a dial intent with a tel: URI of the given number.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4008001234", dial.getDataString());

        String version = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
        bridge.getCurVersion("onVersion");
        // Each getter answers by running javascript:callback('value') in the page, which
        // lastScript reads back.
        assertEquals("javascript:onVersion('" + version + "')", WebPage.lastScript(page));
        bridge.getNetworkState("onNetwork");
        assertEquals("javascript:onNetwork('" + GetNetworkType.getCurrentNetworkTypeInt(app) + "')", WebPage.lastScript(page));
        bridge.getCurIdentify("onDevice");
        // The id must be non-empty before the callback is compared, so the comparison checks a
        // real value.
        assertTrue(DeviceUuidFactory.getUuid().length() > 0);
        assertEquals("javascript:onDevice('" + DeviceUuidFactory.getUuid() + "')", WebPage.lastScript(page));

        bridge.setCookies("{\"cookieData\":[{\"name\":\"sso\",\"value\":\"tk42\",\"domain\":\"content.sportsfield.example\","
                + "\"expires\":\"Fri, 01 Jan 2100 00:00:00 GMT\",\"path\":\"/\"}]}");
        // Each cookieData entry is set for its domain, and the cookie manager returns it as
        // name=value.
        assertEquals("sso=tk42", CookieManager.getInstance().getCookie("content.sportsfield.example"));

        bridge.showConfirm("退出报名", "确定退出本次活动？", "onQuit", "onStay");
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        assertTrue(Touch.find(confirm.getWindow().getDecorView(), "确定退出本次活动？") != null);
        Touch.press(Touch.find(confirm.getWindow().getDecorView(), "确定"));
        // The third argument is the callback for the confirm button and the fourth for cancel,
        // each run with no arguments.
        assertEquals("javascript:onQuit()", WebPage.lastScript(page));
        bridge.showConfirm("退出报名", "确定退出本次活动？", "onQuit", "onStay");
        Touch.press(Touch.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "取消"));
        assertEquals("javascript:onStay()", WebPage.lastScript(page));

        bridge.setToolBar("#1a9e5c");
        // The hex colour is parsed and applied to the page screen's status bar.
        assertEquals(Color.parseColor("#1a9e5c"), page.getWindow().getStatusBarColor());
    }
}
