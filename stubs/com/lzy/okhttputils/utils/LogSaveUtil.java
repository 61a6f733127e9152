// Replacement for com.lzy.okhttputils (a modified okhttputils 1.x, not served), written from the app's calls.
package com.lzy.okhttputils.utils;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The library's request log file: failed requests are appended to it while debug is on, the
 * feedback screen uploads it and then deletes it. It is started afresh when it passes 512 KiB.
 */
public class LogSaveUtil {
    private static final String FILE_NAME = "okhttp_log.txt";
    private static final long MAX_SIZE = 512 * 1024;

    public static String getLogPath(Context context) {
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return new File(dir, FILE_NAME).getAbsolutePath();
    }

    public static boolean isExists(String path) {
        return path != null && new File(path).isFile();
    }

    public static boolean deleteFile(Context context) {
        File file = new File(getLogPath(context));
        return !file.exists() || file.delete();
    }

    /** Appends one time-stamped line. Errors writing the log are ignored. */
    public static synchronized void save(Context context, String line) {
        if (context == null) {
            return;
        }
        File file = new File(getLogPath(context));
        if (file.length() > MAX_SIZE) {
            file.delete();
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        try (Writer w = new OutputStreamWriter(new FileOutputStream(file, true), Charset.forName("UTF-8"))) {
            w.write(time + " " + line + "\n");
        } catch (IOException ignored) {
        }
    }
}
