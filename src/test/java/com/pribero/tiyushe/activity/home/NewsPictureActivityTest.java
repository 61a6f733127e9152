/*
 * Opens the photo gallery from its row in the headline feed and checks what it does there: the
 * comment count and page count, swiping to the next picture, adding and removing a favourite,
 * posting a comment and saving a picture. Stubs answer the feed, the gallery list, the favourite
 * calls, the comment call and the picture file. Other test classes can reuse openFromFeed to reach
 * the gallery.
 */
package com.pribero.tiyushe.activity.home;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.activity.MainActivity;
import com.pribero.tiyushe.testutil.ServerRule;
import com.pribero.tiyushe.testutil.Touch;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import static com.pribero.tiyushe.activity.home.HomeFragmentTest.API;
import static com.pribero.tiyushe.activity.home.HomeFragmentTest.CONTENT;
import static com.pribero.tiyushe.activity.home.NewsFragmentTest.news;
import static com.pribero.tiyushe.activity.home.NewsFragmentTest.page;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The photo gallery a feed row opens: saving and swiping its pictures, keeping it as a favourite, commenting. */
@RunWith(RobolectricTestRunner.class)
public class NewsPictureActivityTest {

    /**
     * Two photos, of which only the second has an image URL. The comment count 12 shows as "12评论",
     * and the table name plugin_photos is sent back with the favourite and comment calls.
     */
    static final String GALLERY = "{\"photosList\":[{\"title\":\"第一张\",\"description\":\"开场\"},"
            + "{\"title\":\"第二张\",\"description\":\"领奖\",\"image\":\"https://img.sportsfield.example/photos/2.jpg\"}],"
            + "\"baseInfo\":{\"commentscount\":\"12\",\"table\":\"plugin_photos\",\"favorites\":\"0\","
            + "\"share\":{\"title\":\"决赛图集\",\"url\":\"https://content.sportsfield.example/photos/11.html\"}}}";

    @Rule
    public ServerRule server = new ServerRule();

    /** Opens the gallery from its row in the headline feed. */
    public static NewsPictureActivity openFromFeed(ServerRule server) throws Exception {
        // The feed holds one row, with id 11 in table plugin_photos, titled like the gallery.
        server.put(CONTENT, API, "Info.TopLine", page("#", "", news("11", "plugin_photos", "决赛图集")));
        server.put(CONTENT, API, "Photos.getList", GALLERY);
        MainActivity home = HomeFragmentTest.openChannel(server, "头条", new String[]{"头条", "newsList", "toutiao", "Info.TopLine"});
        ServerRule.waitFor(() -> Touch.find(home, "决赛图集") != null);
        Touch.pressText(home.findViewById(R.id.listView), "决赛图集");
        // The gallery is built from the intent the row press started, so it gets the row's id and
        // table as extras.
        NewsPictureActivity gallery = Robolectric.buildActivity(NewsPictureActivity.class, ServerRule.nextStartedActivity())
                .setup().get();
        // The first photo's title appearing means the gallery list has loaded.
        ServerRule.waitFor(() -> Touch.find(gallery, "第一张") != null);
        return gallery;
    }

    @Test
    public void picturesSwipeAndTheGalleryIsKeptAndCommented() throws Exception {
        NewsPictureActivity gallery = openFromFeed(server);
        // The gallery asks for its photos with the id of the pressed row.
        assertTrue(server.received("api=Photos.getList").contains("id=11"));
        assertNotNull(Touch.find(gallery, "12评论"));
        // "/2" is the page counter's total for the gallery's two photos.
        assertNotNull(Touch.find(gallery, "/2"));

        // The drag on the picture view moves to the next photo, and frames let the scroll finish.
        // The assertions below confirm that the second photo's title, description and page number
        // 2 are now shown.
        Touch.drag(gallery.findViewById(R.id.picture_view), 0, -250);
        Touch.frames(gallery);
        assertNotNull(Touch.find(gallery, "第二张"));
        assertNotNull(Touch.find(gallery, "领奖"));
        assertEquals("2", ((android.widget.TextView) gallery.findViewById(R.id.picture_page_now)).getText().toString());

        // The favoritesID 88 returned here is what the second press below sends when it removes
        // the favourite.
        server.put(CONTENT, API, "Guestbook.Favorites", "{\"favoritesID\":\"88\"}");
        Touch.press(gallery, R.id.video_collect);
        ServerRule.waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.received("function=add").contains("infoid=11&table=plugin_photos"));
        // The same button toggles, so a second press removes the favourite it just added.
        Touch.press(gallery, R.id.video_collect);
        ServerRule.waitFor(() -> "取消收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.received("function=remove").contains("favoritesid=88"));

        server.put(CONTENT, API, "Guestbook.Release", "{\"id\":\"901\",\"message\":\"好图\"}");
        Touch.press(gallery, R.id.video_comment_publish);
        // Pressing publish opens the comment box as the newest dialog.
        Dialog box = ShadowDialog.getLatestDialog();
        ((EditText) box.findViewById(R.id.web_comment_content)).setText("好图");
        Touch.press(box, R.id.web_comment_send);
        ServerRule.waitFor(() -> "发表评论成功".equals(ShadowToast.getTextOfLatestToast()));
        String sent = server.body("api=Guestbook.Release");
        assertTrue(sent, sent.contains("message=好图") && sent.contains("infoid=11") && sent.contains("table=plugin_photos"));
        // A successful post also closes the box.
        assertFalse(box.isShowing());

        // a tap on the (second) picture shows its save button; the save keeps the picture fetched from its own URL
        byte[] picture = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3};
        // The file is served at the second photo's image URL, so the saved bytes can only match if
        // they were fetched from that URL.
        server.putFile("img.sportsfield.example", "photos/2.jpg", "jpg", picture);
        // The gallery's pager is the first child of picture_view, and the press goes to that
        // pager's child at index 1.
        ViewGroup pager = (ViewGroup) ((ViewGroup) gallery.findViewById(R.id.picture_view)).getChildAt(0);
        Touch.press(pager.getChildAt(1));
        Touch.frames(gallery);
        Touch.press(gallery, R.id.picture_down);
        ServerRule.waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        // The newest broadcast is the media scan for the saved file, and its data path points at
        // the file whose bytes are compared.
        List<Intent> told = shadowOf(gallery.getApplication()).getBroadcastIntents();
        Intent saved = told.get(told.size() - 1);
        assertEquals("android.intent.action.MEDIA_SCANNER_SCAN_FILE", saved.getAction());
        assertArrayEquals(picture, Files.readAllBytes(new File(saved.getData().getPath()).toPath()));
    }
}
