// Stand-in for PictureSelector's OnResultCallbackListener (com.luck, not served).
package com.luck.picture.lib.interfaces;

import java.util.ArrayList;

/** Result of a pick. */
public interface OnResultCallbackListener<T> {
    void onResult(ArrayList<T> result);

    void onCancel();
}
