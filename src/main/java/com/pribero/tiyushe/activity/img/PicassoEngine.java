package com.pribero.tiyushe.activity.img;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.luck.picture.lib.engine.ImageEngine;
import com.squareup.picasso.Picasso;

import java.io.File;

/**
 * Image engine of the picture selector: loads a web url, a content uri or a file path into the
 * ImageView with Picasso, centre-cropped to the view.
 */
public class PicassoEngine implements ImageEngine {

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        // A null or empty url leaves the view unchanged.
        if (url == null || url.length() == 0) {
            return;
        }
        // The "http" prefix also covers https. Anything else is loaded as a plain file path, e.g.
        // "/sdcard/a.jpg".
        if (url.startsWith("http") || url.startsWith("content://") || url.startsWith("file://")) {
            Picasso.get().load(Uri.parse(url)).fit().centerCrop().into(imageView);
        } else {
            Picasso.get().load(new File(url)).fit().centerCrop().into(imageView);
        }
    }
}
