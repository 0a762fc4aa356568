/*
 * Static image helpers that read sizes and EXIF orientation from files, decode files downsampled
 * and turned upright, and save JPEGs. They also decode a Uri on a background task and post the
 * result to a BitmapCallback. Size checks use bounds-only decoding, which reads the image header
 * without allocating pixels. decodeScaled relies on that for its first pass, before its real
 * decode.
 */
package common.camera.media;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.io.ByteArrayInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.URL;

public class BitmapUtils {

    /**
     * Gets short side.
     *
     * @param path the path.
     * @return the short side.
     */
    public static int getShortSide(String path) {
        int short_side = 0;

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // Uses the raw stored dimensions, so EXIF rotation does not change the result; a 4000x3000
        // file gives 3000.
        short_side = Math.min(options.outHeight, options.outWidth);

        return short_side;
    }

    /**
     * Check a bitmap is square or not
     *
     * @param bitmapPath The path of bitmap.
     */
    public static boolean isSquare(String bitmapPath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(bitmapPath, options);
        return options.outHeight == options.outWidth;
    }

    public static String saveJpeg(String path, Bitmap bitmap) throws FileNotFoundException, IOException {
        FileOutputStream out = new FileOutputStream(path);
        // Writes at JPEG quality 70 over any existing file; the stream is closed through IoUtils,
        // which ignores close errors.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 70, out);
        IoUtils.close(out);
        return path;
    }

    /**
     * Decode bitmap fit with specified width and height.
     *
     * @param path   the bitmap path.
     * @param width  the width.
     * @param height the height.
     * @return the bitmap.
     */
    public static Bitmap decodeFit(String path, int width, int height) {
        return decodeScaled(path, width, height, false);
    }

    /**
     * Decode bitmap fill specified width and height.
     *
     * @param path   the bitmap path.
     * @param width  the width.
     * @param height the height.
     * @return the bitmap.
     */
    public static Bitmap decodeFill(String path, int width, int height) {
        return decodeScaled(path, width, height, true);
    }

    /**
     * Two-pass decode: the first pass reads only the header to get the stored size, and
     * inSampleSize is chosen from it. The second pass decodes the pixels, and the bitmap is then
     * turned upright by its EXIF angle.
     */
    private static Bitmap decodeScaled(String path, int width, int height,
                                       boolean fitImage) {
        Bitmap outBitmap = null;
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        options.inInputShareable = true;
        options.inPurgeable = true;

        BitmapFactory.decodeFile(path, options);
        int rotateDegree = readOrientation(path);

        // For 90 and 270 degrees the stored pixels lie sideways, so the requested box is swapped
        // to match them. A 1000x2000 request becomes 2000x1000 against the unrotated data, and
        // after rotation the result fits the original request.
        if (rotateDegree == 90 || rotateDegree == 270) {
            int temp = width;
            width = height;
            height = temp;
        }

        if (fitImage) {
            float widthScale = (float) options.outWidth / width;
            float heightScale = (float) options.outHeight / height;
            // Example with a stored 4000x3000 image and a 1000x1000 target: the ratios are 4.0 and
            // 3.0, so this branch picks 3 and the else branch picks 4, giving 1000x750. The cast
            // truncates, and a ratio under 1 becomes 0, which the decoder treats like 1, so small
            // images are not enlarged.
            options.inSampleSize = (int) Math.min(widthScale, heightScale);
        } else {
            float widthScale = (float) options.outWidth / width;
            float heightScale = (float) options.outHeight / height;
            options.inSampleSize = (int) Math.max(widthScale, heightScale);
        }
        options.inJustDecodeBounds = false;

        Bitmap BitmapTmp = BitmapFactory.decodeFile(path, options);
        // Returns null when the file could not be decoded, since rotate returns null for a null
        // bitmap.
        outBitmap = rotate(BitmapTmp, rotateDegree);
        return outBitmap;
    }

    /**
     * Converts the EXIF orientation tag into the degrees rotate needs; an unreadable file, a
     * missing tag and the mirrored orientations all give 0.
     */
    public static int readOrientation(String path) {
        int orientation = ExifInterface.ORIENTATION_NORMAL;
        int degree = 0;
        try {
            ExifInterface exif = new ExifInterface(path);
            orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
        } catch (Exception e) {
            e.printStackTrace();
        }
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                degree = 90;
                break;

            case ExifInterface.ORIENTATION_ROTATE_180:
                degree = 180;
                break;

            case ExifInterface.ORIENTATION_ROTATE_270:
                degree = 270;
                break;
            default:
                degree = 0;
                break;
        }
        return degree;
    }

    /**
     * When a rotated copy is made, the input bitmap is recycled, so callers must use only the
     * returned bitmap. With 0 degrees the input itself comes back, and a null or recycled input
     * gives null.
     */
    public static Bitmap rotate(Bitmap data, int degrees) {
        if (data == null || data.isRecycled()) {
            return null;
        }
        if (degrees != 0) {
            Matrix finalMatrix = new Matrix();
            finalMatrix.postRotate(degrees);
            Bitmap tmp = Bitmap.createBitmap(data, 0, 0, data.getWidth(),
                    data.getHeight(), finalMatrix, true);
            if (tmp != data) {
                data.recycle();
                data = tmp;
            }
        }
        return data;
    }

    /**
     * Gets the image aspect ratio: the longer side divided by the shorter
     * side, so it is never below 1.0.
     *
     * @param cr  the content resolver which access the image specified by uri.
     * @param uri the content provider path, used by content resolver.
     * @return the aspect ration.
     */
    public static float getAspectRatio(ContentResolver cr, Uri uri) {
        // Example: 3000x4000 gives 4000 / 3000, about 1.33. Any exception while opening or
        // decoding yields 1.0, and the stream is closed in every case.
        InputStream input = null;
        int width = 1;
        int height = 1;
        try {
            input = cr.openInputStream(uri);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(input, null, options);
            width = options.outWidth;
            height = options.outHeight;
            if (height > width) {
                return height / (float) width;
            }
            return width / (float) height;
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        } finally {
            IoUtils.close(input);
        }
        return 1.0f;
    }

    /**
     * Decodes the whole array at full size. The bitmap is taken from the soft reference straight
     * away and returned as an ordinary reference, or null when the bytes are not a decodable
     * image.
     */
    public static Bitmap decodeBytes(byte[] data) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inSampleSize = 1;

        Bitmap bitmap = null;
        SoftReference<Bitmap> reference = null;

        InputStream inputStream = new ByteArrayInputStream(data);
        reference = new SoftReference<Bitmap>(BitmapFactory.decodeStream(inputStream, null, opts));
        bitmap = reference.get();

        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (IOException e) {
                ThrowableExtension.printStackTrace(e);
            }
        }

        return bitmap;
    }

    // Start async bitmap decode task.
    public static void loadBitmap(Context context, Uri src, BitmapCallback callback) {
        new DecodeTask(context, src, callback).execute();
    }

    // Decode image async.
    private static class DecodeTask extends AsyncTask<Void, Void, Bitmap> {

        // Image source.
        private final Uri uri;

        // Used by resolver to handle content source.
        private final Context context;

        private BitmapCallback callback;

        public DecodeTask(Context context, Uri src, BitmapCallback callback) {
            this.uri = src;
            this.context = context;
            this.callback = callback;
        }

        @Override
        protected Bitmap doInBackground(Void... ignored) {
            return decode();
        }

        /**
         * http and https URIs are read with URL.openStream, and every other scheme goes through
         * the ContentResolver. A URI without a scheme, a failed open or a failed decode all end in
         * null, and the stream is closed either way.
         */
        protected Bitmap decode(Void... ignored) {
            InputStream inputStream = null;
            Bitmap bitmap = null;

            try {
                if (uri.getScheme().startsWith("http") || uri.getScheme().startsWith("https")) {
                    inputStream = new URL(uri.toString()).openStream();
                } else {
                    ContentResolver resolver = context.getContentResolver();
                    inputStream = resolver.openInputStream(uri);
                }

                bitmap = BitmapFactory.decodeStream(inputStream);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                IoUtils.close(inputStream);
            }

            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            deliverResult(result);
        }

        /**
         * The callback field is used without a null check, so a callback is required when the task
         * is created.
         */
        protected void deliverResult(Bitmap result) {
            super.onPostExecute(result);
            callback.onBitmapLoaded(result);
        }
    }

    public interface BitmapCallback {
        void onBitmapLoaded(Bitmap result);
    }
}
