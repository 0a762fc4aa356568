package com.mireren.photoselector;

import android.content.Context;
import android.content.Intent;

import com.mireren.photoselector.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * Entry to the media picker: create(context).openGallery(type)...forResult(requestCode) opens
 * PictureSelectorActivity; in onActivityResult, obtainMultipleResult(data) gives the picked media.
 */
public final class PictureSelector {

    static final String EXTRA_RESULT_MEDIA = "extra_result_media";

    private final Context context;

    private PictureSelector(Context context) {
        this.context = context;
    }

    public static PictureSelector create(Context context) {
        return new PictureSelector(context);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(context, mimeType);
    }

    /**
     * The media picked, in the order they were picked; empty when nothing came back.
     */
    @SuppressWarnings("unchecked")
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        if (data != null) {
            Object result = data.getSerializableExtra(EXTRA_RESULT_MEDIA);
            if (result instanceof List) {
                return (List<LocalMedia>) result;
            }
        }
        return new ArrayList<>();
    }
}
