// Stand-in for PictureSelector's ImageEngine (com.luck, not served): how the gallery loads thumbnails
// (the app's PicassoEngine implements it); the picker screen loads each row's thumbnail with it.
package com.luck.picture.lib.engine;

import android.content.Context;
import android.widget.ImageView;

/** Loads an image url or path into an ImageView. */
public interface ImageEngine {
    void loadImage(Context context, String url, ImageView imageView);
}
