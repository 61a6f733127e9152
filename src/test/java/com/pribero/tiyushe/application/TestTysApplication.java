package com.pribero.tiyushe.application;

import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import androidx.core.content.FileProvider;

import com.pribero.tiyushe.util.WebViewLogin;
import com.squareup.picasso.Picasso;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import cn.sharesdk.framework.ShareSDK;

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

    /**
     * Runs before the app's own start, so every library static below is reset before
     * TysApplication.onCreate can touch it.
     */
    @Override
    public void onCreate() {
        try {
            // a new process starts without FileProvider's path cache and Picasso's instance, which
            // would keep the last test's folders (Robolectric keeps the libraries' statics)
            Field cache = FileProvider.class.getDeclaredField("sCache");
            // The fields are static, hence the null receiver in get and set.
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
            // Cleared to null so the next Picasso.get() builds a new instance from this process's
            // context.
            Field picasso = Picasso.class.getDeclaredField("singleton");
            picasso.setAccessible(true);
            picasso.set(null, null);
            // nor the app's web login, which would still hold the last test's login page
            Field webLogin = WebViewLogin.class.getDeclaredField("instance");
            webLogin.setAccessible(true);
            webLogin.set(null, null);
            // nor a WeChat or share-SDK client that the last test played
            WXAPIFactory.setWeChat(null);
            ShareSDK.setClient(null);
            // The providers are read from the package's manifest, so a provider added there is
            // created here without a change.
            ProviderInfo[] providers = getPackageManager()
                    .getPackageInfo(getPackageName(), PackageManager.GET_PROVIDERS).providers;
            // providers is null when the manifest declares none; the empty array then skips the
            // loop.
            for (ProviderInfo info : providers == null ? new ProviderInfo[0] : providers) {
                // create(info) hands over the manifest's entry, so the provider registers under
                // its declared authority.
                Robolectric.buildContentProvider(Class.forName(info.name).asSubclass(ContentProvider.class)).create(info);
            }
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            // A missing field or provider class stops the start loudly rather than leaving a test
            // on stale state.
            throw new IllegalStateException(e);
        }
        // Comes last, as on a device, so the app's onCreate already finds its providers.
        super.onCreate();
    }
}
