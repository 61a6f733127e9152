/*
 * Drives the post screen's video button through the picker activity and checks what reaches the
 * upload request. The test logs in an account, then uses write to seed the emulated public storage
 * with one video-named file and one photo-named file. It opens the publish activity and follows
 * the intent it starts into the picker, where only the video must be listed. Pressing the video
 * must finish the picker and lead to a request to the upload-address endpoint that carries the mp4
 * extension.
 */
package com.pribero.tiyushe.activity.circle;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;

import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.pribero.tiyushe.R;
import com.pribero.tiyushe.testutil.ServerRule;
import com.pribero.tiyushe.testutil.Touch;
import com.pribero.tiyushe.testutil.Accounts;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Pick a video for a post: the picker lists the device's videos and the chosen one goes to the upload. */
@RunWith(RobolectricTestRunner.class)
public class PublishVideoPickTest {

    @Rule
    public ServerRule server = new ServerRule();

    /**
     * Makes the parent folders first, since the Movies and DCIM/Camera folders need not exist in
     * the test's storage; the file then gets eight fixed bytes rather than being left empty.
     */
    private static void write(File file) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        }
    }

    @Test
    public void chosenVideoGoesToTheUpload() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Accounts.logIn(app);
        write(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "clip.mp4"));
        // The photo file is a decoy: the assertNull below requires the picker to leave it out, so
        // the test pins a video-only listing.
        write(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera/photo.jpg"));

        Activity publish = Robolectric.buildActivity(ArticlePublishActivity.class).setup().get();
        Touch.press(publish, R.id.article_publish_editor_video);
        Intent next = ServerRule.nextStartedActivity();
        assertEquals(PictureSelectorSupporterActivity.class.getName(), next.getComponent().getClassName());
        Activity picker = Robolectric.buildActivity(PictureSelectorSupporterActivity.class, next).setup().get();
        Touch.layOut(picker);
        assertNull(Touch.find(picker.getWindow().getDecorView(), "photo.jpg"));

        Touch.press(Touch.find(picker.getWindow().getDecorView(), "clip.mp4"));
        assertTrue(picker.isFinishing());
        // The upload request is sent only after the picker finishes and does not arrive at once,
        // so the test polls until the server has recorded it before reading it.
        ServerRule.waitFor(() -> server.received("video/upload-address.html") != null);
        assertTrue(server.received("video/upload-address.html").contains("extension=mp4"));
    }
}
