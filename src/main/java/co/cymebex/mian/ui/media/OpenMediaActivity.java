/*
 * Picks one image from the camera through CameraActivity or from the album picker, copies it into
 * the app's image directory, optionally cuts the centred square, and finishes. onActivityResult
 * turns every outcome into a path or null. Each outcome reported there ends in RESULT_OK, and the
 * caller learns from isSuccess whether url holds a file.
 */
package co.cymebex.mian.ui.media;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import com.mireren.base.ActivitySupport;
import com.mireren.utils.PFileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Gets one picture from the camera (type "1") or the album (type "2"), with "crop" cut to the
 * centred square. The caller reads "isSuccess" and the file path in "url".
 */
public class OpenMediaActivity extends ActivitySupport {

    private static final int CAMERA = 1;
    private static final int ALBUM = 2;

    private boolean crop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        crop = getIntent().getBooleanExtra("crop", false);
        // After recreation the picker is already running, so it is not started again.
        if (savedInstanceState != null) {
            return;
        }
        // Any type other than "1", including none, goes to the album.
        if ("1".equals(getIntent().getStringExtra("type"))) {
            startActivityForResult(new Intent(this, CameraActivity.class).putExtra("isvideo", false), CAMERA);
        } else {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");
            startActivityForResult(intent, ALBUM);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String path = null;
        // CameraActivity reports a photo with result code 101, so its cancel result leaves path
        // null.
        if (requestCode == CAMERA && resultCode == 101 && data != null) {
            path = data.getStringExtra("path");
        } else if (requestCode == ALBUM && resultCode == RESULT_OK && data != null) {
            path = copy(data.getData());
        }
        // A failed crop sets path to null, so the result reports failure even though the uncropped
        // file was written.
        if (path != null && crop) {
            path = cropSquare(path);
        }
        Intent result = new Intent();
        result.putExtra("isSuccess", path != null);
        result.putExtra("url", path);
        setResult(RESULT_OK, result);
        finish();
    }

    private String copy(Uri uri) {
        if (uri == null) {
            return null;
        }
        File file = new File(PFileUtils.getAppPathImg(), "IMG_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            return null;
        }
    }

    private String cropSquare(String path) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return null;
        }
        // The shorter side sets the square and the longer side is trimmed evenly: a 4000x3000
        // image gives size 3000 and offsets 500 and 0, and with an odd excess such as 1001x1000
        // the offset rounds down to 0.
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - size) / 2, (bitmap.getHeight() - size) / 2, size, size);
        // The crop is written to a new CROP_ file and the uncropped copy remains.
        File file = new File(PFileUtils.getAppPathImg(), "CROP_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            square.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file.getAbsolutePath();
        } catch (Exception e) {
            return null;
        }
    }
}
