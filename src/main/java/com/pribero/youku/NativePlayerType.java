/*
 * Interface holding a single int constant and declaring no methods.
 */
package com.pribero.youku;

/**
 * 视频播放设置-Native播放器
 */
public interface NativePlayerType {
    int ALIYUN = 3; //阿里云播放
}
