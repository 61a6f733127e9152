// Stand-in for PictureSelector's OnKeyValueResultCallbackListener (com.luck, not served).
package com.luck.picture.lib.interfaces;

/** Gives back a key (the source path) and its value (the sandbox path). */
public interface OnKeyValueResultCallbackListener {
    void onCallback(String key, String value);
}
