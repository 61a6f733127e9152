/*
 * Six int codes, 0 to 5, for a download's state from Prepare to Complete; as plain ints, nothing
 * rejects other values.
 */
package com.pribero.tiyushe.model.me;

public class DownloadStatus {
    public static final int Prepare = 0;
    public static final int Wait = 1;
    public static final int Start = 2;
    public static final int STOP = 3;
    public static final int Error = 4;
    public static final int Complete = 5;
}
