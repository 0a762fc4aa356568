package com.mireren.photoselector.model;

/**
 * Told the file path of a photo the licence camera took, or that taking it failed.
 */
public interface OnTakePicListener {
    void takePic(String path);

    void filed();
}
