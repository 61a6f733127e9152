package com.pribero.tiyushe.activity.classification;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.activity.MainActivity;
import com.pribero.tiyushe.activity.home.HomeFragmentTest;
import com.pribero.tiyushe.activity.video.NewsVideoActivity;
import com.pribero.tiyushe.testutil.ServerRule;
import com.pribero.tiyushe.testutil.Touch;
import com.pribero.webview.WebViewActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

import static com.pribero.tiyushe.activity.home.HomeFragmentTest.API;
import static com.pribero.tiyushe.activity.home.HomeFragmentTest.CONTENT;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Find by category: the filters of the game and event pages and the results they give. */
@RunWith(RobolectricTestRunner.class)
public class ClassificationActivityTest {

    private static final String CATEGORIES = "{\"version\":\"2\","
            + "\"game\":{\"gamecate\":[{\"id\":\"g1\",\"name\":\"男单\"},{\"id\":\"g2\",\"name\":\"女双\"}],"
            + "\"draws\":[{\"id\":\"d1\",\"name\":\"决赛\"}]},"
            + "\"event\":{\"list\":[{\"id\":\"e1\",\"show_sname\":\"全英赛\"},{\"id\":\"e2\",\"show_sname\":\"世锦赛\"}]},"
            + "\"tech\":[],\"star\":{\"countryList\":[],\"gamecate\":[]}}";
    private static final String PAGE_END = "\"page\":{\"curpage\":1,\"pagetotal\":1,\"total\":1,\"next\":\"#\"}";

    @Rule
    public ServerRule server = new ServerRule();

    private static Activity start(Intent intent, Class<? extends Activity> screen) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Opens the category screen from Home's 'more' button. */
    private Activity openFromHome() throws Exception {
        server.put(CONTENT, API, "Cate.getVersion", "2");
        server.put(CONTENT, API, "Cate.getAllCateList", CATEGORIES);
        MainActivity home = HomeFragmentTest.openChannel(server, "头条", new String[]{"头条", "newsList", "news", "Info.Badminton"});
        Touch.press(home, R.id.home_search_more);
        Activity screen = start(ServerRule.nextStartedActivity(), ClassificationActivity.class);
        Touch.frames(screen);
        ServerRule.waitFor(() -> Touch.find(screen.findViewById(R.id.cls_viewpager), "男单") != null);
        // the screen then turns to the tab of the type it was opened with
        Touch.frames(screen);
        return screen;
    }

    private static Intent pressOpens(View root, String text, Class<?> screen) throws Exception {
        Touch.pressText(root, text);
        Intent next = ServerRule.nextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void gameFiltersSearchGamesAndAResultOpensItsVideo() throws Exception {
        server.put(CONTENT, API, "Cate.SearchGame", "{\"list\":[{\"id\":\"71\",\"table\":\"video\",\"title\":\"男单决赛回放\"}]," + PAGE_END + "}");
        Activity screen = openFromHome();
        View page = HomeFragmentTest.shownPage((ViewPager) screen.findViewById(R.id.cls_viewpager)).getView();
        String year = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));

        Touch.pressText(page, year);
        Touch.pressText(page, "男单");
        Touch.pressText(page, "最热");
        Activity results = start(pressOpens(page, "确定", ActClassificationResults.class), ActClassificationResults.class);

        ServerRule.waitFor(() -> Touch.find(results.getWindow().getDecorView(), "男单决赛回放") != null);
        String request = server.received("api=Cate.SearchGame");
        assertTrue(request, request.contains("year=" + year) && request.contains("gamecate=g1") && request.contains("function=top"));
        assertEquals("71", pressOpens(results.getWindow().getDecorView(), "男单决赛回放", NewsVideoActivity.class).getStringExtra("infoId"));
    }

    @Test
    public void eventFilterSearchesTopicsAndAResultOpensItsPage() throws Exception {
        server.put(CONTENT, API, "Cate.SearchSpecial", "{\"list\":[{\"id\":\"81\",\"table\":\"article\",\"title\":\"全英赛专题\","
                + "\"url\":\"https://content.sportsfield.example/topic/81.html\"}]," + PAGE_END + "}");
        Activity screen = openFromHome();
        Touch.pressText(screen.findViewById(R.id.cls_tabstrip), "赛事");
        Touch.frames(screen);
        View page = HomeFragmentTest.shownPage((ViewPager) screen.findViewById(R.id.cls_viewpager)).getView();

        Touch.pressText(page, "世锦赛");
        Activity results = start(pressOpens(page, "确定", ActClassificationResults.class), ActClassificationResults.class);

        ServerRule.waitFor(() -> Touch.find(results.getWindow().getDecorView(), "全英赛专题") != null);
        String request = server.received("api=Cate.SearchSpecial");
        assertTrue(request, request.contains("id=e2") && request.contains("year=&") && request.contains("function=new"));
        assertTrue(pressOpens(results.getWindow().getDecorView(), "全英赛专题", WebViewActivity.class)
                .getStringExtra("newsUrl").endsWith("topic/81.html"));
    }
}
