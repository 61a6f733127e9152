package com.pribero.tiyushe.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * 由 Uri 得到文件路径，以及文件大小。
 */
public class FileUtil {

    /** file:// 直接取路径，content:// 查询 _data 列；取不到时返回 null */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            Cursor cursor = null;
            try {
                cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
                // Only the first row is read; moveToFirst is false for an empty cursor, so that
                // case falls through to null.
                if (cursor != null && cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                    if (index >= 0) {
                        return cursor.getString(index);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Closed in finally so the cursor is released on the early return and on
                // exceptions alike.
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return null;
    }

    /** 文件字节数；文件不存在时抛出异常 */
    public static long getFileSize(File file) throws Exception {
        if (!file.exists()) {
            throw new Exception("file not exists: " + file.getPath());
        }
        return file.length();
    }
}
