// Stand-in for DanmakuFlameMaster's IDataSource (library not served): what a parser reads.
package master.flame.danmaku.danmaku.parser;

/** Source data for a parser. */
public interface IDataSource<T> {
    T data();

    void release();
}
