// Stand-in for PictureSelector's SandboxTransformUtils (com.luck, not served): really copies a file
// (path or content:// uri) into the app's files dir, folder "Sandbox".
package com.luck.picture.lib.utils;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Sandbox copies of picked files. */
public class SandboxTransformUtils {

    /** Path of the copy, or null when the source can't be read. */
    public static String copyPathToSandbox(Context context, String srcPath, String mimeType) {
        if (srcPath == null) return null;
        boolean isUri = srcPath.startsWith("content://") || srcPath.startsWith("file://");
        String name = isUri ? Uri.parse(srcPath).getLastPathSegment() : new File(srcPath).getName();
        File dir = new File(context.getFilesDir(), "Sandbox");
        if (!dir.isDirectory() && !dir.mkdirs()) return null;
        File out = new File(dir, System.currentTimeMillis() + "_" + name);
        try (InputStream in = isUri ? context.getContentResolver().openInputStream(Uri.parse(srcPath))
                : new FileInputStream(srcPath);
             OutputStream os = new FileOutputStream(out)) {
            if (in == null) return null;
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) os.write(buf, 0, n);
            return out.getAbsolutePath();
        } catch (IOException | SecurityException e) {
            return null;
        }
    }
}
