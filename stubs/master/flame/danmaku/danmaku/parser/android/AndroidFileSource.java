// Stand-in for DanmakuFlameMaster's AndroidFileSource (library not served): a stream (e.g. Bilibili XML).
package master.flame.danmaku.danmaku.parser.android;

import java.io.IOException;
import java.io.InputStream;

import master.flame.danmaku.danmaku.parser.IDataSource;

/** Stream source given by the Bilibili loader. */
public class AndroidFileSource implements IDataSource<InputStream> {
    private InputStream in;

    public AndroidFileSource(InputStream in) {
        this.in = in;
    }

    @Override
    public InputStream data() {
        return in;
    }

    @Override
    public void release() {
        try {
            if (in != null) in.close();
        } catch (IOException ignored) {
        }
        in = null;
    }
}
