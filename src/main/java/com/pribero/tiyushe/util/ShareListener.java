/*
 * onStartShare gets the platform name; the other three get the ShareSDK Platform that reported
 * back.
 */
package com.pribero.tiyushe.util;

import cn.sharesdk.framework.Platform;

/**
 * 分享结果回调。
 */
public interface ShareListener {

    void onStartShare(String type);

    void onCompleteShare(Platform platform);

    void onErrorShare(Platform platform);

    void onCancelShare(Platform platform);
}
