// Stand-in for DanmakuFlameMaster's JSONSource (library not served): a JSON array of danmaku entries.
package master.flame.danmaku.danmaku.parser.android;

import org.json.JSONArray;
import org.json.JSONException;

import master.flame.danmaku.danmaku.parser.IDataSource;

/** JSON text parsed into an array; an empty string gives an empty array. */
public class JSONSource implements IDataSource<JSONArray> {
    private JSONArray array;

    public JSONSource(String json) throws JSONException {
        array = json == null || json.trim().isEmpty() ? new JSONArray() : new JSONArray(json);
    }

    @Override
    public JSONArray data() {
        return array;
    }

    @Override
    public void release() {
        array = null;
    }
}
