/*
 * Returns the absolute path of the shared Pictures directory, creating it and any missing parents
 * first.
 */
package common.utils;

import android.os.Environment;

import java.io.File;

public class StorageUtil {

    /**
     * 系统相册目录（不以分隔符结尾），不存在时创建
     */
    public static String getPicturesDir() {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
