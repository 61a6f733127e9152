/*
 * Single-method callback interface whose method receives an int position.
 */
package com.pribero.youku;

/**
 * 视频开始播放
 */
public interface VideoPlayStartListener {
    void videoPlayStart(int position);
}
