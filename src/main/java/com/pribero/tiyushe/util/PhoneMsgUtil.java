/*
 * Reads the OS release and manufacturer from Build, and walks the network interfaces for a local
 * IPv4 address.
 */
package com.pribero.tiyushe.util;

import android.os.Build;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;

/**
 * 手机信息：系统版本、厂商、本机 IP。
 */
public class PhoneMsgUtil {

    public static String getPhoneVersionRelease() {
        return Build.VERSION.RELEASE;
    }

    public static String getPhoneManufacturer() {
        return Build.MANUFACTURER;
    }

    /** 第一个非回环 IPv4 地址；没有时返回 null */
    public static String getLocalIpAddress() {
        try {
            Enumeration<NetworkInterface> nis = NetworkInterface.getNetworkInterfaces();
            // Interfaces and addresses are visited in the order the platform enumerates them, so
            // "first" follows that order, not which network is active.
            while (nis != null && nis.hasMoreElements()) {
                Enumeration<InetAddress> addresses = nis.nextElement().getInetAddresses();
                while (addresses.hasMoreElements()) {
                    InetAddress address = addresses.nextElement();
                    // A 4-byte raw address is IPv4; 16-byte IPv6 addresses are skipped.
                    if (!address.isLoopbackAddress() && address.getAddress().length == 4) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            LogUtil.e("PhoneMsgUtil", "" + e);
        }
        return null;
    }
}
