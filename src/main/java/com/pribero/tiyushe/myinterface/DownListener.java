/*
 * Download list callback: open a menu by position, delete or pause an item, or report a count.
 */
package com.pribero.tiyushe.myinterface;

import com.pribero.tiyushe.model.me.MyLeDownloadInfo;

public interface DownListener {
    void smoothOpenMenu(int position);
    void delete(MyLeDownloadInfo myLeVideoDetail);
    void downNum(int num);
    void pause(MyLeDownloadInfo myLeDownloadInfo);
}
