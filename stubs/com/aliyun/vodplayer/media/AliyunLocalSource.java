// Stand-in for the old Aliyun player SDK's AliyunLocalSource (not served): a local file source.
package com.aliyun.vodplayer.media;

/** A local (downloaded) video file. */
public class AliyunLocalSource {
    private String source;
    private String title;

    public String getSource() {
        return source;
    }

    public String getTitle() {
        return title;
    }

    public static class AliyunLocalSourceBuilder {
        private String source;
        private String title;

        public void setSource(String source) {
            this.source = source;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public AliyunLocalSource build() {
            AliyunLocalSource s = new AliyunLocalSource();
            s.source = source;
            s.title = title;
            return s;
        }
    }
}
