package com.pribero.tiyushe.activity.circle;

import android.app.Application;
import android.content.Intent;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.testutil.Accounts;
import com.pribero.tiyushe.testutil.ServerRule;
import com.pribero.tiyushe.testutil.Touch;
import com.pribero.tiyushe.util.ACache;
import com.pribero.tiyushe.widget.richeditor.RichEditor;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Publishing a post: the group and body checks, the saved post. */
@RunWith(RobolectricTestRunner.class)
public class ArticlePublishActivityTest {

    static final String CIRCLE = FragmentMainCircleTest.CIRCLE;

    @Rule
    public ServerRule server = new ServerRule();

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void serve() {
        Accounts.logIn(app);
        server.put(CIRCLE, "v1.1/article/get-edit-detail.html", "index", "{\"articleId\":0}");
        server.put(CIRCLE, "v1.1/article/save.html", "index", "\"发布成功\"");
    }

    @Test
    public void noGroupIsRefused() throws Exception {
        // as the circle tab's post button opens it (FragmentMainCircleTest)
        ActivityController<ArticlePublishActivity> publish = Robolectric.buildActivity(ArticlePublishActivity.class,
                new Intent(app, ArticlePublishActivity.class)).setup();
        ((RichEditor) publish.get().findViewById(R.id.article_publish_editor)).setHtml("<p>周六下午</p>");
        Touch.press(publish.get(), R.id.topbar_right);
        assertEquals("请选择小组", ShadowToast.getTextOfLatestToast());
        ServerRule.settle();
        assertNull(server.received("article/save.html"));
        publish.destroy();
    }

    @Test
    public void aGroupPagePostIsSaved() throws Exception {
        server.put(CIRCLE, "v1.1/group/view.html", "index", "{\"isJoined\":1,\"group\":{\"id\":\"5\",\"group_name\":\"羽球\","
                + "\"avatar_url\":\"http://img.example/g.png\",\"member_num\":10,\"article_num\":3}}");
        GroupDetailActivity group = Robolectric.buildActivity(GroupDetailActivity.class,
                new Intent(app, GroupDetailActivity.class).putExtra("groupId", "5")).setup().get();
        ServerRule.waitFor(() -> server.received("group/view.html") != null);
        ServerRule.settle();
        Touch.press(group, R.id.artile_post);
        ActivityController<ArticlePublishActivity> publish = Robolectric.buildActivity(ArticlePublishActivity.class,
                ServerRule.nextStartedActivity()).setup();
        ArticlePublishActivity activity = publish.get();
        Touch.layOut(activity);
        Touch.press(activity, R.id.topbar_right);
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        ServerRule.settle();

        ((RichEditor) activity.findViewById(R.id.article_publish_editor)).setHtml("<p>周六下午</p>");
        Touch.press(activity, R.id.topbar_right);
        ServerRule.waitFor(activity::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        String sent = server.received("article/save.html");
        assertTrue(sent, sent.contains("group_id=5") && sent.contains("content=<p>周六下午</p>") && sent.contains("article_id=0"));
        publish.destroy();
        assertEquals("", ACache.get(app).getAsString("articleData"));
        group.finish();
    }
}
