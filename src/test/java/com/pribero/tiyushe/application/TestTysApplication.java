package com.pribero.tiyushe.application;

import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import androidx.core.content.FileProvider;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * The host's part of the process start, for the tests and the start command alike: Robolectric
 * takes this class for the manifest's TysApplication (its "Test" prefix) and, as Android does
 * before Application.onCreate, this creates the manifest's content providers (Robolectric would
 * create them only on a first query, so PicassoProvider never ran and Picasso.get() failed).
 */
public class TestTysApplication extends TysApplication {

    @Override
    public void onCreate() {
        try {
            // a new process has no file-provider roots cached yet; Robolectric keeps statics from
            // the previous test, whose files folder is gone
            Field roots = FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((Map<?, ?>) roots.get(null)).clear();
            ProviderInfo[] providers = getPackageManager()
                    .getPackageInfo(getPackageName(), PackageManager.GET_PROVIDERS).providers;
            for (ProviderInfo info : providers == null ? new ProviderInfo[0] : providers) {
                Robolectric.buildContentProvider(Class.forName(info.name).asSubclass(ContentProvider.class)).create(info);
            }
        } catch (PackageManager.NameNotFoundException | ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
