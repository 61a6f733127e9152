/*
 * Compression callback with a start hook and a success hook that receives the File.
 */
package com.pribero.tiyushe.myinterface;

import java.io.File;

public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);
}
