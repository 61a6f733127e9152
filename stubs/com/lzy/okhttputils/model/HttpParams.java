// Replacement for com.lzy.okhttputils (a modified okhttputils 1.x, not served), written from the app's calls.
package com.lzy.okhttputils.model;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Request parameters: text values and file values, each in insertion order. put(key, String) and
 * put(key, File) replace an earlier value of the same kind under that key; a null value is ignored.
 */
public class HttpParams implements Serializable {
    private static final long serialVersionUID = 1L;

    public final LinkedHashMap<String, String> urlParamsMap = new LinkedHashMap<>();
    public final LinkedHashMap<String, List<File>> fileParamsMap = new LinkedHashMap<>();

    public void put(String key, String value) {
        if (key != null && value != null) {
            urlParamsMap.put(key, value);
        }
    }

    public void put(String key, File file) {
        if (key != null && file != null) {
            List<File> files = new ArrayList<>();
            files.add(file);
            fileParamsMap.put(key, files);
        }
    }

    /** Adds several files under one key (sent as several parts with the same name). */
    public void putFileParams(String key, List<File> files) {
        if (key != null && files != null && !files.isEmpty()) {
            List<File> list = fileParamsMap.get(key);
            if (list == null) {
                list = new ArrayList<>();
                fileParamsMap.put(key, list);
            }
            list.addAll(files);
        }
    }

    public void put(Map<String, String> params) {
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                put(e.getKey(), e.getValue());
            }
        }
    }

    /** Copies every value of {@code params} into this one. */
    public void put(HttpParams params) {
        if (params != null) {
            urlParamsMap.putAll(params.urlParamsMap);
            for (Map.Entry<String, List<File>> e : params.fileParamsMap.entrySet()) {
                fileParamsMap.put(e.getKey(), new ArrayList<>(e.getValue()));
            }
        }
    }

    /** Removes the key from both the text and the file values. */
    public void remove(String key) {
        urlParamsMap.remove(key);
        fileParamsMap.remove(key);
    }

    public void clear() {
        urlParamsMap.clear();
        fileParamsMap.clear();
    }

    public boolean hasFiles() {
        return !fileParamsMap.isEmpty();
    }

    @Override
    public String toString() {
        return urlParamsMap + (fileParamsMap.isEmpty() ? "" : " files=" + fileParamsMap);
    }
}
