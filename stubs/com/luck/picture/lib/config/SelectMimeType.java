// Stand-in for PictureSelector's SelectMimeType (com.luck, not served).
package com.luck.picture.lib.config;

/** Which media the gallery offers. */
public final class SelectMimeType {
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 2;

    public static int ofImage() {
        return TYPE_IMAGE;
    }

    public static int ofVideo() {
        return TYPE_VIDEO;
    }

    private SelectMimeType() {
    }
}
