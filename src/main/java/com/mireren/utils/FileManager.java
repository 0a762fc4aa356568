package com.mireren.utils;

import com.mireren.global.AppController;

import java.io.File;

/**
 * 应用的缓存目录
 */
public class FileManager {

    /**
     * The application's cache folder (Context#getCacheDir).
     */
    public static File getSystemCacheFile() {
        return AppController.getInstance().getCacheDir();
    }
}
