// Stand-in for DanmakuFlameMaster's DanmakuLoaderFactory (library not served): the Bilibili loader keeps
// the stream as an AndroidFileSource for the parser.
package master.flame.danmaku.danmaku.loader.android;

import java.io.InputStream;

import master.flame.danmaku.danmaku.loader.ILoader;
import master.flame.danmaku.danmaku.loader.IllegalDataException;
import master.flame.danmaku.danmaku.parser.IDataSource;
import master.flame.danmaku.danmaku.parser.android.AndroidFileSource;

/** Loaders by tag; only TAG_BILI is known, other tags give null. */
public class DanmakuLoaderFactory {
    public static final String TAG_BILI = "bili";

    public static ILoader create(String tag) {
        // Only the "bili" tag gives a loader in this stub, while the library also knows "acfun".
        if (!TAG_BILI.equalsIgnoreCase(tag)) return null;
        return new ILoader() {
            private AndroidFileSource source;

            @Override
            public void load(InputStream in) throws IllegalDataException {
                if (in == null) throw new IllegalDataException("no stream");
                source = new AndroidFileSource(in);
            }

            @Override
            public IDataSource<?> getDataSource() {
                return source;
            }
        };
    }
}
