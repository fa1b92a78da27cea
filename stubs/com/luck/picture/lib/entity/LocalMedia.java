/*
 * Stand-in for PictureSelector (com.luck.picture.lib), written for this app.
 */
package com.luck.picture.lib.entity;

import java.io.Serializable;

/**
 * One chosen picture: the file path, the compressed copy if any, and its mime type (an image's when
 * none was set).
 */
public class LocalMedia implements Serializable {
    private String path;
    private String compressPath;
    private boolean compressed;
    private String pictureType;

    public LocalMedia() {
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    public boolean isCompressed() {
        return compressed;
    }

    public void setCompressed(boolean compressed) {
        this.compressed = compressed;
    }

    public String getPictureType() {
        return pictureType == null ? "image/jpeg" : pictureType;
    }

    public void setPictureType(String pictureType) {
        this.pictureType = pictureType;
    }
}
