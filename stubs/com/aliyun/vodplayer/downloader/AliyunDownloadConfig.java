// Stand-in for the old Aliyun player SDK's AliyunDownloadConfig (not served): download settings.
package com.aliyun.vodplayer.downloader;

/** Where and how many downloads run. */
public class AliyunDownloadConfig {
    private String downloadDir;

    public void setSecretImagePath(String secretImagePath) {
    }

    public void setDownloadDir(String downloadDir) {
        this.downloadDir = downloadDir;
    }

    public String getDownloadDir() {
        return downloadDir;
    }

    public void setMaxNums(int maxNums) {
    }
}
