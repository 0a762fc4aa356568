package com.mireren.model;

/**
 * Told the new number of pictures when the grid changes.
 */
public interface OnPhotoGridViewListener {
    void onChange(int count);
}
