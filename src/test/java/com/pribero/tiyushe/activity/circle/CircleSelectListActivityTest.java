/*
 * Checks the three callers that start the group picker and what each does with the pick. The
 * publish screen shows the picked group's name, the circle tab's 全部 entry opens the picked group's
 * page, and the web page's write-post bridge call opens the posting screen for that group. The
 * @Before step logs in and serves a list where 羽球 sits in both myGroup and allGroup and 网球 only in
 * allGroup; every test picks 网球, id 6. pick() checks that the started intent targets the picker,
 * opens it, waits for the name, presses it and requires the picker to finish.
 */
package com.pribero.tiyushe.activity.circle;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.testutil.Accounts;
import com.pribero.tiyushe.testutil.Screens;
import com.pribero.tiyushe.testutil.ServerRule;
import com.pribero.tiyushe.testutil.Touch;
import com.pribero.tiyushe.testutil.WebPage;
import com.pribero.webview.WebViewActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The group picker does for each of its three callers what the caller opened it for. */
@RunWith(RobolectricTestRunner.class)
public class CircleSelectListActivityTest {

    static final String CIRCLE = FragmentMainCircleTest.CIRCLE;

    @Rule
    public ServerRule server = new ServerRule();
    @Rule
    public Screens screens = new Screens();

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void serve() {
        Accounts.logIn(app);
        server.put(CIRCLE, "v1.1/group/list.html", "index", "{\"myGroup\":[{\"id\":\"5\",\"group_name\":\"羽球\",\"first_letter\":\"Y\"}],"
                + "\"allGroup\":[{\"id\":\"6\",\"group_name\":\"网球\",\"first_letter\":\"W\"},"
                + "{\"id\":\"5\",\"group_name\":\"羽球\",\"first_letter\":\"Y\"}]}");
    }

    /** Opens the picker the caller started and picks a group by its name. */
    private CircleSelectListActivity pick(Intent started, String group) throws Exception {
        assertEquals(CircleSelectListActivity.class.getName(), started.getComponent().getClassName());
        CircleSelectListActivity picker = screens.open(CircleSelectListActivity.class, started);
        // The layout pass runs inside the wait so rows added when the list reply arrives are
        // measured before each lookup.
        ServerRule.waitFor(() -> {
            Touch.layOut(picker);
            return Touch.find(picker.getWindow().getDecorView(), group) != null;
        });
        Touch.press(Touch.find(picker.getWindow().getDecorView(), group));
        // A single press must close the picker; each test then reads what its caller did next.
        assertTrue(picker.isFinishing());
        return picker;
    }

    @Test
    public void publishScreenTakesThePickedGroup() throws Exception {
        server.put(CIRCLE, "v1.1/article/get-edit-detail.html", "index", "{\"articleId\":0}");
        ArticlePublishActivity publish = screens.open(ArticlePublishActivity.class, new Intent(app, ArticlePublishActivity.class));
        Touch.press(publish, R.id.article_publish_group_item);
        pick(ServerRule.nextStartedActivity(), "网球");
        ServerRule.settle();
        // The group line shows the picked 网球 and not the joined group 羽球.
        assertEquals("网球", ((TextView) publish.findViewById(R.id.article_publish_group)).getText().toString());
    }

    @Test
    public void allOnTheCircleTabOpensThePickedGroup() throws Exception {
        // as 全部 in the circle tab's group header starts it (FragmentMainCircleTest)
        pick(new Intent(app, CircleSelectListActivity.class).putExtra("h5callback", "group"), "网球");
        Intent group = ServerRule.nextStartedActivity();
        assertEquals(GroupDetailActivity.class.getName(), group.getComponent().getClassName());
        assertEquals("6", group.getStringExtra("groupId"));
    }

    @Test
    public void pageWritePostOpensTheWriteScreenForThePickedGroup() throws Exception {
        WebViewActivity page = screens.open(WebViewActivity.class, new Intent(app, WebViewActivity.class)
                .putExtra("newsUrl", "https://circle.sportsfield.example/site/index.html"));
        // With group_id "-1", the bridge call starts the picker first; its callback name must
        // reach the writing screen as the onclick extra.
        WebPage.bridge(page).showWriteArticle("{\"group_id\":\"-1\",\"callback\":\"onPosted\"}");
        pick(ServerRule.nextStartedActivity(), "网球");
        Intent write = ServerRule.nextStartedActivity();
        assertEquals(ActPostedCircles.class.getName(), write.getComponent().getClassName());
        assertEquals("6", write.getStringExtra("id"));
        // The default of -1 tells a missing extra apart from the expected 0.
        assertEquals(0, write.getIntExtra("web_type", -1));
        assertEquals("onPosted", write.getStringExtra("onclick"));
    }
}
