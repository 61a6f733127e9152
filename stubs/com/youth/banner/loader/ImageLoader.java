// Replacement for ImageLoader of the Banner 1.4.x library (com.youth.banner, not served).
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * An {@link ImageLoaderInterface} whose pages are plain ImageViews unless createImageView is overridden.
 */
public abstract class ImageLoader implements ImageLoaderInterface<ImageView> {

    @Override
    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
