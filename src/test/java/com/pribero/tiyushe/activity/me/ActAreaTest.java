package com.pribero.tiyushe.activity.me;

import android.content.Intent;
import android.widget.TextView;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.activity.circle.enter.CircleEnterApplyActivity;
import com.pribero.tiyushe.testutil.ServerRule;
import com.pribero.tiyushe.testutil.Touch;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The region picker: a province, then its city; the pick goes back to the screen that asked. */
@RunWith(RobolectricTestRunner.class)
public class ActAreaTest {

    private static final String SSO = "sso.sportsfield.example";
    private static final String AREA = "V3/App/SSO/Area/Area";

    @Rule
    public ServerRule server = new ServerRule();

    private static ActArea openNext() throws Exception {
        Intent intent = ServerRule.nextStartedActivity();
        assertEquals(ActArea.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(ActArea.class, intent).setup().get();
    }

    private static void pick(ActArea picker, String name) throws Exception {
        ServerRule.waitFor(() -> Touch.find(picker.findViewById(R.id.lv_area), name) != null);
        Touch.press(Touch.find(picker.findViewById(R.id.lv_area), name));
    }

    @Test
    public void provinceThenCityIsHandedBack() throws Exception {
        server.put(SSO, AREA, "index", "[{\"id\":\"19\",\"areaname\":\"广东\",\"haschildren\":true},"
                + "{\"id\":\"1\",\"areaname\":\"北京\",\"haschildren\":false}]");
        // a personal application's form (a company one shows only a notice)
        server.put("circle.sportsfield.example", "v1.1/self-media/join-status.html", "index", "{\"editStatus\":true,\"configure\":{}}");
        CircleEnterApplyActivity asker = Robolectric.buildActivity(CircleEnterApplyActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CircleEnterApplyActivity.class).putExtra("type", 0)).setup().get();
        ServerRule.waitFor(() -> asker.findViewById(R.id.apply_address).isShown());
        Touch.press(asker, R.id.apply_address);

        ActArea provinces = openNext();
        pick(provinces, "广东");
        server.put(SSO, AREA, "index", "[{\"id\":\"1907\",\"areaname\":\"深圳\",\"haschildren\":true}]");
        ActArea cities = openNext();
        ServerRule.waitFor(() -> server.received("Area/Area?ajax=1&id=19") != null);
        pick(cities, "深圳");

        assertEquals("广东  深圳", ((TextView) asker.findViewById(R.id.apply_address)).getText().toString());
        assertTrue(provinces.isFinishing() && cities.isFinishing());
    }
}
