package com.mireren.photoselector;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.mireren.photoselector.entity.LocalMedia;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The picker's settings, set in a chain and handed to PictureSelectorActivity by forResult.
 * This picker has no zoom animation, click sound, crop, compression or preview-swipe mode: those
 * settings (isZoomAnim, openClickSound, enableCrop, compress, minimumCompressSize, synOrAsy,
 * previewEggs, sizeMultiplier, previewVideo, enablePreviewAudio, setOpenType,
 * setOpenCameraType, isAllFoderOpenCameraVisible) are accepted in the chain and change nothing.
 */
public final class PictureSelectionModel {

    static final String EXTRA_CONFIG = "extra_picture_config";

    /**
     * What PictureSelectorActivity reads.
     */
    static final class Config implements Serializable {
        int mimeType;
        int themeId;
        int maxSelectNum = 9;
        int minSelectNum = 0;
        int imageSpanCount = 4;
        int selectionMode = 2;
        boolean previewImage = true;
        boolean isCamera = true;
        String imageFormat = ".jpg";
        String outputCameraPath;
        boolean isGif;
        String photoTitle;
        int openCameraIcon;
        int openCameraBg;
        int openCameraTitleVisible;
        ArrayList<LocalMedia> selectionMedia = new ArrayList<>();
    }

    private final Context context;
    private final Config config = new Config();

    PictureSelectionModel(Context context, int mimeType) {
        this.context = context;
        config.mimeType = mimeType;
    }

    public PictureSelectionModel theme(int themeStyleId) {
        config.themeId = themeStyleId;
        return this;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        config.maxSelectNum = maxSelectNum;
        return this;
    }

    public PictureSelectionModel minSelectNum(int minSelectNum) {
        config.minSelectNum = minSelectNum;
        return this;
    }

    /** Icon of the camera cell. */
    public PictureSelectionModel openCameraIcon(int drawableId) {
        config.openCameraIcon = drawableId;
        return this;
    }

    /** Background color resource of the camera cell. */
    public PictureSelectionModel openCameraBg(int colorId) {
        config.openCameraBg = colorId;
        return this;
    }

    /** Visibility of the camera cell's title. */
    public PictureSelectionModel openCameraTitleVisible(int visibility) {
        config.openCameraTitleVisible = visibility;
        return this;
    }

    public PictureSelectionModel photoTitle(String title) {
        config.photoTitle = title;
        return this;
    }

    public PictureSelectionModel setOpenCameraType(int type) {
        return this;
    }

    public PictureSelectionModel setOpenType(boolean openType) {
        return this;
    }

    public PictureSelectionModel isAllFoderOpenCameraVisible(boolean visible) {
        return this;
    }

    public PictureSelectionModel imageSpanCount(int imageSpanCount) {
        config.imageSpanCount = imageSpanCount;
        return this;
    }

    /** 1 picks one item and returns at once, 2 picks several. */
    public PictureSelectionModel selectionMode(int selectionMode) {
        config.selectionMode = selectionMode;
        return this;
    }

    /** A long press on a picture shows it full size. */
    public PictureSelectionModel previewImage(boolean enable) {
        config.previewImage = enable;
        return this;
    }

    public PictureSelectionModel previewVideo(boolean enable) {
        return this;
    }

    public PictureSelectionModel enablePreviewAudio(boolean enable) {
        return this;
    }

    /** Shows a camera cell first in the grid. */
    public PictureSelectionModel isCamera(boolean isCamera) {
        config.isCamera = isCamera;
        return this;
    }

    /** File suffix of photos taken with the camera cell. */
    public PictureSelectionModel imageFormat(String suffix) {
        config.imageFormat = suffix;
        return this;
    }

    public PictureSelectionModel isZoomAnim(boolean zoomAnim) {
        return this;
    }

    public PictureSelectionModel sizeMultiplier(float sizeMultiplier) {
        return this;
    }

    /** Folder (under the app's pictures folder) for photos taken with the camera cell. */
    public PictureSelectionModel setOutputCameraPath(String outputCameraPath) {
        config.outputCameraPath = outputCameraPath;
        return this;
    }

    public PictureSelectionModel enableCrop(boolean enableCrop) {
        return this;
    }

    public PictureSelectionModel compress(boolean isCompress) {
        return this;
    }

    /** Whether GIF images are offered. */
    public PictureSelectionModel isGif(boolean isGif) {
        config.isGif = isGif;
        return this;
    }

    public PictureSelectionModel openClickSound(boolean openClickSound) {
        return this;
    }

    /** Items shown as already selected. */
    public PictureSelectionModel selectionMedia(List<LocalMedia> selectionMedia) {
        config.selectionMedia = selectionMedia == null ? new ArrayList<LocalMedia>() : new ArrayList<>(selectionMedia);
        return this;
    }

    public PictureSelectionModel previewEggs(boolean previewEggs) {
        return this;
    }

    public PictureSelectionModel minimumCompressSize(int size) {
        return this;
    }

    public PictureSelectionModel synOrAsy(boolean synOrAsy) {
        return this;
    }

    public void forResult(int requestCode) {
        Intent intent = new Intent(context, PictureSelectorActivity.class);
        intent.putExtra(EXTRA_CONFIG, config);
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
