// Stand-in for PictureSelector (com.luck, not served): the options chain is kept, but there is no
// gallery screen here: forResult opens nothing and calls the listener's onCancel().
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
