// Replacement for ImageLoaderInterface of the Banner 1.4.x library (com.youth.banner, not served).
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

/**
 * Makes the view of a banner page and shows one entry of the banner's list in it.
 */
public interface ImageLoaderInterface<T extends View> {

    void displayImage(Context context, Object path, T imageView);

    T createImageView(Context context);
}
