/*
 * Keeps one random identifier per install. The first init reads it from a private preferences
 * file, or creates and stores a new one, then caches it in a static field for all later calls.
 */
package com.pribero.tiyushe.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * 设备标识：首次 init 时生成随机 UUID 并保存，之后一直使用同一个值。
 */
public class DeviceUuidFactory {

    private static final String PREFS_FILE = "device_id.xml";
    private static final String PREFS_DEVICE_ID = "device_id";
    /**
     * Volatile so that the unsynchronized null checks in init and getUuid see a value published by
     * another thread.
     */
    private static volatile String uuid;

    public static void init(Context context) {
        if (uuid != null) {
            return;
        }
        // Double-checked locking: two threads racing past the first check still read or create the
        // stored id only once.
        synchronized (DeviceUuidFactory.class) {
            if (uuid == null) {
                SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
                String id = prefs.getString(PREFS_DEVICE_ID, null);
                if (id == null) {
                    id = UUID.randomUUID().toString();
                    prefs.edit().putString(PREFS_DEVICE_ID, id).apply();
                }
                uuid = id;
            }
        }
    }

    /** 设备 UUID；init 之前（未同意协议时）尝试用应用 Context 初始化，仍不可用则返回空串 */
    public static String getUuid() {
        if (uuid == null && Utils.getContext() != null) {
            init(Utils.getContext());
        }
        return uuid == null ? "" : uuid;
    }
}
