// Stand-in for Aliyun VOD upload SDK's VODUploadClient (not served).
package com.alibaba.sdk.android.vod.upload;

import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.alibaba.sdk.android.vod.upload.model.VodInfo;

import java.util.List;

/** Uploads a list of files to the video cloud. */
public interface VODUploadClient {
    void init(VODUploadCallback callback);

    void setPartSize(long partSize);

    void setRecordUploadProgressEnabled(boolean enabled);

    void setUploadAuthAndAddress(UploadFileInfo info, String uploadAuth, String uploadAddress);

    void resumeWithAuth(String uploadAuth);

    void addFile(String filePath, VodInfo vodInfo);

    void start();

    List<UploadFileInfo> listFiles();

    void cancelFile(int index);

    void deleteFile(int index);

    void clearFiles();
}
