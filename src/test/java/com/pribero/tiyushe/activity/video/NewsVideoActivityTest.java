/*
 * Tests the video screen against canned answers that all live on one content host and API path,
 * each picked by an api name. video() installs a detail answer and builds the screen for info id
 * 9. It keeps the controller so a test can turn the screen, and waits for the description before
 * returning. count() and drawn() read back how often a request was sent and what the danmaku view
 * holds. The download tests stub the cloud downloader through a static setter, and the @After
 * method clears it for the next test.
 */
package com.pribero.tiyushe.activity.video;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.activity.MainActivity;
import com.pribero.tiyushe.activity.me.download.DownLoadMainActivity;
import com.pribero.tiyushe.activity.user.LoginActivity;
import com.pribero.tiyushe.base.BaseDialog;
import com.pribero.tiyushe.model.me.AliVideoInfo;
import com.pribero.tiyushe.testutil.Accounts;
import com.pribero.tiyushe.testutil.Forms;
import com.pribero.tiyushe.testutil.Screens;
import com.pribero.tiyushe.testutil.ServerRule;
import com.pribero.tiyushe.testutil.Touch;
import com.pribero.tiyushe.util.SharedPreUtil;
import com.pribero.webview.WebViewActivity;

import org.junit.After;
import org.litepal.crud.DataSupport;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import com.aliyun.vodplayer.downloader.AliyunDownloadManager;
import com.aliyun.vodplayer.downloader.AliyunDownloadMediaInfo;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.ui.widget.DanmakuView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Watching a video: detail, playing, danmaku, lines, favourite, tip, paid videos and download. */
@RunWith(RobolectricTestRunner.class)
public class NewsVideoActivityTest {

    /**
     * Every content call goes to this host and API path; the api name given to server.put selects
     * which answer a call gets.
     */
    private static final String CONTENT = "content.sportsfield.example";
    private static final String API = "App/api.htm";
    /**
     * Two play lines: the first is a cloud line with vid v9 that allows downloads, the second a
     * web line with a page URL. Both masks use showType 1, which the paid test swaps for showType
     * 0 with buttons. The about block's specialId, type and query come back in the related-videos
     * request. The reward's callbackUrl ends in "money=", so the tip page address is that URL with
     * the amount appended.
     */
    static final String DETAIL = "{\"baseInfo\":{\"id\":\"9\",\"title\":\"林丹经典对决\",\"indexImage\":\"https://img.sportsfield.example/9.jpg\",\"describe\":\"2008年决赛\",\"hitsTotal\":\"1200\","
            + "\"commentTotal\":\"3\",\"favorites\":0,\"barrage\":true,\"login\":false},"
            + "\"play\":[{\"line\":\"aliyun\",\"siteName\":\"高清\",\"downloadType\":true,\"playInfo\":{\"vid\":\"v9\",\"cuid\":\"c9\"},"
            + "\"mask\":{\"showType\":1,\"smallContent\":\"时长 5:00\"}},"
            + "{\"line\":\"web\",\"siteName\":\"网页\",\"playInfo\":{\"url\":\"https://video.sportsfield.example/9.html\"},\"mask\":{\"showType\":1}}],"
            + "\"about\":{\"specialId\":\"3\",\"type\":\"special\",\"query\":\"热门\",\"tag\":[\"热门\",\"经典\"],"
            + "\"videoList\":[{\"id\":\"10\",\"title\":\"李宗伟集锦\"}]},"
            + "\"reward\":{\"moneyList\":[\"1\",\"5\",\"10\",\"50\"],\"userName\":\"羽球君\","
            + "\"callbackUrl\":\"https://pay.sportsfield.example/reward?infoId=9&money=\"}}";

    @Rule
    public ServerRule server = new ServerRule();
    @Rule
    public Screens screens = new Screens();

    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void dropTheCloud() {
        // The cloud is set through a static call, so a stub left here would answer the next test's
        // download.
        AliyunDownloadManager.setCloud(null);
    }

    /**
     * Kept so the danmaku test can push a configuration change to the screen it already holds.
     */
    private ActivityController<NewsVideoActivity> videoScreen;

    private NewsVideoActivity video(String detail) throws Exception {
        server.put(CONTENT, API, "VideoNative.Detail", detail);
        // Info id 9 is the id that every detail request, error report and download request in
        // these tests is checked for.
        videoScreen = screens.build(NewsVideoActivity.class, new Intent(app, NewsVideoActivity.class).putExtra("infoId", "9"));
        NewsVideoActivity screen = videoScreen.get();
        // The description comes only from the detail answer, so finding it means the detail was
        // bound before any press.
        ServerRule.waitFor(() -> Touch.find(screen, "2008年决赛") != null);
        return screen;
    }

    @Test
    public void feedRowOpensTheVideoThatPlaysReportsItsErrorAndLinksRelatedVideos() throws Exception {
        SharedPreUtil.saveBoolean(app, "is_accept_protocol", true);
        // The one channel's apiUrl names News.Feed, so the feed row for video 9 comes from the
        // answer put next.
        server.put(CONTENT, API, "Info.Maps", "{\"version\":\"3\",\"isUpdate\":true,\"list\":["
                + "{\"id\":\"1\",\"name\":\"推荐\",\"layout\":\"newsList\",\"apiType\":\"toutiao\",\"apiUrl\":\"News.Feed\"}]}");
        server.put(CONTENT, API, "News.Feed", "{\"totalCount\":1,\"havingid\":\"1\",\"page\":{\"next\":\"#\"},"
                + "\"newsList\":[{\"id\":\"9\",\"table\":\"video\",\"title\":\"林丹经典对决\"}]}");
        MainActivity main = screens.open(MainActivity.class, new Intent(app, MainActivity.class));
        ServerRule.waitFor(() -> Touch.find(main, "林丹经典对决") != null);
        Touch.press(Touch.find(main, "林丹经典对决"));
        // The feed row only starts an intent with infoId 9; video() then opens the screen with the
        // same extra.
        Intent intent = ServerRule.nextStartedActivity();
        assertEquals(NewsVideoActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("9", intent.getStringExtra("infoId"));

        // Both answers are in place before play is pressed: the auth code the player asks for, and
        // a reply for the error report it sends.
        server.put(CONTENT, API, "VideoNative.GetAliyunPlayAuthCode", "{\"playAuth\":\"PA9\"}");
        server.put(CONTENT, API, "AliVideo.Error", "\"ok\"");
        NewsVideoActivity screen = video(DETAIL);
        assertTrue(server.received("api=VideoNative.Detail").contains("infoId=9"));
        assertNotNull(Touch.find(screen, "林丹经典对决"));
        assertNotNull(Touch.find(screen, "1200"));

        // play: the play auth is asked for, the cloud player answers with an error, which is reported
        Touch.press(screen, R.id.video_top_play);
        // The error report is the sign that the whole play path ran: the auth was fetched, the
        // cloud player failed and the failure was posted.
        ServerRule.waitFor(() -> server.received("api=AliVideo.Error") != null);
        assertTrue(server.received("api=VideoNative.GetAliyunPlayAuthCode").contains("infoId=9"));
        String report = server.body("api=AliVideo.Error");
        // The report carries the auth code from the answer above, the info id and the first line's
        // vid.
        assertTrue(report, report.contains("playAuth=PA9") && report.contains("infoId=9") && report.contains("v9"));
        // The player container stays shown after the error.
        assertTrue(((ViewGroup) screen.findViewById(R.id.nd_video_player)).isShown());

        // related videos: another tag asks for its list, a video opens in place
        server.put(CONTENT, API, "VideoNative.About", "{\"query\":\"经典\",\"videoList\":[{\"id\":\"11\",\"title\":\"汤杯决赛\"}]}");
        // Pressing the second tag asks for the about list with the special's id and type, and with
        // the tag as the URL-encoded query.
        Touch.press(Touch.find(screen, "经典"));
        ServerRule.waitFor(() -> Touch.find(screen, "汤杯决赛") != null);
        assertTrue(server.received("api=VideoNative.About").contains("specialId=3&type=special&query=%E7%BB%8F%E5%85%B8"));
        // The detail answer changes before the related row is pressed: id 11 and a new
        // description. The wait below therefore proves that the screen reloaded in place from the
        // new answer.
        server.put(CONTENT, API, "VideoNative.Detail", DETAIL.replace("\"id\":\"9\"", "\"id\":\"11\"").replace("2008年决赛", "2012年汤杯"));
        Touch.drag(screen.findViewById(R.id.activity_listview), -150, 0);
        // The press goes to the row's video view, reached through the title's parent, rather than
        // to the title.
        Touch.press(((View) Touch.find(screen, "汤杯决赛").getParent()).findViewById(R.id.video_crn_video));
        ServerRule.waitFor(() -> Touch.find(screen, "2012年汤杯") != null);
        // The reload asks with infoId=11 followed by a width parameter.
        assertTrue(server.received("infoId=11&width") != null);
    }

    /**
     * Counts the recorded request paths that contain the part, one for each request, so repeated
     * posts of the same api add up.
     */
    private int count(String part) throws Exception {
        int n = 0;
        for (String path : server.paths()) {
            n += path.contains(part) ? 1 : 0;
        }
        return n;
    }

    /**
     * Texts of the danmaku items the view holds; an empty list means nothing is drawn.
     */
    private static List<String> drawn(NewsVideoActivity screen) {
        List<String> texts = new ArrayList<>();
        for (BaseDanmaku d : ((DanmakuView) screen.findViewById(R.id.video_danmaku_view)).getDanmakus()) {
            texts.add(String.valueOf(d.text));
        }
        return texts;
    }

    @Test
    public void danmakuIsPostedDrawnAndTurnedOff() throws Exception {
        server.put(CONTENT, API, "Barrage.Send", "\"ok\"");
        NewsVideoActivity screen = video(DETAIL);
        // the box under the video: an empty text sends nothing, a text is posted
        Touch.press(screen, R.id.video_desc_barrage_send);
        EditText box = screen.findViewById(R.id.video_desc_barrage_message);
        box.setText("好球");
        Touch.press(screen, R.id.video_desc_barrage_send);
        ServerRule.waitFor(() -> server.received("api=Barrage.Send") != null);
        // A count of 1 after two presses shows that the first press, with the box still empty,
        // posted nothing.
        assertEquals(1, count("api=Barrage.Send"));
        // second=0 because the video never played.
        assertEquals("infoId=9&message=好球&module=video&second=0", Forms.own(server.body("api=Barrage.Send")));

        // turned sideways, the send box over the video draws the text too
        RuntimeEnvironment.setQualifiers("+land");
        videoScreen.configurationChange(app.getResources().getConfiguration());
        // Posted main-thread work after the turn is let run before the mask's button is pressed.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        Touch.press(screen, R.id.video_mask_know);
        Touch.press(screen, R.id.video_barrage_send);
        Dialog send = ShadowDialog.getLatestDialog();
        Touch.press(send, R.id.video_barrage_send);
        // Sending from the dialog with empty content leaves it open.
        assertTrue(send.isShowing());
        ((EditText) send.findViewById(R.id.video_barrage_content)).setText("加油");
        Touch.press(send, R.id.video_barrage_send);
        assertFalse(send.isShowing());
        // Only the dialog's text is drawn. The text sent earlier from the box under the video was
        // posted but is not in the view.
        assertEquals(Collections.singletonList("加油"), drawn(screen));
        // The dialog's text is also posted, which makes the second send.
        ServerRule.waitFor(() -> count("api=Barrage.Send") == 2);

        // the toggle takes the danmaku off the video; what is sent then is posted, not drawn
        Touch.press(screen, R.id.video_barrage_showtype);
        // With the toggle off, the view is hidden and its items cleared.
        assertFalse(screen.findViewById(R.id.video_danmaku_view).isShown());
        assertTrue(drawn(screen).isEmpty());
        Touch.press(screen, R.id.video_barrage_send);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.video_barrage_content)).setText("再来");
        Touch.press(ShadowDialog.getLatestDialog(), R.id.video_barrage_send);
        // A third post still goes out while nothing is drawn.
        ServerRule.waitFor(() -> count("api=Barrage.Send") == 3);
        assertTrue(drawn(screen).isEmpty());
    }

    @Test
    public void lineDialogSwitchesToTheWebLineWhosePagePlays() throws Exception {
        NewsVideoActivity screen = video(DETAIL);
        Touch.press(screen, R.id.video_desc_circuit);
        Dialog lines = ShadowDialog.getLatestDialog();
        // The line dialog lists the lines by their siteName.
        assertNotNull(Touch.find(lines.getWindow().getDecorView(), "高清"));
        Touch.press(Touch.find(lines.getWindow().getDecorView(), "网页"));
        // Choosing a line closes the dialog.
        assertFalse(lines.isShowing());
        Touch.press(screen, R.id.video_top_play);
        WebView web = screen.findViewById(R.id.video_webview);
        assertTrue(web.isShown());
        assertEquals("https://video.sportsfield.example/9.html", shadowOf(web).getLastLoadedUrl());
        // The web line loads its page URL into the web view and never asks for a cloud play auth.
        assertNull(server.received("api=VideoNative.GetAliyunPlayAuthCode"));
    }

    @Test
    public void favouriteNeedsALoginThenAddsAndRemoves() throws Exception {
        NewsVideoActivity screen = video(DETAIL);
        Touch.press(screen, R.id.video_collect);
        assertEquals(LoginActivity.class.getName(), ServerRule.nextStartedActivity().getComponent().getClassName());
        // When logged out, the press only starts the login screen and posts nothing.
        assertNull(server.received("api=Guestbook.Favorites"));

        Accounts.logIn(app);
        // The favoritesID returned by the add is the id that the remove request later sends back.
        server.put(CONTENT, API, "Guestbook.Favorites", "{\"favoritesID\":55}");
        Touch.press(screen, R.id.video_collect);
        ServerRule.waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // The add sends an empty favourite id together with the info id and table.
        assertTrue(server.received("api=Guestbook.Favorites").contains("function=add&favoritesid=&infoid=9&table=video"));
        Touch.press(screen, R.id.video_collect);
        ServerRule.waitFor(() -> "取消收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertNotNull(server.received("function=remove&favoritesid=55&infoid=9"));
    }

    @Test
    public void tipOpensThePayPageWithAPresetOrATypedAmount() throws Exception {
        NewsVideoActivity screen = video(DETAIL);
        Touch.press(screen, R.id.video_desc_praise);
        // Tipping also needs a login first.
        assertEquals(LoginActivity.class.getName(), ServerRule.nextStartedActivity().getComponent().getClassName());

        Accounts.logIn(app);
        Touch.press(screen, R.id.video_desc_praise);
        Dialog tip = ShadowDialog.getLatestDialog();
        View view = tip.getWindow().getDecorView();
        // The dialog names the reward's receiver from the detail answer.
        assertNotNull(Touch.find(view, "打赏给：羽球君"));
        Touch.press(Touch.find(view, "10元"));
        Touch.press(tip, R.id.video_reward_confirm1);
        Intent page = ServerRule.nextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        // The preset amount 10 is appended to the callbackUrl.
        assertEquals("https://pay.sportsfield.example/reward?infoId=9&money=10", page.getStringExtra("newsUrl"));

        Touch.press(screen, R.id.video_desc_praise);
        ((EditText) tip.findViewById(R.id.video_reward_money)).setText("8.8");
        Touch.press(tip, R.id.video_reward_confirm1);
        assertEquals("https://pay.sportsfield.example/reward?infoId=9&money=8.8", ServerRule.nextStartedActivity().getStringExtra("newsUrl"));
    }

    @Test
    public void paidVideoShowsItsMaskOpensThePayPageAndReloadsWhenPaid() throws Exception {
        // The first line's mask becomes showType 0 with a big text and two buttons, each carrying
        // its own pay URL.
        String paid = DETAIL.replace("\"mask\":{\"showType\":1,\"smallContent\":\"时长 5:00\"}",
                "\"mask\":{\"showType\":0,\"bigContent\":\"本片为付费内容\",\"smallContent\":\"会员免费看\","
                        + "\"button\":[{\"text\":\"购买本片\",\"url\":\"https://pay.sportsfield.example/buy?infoId=9\",\"style\":\"orange\"},"
                        + "{\"text\":\"开通会员\",\"url\":\"https://pay.sportsfield.example/vip\",\"style\":\"orangeLine\"}]}");
        NewsVideoActivity screen = video(paid);
        assertNotNull(Touch.find(screen, "本片为付费内容"));
        // The play button stays hidden while the paid mask shows.
        assertFalse(screen.findViewById(R.id.video_top_play).isShown());
        Touch.press(Touch.find(screen, "购买本片"));
        // Buying needs a login.
        assertEquals(LoginActivity.class.getName(), ServerRule.nextStartedActivity().getComponent().getClassName());

        Accounts.logIn(app);
        Touch.press(Touch.find(screen, "开通会员"));
        // After login, the second button opens its own URL in the page screen.
        assertEquals("https://pay.sportsfield.example/vip", ServerRule.nextStartedActivity().getStringExtra("newsUrl"));
        // Half a second of main-looper time passes before the dialog asking about payment is
        // shown.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        Dialog asked = ShadowDialog.getLatestDialog();
        assertTrue(asked.isShowing());
        // The free detail is put back before the dialog's paid button is pressed, so the second
        // detail request returns a playable video.
        server.put(CONTENT, API, "VideoNative.Detail", DETAIL);
        Touch.press(asked, R.id.video_pay_success);
        ServerRule.waitFor(() -> count("api=VideoNative.Detail") == 2 && screen.findViewById(R.id.video_top_play).isShown());
        assertNull(Touch.find(screen, "本片为付费内容"));
    }

    /**
     * Builds one cloud media item of the given vid, quality label and size in bytes; the save path
     * is made from the vid and the quality.
     */
    private static AliyunDownloadMediaInfo media(String vid, String quality, long size) {
        AliyunDownloadMediaInfo info = new AliyunDownloadMediaInfo();
        info.setVid(vid);
        info.setQuality(quality);
        info.setSize(size);
        info.setSavePath("/sdcard/tys/" + vid + "_" + quality + ".mp4");
        return info;
    }

    @Test
    public void downloadAsksAboutMobileDataOffersTheQualitiesAndStoresTheRow() throws Exception {
        // the app's home screen is open behind, as when the video was opened from it: it keeps the stored rows' status
        SharedPreUtil.saveBoolean(app, "is_accept_protocol", true);
        screens.open(MainActivity.class, new Intent(app, MainActivity.class));
        NewsVideoActivity screen = video(DETAIL);
        Touch.press(screen, R.id.video_desc_down);
        assertEquals(LoginActivity.class.getName(), ServerRule.nextStartedActivity().getComponent().getClassName());

        Accounts.logIn(app);
        server.put(CONTENT, API, "VideoNative.GetAliyunPlayAuthCode", "{\"playAuth\":\"PA9\"}");
        server.put(CONTENT, API, "VideoNative.UpDownload", "\"ok\"");
        // Records what the stub cloud was asked with; the lambda writes into the array because it
        // cannot assign to local variables.
        String[] askedFor = new String[2];
        AliyunDownloadManager.setCloud(auth -> {
            askedFor[0] = auth.getVid();
            askedFor[1] = auth.getPlayAuth();
            // LD is 10×1024×1024 bytes and HD is 30×1024×1024, which the quality dialog shows as
            // 10.00M and 30.00M.
            return Arrays.asList(media("v9", "LD", 10 * 1024 * 1024), media("v9", "HD", 30 * 1024 * 1024));
        });
        Touch.press(screen, R.id.video_desc_down);
        // The wait ends when a BaseDialog is showing, which here is the mobile-data prompt.
        ServerRule.waitFor(() -> ShadowDialog.getLatestDialog() instanceof BaseDialog && ShadowDialog.getLatestDialog().isShowing());
        // Before the prompt, the download was posted and the cloud was asked with vid v9 and the
        // auth code PA9.
        assertTrue(server.received("api=VideoNative.UpDownload").contains("infoId=9"));
        assertEquals("v9", askedFor[0]);
        assertEquals("PA9", askedFor[1]);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertNotNull(Touch.find(prompt.getWindow().getDecorView(), "您将使用手机流量下载"));
        // Continuing replaces the prompt with the quality dialog.
        Touch.press(Touch.find(prompt.getWindow().getDecorView(), "继续"));

        Dialog qualities = ShadowDialog.getLatestDialog();
        assertTrue(qualities.isShowing());
        assertNotNull(Touch.find(qualities.getWindow().getDecorView(), "标清(10.00M)"));
        Touch.press(Touch.find(qualities.getWindow().getDecorView(), "超清(30.00M)"));
        // Choosing a quality closes the dialog and stores exactly one row, with title, cover,
        // quality and info id taken from the detail.
        assertFalse(qualities.isShowing());
        List<AliVideoInfo> rows = DataSupport.findAll(AliVideoInfo.class);
        assertEquals(1, rows.size());
        AliVideoInfo row = rows.get(0);
        assertEquals("林丹经典对决", row.getTitle());
        assertEquals("https://img.sportsfield.example/9.jpg", row.getCoverUrl());
        assertEquals("HD", row.getQuality());
        assertEquals("9", row.getAiyukeId());
        // the downloader starts the file, then reports it can't fetch it: the row and the button say so
        ServerRule.waitFor(() -> "下载失败".equals(ShadowToast.getTextOfLatestToast()));
        // After the failure toast, the stored row holds status 4 and the download button shows the
        // error text.
        assertEquals(4, DataSupport.findAll(AliVideoInfo.class).get(0).getStatus());
        assertNotNull(Touch.find(screen, "下载出错"));
    }

    @Test
    public void failedDetailShowsTheServersWordAndReloads() throws Exception {
        // An answer of type err has its msg shown on the failure view instead of the detail.
        server.put(CONTENT, API, "VideoNative.Detail", "{\"type\":\"err\",\"msg\":\"视频不存在\"}");
        NewsVideoActivity screen = screens.open(NewsVideoActivity.class, new Intent(app, NewsVideoActivity.class).putExtra("infoId", "9"));
        ServerRule.waitFor(() -> Touch.find(screen, "视频不存在") != null);
        server.put(CONTENT, API, "VideoNative.Detail", DETAIL);
        // The refresh button asks for the detail again, now answered with the free detail.
        Touch.press(screen, R.id.http_fail_refresh);
        ServerRule.waitFor(() -> Touch.find(screen, "2008年决赛") != null);
        assertFalse(screen.findViewById(R.id.load_fail).isShown());
    }

    @Test
    public void downloadIsRefusedWhereNotAllowedAndAStoredOneOpensTheDownloads() throws Exception {
        Accounts.logIn(app);
        // With downloadType false, pressing download only toasts the downloadMsg and asks for no
        // play auth.
        NewsVideoActivity refused = video(DETAIL.replace("\"downloadType\":true", "\"downloadType\":false,\"downloadMsg\":\"会员才能下载\""));
        Touch.press(refused, R.id.video_desc_down);
        assertEquals("会员才能下载", ShadowToast.getTextOfLatestToast());
        assertNull(server.received("api=VideoNative.GetAliyunPlayAuthCode"));

        // A stored row for vid v9 with status 5 makes the next screen for that vid show the
        // downloaded label. The press then opens the download list and asks for no auth.
        AliVideoInfo done = new AliVideoInfo();
        done.setVid("v9");
        done.setStatus(5);
        done.save();
        NewsVideoActivity screen = video(DETAIL);
        assertNotNull(Touch.find(screen, "已下载"));
        Touch.press(screen, R.id.video_desc_down);
        assertEquals(DownLoadMainActivity.class.getName(), ServerRule.nextStartedActivity().getComponent().getClassName());
        assertNull(server.received("api=VideoNative.GetAliyunPlayAuthCode"));
    }
}
