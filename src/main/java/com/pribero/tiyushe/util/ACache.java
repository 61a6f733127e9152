/*
 * Stores strings as files under cacheDir/ACache, one file per key. Callers obtain the shared
 * instance with get(context), then use put to write and getAsString to read. Values are written
 * and read as UTF-8.
 */
package com.pribero.tiyushe.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * 简单的文件缓存：每个 key 一个文件，存放在应用缓存目录的 ACache 文件夹。
 */
public class ACache {

    /**
     * One instance per absolute directory path, so every call to get for the same app returns the
     * same object; access is guarded by the synchronized get.
     */
    private static final Map<String, ACache> INSTANCES = new HashMap<>();
    private final File cacheDir;

    private ACache(File cacheDir) {
        this.cacheDir = cacheDir;
        if (!cacheDir.exists()) {
            // The mkdirs result is not checked; a failure surfaces later as an IOException in put.
            cacheDir.mkdirs();
        }
    }

    public static synchronized ACache get(Context context) {
        File dir = new File(context.getCacheDir(), "ACache");
        ACache cache = INSTANCES.get(dir.getAbsolutePath());
        if (cache == null) {
            cache = new ACache(dir);
            INSTANCES.put(dir.getAbsolutePath(), cache);
        }
        return cache;
    }

    private File fileFor(String key) {
        // The file name is the decimal hashCode of the key, so the key must be non-null, and the
        // same key always maps to the same file.
        return new File(cacheDir, String.valueOf(key.hashCode()));
    }

    public void put(String key, String value) {
        File file = fileFor(key);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // A null value is stored as an empty file, so getAsString later returns "" rather than
            // null.
            out.write((value == null ? "" : value).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /** 读取缓存文字；没有缓存时返回 null */
    public String getAsString(String key) {
        File file = fileFor(key);
        if (!file.exists()) {
            return null;
        }
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            // The buffer is sized to the file length, which assumes the file is under 2 GB.
            byte[] data = new byte[(int) file.length()];
            int off = 0;
            // read may return fewer bytes than requested, so the loop keeps reading until the
            // buffer is full or the stream ends.
            while (off < data.length) {
                int n = in.read(data, off, data.length - off);
                if (n < 0) {
                    break;
                }
                off += n;
            }
            // Only the off bytes actually read are decoded, in case the file shrank while it was
            // being read.
            return new String(data, 0, off, StandardCharsets.UTF_8);
        } catch (IOException e) {
            // A read error looks the same to the caller as a missing entry.
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
