package com.mireren.compress.video;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;

/**
 * Compresses a video for upload and reports to the listener on the main thread. A missing source
 * fails. This build carries no video transcoder, so no compressed copy is made: the listener gets
 * an empty path and uploads the original.
 */
public final class VideoCompressor {

    private static VideoCompressListener listener;

    private VideoCompressor() {
    }

    public static void setListener(VideoCompressListener videoCompressListener) {
        listener = videoCompressListener;
    }

    public static void compress(Context context, final String sourcePath) {
        final VideoCompressListener target = listener;
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final boolean exists = sourcePath != null && new File(sourcePath).isFile();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (target == null) {
                            return;
                        }
                        if (!exists) {
                            target.onFail("视频文件不存在");
                            return;
                        }
                        target.onProgress("100");
                        target.onSuccess("");
                    }
                });
            }
        }).start();
    }
}
