// Stand-in for Aliyun VOD upload SDK's VodUploadResult (not served): the result of a finished upload.
package com.alibaba.sdk.android.vod.upload.model;

/** Result handed to onUploadSucceed; the stand-in never finishes an upload. */
public class VodUploadResult {
}
