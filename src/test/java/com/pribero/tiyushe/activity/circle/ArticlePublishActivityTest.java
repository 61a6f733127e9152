/*
 * Drives the post-writing screen under Robolectric against canned replies on the circle host. A
 * press on the top-bar right button is the publish action in both tests. The @Before step logs in
 * and serves the edit-detail and save replies, so each test starts from a fresh draft. One test
 * opens the screen directly with body text but no group, and expects a toast refusal with no save
 * request sent. The other arrives from a group page, so the group is already set; it checks the
 * empty-body refusal, adds a device picture through the picker, publishes and inspects the sent
 * form.
 */
package com.pribero.tiyushe.activity.circle;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;

import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.testutil.Accounts;
import com.pribero.tiyushe.testutil.Screens;
import com.pribero.tiyushe.testutil.ServerRule;
import com.pribero.tiyushe.testutil.Touch;
import com.pribero.tiyushe.util.ACache;
import com.pribero.tiyushe.widget.richeditor.RichEditor;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Publishing a post: the group and body checks, a picture from the device, the saved post. */
@RunWith(RobolectricTestRunner.class)
public class ArticlePublishActivityTest {

    /**
     * Reusing the host constant means every canned reply here answers on the same host as the
     * other circle tests.
     */
    static final String CIRCLE = FragmentMainCircleTest.CIRCLE;

    @Rule
    public ServerRule server = new ServerRule();
    @Rule
    public Screens screens = new Screens();

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void serve() {
        Accounts.logIn(app);
        // The articleId of 0 served here is what the saved form must carry back as article_id=0 in
        // aGroupPagePostIsSaved.
        server.put(CIRCLE, "v1.1/article/get-edit-detail.html", "index", "{\"articleId\":0}");
        server.put(CIRCLE, "v1.1/article/save.html", "index", "\"发布成功\"");
    }

    @Test
    public void noGroupIsRefused() throws Exception {
        // as the circle tab's post button opens it (FragmentMainCircleTest)
        ArticlePublishActivity publish = screens.open(ArticlePublishActivity.class, new Intent(app, ArticlePublishActivity.class));
        ((RichEditor) publish.findViewById(R.id.article_publish_editor)).setHtml("<p>周六下午</p>");
        Touch.press(publish, R.id.topbar_right);
        assertEquals("请选择小组", ShadowToast.getTextOfLatestToast());
        // Settling before the check lets queued work run, so a save request sent after the toast
        // would still be caught by assertNull.
        ServerRule.settle();
        assertNull(server.received("article/save.html"));
    }

    @Test
    public void aGroupPagePostIsSaved() throws Exception {
        // The group id "5" in this reply is what the saved form must later carry as group_id=5,
        // proving the group travelled from the group page to the writing screen.
        server.put(CIRCLE, "v1.1/group/view.html", "index", "{\"isJoined\":1,\"group\":{\"id\":\"5\",\"group_name\":\"羽球\","
                + "\"avatar_url\":\"http://img.example/g.png\",\"member_num\":10,\"article_num\":3}}");
        GroupDetailActivity group = screens.open(GroupDetailActivity.class, new Intent(app, GroupDetailActivity.class).putExtra("groupId", "5"));
        ServerRule.waitFor(() -> server.received("group/view.html") != null);
        ServerRule.settle();
        Touch.press(group, R.id.artile_post);
        // The intent the group page started is opened as is, rather than a fresh one, so the group
        // comes preset; that is why the first refusal is about the empty body and not the missing
        // group.
        ArticlePublishActivity activity = screens.open(ArticlePublishActivity.class, ServerRule.nextStartedActivity());
        Touch.layOut(activity);
        Touch.press(activity, R.id.topbar_right);
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        ServerRule.settle();

        RichEditor editor = activity.findViewById(R.id.article_publish_editor);
        editor.setHtml("<p>周六下午</p>");
        // a picture from the device's pictures goes up and into the body
        File picture = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "court.png");
        // The pictures folder may not exist in the test's storage, and FileOutputStream fails when
        // the parent directory is absent.
        picture.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A blank 64 by 40 PNG is enough to be listed under its file name "court.png", which
            // is how the picker row is found below.
            Bitmap.createBitmap(64, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        server.put(CIRCLE, "v1.1/uploader/index.html", "index", "[{\"original\":{\"fileurl\":\"http://img.example/court.png\"}}]");
        Touch.press(activity, R.id.article_publish_editor_image);
        Activity picker = screens.open(PictureSelectorSupporterActivity.class, ServerRule.nextStartedActivity());
        Touch.layOut(picker);
        Touch.press(Touch.find(picker.getWindow().getDecorView(), "court.png"));
        Touch.press(picker, R.id.ps_complete);
        ServerRule.waitFor(() -> editor.getHtml().contains("http://img.example/court.png"));
        // Besides the picture landing in the body, the upload request must carry the format
        // parameter checked here.
        assertTrue(server.received("uploader/index.html").contains("format=v20190409"));

        Touch.press(activity, R.id.topbar_right);
        ServerRule.waitFor(activity::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        String sent = server.received("article/save.html");
        // The content must hold the typed paragraph followed directly by the uploaded image tag,
        // so the picture is appended after the text rather than replacing it.
        assertTrue(sent, sent.contains("group_id=5") && sent.contains("content=<p>周六下午</p><img src=\"http://img.example/court.png\"")
                && sent.contains("article_id=0"));
        // the published post's draft is dropped when the screen closes
        screens.close();
        assertEquals("", ACache.get(app).getAsString("articleData"));
    }
}
