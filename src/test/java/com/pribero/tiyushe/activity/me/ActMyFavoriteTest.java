/*
 * Drives the favourites screen under Robolectric against canned server answers. open() logs in,
 * registers a two-row favourites list and waits for it to show; each test then presses rows, the
 * top-bar toggle and the per-tab delete buttons, and checks the started intents, toasts and the
 * requests the server recorded. checkOf and onShownPage find views inside the pager, where each
 * tab holds its own list and delete bar, so a plain findViewById could reach a page that is not
 * shown. The last test builds the screen itself so it can watch the request log across a
 * recreation.
 */
package com.pribero.tiyushe.activity.me;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.activity.home.NewsPictureActivity;
import com.pribero.tiyushe.testutil.Accounts;
import com.pribero.tiyushe.testutil.Screens;
import com.pribero.tiyushe.testutil.ServerRule;
import com.pribero.tiyushe.testutil.Touch;
import com.pribero.webview.WebViewActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Favourites: the three tabs' rows open their screens; edit, multi-delete, nothing selected. */
@RunWith(RobolectricTestRunner.class)
public class ActMyFavoriteTest {

    /**
     * Hosts passed to server.put: CONTENT answers the favourites list and its delete call, and
     * CIRCLE answers the post tab's list and its delete.
     */
    static final String CONTENT = "content.sportsfield.example";
    static final String CIRCLE = "circle.sportsfield.example";

    @Rule
    public ServerRule server = new ServerRule();
    @Rule
    public Screens screens = new Screens();

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Logs in before the list is requested, then registers the answer. Row 31 has module
     * plugin_photos and no url, while row 32 is an article with a url; the first test relies on
     * this to open two different screens.
     */
    private ActMyFavorite open() throws Exception {
        Accounts.logIn(app);
        server.put(CONTENT, "App/api.htm", "My.FavoritesList", "{\"page\":{\"curpage\":1,\"pagetotal\":1,\"total\":2},\"list\":["
                + "{\"favoritesid\":\"31\",\"id\":\"9\",\"module\":\"plugin_photos\",\"title\":\"国羽夺冠图集\"},"
                + "{\"favoritesid\":\"32\",\"id\":\"10\",\"module\":\"article\",\"title\":\"国羽夺冠\",\"url\":\"https://content.sportsfield.example/news/10.html\"}]}");
        // as Me's 我的收藏 row opens it (MeActivityTest)
        ActMyFavorite favorites = screens.open(ActMyFavorite.class, new Intent(app, ActMyFavorite.class).putExtra("title", "我的收藏"));
        // Waits for the article row because the list fills in after setup; returning earlier would
        // let tests press rows that are not there yet.
        ServerRule.waitFor(() -> Touch.find(favorites, "国羽夺冠") != null);
        return favorites;
    }

    /** The edit-mode check box of the row showing the text. */
    static View checkOf(android.app.Activity activity, String text) {
        // Climbs from the found text view to the row that is a direct child of the list, then
        // searches for the check box only inside that row, since every row has a box with the same
        // id. If the text is not found, or no ancestor is an AbsListView, a NullPointerException
        // ends the climb.
        View row = Touch.find(activity, text);
        while (!(row.getParent() instanceof android.widget.AbsListView)) {
            row = (View) row.getParent();
        }
        return row.findViewById(R.id.cb_check);
    }

    /** The view with the given id on the pager's page that is on screen (each tab has its own). */
    static View onShownPage(android.app.Activity activity, int id) {
        ViewGroup pager = activity.findViewById(R.id.pager_home);
        for (int i = 0; i < pager.getChildCount(); i++) {
            // Relies on the pager placing its pages side by side and scrolling to the current one.
            // The page whose left edge equals scrollX is the one on screen; for example, with
            // 1080-pixel pages and the second tab shown, scrollX is 1080 and the child at left
            // 1080 matches.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i).findViewById(id);
            }
        }
        // Null when no page lines up, such as before layout, and callers pass that null straight
        // on.
        return null;
    }

    @Test
    public void articleRowsOpenAndSelectedOnesAreDeleted() throws Exception {
        ActMyFavorite favorites = open();
        // The article row opens the web view with its url. The album row opens the picture screen
        // with its id 9, not its favoritesid 31.
        Touch.press(Touch.find(favorites, "国羽夺冠"));
        Intent article = ServerRule.nextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("https://content.sportsfield.example/news/10.html", article.getStringExtra("newsUrl"));
        Touch.press(Touch.find(favorites, "国羽夺冠图集"));
        Intent photos = ServerRule.nextStartedActivity();
        assertEquals(NewsPictureActivity.class.getName(), photos.getComponent().getClassName());
        assertEquals("9", photos.getStringExtra("newsId"));

        // The top-bar right button enters edit mode, and its label becomes the cancel text.
        Touch.press(favorites, R.id.topbar_right);
        assertEquals("取消", ((TextView) favorites.findViewById(R.id.topbar_right)).getText().toString());
        // With nothing ticked, delete only shows a toast. settle() runs any pending work first, so
        // the check that no My.DropFavorites request was sent means something.
        Touch.press(onShownPage(favorites, R.id.delete_delete));
        assertEquals("请选项要删除的文章", ShadowToast.getTextOfLatestToast());
        ServerRule.settle();
        assertNull(server.received("My.DropFavorites"));

        // The delete answer is registered only after the empty-selection check.
        server.put(CONTENT, "App/api.htm", "My.DropFavorites", "\"删除成功\"");
        Touch.press(checkOf(favorites, "国羽夺冠图集"));
        Touch.press(checkOf(favorites, "国羽夺冠"));
        // The delete button's label counts the ticked rows.
        assertEquals("删除(2)", ((TextView) onShownPage(favorites, R.id.delete_delete)).getText().toString());
        Touch.press(onShownPage(favorites, R.id.delete_delete));
        ServerRule.waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        // The request lists favoritesids 31 and 32, comma-joined, not row ids 9 and 10. The
        // received text doubles as the failure message.
        assertTrue(server.received("My.DropFavorites"), server.received("My.DropFavorites").contains("&id=31,32&"));
    }

    @Test
    public void postTabRowsOpenAndAllAreDeleted() throws Exception {
        // Both post-tab answers are registered before the screen opens: the list comes from
        // house-list.html and the delete goes to house.html.
        server.put(CIRCLE, "v1.1/article/house-list.html", "index", "{\"page\":{\"curpage\":1,\"pagetotal\":1,\"total\":2},\"articles\":["
                + "{\"id\":\"51\",\"title\":\"周末约球\",\"url\":\"https://circle.sportsfield.example/a/51.html\"},"
                + "{\"id\":\"52\",\"title\":\"球拍推荐\",\"url\":\"https://circle.sportsfield.example/a/52.html\"}]}");
        server.put(CIRCLE, "v1.1/article/house.html", "index", "\"已取消收藏\"");
        ActMyFavorite favorites = open();
        Touch.press(Touch.find(favorites, "帖子"));
        // Switching tabs loads the other page; Touch.frames inside the wait lets the pager scroll
        // and the list lay out.
        ServerRule.waitFor(() -> {
            Touch.frames(favorites);
            return Touch.find(favorites, "周末约球") != null;
        });
        // The search is limited to the shown page's list so the press lands on the post tab's row.
        Touch.press(Touch.find(onShownPage(favorites, R.id.lv_list), "周末约球"));
        assertEquals("https://circle.sportsfield.example/a/51.html", ServerRule.nextStartedActivity().getStringExtra("newsUrl"));

        Touch.press(favorites, R.id.topbar_right);
        // delete_select ticks every row of the shown page, so the delete request carries both 51
        // and 52.
        Touch.press(onShownPage(favorites, R.id.delete_select));
        Touch.press(onShownPage(favorites, R.id.delete_delete));
        ServerRule.waitFor(() -> server.received("article/house.html") != null);
        assertTrue(server.received("article/house.html"), server.received("article/house.html").contains("&id=51,52"));
    }

    @Test
    public void videoTabAsksForVideosAndItsRowsOpen() throws Exception {
        ActMyFavorite favorites = open();
        // The video tab reuses My.FavoritesList and differs only by module=video in the request,
        // so the same canned row shows on its page.
        Touch.press(Touch.find(favorites, "视频"));
        ServerRule.waitFor(() -> {
            Touch.frames(favorites);
            return Touch.find(onShownPage(favorites, R.id.lv_list), "国羽夺冠") != null;
        });
        assertTrue(server.received("&module=video&") != null);
        Touch.press(Touch.find(onShownPage(favorites, R.id.lv_list), "国羽夺冠"));
        assertEquals("https://content.sportsfield.example/news/10.html", ServerRule.nextStartedActivity().getStringExtra("newsUrl"));
    }

    @Test
    public void aRecreatedScreenAsksForTheVideosAgain() throws Exception {
        Accounts.logIn(app);
        server.put(CONTENT, "App/api.htm", "My.FavoritesList", "{\"page\":{\"curpage\":1,\"pagetotal\":1,\"total\":1},\"list\":["
                + "{\"favoritesid\":\"32\",\"id\":\"10\",\"title\":\"国羽夺冠\",\"url\":\"https://content.sportsfield.example/news/10.html\"}]}");
        // Built without open()'s wait and with a one-row list; only the request log matters here.
        ActivityController<ActMyFavorite> screen = screens.build(ActMyFavorite.class, new Intent(app, ActMyFavorite.class).putExtra("title", "我的收藏"));
        Touch.press(Touch.find(screen.get(), "视频"));
        ServerRule.waitFor(() -> server.received("&module=video&") != null);
        // Settling before counting keeps late requests from the first screen out of the slice
        // checked after recreation.
        ServerRule.settle();
        // Marks where the recreated screen's requests begin; for example, with 3 paths logged,
        // subList(3, size) holds only the new ones.
        int before = server.paths().size();
        screen.recreate();
        ServerRule.waitFor(() -> String.join(" ", server.paths().subList(before, server.paths().size())).contains("&module=video&"));
    }
}
