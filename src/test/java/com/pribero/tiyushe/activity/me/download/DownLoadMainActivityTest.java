/*
 * Seeds LitePal rows and real files for downloads, then checks the finished-downloads screen and
 * the unfinished screen it leads to. The first test lists the rows, deletes one chosen row and
 * then all rows in edit mode, and goes through the login gate to the unfinished list. There it
 * pauses, restarts and deletes through the downloader. The second test presses a row and follows
 * the path and title extras into the player. Both tests share the seeded files and database
 * through the stored helper, and the Screens rule opens each activity.
 */
package com.pribero.tiyushe.activity.me.download;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.aliyun.vodplayer.downloader.AliyunDownloadManager;
import com.aliyun.vodplayer.downloader.AliyunDownloadMediaInfo;
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.activity.user.LoginActivity;
import com.pribero.tiyushe.model.me.AliVideoInfo;
import com.pribero.tiyushe.testutil.Accounts;
import com.pribero.tiyushe.testutil.Screens;
import com.pribero.tiyushe.testutil.ServerRule;
import com.pribero.tiyushe.testutil.Touch;
import com.pribero.youku.VideoPlayAliActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Managing downloads: the finished list, editing and deleting, the unfinished list, and playing a file. */
@RunWith(RobolectricTestRunner.class)
public class DownLoadMainActivityTest {

    /**
     * Each test's started activities are read back through this rule's static nextStartedActivity.
     */
    @Rule
    public ServerRule server = new ServerRule();
    @Rule
    public Screens screens = new Screens();

    private final Application app = RuntimeEnvironment.getApplication();

    /** A stored download with its file (and cover file) on disk. */
    private AliVideoInfo stored(String vid, String title, int status, int progress) throws Exception {
        // Files go under the app's files dir so the delete checks can test their paths with
        // File.exists.
        File dir = new File(app.getFilesDir(), "downloads");
        dir.mkdirs();
        File file = new File(dir, vid + ".mp4");
        file.createNewFile();
        File cover = new File(dir, vid + ".png");
        try (FileOutputStream out = new FileOutputStream(cover)) {
            Bitmap.createBitmap(16, 9, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        AliVideoInfo info = new AliVideoInfo();
        info.setVid(vid);
        info.setTitle(title);
        // A file URL to a real 16×9 PNG lets the row's image load, which the first test waits for.
        info.setCoverUrl("file://" + cover.getAbsolutePath());
        info.setSavePath(file.getAbsolutePath());
        info.setQuality("HD");
        // 30 × 1024 × 1024 bytes is what the row shows as "30.0M".
        info.setSize(30 * 1024 * 1024);
        info.setStatus(status);
        info.setProgress(progress);
        info.setAiyukeId("9");
        // Saving through LitePal makes the row visible to the screen and to the later DataSupport
        // counts.
        info.save();
        return info;
    }

    /**
     * Finds a row by its title, failing with a message naming the title if no such text is shown.
     */
    private static View row(View root, String title) {
        TextView text = Touch.find(root, title);
        assertNotNull(title + " is not listed", text);
        // The title TextView sits two levels under the row's root view, so the grandparent is the
        // row that holds the checkbox and progress views.
        return (View) text.getParent().getParent();
    }

    @Test
    public void downloadsShowTheirRowsAndAreDeletedInEditMode() throws Exception {
        // Rows with status 5 and progress 100 appear in the finished list.
        AliVideoInfo first = stored("v1", "林丹经典对决", 5, 100);
        AliVideoInfo second = stored("v2", "李宗伟集锦", 5, 100);
        // The status-2 row at 40% is left out of the finished list and counted in the downloading
        // label, which shows (1).
        stored("v3", "汤杯决赛", 2, 40);
        // the downloader holds the unfinished one, as the app adds it when its download is picked
        AliyunDownloadMediaInfo media = new AliyunDownloadMediaInfo();
        media.setVid("v3");
        AliyunDownloadManager.getInstance(app).addDownloadMedia(media);
        DownLoadMainActivity screen = screens.open(DownLoadMainActivity.class, new Intent(app, DownLoadMainActivity.class));
        View root = screen.getWindow().getDecorView();
        // Lays out the window so list rows exist before they are searched for.
        Touch.layOut(screen);
        assertNotNull(Touch.find(screen, "正在下载(1)"));
        View firstRow = row(root, "林丹经典对决");
        assertNotNull(row(root, "李宗伟集锦"));
        assertEquals("30.0M", ((TextView) firstRow.findViewById(R.id.tv_progress)).getText().toString());
        // The cover decodes asynchronously, so the test waits for a drawable rather than asserting
        // one.
        ServerRule.waitFor(() -> ((ImageView) firstRow.findViewById(R.id.iv_image)).getDrawable() != null);

        // edit: the chosen row is counted on the delete word and deleted; then nothing is chosen, and all are
        Touch.press(screen, R.id.topbar_right);
        assertEquals("取消", ((TextView) screen.findViewById(R.id.topbar_right)).getText().toString());
        // Ticking one row's checkbox puts the count (1) on the delete button.
        Touch.press(row(root, "林丹经典对决").findViewById(R.id.cb_check));
        assertNotNull(Touch.find(screen, "删除(1)"));
        Touch.press(screen, R.id.delete_delete);
        // Deleting removes the video file from disk, not only the database row.
        assertFalse(new File(first.getSavePath()).exists());
        // After a delete the button drops its count, so nothing stays chosen.
        assertEquals("删除", Touch.text(screen, R.id.delete_delete));
        Touch.press(screen, R.id.delete_delete);
        // A delete with nothing chosen only toasts.
        assertEquals("请选项要删除的视频", ShadowToast.getTextOfLatestToast());
        // Select all now picks the one row that is left, so the count is (1) and the button turns
        // into the cancel-all label.
        Touch.press(screen, R.id.delete_select);
        assertNotNull(Touch.find(screen, "删除(1)"));
        assertNotNull(Touch.find(screen, "取消全选"));
        Touch.layOut(screen);
        Touch.press(screen, R.id.delete_delete);
        // The one row left in the database is the unfinished v3, which the finished list never
        // showed.
        assertEquals(1, DataSupport.findAll(AliVideoInfo.class).size());
        assertFalse(new File(second.getSavePath()).exists());
        assertNotNull(Touch.find(screen, "暂无相关数据"));

        // the unfinished ones: a login first, then their own list
        Touch.press(screen, R.id.down_count);
        // Without a logged-in account the downloading entry opens LoginActivity instead of the
        // list.
        assertEquals(LoginActivity.class.getName(), ServerRule.nextStartedActivity().getComponent().getClassName());
        // After logging in, the same press reaches the unfinished list.
        Accounts.logIn(app);
        Touch.press(screen, R.id.down_count);
        Intent loading = ServerRule.nextStartedActivity();
        assertEquals(DownloadLoadingActivity.class.getName(), loading.getComponent().getClassName());
        DownloadLoadingActivity unfinished = screens.open(DownloadLoadingActivity.class, loading);
        View list = unfinished.getWindow().getDecorView();
        assertNotNull(Touch.find(unfinished, "正在下载"));
        // The unfinished row shows its stored progress as a percentage, here 40 giving "40%".
        assertEquals("40%", ((TextView) row(list, "汤杯决赛").findViewById(R.id.tv_progress)).getText().toString());
        // Select all stays hidden until edit mode is turned on.
        assertFalse(unfinished.findViewById(R.id.delete_select).isShown());
        // 全部暂停 stops the downloads and 全部开始 starts them (the stand-in's downloader then can't fetch them)
        assertEquals("全部暂停", Touch.text(unfinished, R.id.down_play_type));
        Touch.pressText(list, "全部暂停");
        // The press acts on the very media object the test added, so its status can be read
        // straight from it.
        assertEquals(AliyunDownloadMediaInfo.Status.Stop, media.getStatus());
        Touch.pressText(list, "全部开始");
        assertEquals(AliyunDownloadMediaInfo.Status.Error, media.getStatus());
        // deleted, it leaves the downloader; a second 删除 asks for a choice
        Touch.press(unfinished, R.id.topbar_right);
        Touch.press(unfinished, R.id.delete_select);
        Touch.press(unfinished, R.id.delete_delete);
        assertTrue(DataSupport.findAll(AliVideoInfo.class).isEmpty());
        assertFalse(AliyunDownloadManager.getInstance(app).getUnfinishedDownload().contains(media));
        assertEquals("全选", Touch.text(unfinished, R.id.delete_select));
        // Clears the toast log so the next assertion can't pass on the earlier toast with the same
        // text from the finished screen.
        ShadowToast.reset();
        Touch.press(unfinished, R.id.delete_delete);
        assertEquals("请选项要删除的视频", ShadowToast.getTextOfLatestToast());
        // The back button finishes the unfinished screen.
        Touch.press(unfinished, R.id.topbar_back);
        assertTrue(unfinished.isFinishing());
    }

    @Test
    public void aDownloadedFilePlaysAndItsRowIsMarkedPlayed() throws Exception {
        AliVideoInfo file = stored("v1", "林丹经典对决", 5, 100);
        DownLoadMainActivity screen = screens.open(DownLoadMainActivity.class, new Intent(app, DownLoadMainActivity.class));
        Touch.press(row(screen.getWindow().getDecorView(), "林丹经典对决"));
        // Pressing a finished row starts the player with the file's path and title as extras.
        Intent play = ServerRule.nextStartedActivity();
        assertEquals(VideoPlayAliActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(file.getSavePath(), play.getStringExtra("path"));
        assertEquals("林丹经典对决", play.getStringExtra("title"));
        // The press also marks the stored row as played, stored as 1.
        assertEquals(1, DataSupport.where("vid=?", "v1").find(AliVideoInfo.class).get(0).getPlayed());

        VideoPlayAliActivity player = screens.open(VideoPlayAliActivity.class, play);
        // The player view is the video container's first child, and the test waits until it
        // reports playing the local file.
        ViewGroup video = player.findViewById(R.id.video_view);
        ServerRule.waitFor(() -> ((AliyunVodPlayerView) video.getChildAt(0)).isPlaying());
    }
}
