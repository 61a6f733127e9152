package me.nereo.multiimageselector.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * File helpers of the picture chooser: creates the temporary file a camera shot is written to.
 */
public class FileUtils {

    /**
     * Creates an empty, uniquely named .jpg file in the app's picture folder (or its cache folder
     * when no external storage is mounted) and returns it.
     */
    public static File createTmpFile(Context context) throws IOException {
        File dir = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        }
        // getExternalFilesDir returns null when shared storage is unavailable, and the cache
        // folder is then used instead.
        if (dir == null) {
            dir = context.getCacheDir();
        }
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        // The timestamp only prefixes the name. createTempFile appends a unique number, so two
        // shots in the same second still get separate files.
        String name = "multi_image_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date());
        return File.createTempFile(name, ".jpg", dir);
    }
}
