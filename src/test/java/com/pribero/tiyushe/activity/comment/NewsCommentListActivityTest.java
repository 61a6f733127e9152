/*
 * Tests the comment list that a picture gallery opens from its comment count, with the content
 * API's answers put by api name. open logs in and then takes the shared path in openLoggedOut: put
 * the first page, open the gallery from the feed, press the count, build the list from the started
 * intent, wait for the hot comment and dismiss the first-visit report hint. comment builds one
 * comment's JSON, and firstPage nests comments into the hot and default sections with a link to a
 * second page. Each test then puts a fresh answer for one api and checks how the list, the request
 * and the dialogs respond. row, send, longPress and within are view-level helpers the tests
 * combine.
 */
package com.pribero.tiyushe.activity.comment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.activity.home.NewsPictureActivityTest;
import com.pribero.tiyushe.activity.img.MultiImageSelectorActivity;
import com.pribero.tiyushe.activity.user.LoginActivity;
import com.pribero.tiyushe.activity.user.center.UserCenterMain2Activity;
import com.pribero.tiyushe.testutil.Accounts;
import com.pribero.tiyushe.testutil.ServerRule;
import com.pribero.tiyushe.testutil.Touch;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;

import static com.pribero.tiyushe.activity.home.HomeFragmentTest.API;
import static com.pribero.tiyushe.activity.home.HomeFragmentTest.CONTENT;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The comment list a gallery opens: loading, praising, replying, paging, all replies, pictures and reports. */
@RunWith(RobolectricTestRunner.class)
public class NewsCommentListActivityTest {

    /**
     * The first page's next link; the request checked after paging matches it without the path
     * prefix.
     */
    private static final String PAGE_2 = "/App/api.htm?api=Guestbook.List&table=plugin_photos&infoid=11&page=2";

    @Rule
    public ServerRule server = new ServerRule();

    /**
     * The uid is always 7 and the praise count in position is always 5. replies sets the reply
     * count behind the "see more" link, and children is pasted in raw, so it must be comment JSON
     * or empty.
     */
    static String comment(String id, String name, String message, int replies, String children) {
        return "{\"id\":\"" + id + "\",\"uid\":\"7\",\"contactname\":\"" + name + "\",\"message\":\"" + message + "\",\"state\":1,\"replytouid\":\"0\","
                + "\"floor_math\":1,\"date\":\"03-12\",\"replycount\":" + replies + ",\"childComment\":[" + children + "],"
                + "\"commenturl\":\"Guestbook.Detail&id=" + id + "\",\"position\":{\"commentId\":\"" + id + "\",\"count\":5,\"state\":1}}";
    }

    /**
     * pagetotal 2 with a next link allows paging. The hot comment c1 has three replies and one
     * inline child, r1. The report reasons carry the indexes sent as reportType.
     */
    private static String firstPage() {
        return "{\"count\":\"12\",\"page\":{\"curpage\":1,\"pagetotal\":2,\"total\":3,\"next\":\"" + PAGE_2 + "\"},"
                + "\"list\":{\"isFavorites\":0,\"Hot\":[" + comment("c1", "林丹", "这场太精彩", 3, comment("r1", "谌龙", "确实", 0, "")) + "],"
                + "\"Default\":[" + comment("c2", "李宗伟", "期待下一场", 0, "") + "]},"
                + "\"report\":[{\"content\":\"广告\",\"index\":1},{\"content\":\"辱骂\",\"index\":2}],"
                + "\"share\":{\"title\":\"决赛图集\"}}";
    }

    /** Opens the comments from the gallery's comment count, past the first-visit hint (logged in unless asked). */
    private NewsCommentListActivity open() throws Exception {
        // Logs the account in before the shared opening path; the report test skips this step to
        // start logged out.
        Accounts.logIn(RuntimeEnvironment.getApplication());
        return openLoggedOut();
    }

    private NewsCommentListActivity openLoggedOut() throws Exception {
        server.put(CONTENT, API, "Guestbook.List", firstPage());
        Activity gallery = NewsPictureActivityTest.openFromFeed(server);
        Touch.pressText(gallery.getWindow().getDecorView(), "12评论");
        Intent intent = ServerRule.nextStartedActivity();
        assertEquals(NewsCommentListActivity.class.getName(), intent.getComponent().getClassName());
        NewsCommentListActivity comments = Robolectric.buildActivity(NewsCommentListActivity.class, intent).setup().get();
        // The list arrives asynchronously, so the helper waits for the hot comment before touching
        // any dialog.
        ServerRule.waitFor(() -> Touch.find(comments, "这场太精彩") != null);
        // The first-visit report hint is the newest dialog at this point; closing it here means
        // later getLatestDialog calls see the dialogs the tests open.
        Touch.press(ShadowDialog.getLatestDialog(), R.id.comment_report_hint_know);
        return comments;
    }

    /** The row of the comment list holding the text, scrolled into sight. */
    private static View row(Activity comments, String text) {
        // The rows live in the ListView inside the comment_list container, found by
        // android.R.id.list.
        return Touch.scrollTo(comments.findViewById(R.id.comment_list).findViewById(android.R.id.list), text);
    }

    /** Types into the comment box and sends it. */
    private static Dialog send(Dialog box, String text) {
        ((EditText) box.findViewById(R.id.web_comment_content)).setText(text);
        Touch.press(box, R.id.web_comment_send);
        // Returned so callers can wait on the same box closing after the send.
        return box;
    }

    /** Holds a finger on the view's centre past the long-press time, then lifts it. */
    private static void longPress(View view) {
        Touch.scrollIntoView(view);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The centre is taken in window coordinates because the events are dispatched to the root
        // view, not the view itself.
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        View root = view.getRootView();
        long down = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0);
        root.dispatchTouchEvent(event);
        event.recycle();
        // Idles the main looper 100 ms past the long-press timeout, so the long-press callback
        // runs before the finger lifts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        // The up event keeps the original down time, so the two events form one gesture.
        event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0);
        root.dispatchTouchEvent(event);
        event.recycle();
        // Idles through the pressed-state and tap timeouts so that any click posted on lift would
        // run before the test looks at the dialogs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(
                ViewConfiguration.getPressedStateDuration() + ViewConfiguration.getTapTimeout()));
    }

    /** The view itself or its nearest parent with the given id. */
    private static View within(View view, int id) {
        // The id must belong to the view or one of its ancestors; the walk stops at the first
        // match.
        while (view.getId() != id) {
            view = (View) view.getParent();
        }
        return view;
    }

    @Test
    public void commentsLoadAndArePraisedRepliedToAndPaged() throws Exception {
        NewsCommentListActivity comments = open();
        // The list request names the gallery's infoid, 11.
        assertTrue(server.received("api=Guestbook.List").contains("infoid=11"));
        assertNotNull(row(comments, "热门评论"));
        // The child reply r1 is shown inline under its hot comment without a further request.
        assertNotNull(row(comments, "确实"));

        // The praise answer's count of 6 replaces the 5 shown, and the request names the comment
        // as parentid c1.
        server.put(CONTENT, API, "Guestbook.Position", "{\"commentId\":\"c1\",\"count\":6,\"state\":2}");
        Touch.press(row(comments, "这场太精彩").findViewById(R.id.comment_praise));
        ServerRule.waitFor(() -> Touch.find(row(comments, "这场太精彩"), "6") != null);
        assertTrue(server.body("api=Guestbook.Position").contains("parentid=c1"));

        server.put(CONTENT, API, "Guestbook.Release", comment("r2", "李宗伟", "同意", 0, ""));
        // Pressing a comment's text opens the reply box for that comment, so the release request
        // carries parentid c1.
        Touch.pressText(row(comments, "这场太精彩"), "这场太精彩");
        Dialog box = send(ShadowDialog.getLatestDialog(), "同意");
        ServerRule.waitFor(() -> !box.isShowing());
        assertTrue(server.body("api=Guestbook.Release").contains("parentid=c1"));
        // The release answer is added to the list as a new row without reloading the list.
        assertNotNull(row(comments, "同意"));

        // Page two is put before scrolling, so the request that scrolling to the end triggers gets
        // it.
        server.put(CONTENT, API, "Guestbook.List", "{\"page\":{\"curpage\":2,\"pagetotal\":2,\"total\":3,\"next\":\"#\"},"
                + "\"list\":{\"Default\":[" + comment("c3", "陶菲克", "第二页的评论", 0, "") + "]}}");
        assertNotNull(row(comments, "最新评论"));
        // the second page arrives over the network after the list has reached its end
        ServerRule.waitFor(() -> {
            try {
                return row(comments, "第二页的评论") != null;
            } catch (AssertionError notYet) {
                return false;
            }
        });
        assertTrue(server.received("api=Guestbook.List&table=plugin_photos&infoid=11&page=2") != null);
    }

    @Test
    public void allRepliesOfACommentAreShown() throws Exception {
        NewsCommentListActivity comments = open();
        server.put(CONTENT, API, "Guestbook.Detail", "[" + comment("r1", "谌龙", "确实", 0, "") + ","
                + comment("r3", "傅海峰", "赞同楼上", 0, "") + "," + comment("r4", "蔡赟", "好球", 0, "") + "]");

        // The link shows the hot comment's reply count, 3; pressing it requests Guestbook.Detail
        // with the comment's id taken from its commenturl.
        Touch.pressText(comments.getWindow().getDecorView(), "查看更多3条评论");
        Touch.frames(comments);
        ServerRule.waitFor(() -> Touch.find(comments, "好球") != null);
        assertTrue(server.received("api=Guestbook.Detail").contains("id=c1"));
        assertNotNull(Touch.find(comments, "赞同楼上"));
    }

    @Test
    public void repliesHeaderNameOpensTheCommentersPage() throws Exception {
        NewsCommentListActivity comments = open();
        server.put(CONTENT, API, "Guestbook.Detail", "[" + comment("r1", "谌龙", "确实", 0, "") + "]");
        Touch.pressText(comments.getWindow().getDecorView(), "查看更多3条评论");
        Touch.frames(comments);
        ServerRule.waitFor(() -> Touch.find(comments, "确实") != null);

        ListView replies = comments.findViewById(R.id.comment_child_list);
        // The name in the first reply row opens the user page with that comment's uid, 7.
        Touch.press(replies.getChildAt(0).findViewById(R.id.comment_user_name));
        Intent next = ServerRule.nextStartedActivity();
        assertEquals(UserCenterMain2Activity.class.getName(), next.getComponent().getClassName());
        assertEquals("7", next.getStringExtra("uid"));
    }

    @Test
    public void aCommentCarriesAnUploadedPicture() throws Exception {
        NewsCommentListActivity comments = open();
        server.put(CONTENT, API, "Uploader.default", "[{\"original\":{\"file\":\"pic1.jpg\","
                + "\"fileurl\":\"https://content.sportsfield.example/pic1.jpg\"}}]");
        // The upload answer's file name, not its URL, is what the release later sends.
        server.put(CONTENT, API, "Guestbook.Release", comment("c5", "李宗伟", "看这张", 0, ""));

        Touch.press(comments, R.id.video_comment_publish);
        Dialog box = ShadowDialog.getLatestDialog();
        Touch.press(box, R.id.web_comment_image);
        Touch.press(box, R.id.upload_image);
        Intent pick = shadowOf(comments).getNextStartedActivityForResult().intent;
        assertEquals(MultiImageSelectorActivity.class.getName(), pick.getComponent().getClassName());

        // the picker's camera cell hands the camera a file it can write to
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "com.example.camera.Capture";
        // Registering an activity for the capture action lets the picker's camera intent resolve
        // in the test.
        shadowOf(comments.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        MultiImageSelectorActivity picker = Robolectric.buildActivity(MultiImageSelectorActivity.class, pick).setup().get();
        Touch.layOut(picker);
        // The grid's first cell is the camera cell, which starts capture with an output URI.
        Touch.press(((GridView) picker.findViewById(R.id.multi_image_grid)).getChildAt(0));
        Uri output = shadowOf(picker).getNextStartedActivityForResult().intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The output URI is a content URI served by the app's own FileProvider, whose authority is
        // the package name plus .fileprovider.
        assertEquals("content://" + picker.getPackageName() + ".fileprovider", output.getScheme() + "://" + output.getAuthority());

        File picture = new File(comments.getCacheDir(), "court.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> chosen = new ArrayList<>();
        chosen.add(picture.getAbsolutePath());
        // The result goes back to the comments screen with the picker's intent, as the list of
        // chosen paths under select_result.
        shadowOf(comments).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", chosen));
        ServerRule.waitFor(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        assertNotNull(server.received("api=Uploader.default"));

        send(box, "看这张");
        ServerRule.waitFor(() -> !box.isShowing());
        assertNotNull(row(comments, "看这张"));
        String sent = server.body("api=Guestbook.Release");
        // images carries the uploaded file name followed by a pipe.
        assertTrue(sent, sent.contains("images=pic1.jpg|") && sent.contains("message=看这张"));
    }

    @Test
    public void reportNeedsALoginThenSendsThePickedReason() throws Exception {
        NewsCommentListActivity comments = openLoggedOut();
        Touch.press(row(comments, "期待下一场").findViewById(R.id.comment_more));
        Dialog choice = ShadowDialog.getLatestDialog();
        Touch.press(choice, R.id.comment_report);
        // While logged out, the report choice starts the login page instead of showing reasons.
        assertEquals(LoginActivity.class.getName(), ServerRule.nextStartedActivity().getComponent().getClassName());

        Accounts.logIn(comments);
        server.put(CONTENT, API, "Guestbook.Report", "\"ok\"");
        // The same choice dialog is pressed again after logging in, and now the reason list opens.
        Touch.press(choice, R.id.comment_report);
        Dialog reasons = ShadowDialog.getLatestDialog();
        Touch.pressText(reasons.getWindow().getDecorView(), "辱骂");
        // Picking the second reason and pressing comment_report_cancel sends the report with
        // reportType 2 for comment c2.
        Touch.press(reasons, R.id.comment_report_cancel);
        ServerRule.waitFor(() -> "举报成功".equals(ShadowToast.getTextOfLatestToast()));
        String sent = server.body("api=Guestbook.Report");
        assertTrue(sent, sent.contains("commentId=c2") && sent.contains("reportType=2"));
    }

    @Test
    public void aLongPressOnARowOffersTheReportWithoutOpeningAReply() throws Exception {
        NewsCommentListActivity comments = open();
        // A long press on the inline child reply brings up the report choice, and the idle after
        // lifting leaves no reply box on top of it.
        longPress(within(Touch.find(row(comments, "确实"), "确实"), R.id.comment_item_child));
        Dialog choice = ShadowDialog.getLatestDialog();
        assertNotNull(choice.findViewById(R.id.comment_report));
        assertTrue(choice.isShowing());
        choice.dismiss();

        // The same long press on a top-level row in the default section also brings up the report
        // choice.
        longPress(within(Touch.find(row(comments, "期待下一场"), "期待下一场"), R.id.comment_item));
        choice = ShadowDialog.getLatestDialog();
        assertNotNull(choice.findViewById(R.id.comment_report));
        assertTrue(choice.isShowing());
    }
}
