// Stand-in for Aliyun VOD upload SDK's UploadStateType (not served). FAIlURE is spelled as the app uses it.
package com.alibaba.sdk.android.vod.upload.common;

/** State of one upload. */
public enum UploadStateType {
    INIT, UPLOADING, SUCCESS, FAIlURE, CANCELED
}
