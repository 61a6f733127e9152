/*
 * Lets Picasso load a thumbnail for a local video. canHandleRequest accepts requests whose URI
 * scheme is "video", and load reads the URI path as a file path and returns a mini-kind thumbnail
 * marked as loaded from disk.
 */
package com.pribero.tiyushe.activity.img;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;
import com.squareup.picasso.RequestHandler;

import java.io.IOException;

public class VideoRequestHandler extends RequestHandler {

    public String SCHEME_VIDEO = "video";

    @Override public boolean canHandleRequest(Request data) {
        String scheme = data.uri.getScheme();
        return SCHEME_VIDEO.equals(scheme);
    }

    @Override
    public Result load(Request request, int networkPolicy) throws IOException {
        // 视频路径
        String filePath = request.uri.getPath();
        // An empty path returns null instead of a Result.
        if (!TextUtils.isEmpty(filePath)) {
            Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(filePath, MediaStore.Images.Thumbnails.MINI_KIND);
            return new Result(bitmap, Picasso.LoadedFrom.DISK);
        }
        return null;
    }
}
