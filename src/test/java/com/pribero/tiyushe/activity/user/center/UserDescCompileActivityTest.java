/*
 * Checks the bio editor that opens from one's own profile, under Robolectric with canned server
 * answers for the profile detail, the article list and the save call. The profile screen is opened
 * for uid 42 and only starts the editor's intent, which the test then opens itself. On that
 * editor, an emptied text must give a toast and send nothing. A 35-character text must be cut to
 * 30, counted, posted and shown back on the profile.
 */
package com.pribero.tiyushe.activity.user.center;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.testutil.Accounts;
import com.pribero.tiyushe.testutil.Forms;
import com.pribero.tiyushe.testutil.Screens;
import com.pribero.tiyushe.testutil.ServerRule;
import com.pribero.tiyushe.testutil.Touch;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** Editing one's own bio from one's profile: an empty bio is refused, a new one is cut to 30 characters, saved and shown. */
@RunWith(RobolectricTestRunner.class)
public class UserDescCompileActivityTest {

    /**
     * Holds the canned answers put below and records the requests the screens send, which the
     * asserts read back.
     */
    @Rule
    public ServerRule server = new ServerRule();
    @Rule
    public Screens screens = new Screens();

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void anEmptyBioIsRefusedAndANewOneShows() throws Exception {
        Accounts.logIn(app);
        // The profile field of this answer is the bio that the editor must show already filled in.
        server.put(UserCenterMain2ActivityTest.CIRCLE, "v1.1/members/detail.html", "index", "{\"userName\":\"林丹\",\"profile\":\"超级丹\"}");
        server.put(UserCenterMain2ActivityTest.CIRCLE, "v1.1/members/article-list.html", "index", "{\"page\":{\"curpage\":1,\"pagetotal\":1},\"list\":[]}");
        server.put(UserCenterMain2ActivityTest.CIRCLE, "v1.1/members/set-profile.html", "index", "\"保存成功\"");
        // as the Me header opens one's own profile (UserCenterMain2ActivityTest)
        UserCenterMain2Activity profile = screens.open(UserCenterMain2Activity.class,
                new Intent(app, UserCenterMain2Activity.class).putExtra("uid", "42"));
        // Finding the bio text means the detail answer has been bound, so the press below acts on
        // loaded data.
        ServerRule.waitFor(() -> Touch.find(profile, "超级丹") != null);
        Touch.press(profile, R.id.user_center_profile);
        // The profile screen only starts the editor's intent. Opening that same intent passes
        // along any extras it carries.
        Intent started = ServerRule.nextStartedActivity();
        assertEquals(UserDescCompileActivity.class.getName(), started.getComponent().getClassName());
        UserDescCompileActivity edit = screens.open(UserDescCompileActivity.class, started);
        EditText text = edit.findViewById(R.id.compile_content);
        assertEquals("超级丹", text.getText().toString());
        Touch.layOut(edit);

        text.setText("");
        Touch.press(edit, R.id.topbar_right);
        assertEquals("请输入个人简介内容", ShadowToast.getTextOfLatestToast());
        // Pending work is let run first, so the null check cannot pass just because a save request
        // was still on its way.
        ServerRule.settle();
        assertNull(server.received("members/set-profile.html"));

        // 35 typed, the first 30 kept and saved
        String typed = "爱打球的羽毛球迷周末约双打欢迎来切磋球技一起进步吧每周三晚上在西湖馆见";
        text.setText(typed);
        // The counter reads 30/30 after 35 characters were set, so the field keeps only 30 and the
        // count is taken from the kept text.
        assertEquals("30/30个字", ((TextView) edit.findViewById(R.id.compile_count)).getText().toString());
        Touch.press(edit, R.id.topbar_right);
        ServerRule.waitFor(edit::isFinishing);
        // Only the first 30 characters are posted, the same text the counter counted.
        assertEquals("profile=" + typed.substring(0, 30), Forms.own(server.body("members/set-profile.html")));
        // The profile screen, still open behind the editor, shows the new bio without being
        // reopened.
        assertNotNull(Touch.find(profile, typed.substring(0, 30)));
    }
}
