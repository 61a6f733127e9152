package com.pribero.tiyushe.activity.live;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.pribero.tiyushe.model.User;
import com.pribero.tiyushe.testutil.ServerRule;
import com.pribero.tiyushe.testutil.Touch;
import com.pribero.tiyushe.util.SharedPreUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class ShotTmp {
    @Rule
    public ServerRule server = new ServerRule();

    public static void save(View view, String name) throws Exception {
        int width = view.getWidth() > 0 ? view.getWidth() : 1080;
        int height = view.getHeight() > 0 ? view.getHeight() : 1920;
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        new File("/tmp/i11shots").mkdirs();
        try (FileOutputStream out = new FileOutputStream("/tmp/i11shots/" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    static final String LIVE = "{\"liveId\":\"730\",\"title\":\"决赛\",\"hits\":1200,\"matchType\":0,\"problemId\":0,\"firstLine\":1,"
            + "\"appMenu\":[{\"name\":\"聊天\",\"module\":\"chat\"},{\"name\":\"竞猜\",\"module\":\"forecast\",\"specialId\":\"5\"},"
            + "{\"name\":\"数据\",\"module\":\"data\",\"problemId\":3},{\"name\":\"赛程\",\"module\":\"plan_log\",\"liveId\":\"730\"},"
            + "{\"name\":\"商城\",\"module\":\"mall\",\"webUrl\":\"https://shop.sportsfield.example/x\"}],"
            + "\"line\":[{\"id\":1,\"name\":\"比分\",\"key\":\"words\"},{\"id\":2,\"name\":\"高清\",\"key\":\"native_url\",\"value\":\"https://video.sportsfield.example/v\"}],"
            + "\"player\":{\"real\":\"21:19\",\"big\":\"1:0\",\"small\":\"21:19\",\"left\":{\"support\":\"10\",\"player\":[{\"name\":\"林丹\",\"image\":\"\"}]},"
            + "\"right\":{\"support\":\"8\",\"player\":[{\"name\":\"李宗伟\",\"image\":\"\"}]}}}";

    @Test
    public void live() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        User user = new User();
        user.setUid("42");
        user.setToken("tk");
        user.setUsername("li");
        SharedPreUtil.saveUser(app, user);
        server.put("content.sportsfield.example", "App/api.htm", "Live.Base", LIVE);
        ActivityController<LiveActivity> c = Robolectric.buildActivity(LiveActivity.class,
                new Intent(app, LiveActivity.class).putExtra("liveId", "730")).setup();
        LiveActivity a = c.get();
        for (int i = 0; i < 30; i++) { org.robolectric.shadows.ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS); Thread.sleep(100); }
        Touch.layOut(a);
        save(a.getWindow().getDecorView(), "live");
        System.out.println("PATHS " + server.paths());
        c.pause().stop().destroy();
    }
}
