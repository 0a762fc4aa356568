/*
 * Resolves the app's storage root and creates file, img and cache subfolders on demand. The
 * returned paths end with a separator, so callers append file names directly. The cache subfolder
 * holds text files read and written as UTF-8. Cache size and clearing also cover the system's
 * internal and external cache directories. Everything else is static; the singleton is how
 * getTotalCacheSize reaches the instance method getFolderSize.
 */
package com.mireren.utils;

import android.content.Context;
import android.os.Environment;

import com.mireren.global.AppController;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;

/**
 * 应用在存储卡上的目录：数据库、下载文件、图片和接口数据缓存
 */
public class PFileUtils {

    /**
     * 视频编辑至少要留出的空间
     */
    private static final long MIN_FREE_BYTES = 100L * 1024 * 1024;

    private static PFileUtils inst;

    public static synchronized PFileUtils getInst() {
        if (inst == null) {
            inst = new PFileUtils();
        }
        return inst;
    }

    /**
     * Prefers the app-specific external files folder, then the internal files folder. It falls
     * back to a folder on shared external storage when neither is available, for example when
     * there is no app instance.
     */
    private static File root() {
        File dir = null;
        AppController app = AppController.getInstance();
        if (app != null) {
            dir = app.getExternalFilesDir(null);
            if (dir == null) {
                dir = app.getFilesDir();
            }
        }
        if (dir == null) {
            dir = new File(Environment.getExternalStorageDirectory(), "cymebex");
        }
        return dir;
    }

    private static String dir(String name) {
        File dir = name == null ? root() : new File(root(), name);
        if (!dir.exists()) {
            // mkdirs also creates missing parent folders, so the first call to any path getter
            // builds the whole chain.
            dir.mkdirs();
        }
        return dir.getAbsolutePath() + File.separator;
    }

    /**
     * 应用目录，以分隔符结尾
     */
    public static String getSDPath() {
        return dir(null);
    }

    /**
     * 下载文件的目录，以分隔符结尾
     */
    public static String getSDPathFILE() {
        return dir("file");
    }

    /**
     * 图片目录，以分隔符结尾
     */
    public static String getAppPathImg() {
        return dir("img");
    }

    private static String getCachePath() {
        return dir("cache");
    }

    public static boolean isSDFree() {
        // Usable space must be strictly greater than the reserved amount. Usable space counts only
        // the space this app may use.
        return root().getUsableSpace() > MIN_FREE_BYTES;
    }

    /**
     * 读缓存文件，不存在时返回空串
     */
    public static String readSDFile(String fileName) throws IOException {
        File file = new File(getCachePath() + fileName);
        if (!file.exists()) {
            return "";
        }
        InputStream in = new FileInputStream(file);
        try {
            // The buffer is sized from the file length. The loop repeats because one read may
            // return fewer bytes than asked, an early end of stream stops it, and only the bytes
            // read are decoded.
            byte[] buffer = new byte[(int) file.length()];
            int read = 0;
            while (read < buffer.length) {
                int n = in.read(buffer, read, buffer.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return new String(buffer, 0, read, StandardCharsets.UTF_8);
        } finally {
            in.close();
        }
    }

    public static void writeSDFile(String content, String fileName) throws IOException {
        // FileOutputStream truncates an existing file, so each write replaces the cache entry.
        // Null content leaves an empty file.
        OutputStream out = new FileOutputStream(new File(getCachePath() + fileName));
        try {
            out.write((content == null ? "" : content).getBytes(StandardCharsets.UTF_8));
        } finally {
            out.close();
        }
    }

    /**
     * 文件或目录的字节数
     */
    public long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles returns null on an I/O error or for a folder that cannot be read, and such a
        // folder counts as 0 bytes.
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /**
     * 缓存大小，如 "1.25MB"
     */
    public static String getTotalCacheSize() {
        // Adds the cache subfolder under the storage root to the system cache folders.
        long size = getInst().getFolderSize(new File(getCachePath()));
        for (File dir : cacheDirs()) {
            size += getInst().getFolderSize(dir);
        }
        return formatSize(size);
    }

    public static void clearCache() {
        deleteChildren(new File(getCachePath()));
        for (File dir : cacheDirs()) {
            deleteChildren(dir);
        }
    }

    private static File[] cacheDirs() {
        Context app = AppController.getInstance();
        if (app == null) {
            return new File[0];
        }
        File external = app.getExternalCacheDir();
        return external == null ? new File[]{app.getCacheDir()} : new File[]{app.getCacheDir(), external};
    }

    /**
     * Deletes depth-first, so each folder is empty before its own delete. The folder passed in is
     * kept.
     */
    private static void deleteChildren(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                deleteChildren(file);
            }
            file.delete();
        }
    }

    private static String formatSize(long size) {
        // 1310720 bytes is 1280 KB, which is not under 1024, so it shows as 1.25MB. 512 bytes
        // gives 0.50KB, so sizes under 1 KB still show in KB.
        double kb = size / 1024d;
        if (kb < 1024) {
            // BigDecimal with HALF_UP rounds to two decimals, and toPlainString avoids exponent
            // notation.
            return new BigDecimal(kb).setScale(2, RoundingMode.HALF_UP).toPlainString() + "KB";
        }
        double mb = kb / 1024d;
        if (mb < 1024) {
            return new BigDecimal(mb).setScale(2, RoundingMode.HALF_UP).toPlainString() + "MB";
        }
        return new BigDecimal(mb / 1024d).setScale(2, RoundingMode.HALF_UP).toPlainString() + "GB";
    }
}
