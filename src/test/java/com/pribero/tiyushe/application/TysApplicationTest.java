package com.pribero.tiyushe.application;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.pribero.tiyushe.model.club.GetCityEntity;
import com.pribero.tiyushe.util.SharedPreUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * The app process starts: Robolectric creates TysApplication from the manifest and its onCreate
 * runs to the end; the city list from assets/city.json is parsed after the delayed task.
 */
@RunWith(RobolectricTestRunner.class)
public class TysApplicationTest {

    @Test
    public void applicationStartsAndParsesCities() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        assertTrue(context instanceof TysApplication);
        assertSame(context, TysApplication.getInstance());
        assertFalse(SharedPreUtil.isAcceptProtocol(context));

        GetCityEntity cities = null;
        for (int i = 0; i < 50 && cities == null; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
            cities = TysApplication.getInstance().getAllcityEntity();
        }
        assertNotNull(cities);
        assertFalse(cities.getAllCity().isEmpty());
        assertFalse(cities.getHotCity().isEmpty());
    }
}
