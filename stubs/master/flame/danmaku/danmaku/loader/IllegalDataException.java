// Stand-in for DanmakuFlameMaster's IllegalDataException (library not served).
package master.flame.danmaku.danmaku.loader;

/** Thrown when barrage data can't be loaded. */
public class IllegalDataException extends Exception {
    public IllegalDataException(String message) {
        super(message);
    }
}
