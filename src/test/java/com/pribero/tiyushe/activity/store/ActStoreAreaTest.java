/*
 * Checks the three-level region picker that a web page opens through its JavaScript bridge. The
 * page hands over a region JSON list and a callback name. Each pick starts the next ActStoreArea
 * level, province, then city, then district. The last pick closes all three levels and loads a
 * script that calls the page's callback with the chosen names and ids. A malformed list is checked
 * too: it makes the picker toast and close.
 */
package com.pribero.tiyushe.activity.store;

import android.content.Intent;

import com.pribero.tiyushe.R;
import com.pribero.tiyushe.testutil.ServerRule;
import com.pribero.tiyushe.testutil.Touch;
import com.pribero.tiyushe.testutil.WebPage;
import com.pribero.webview.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A page's region pick: province, city and district, handed to the page's callback. */
@RunWith(RobolectricTestRunner.class)
public class ActStoreAreaTest {

    /**
     * One province with one city and one district, plus a second province with no cities.
     */
    private static final String REGIONS = "[{\"id\":\"19\",\"name\":\"广东\",\"city\":[{\"id\":\"1907\",\"name\":\"深圳\","
            + "\"area\":[{\"id\":\"190705\",\"name\":\"南山区\"}]}]},{\"id\":\"1\",\"name\":\"北京\"}]";

    /**
     * Builds whichever picker level was started last, after checking that it is an ActStoreArea.
     */
    private static ActStoreArea next() throws Exception {
        Intent intent = ServerRule.nextStartedActivity();
        assertEquals(ActStoreArea.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(ActStoreArea.class, intent).setup().get();
    }

    /**
     * Returns the same level so the test can later check that each level finished.
     */
    private static ActStoreArea pick(ActStoreArea level, String name) throws Exception {
        Touch.press(Touch.find(level.findViewById(R.id.lv_area), name));
        return level;
    }

    @Test
    public void threeLevelsReachThePageCallback() throws Exception {
        WebViewActivity page = WebPage.open("https://shop.sportsfield.example/app/address/edit.html");
        // The second argument is the name of the page function that receives the chosen region.
        WebPage.bridge(page).selectLocation(REGIONS, "onRegion");
        ActStoreArea provinces = pick(next(), "广东");
        ActStoreArea cities = pick(next(), "深圳");
        ActStoreArea districts = pick(next(), "南山区");
        // Runs the pending work so the finished levels and the page's script are in place before
        // the checks.
        ServerRule.settle();

        // Picking a district closes every level, not only the district picker.
        assertTrue(provinces.isFinishing() && cities.isFinishing() && districts.isFinishing());
        String script = WebPage.lastScript(page);
        // The callback runs only when the page defines a function with that name, because of the
        // typeof guard in the script.
        assertTrue(script, script.startsWith("javascript:typeof(onRegion)=='function'&&onRegion("));
        assertTrue(script, script.contains("\"province\":\"广东\"") && script.contains("\"cityid\":\"1907\"")
                && script.contains("\"district\":\"南山区\""));
    }

    @Test
    public void badRegionsGiveTheirToast() throws Exception {
        WebViewActivity page = WebPage.open("https://shop.sportsfield.example/app/address/edit.html");
        // Text that isn't a JSON list can't be read as regions.
        WebPage.bridge(page).selectLocation("{not a list", "onRegion");
        ActStoreArea picker = next();
        // The picker reports the bad data with a toast and closes without showing a list.
        assertEquals("数据异常，请稍后重试", ShadowToast.getTextOfLatestToast());
        assertTrue(picker.isFinishing());
    }
}
