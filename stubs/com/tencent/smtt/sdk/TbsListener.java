// Stand-in for Tencent X5 (TBS) SDK's TbsListener (not served): X5 core download/install events.
package com.tencent.smtt.sdk;

/** X5 core download and install progress. */
public interface TbsListener {
    void onDownloadFinish(int code);

    void onInstallFinish(int code);

    void onDownloadProgress(int progress);
}
