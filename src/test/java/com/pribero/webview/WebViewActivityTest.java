/*
 * Robolectric tests that open WebViewActivity through its own startAction and then act as the page
 * would, either by calling the WebView's clients directly or by calling the TYSNAV bridge object.
 * They check the activities, dialogs, toasts, server requests and javascript: scripts that come
 * back. Every test opens the screen through open(), which also lays it out so views have sizes and
 * can be pressed. ServerRule serves canned replies per host and method, and Screens drives
 * activity lifecycles. After a bridge call, the tests run ServerRule.settle before checking
 * anything on screen.
 */
package com.pribero.webview;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

import com.dalmelio.yuqiudi.R;
import com.pribero.tiyushe.activity.MainActivity;
import com.pribero.tiyushe.activity.circle.ActBigPicChoose;
import com.pribero.tiyushe.activity.circle.CircleSelectListActivity;
import com.pribero.tiyushe.activity.comment.NewsCommentListActivity;
import com.pribero.tiyushe.activity.img.PicChooseDialog;
import com.pribero.tiyushe.activity.user.LoginActivity;
import com.pribero.tiyushe.base.BaseActivity;
import com.pribero.tiyushe.jsinterface.JSBridgeTYSNAV;
import com.pribero.tiyushe.testutil.Accounts;
import com.pribero.tiyushe.testutil.Screens;
import com.pribero.tiyushe.testutil.ServerRule;
import com.pribero.tiyushe.testutil.Touch;
import com.pribero.tiyushe.testutil.WebPage;
import com.pribero.tiyushe.util.SharedPreUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowSystemClock;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Reading a web page in-app: its links, and what the page drives through the TYSNAV bridge. */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    /**
     * The page every test opens; its host is CONTENT, which is what makes it one of the app's own
     * pages, the kind that gets the bridge.
     */
    static final String PAGE = "https://content.sportsfield.example/news/1.html";
    /**
     * Host under which server.put stages replies for the App/api.htm calls used below.
     */
    private static final String CONTENT = "content.sportsfield.example";
    /**
     * Share link given to setShareData; the assertions expect it unchanged in the ShareSDK params
     * and in the system share text.
     */
    private static final String SHARED = "https://content.sportsfield.example/news/1.html?from=share";

    @Rule
    public ServerRule server = new ServerRule();
    @Rule
    public Screens screens = new Screens();

    /**
     * startAction is called with this context, so the intent it starts is read back from the
     * application's shadow, not from an activity's.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * getNextStartedActivity consumes the start intent, so later reads of started intents see only
     * what the screen itself starts. Touch.layOut gives the views real sizes, which the height
     * check in opensTheUrlAndBackCloses and every press depend on.
     */
    private WebViewActivity open(String url) {
        WebViewActivity.startAction(app, url);
        WebViewActivity activity = screens.open(WebViewActivity.class, shadowOf(app).getNextStartedActivity());
        Touch.layOut(activity);
        return activity;
    }

    /** Drags a finger down from the top of the view, as a pull to refresh. */
    static void pullDown(View view) throws Exception {
        // Coordinates are taken in window space because the events go to the root view, not to the
        // view itself.
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        // Ten pixels below the view's top edge, so the DOWN lands inside it.
        float y = at[1] + 10;
        // Step of 20 dp: at density 1 the twenty moves carry the finger 400 px down, at density 2
        // they carry it 800 px.
        float step = 20 * view.getResources().getDisplayMetrics().density;
        View root = view.getRootView();
        // Moves are stamped 16 ms apart, so the last move is at +320 ms and the UP at +400 ms, at
        // the same y as the last move.
        long time = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 20; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 16, MotionEvent.ACTION_MOVE, x, y + i * step, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(time, time + 400, MotionEvent.ACTION_UP, x, y + 20 * step, 0));
        // the spinner's animation runs as the window draws its frames, then tells the listener
        Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        // The draw pass reads its frame time from the root's attach info (mDrawingTime), so that
        // field is set to the advanced clock before each draw, letting the spinner's animation see
        // time pass.
        Field attachInfo = View.class.getDeclaredField("mAttachInfo");
        attachInfo.setAccessible(true);
        Object info = attachInfo.get(root);
        Field drawingTime = info.getClass().getDeclaredField("mDrawingTime");
        drawingTime.setAccessible(true);
        // 30 frames of 16 ms advance the clock by 480 ms in all.
        for (int frame = 0; frame < 30; frame++) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(16));
            drawingTime.setLong(info, SystemClock.uptimeMillis());
            root.draw(canvas);
        }
        // Lets the work queued by the refresh listener run, so the caller can check the page's
        // script straight after.
        ServerRule.settle();
    }

    @Test
    public void opensTheUrlAndBackCloses() {
        WebViewActivity activity = open(PAGE);
        WebView webView = activity.findViewById(R.id.web_webview);
        // The exact URL is loaded, with no parameters added.
        assertEquals(PAGE, shadowOf(webView).getLastLoadedUrl());
        // the app's own pages get the TYSNAV bridge
        assertNotNull(WebPage.bridge(webView));
        // the page fills the screen under the title bar; the other-site and video rows wait until shown
        assertTrue(activity.findViewById(R.id.swipe_container).getHeight() > activity.getWindow().getDecorView().getHeight() * 3 / 4);
        // isShown is false when the view or any ancestor is hidden; the || makes the assertion
        // need both rows hidden.
        assertFalse(activity.findViewById(R.id.rl_web_refresh).isShown() || activity.findViewById(R.id.video_title).isShown());

        Touch.press(activity, R.id.topbar_back);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aPagesPhotoInputHandsTheCameraAFileItCanWrite() {
        // The device reports a camera, so the capture request can start a camera intent.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        WebViewActivity activity = open(PAGE);
        WebView webView = activity.findViewById(R.id.web_webview);
        // what the WebView hands over for <input type="file" accept="image/*" capture>
        shadowOf(webView).getWebChromeClient().onShowFileChooser(webView, uris -> { }, new WebChromeClient.FileChooserParams() {
            public int getMode() { return MODE_OPEN; }
            public String[] getAcceptTypes() { return new String[]{"image/*"}; }
            public boolean isCaptureEnabled() { return true; }
            public CharSequence getTitle() { return null; }
            public String getFilenameHint() { return null; }
            public Intent createIntent() { return null; }
        });
        // EXTRA_OUTPUT is the URI the camera app writes the photo to.
        Uri output = shadowOf(activity).getNextStartedActivityForResult().intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Only the scheme and authority are compared: the URI must come from the app's own file
        // provider, not be a file path.
        assertEquals("content://" + app.getPackageName() + ".fileprovider", output.getScheme() + "://" + output.getAuthority());
    }

    @Test
    public void linksOpenTheirScreens() throws Exception {
        SharedPreUtil.saveBoolean(app, "is_accept_protocol", true);
        WebViewActivity activity = open(PAGE);
        WebView webView = activity.findViewById(R.id.web_webview);
        WebViewClient client = shadowOf(webView).getWebViewClient();

        // an in-app link goes through the main screen, which opens the page
        String linked = "https://content.sportsfield.example/news/7.html";
        assertTrue(client.shouldOverrideUrlLoading(webView, "yuqiudi://open_h5/" + linked));
        Intent main = ServerRule.nextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("yuqiudi://open_h5/" + linked, main.getDataString());

        // any other web link opens a new page screen
        String other = "https://www.other.example/a.html";
        assertTrue(client.shouldOverrideUrlLoading(webView, other));
        Intent page = ServerRule.nextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(other, page.getStringExtra("newsUrl"));

        // an app from an allowed other host goes to the browser, one from an unlisted host is refused
        // (the app's own hosts download it: WebDownloadTest)
        server.put(CONTENT, "App/api.htm", "AllowDownload.get", "{\"self\":[\"sportsfield.example\"],\"other\":[\"partner.example\"]}");
        String partnerApp = "https://dl.partner.example/app.apk";
        assertTrue(client.shouldOverrideUrlLoading(webView, partnerApp));
        Intent browser = ServerRule.nextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(partnerApp, browser.getDataString());
        assertTrue(client.shouldOverrideUrlLoading(webView, "https://dl.unknown.example/app.apk"));
        // waitFor polls until the refusal toast appears instead of checking once.
        ServerRule.waitFor(() -> "无法下载".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void topBarButtonsShareDataAndBannerSelect() throws Exception {
        WebViewActivity activity = open(PAGE);
        JSBridgeTYSNAV bridge = WebPage.bridge(activity);

        // Two button groups: the comment entry carries table, id and count, and the count "12"
        // becomes the label "12评论"; the share button is the image that shareTo presses.
        bridge.setTopBarButtons("[[{\"type\":\"comment\",\"params\":{\"table\":\"article\",\"id\":\"9\",\"number\":\"12\"}}],"
                + "[{\"type\":\"share\"}]]");
        // The later assertions show the fourth argument used as the title, the first as the text's
        // second line and the fifth as the link.
        bridge.setShareData("赛事回顾", "", "https://img.example/1.png", "国羽夺冠", SHARED, "决赛");
        ServerRule.settle();
        TextView comments = activity.findViewById(R.id.topbar_right1);
        assertEquals("12评论", comments.getText().toString());
        Touch.press(comments);
        Intent list = ServerRule.nextStartedActivity();
        assertEquals(NewsCommentListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("9", list.getStringExtra("id"));
        assertEquals("article", list.getStringExtra("table"));

        // the share asks where to; absent WeChat fails, a played one gets the page's title and link, other apps get the system chooser
        bridge.regEvent("share_complete");
        // Prefix of the script run on the event registered just above; each share outcome is
        // appended as a quoted JSON string with res and type.
        String done = "javascript:typeof(window.triggerEvent)=='function'&&window.triggerEvent('share_complete',";
        // No client is stubbed and WeChat is absent, so this share reports res "fail" for type
        // Wechat.
        shareTo(activity, "微信好友");
        assertEquals(done + "'{\"res\":\"fail\",\"type\":\"Wechat\"}')", WebPage.lastScript(activity));
        Platform.ShareParams[] shared = new Platform.ShareParams[1];
        // The stub records the params and reports completion at once, so the moments share comes
        // back "succ".
        ShareSDK.setClient((platform, action, params) -> {
            shared[0] = params;
            platform.getPlatformActionListener().onComplete(platform, action, null);
        });
        shareTo(activity, "微信朋友圈");
        assertEquals(done + "'{\"res\":\"succ\",\"type\":\"WechatMoments\"}')", WebPage.lastScript(activity));
        assertEquals("国羽夺冠", shared[0].get("title"));
        assertEquals(SHARED, shared[0].get("url"));
        shareTo(activity, "其他应用");
        // The system chooser is started with the ACTION_SEND intent wrapped in EXTRA_INTENT; its
        // text is the title, the first argument and the link, one per line.
        Intent share = ServerRule.nextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("国羽夺冠\n赛事回顾\n" + SHARED, share.getStringExtra(Intent.EXTRA_TEXT));

        // the title turns into a drop-down; a choice goes back to the page
        bridge.setBannerSelect("{\"defaultBanner\":\"男单\",\"onChoose\":\"onPick\",\"data\":[{\"text\":\"男单\"},{\"text\":\"女单\"}]}");
        ServerRule.settle();
        TextView title = activity.findViewById(R.id.topbar_title);
        assertEquals("男单", title.getText().toString());
        Touch.press(title);
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ListView choices = popup.getContentView().findViewById(R.id.text_select_list);
        Touch.press(Touch.find(choices, "女单"));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // a list performs its click after the pressed state
        assertEquals("女单", title.getText().toString());
        // The chosen data item is passed back whole, as a JSON object.
        assertEquals("javascript:typeof(onPick)=='function'&&onPick({\"text\":\"女单\"})", WebPage.lastScript(activity));
    }

    /**
     * Presses the share icon, then the option with the given text in the latest shown dialog,
     * which must be the share sheet.
     */
    private static void shareTo(WebViewActivity activity, String choice) {
        Touch.press(activity, R.id.topbar_right_image2);
        Touch.pressText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), choice);
    }

    @Test
    public void calendarAndPictureChoosers() throws Exception {
        WebViewActivity activity = open(PAGE);
        JSBridgeTYSNAV bridge = WebPage.bridge(activity);

        // The picker opens on 2024/5/20; pressing 确定 without changes returns that date, with the
        // month as "5", not zero-padded.
        bridge.showCalendar("{\"status\":\"yearmonthday\",\"year\":\"2024\",\"month\":\"5\",\"day\":\"20\","
                + "\"onChoose\":\"onDate\",\"onCancel\":\"noDate\"}");
        ServerRule.settle();
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        Touch.press(Touch.find(picker.getWindow().getDecorView(), "确定"));
        assertEquals("javascript:typeof(onDate)=='function'&&onDate({\"day\":\"20\",\"month\":\"5\",\"year\":\"2024\"})",
                WebPage.lastScript(activity));

        // The chooser is found as a fragment under the tag "mPicChooseDialog"; its cancel button
        // calls the onCancel function with no arguments.
        bridge.chooseLocalImgs("{\"uploadUrl\":\"https://content.sportsfield.example/upload\",\"max\":3,\"min\":1,"
                + "\"camera\":true,\"onChoose\":\"onImgs\",\"onCancel\":\"noImgs\"}");
        ServerRule.settle();
        PicChooseDialog chooser = (PicChooseDialog) activity.getSupportFragmentManager().findFragmentByTag("mPicChooseDialog");
        assertNotNull(chooser);
        Touch.press(chooser.getDialog(), R.id.tv_cancel);
        assertEquals("javascript:typeof(noImgs)=='function'&&noImgs()", WebPage.lastScript(activity));
    }

    @Test
    public void uploadWithNothingPickedLeavesThePictureChooserShown() throws Exception {
        WebViewActivity activity = open(PAGE);
        // No camera this time; with nothing ticked, pressing tv_take_pic must leave the chooser's
        // view visible.
        WebPage.bridge(activity).chooseLocalImgs("{\"uploadUrl\":\"https://content.sportsfield.example/upload\",\"max\":3,\"min\":1,"
                + "\"camera\":false,\"onChoose\":\"onImgs\",\"onCancel\":\"noImgs\"}");
        ServerRule.settle();
        PicChooseDialog chooser = (PicChooseDialog) activity.getSupportFragmentManager().findFragmentByTag("mPicChooseDialog");
        Touch.press(chooser.getDialog(), R.id.tv_take_pic);
        assertEquals(View.VISIBLE, chooser.getView().getVisibility());
    }

    @Test
    public void picturePreviewTurnedStillTicksItsPictures() throws Exception {
        // what the page's picture chooser sends when a picture of the gallery is tapped
        WebViewActivity activity = open(PAGE);
        // Two gallery paths go in as JSON; recreate() rebuilds the preview as a configuration
        // change would, so ticking has to work on the rebuilt instance.
        ActBigPicChoose.startAction(activity, 1, 3, "", "[{\"path\":\"/sdcard/DCIM/a.jpg\"},{\"path\":\"/sdcard/DCIM/b.jpg\"}]");
        ActBigPicChoose preview = screens.build(ActBigPicChoose.class, shadowOf(activity).getNextStartedActivity())
                .recreate().get();
        Touch.layOut(preview);
        Touch.press(preview, R.id.iv_checkmark);
        // One tick makes the counter read "1" and shows the upload button.
        assertEquals("1", Touch.text(preview, R.id.tv_num));
        assertEquals(View.VISIBLE, preview.findViewById(R.id.picture_upload).getVisibility());
    }

    @Test
    public void replyVideoRefreshAndWriting() throws Exception {
        // Staged reply to the comment release call, so sending can succeed.
        server.put(CONTENT, "App/api.htm", "Guestbook.Release", "{\"id\":\"77\"}");
        WebViewActivity activity = open(PAGE);
        JSBridgeTYSNAV bridge = WebPage.bridge(activity);

        // reply to a comment: the box opens and the reply goes to the server
        bridge.replyComment("5", "9", "article");
        ServerRule.settle();
        Dialog box = ShadowDialog.getLatestDialog();
        assertTrue(box.isShowing());
        ((EditText) box.findViewById(R.id.web_comment_content)).setText("好球");
        Touch.press(box, R.id.web_comment_send);
        ServerRule.waitFor(() -> "发表评论成功".equals(ShadowToast.getTextOfLatestToast()));
        String sent = server.received("Guestbook.Release");
        // received returns what was sent for the method; passing it as the message shows it if the
        // check fails.
        assertTrue(sent, sent.contains("parentid=5") && sent.contains("infoid=9") && sent.contains("table=article"));
        assertFalse(box.isShowing());

        // a video plays above the page
        bridge.loadVideo("aliyun", "v100", "0", "16:9", "1", "cu", "tok");
        ServerRule.settle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.video_title).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.video_cancle).getVisibility());
        Touch.press(activity, R.id.video_cancle);
        assertEquals(View.GONE, activity.findViewById(R.id.video_title).getVisibility());

        // pull to refresh calls the page's function
        bridge.pullRefresh("{\"onRefresh\":\"reloadList\"}");
        ServerRule.settle();
        // A real drag on the swipe container; the page's refresh function is then called with no
        // arguments.
        pullDown(activity.findViewById(R.id.swipe_container));
        assertEquals("javascript:typeof(reloadList)=='function'&&reloadList()", WebPage.lastScript(activity));

        // writing an article asks for a login first, then picks a circle
        bridge.showWriteArticle("{\"group_id\":\"-1\",\"callback\":\"onWritten\"}");
        ServerRule.settle();
        assertEquals(LoginActivity.class.getName(), ServerRule.nextStartedActivity().getComponent().getClassName());
        Accounts.logIn(app);
        bridge.showWriteArticle("{\"group_id\":\"-1\",\"callback\":\"onWritten\"}");
        ServerRule.settle();
        Intent circles = ServerRule.nextStartedActivity();
        assertEquals(CircleSelectListActivity.class.getName(), circles.getComponent().getClassName());

        // a video without 关闭: 返回 closes the page
        bridge.loadVideo("aliyun", "v100", "0", "16:9", "0", "cu", "tok");
        ServerRule.settle();
        Touch.press(activity, R.id.video_back);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void weChatBindingFailureOrCancelReachesThePageAsAString() {
        WebViewActivity activity = open(PAGE);
        JSBridgeTYSNAV bridge = WebPage.bridge(activity);
        bridge.bindWeChat("onBind");
        ServerRule.settle();
        assertEquals("非常抱歉，该功能需要绑定微信后才能使用，请先确认已经安装微信APP", ShadowToast.getTextOfLatestToast());
        // No script runs: the last thing the WebView loaded is still the page itself.
        assertEquals(PAGE, WebPage.lastScript(activity));

        // Installing a package under WeChat's package name makes WeChat count as installed.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(app.getPackageManager()).installPackage(weChat);
        // WeChat's authorization fails
        bridge.bindWeChat("onBind");
        // The outcome reaches the page as a quoted string argument, and the loading dialog is
        // hidden again afterwards.
        assertEquals("javascript:typeof(onBind)=='function'&&onBind('err')", WebPage.lastScript(activity));
        assertFalse(BaseActivity.loadingDialog.isShowing());
        // the user cancels it in WeChat
        ShareSDK.setClient((platform, action, params) -> platform.getPlatformActionListener().onCancel(platform, action));
        bridge.bindWeChat("onBind");
        assertEquals("javascript:typeof(onBind)=='function'&&onBind('cancel')", WebPage.lastScript(activity));
        assertFalse(BaseActivity.loadingDialog.isShowing());
    }
}
