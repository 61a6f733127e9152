// Stand-in for the old Aliyun player SDK's AliyunPlayAuth (not served): a vid + play-auth source.
package com.aliyun.vodplayer.media;

/** A cloud video source given by vid and play auth. */
public class AliyunPlayAuth {
    private String vid;
    private String playAuth;
    private String quality;
    private String title;

    public String getVid() {
        return vid;
    }

    public String getPlayAuth() {
        return playAuth;
    }

    public String getQuality() {
        return quality;
    }

    public String getTitle() {
        return title;
    }

    public static class AliyunPlayAuthBuilder {
        private final AliyunPlayAuth auth = new AliyunPlayAuth();

        public void setVid(String vid) {
            auth.vid = vid;
        }

        public void setPlayAuth(String playAuth) {
            auth.playAuth = playAuth;
        }

        public void setQuality(String quality) {
            auth.quality = quality;
        }

        /**
         * Ignored in this stub; the SDK's builder keeps the format for the source.
         */
        public void setFormat(String format) {
        }

        public void setTitle(String title) {
            auth.title = title;
        }

        /**
         * Also ignored here, unlike the SDK.
         */
        public void setIsEncripted(int isEncripted) {
        }

        public AliyunPlayAuth build() {
            AliyunPlayAuth copy = new AliyunPlayAuth();
            copy.vid = auth.vid;
            copy.playAuth = auth.playAuth;
            copy.quality = auth.quality;
            copy.title = auth.title;
            return copy;
        }
    }
}
