/*
 * Returns the device's preferred ABI name, falling back to the os.arch property.
 */
package com.pribero.tiyushe.util;

import android.os.Build;

/**
 * CPU 架构名称（如 arm64-v8a、x86）。
 */
public class CpuInfoUtil {

    public static String getCpuType() {
        String[] abis = Build.SUPPORTED_ABIS;
        if (abis != null && abis.length > 0 && abis[0] != null) {
            return abis[0];
        }
        // String.valueOf turns a missing property into "null".
        return String.valueOf(System.getProperty("os.arch"));
    }
}
