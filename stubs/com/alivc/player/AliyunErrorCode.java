// Stand-in for the old Aliyun player SDK's AliyunErrorCode (not served). The codes are this stand-in's own;
// ALIVC_ERR_NO_NETWORK is what the stand-in player and downloader report, as the video cloud is unreachable.
package com.alivc.player;

/** Player and download error codes. */
public enum AliyunErrorCode {
    ALIVC_ERR_NO_NETWORK(4008, "video cloud not reachable"),
    ALIVC_ERR_DONWLOAD_NO_SPACE(4020, "no space left for the download"),
    ALIVC_ERR_DOWNLOAD_INVALID_SAVE_PATH(4021, "invalid save path");

    private final int code;
    private final String description;

    AliyunErrorCode(int code, String description) {
        this.code = code;
        this.description = description;
    }

    public int getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }
}
