/*
 * Launches the system photo or video capture, stores what comes back as a file in the directory
 * PFileUtils.getAppPathImg returns, and finishes with the file path. onCreate starts the capture
 * once, and onActivityResult saves through savePhoto or saveVideo. A missing result or a failed
 * save ends in RESULT_CANCELED.
 */
package co.cymebex.mian.ui.media;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.mireren.base.ActivitySupport;
import com.mireren.utils.PFileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Hands the shot to the device camera. A photo comes back with result code 101 and its file in
 * "path"; a video ("isvideo") with result code 102 and its file in "path" and "url".
 */
public class CameraActivity extends ActivitySupport {

    private static final int TAKE = 1;

    private boolean isvideo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isvideo = getIntent().getBooleanExtra("isvideo", false);
        // Skipped when the activity is recreated, so a capture already in progress is not started
        // a second time.
        if (savedInstanceState == null) {
            Intent intent = new Intent(isvideo ? MediaStore.ACTION_VIDEO_CAPTURE : MediaStore.ACTION_IMAGE_CAPTURE);
            startActivityForResult(intent, TAKE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != TAKE) {
            return;
        }
        String path = null;
        if (resultCode == RESULT_OK && data != null) {
            // Without an output location, the photo capture returns only a small bitmap in the
            // "data" extra, which is what gets saved; a video comes back as a content Uri.
            path = isvideo ? saveVideo(data.getData()) : savePhoto((Bitmap) data.getParcelableExtra("data"));
        }
        if (path == null) {
            setResult(RESULT_CANCELED);
        } else if (isvideo) {
            setResult(102, new Intent().putExtra("path", path).putExtra("url", path));
        } else {
            setResult(101, new Intent().putExtra("path", path));
        }
        finish();
    }

    private String savePhoto(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        // Names use the current time in milliseconds, so successive shots get distinct files.
        File file = new File(PFileUtils.getAppPathImg(), "IMG_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file.getAbsolutePath();
        } catch (Exception e) {
            return null;
        }
    }

    private String saveVideo(Uri uri) {
        if (uri == null) {
            return null;
        }
        File file = new File(PFileUtils.getAppPathImg(), "VID_" + System.currentTimeMillis() + ".mp4");
        // Both streams close on exit; a null stream or any read or write error is caught and gives
        // null.
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int len;
            // Copies in 8 KB chunks until read returns -1 at end of stream.
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            return null;
        }
    }
}
