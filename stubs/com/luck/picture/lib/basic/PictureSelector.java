// Replacement for PictureSelector (com.luck, not served): the entry of the options chain, whose
// forResult opens the picker screen.
package com.luck.picture.lib.basic;

import android.app.Activity;

/** Entry of the picker chain. */
public class PictureSelector {
    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    /** Gallery of the given SelectMimeType. */
    public PictureSelectionModel openGallery(int selectMimeType) {
        return new PictureSelectionModel(activity, selectMimeType);
    }
}
