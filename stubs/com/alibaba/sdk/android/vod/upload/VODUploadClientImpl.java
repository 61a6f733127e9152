// Stand-in for Aliyun VOD upload SDK's VODUploadClientImpl (not served). The video cloud can't be reached
// here: start() (and resumeWithAuth) calls onUploadStarted for the next queued file, then onUploadFailed
// with code "NetworkUnavailable". Callbacks come on the main thread. The file list is kept as the SDK would.
package com.alibaba.sdk.android.vod.upload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.vod.upload.common.UploadStateType;
import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.alibaba.sdk.android.vod.upload.model.VodInfo;

import java.util.ArrayList;
import java.util.List;

/** Upload client over a queue of files. */
public class VODUploadClientImpl implements VODUploadClient {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<UploadFileInfo> files = new ArrayList<>();
    private VODUploadCallback callback;
    private long partSize;
    private boolean recordProgress;
    private String uploadAuth;

    public VODUploadClientImpl(Context context) {
    }

    @Override
    public void init(VODUploadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void setPartSize(long partSize) {
        // Stored only; this stub uploads nothing, so the part size, unlike in the SDK, has no
        // effect.
        this.partSize = partSize;
    }

    @Override
    public void setRecordUploadProgressEnabled(boolean enabled) {
        recordProgress = enabled;
    }

    @Override
    public void setUploadAuthAndAddress(UploadFileInfo info, String uploadAuth, String uploadAddress) {
        info.setUploadAuthAndAddress(uploadAuth, uploadAddress);
        this.uploadAuth = uploadAuth;
    }

    @Override
    public void resumeWithAuth(String uploadAuth) {
        this.uploadAuth = uploadAuth;
        start();
    }

    @Override
    public void addFile(String filePath, VodInfo vodInfo) {
        files.add(new UploadFileInfo(filePath, vodInfo));
    }

    @Override
    public void start() {
        // Only the first INIT or UPLOADING file is handled per call; it gets onUploadStarted then
        // onUploadFailed, where the SDK would upload it.
        for (final UploadFileInfo info : files) {
            if (info.getStatus() == UploadStateType.INIT || info.getStatus() == UploadStateType.UPLOADING) {
                info.setStatus(UploadStateType.UPLOADING);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (info.getStatus() != UploadStateType.UPLOADING || callback == null) return;
                        callback.onUploadStarted(info);
                        info.setStatus(UploadStateType.FAIlURE);
                        callback.onUploadFailed(info, "NetworkUnavailable", "video cloud not reachable");
                    }
                });
                return;
            }
        }
    }

    @Override
    public List<UploadFileInfo> listFiles() {
        return new ArrayList<>(files);
    }

    @Override
    public void cancelFile(int index) {
        if (index >= 0 && index < files.size()) files.get(index).setStatus(UploadStateType.CANCELED);
    }

    @Override
    public void deleteFile(int index) {
        if (index >= 0 && index < files.size()) files.remove(index);
    }

    @Override
    public void clearFiles() {
        files.clear();
    }
}
