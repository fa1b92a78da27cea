/*
 * Launches PictureSelector from the held Activity to take or pick images, either one or several,
 * always with compression on. Every variant delivers its result to that Activity under
 * PictureConfig.CHOOSE_REQUEST. The variants that take a list pass the caller's current selection
 * back in as the starting selection.
 */
package com.zm.model.utils;

import android.app.Activity;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * 拍照、相册选图，结果都回到 onActivityResult 的 PictureConfig.CHOOSE_REQUEST
 */
public class PhotoSelectUtils {

    /**
     * Every picker is started from this Activity and reports back to it.
     */
    private Activity activity;

    public PhotoSelectUtils(Activity activity) {
        this.activity = activity;
    }

    /**
     * 拍照，单张（头像），压缩后取 getCompressPath()
     */
    public void showCameraAction() {
        // Unlike the other three variants, this one passes in no prior selection.
        PictureSelector.create(activity)
                .openCamera(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .selectionMode(PictureConfig.SINGLE)
                .compress(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * 相册选一张（头像）
     */
    public void pickImageAction(List<LocalMedia> selected) {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .selectionMode(PictureConfig.SINGLE)
                .compress(true)
                .selectionMedia(selected)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * 拍照，加入多图列表
     */
    public void showCameraAction2(List<LocalMedia> selected, int max) {
        // Uses multiple mode with maxSelectNum set to max, and hands selected in as the starting
        // selection, so callers pass the list they keep adding to.
        PictureSelector.create(activity)
                .openCamera(PictureMimeType.ofImage())
                .maxSelectNum(max)
                .selectionMode(PictureConfig.MULTIPLE)
                .compress(true)
                .selectionMedia(selected)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * 相册多选，最多 max 张
     */
    public void pickImageAction2(List<LocalMedia> selected, int max) {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(max)
                .selectionMode(PictureConfig.MULTIPLE)
                .compress(true)
                .selectionMedia(selected)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }
}
