/*
 * Lists every video in external MediaStore, sorted by title, as VideoInfo items. Each item carries
 * the file path, a frame grabbed as a thumbnail and a numbered placeholder name. The constructor
 * prepares the resolver and a one-column projection, and getVideo walks the cursor and calls
 * getVideoThumbnail for each row.
 */
package com.pribero.tiyushe.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.provider.MediaStore;
import android.util.Log;

import com.pribero.tiyushe.model.VideoInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取上传视频列表
 */

public class VideoListUtil {

    ContentResolver contentResolver;
    String[] projection;
    Context mContext;


    /**
     * Filled by getVideo and never cleared, so a second call on the same instance adds each video
     * again.
     */
    private List<VideoInfo> videoInfos = new ArrayList<>();

    public  VideoListUtil(Context context){
        mContext = context;

        contentResolver = context.getContentResolver();
        projection = new String[]{MediaStore.Video.Media.DATA};
    }

    public List<VideoInfo> getVideo() {

        // Only the DATA column, the file path, is requested.
        Cursor cursor = contentResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, null,
                null, MediaStore.Video.Media.TITLE);
        cursor.moveToFirst();
        int count = cursor.getCount();
        for (int i = 0; i < count; i++) {
            String path = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA));


            // The frame may be null if the file can't be read, and the item is still added.
            Bitmap vbp = getVideoThumbnail(path);
            Log.w("", "----------------------path is: " + path);
            Log.d("", "----------------------title is: " + vbp);
            VideoInfo videoInfo = new VideoInfo();
            videoInfo.setPath(path);
            // Names are placeholders numbered by cursor position, so the first row gets index 0.
            videoInfo.setDisplayName("测试上传" + i);
            videoInfo.setImg(vbp);

            videoInfos.add(videoInfo);
            cursor.moveToNext();
        }
        cursor.close();
        return videoInfos;
    }


    /**
     * Returns a frame from the file, or null when the path can't be opened or no frame is read.
     * The retriever is released in every case.
     */
    private Bitmap getVideoThumbnail(String videoPath) {
        Bitmap bitmap = null;
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        try {
            media.setDataSource(videoPath);
            bitmap = media.getFrameAtTime();
        } catch (IllegalArgumentException e1) {
            e1.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            try {
                media.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }
}
