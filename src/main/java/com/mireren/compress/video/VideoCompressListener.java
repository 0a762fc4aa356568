package com.mireren.compress.video;

/**
 * Told how a video compression went: onSuccess with the compressed file's path (empty when no
 * compressed copy was made), onFail with a message, onProgress with the percentage done.
 */
public interface VideoCompressListener {
    void onSuccess(String compressPath);

    void onFail(String errorMessage);

    void onProgress(String progress);
}
