/*
 * Stand-in for PictureSelector (com.luck.picture.lib), written for this app.
 */
package com.luck.picture.lib.config;

public final class PictureMimeType {
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 2;

    private PictureMimeType() {
    }

    public static int ofImage() {
        return TYPE_IMAGE;
    }

    /**
     * 2 for a video mime type, 1 for anything else (pictures).
     */
    public static int pictureToVideo(String pictureType) {
        if (pictureType != null && pictureType.startsWith("video")) {
            return TYPE_VIDEO;
        }
        return TYPE_IMAGE;
    }
}
