/*
 * Keeps one process-wide instance, created by init from the application context and fetched with
 * get, along with a static Camera handle. openDriver opens the camera on a surface and picks a
 * preview size near the screen's. startPreview and stopPreview track whether frames flow, and
 * frame and focus requests act only while previewing. Each request delivers at most one result to
 * its handler and then clears it, so the caller must ask again for the next one.
 * buildLuminanceSource turns a delivered frame into a zxing source cropped to the framing square.
 */
package co.cymebex.mian.zxing.camera;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import com.google.zxing.PlanarYUVLuminanceSource;

import java.io.IOException;
import java.util.List;

/**
 * Owns the camera for the scanner: opens it on a preview surface, runs the preview, hands single
 * preview frames and auto-focus results to a handler, and knows the framing rectangle (the square
 * in the middle of the screen where a code is read). The preview runs in portrait.
 */
public final class CameraManager {

    private static CameraManager cameraManager;
    private static Camera camera;

    private final Point screenResolution;
    private Point cameraResolution;
    private Rect framingRect;
    private Rect framingRectInPreview;
    /**
     * This is true between startPreview and stopPreview, and the frame and focus requests check
     * it.
     */
    private boolean previewing;
    private Handler previewHandler;
    private int previewMessage;
    private Handler autoFocusHandler;
    private int autoFocusMessage;

    private final Camera.PreviewCallback previewCallback = new Camera.PreviewCallback() {
        @Override
        public void onPreviewFrame(byte[] data, Camera cam) {
            if (previewHandler != null && cameraResolution != null) {
                previewHandler.obtainMessage(previewMessage, cameraResolution.x, cameraResolution.y, data).sendToTarget();
                // Clearing the handler makes delivery one-shot: any further frame is dropped until
                // requestPreviewFrame sets a handler again.
                previewHandler = null;
            }
        }
    };

    private final Camera.AutoFocusCallback autoFocusCallback = new Camera.AutoFocusCallback() {
        @Override
        public void onAutoFocus(boolean success, Camera cam) {
            if (autoFocusHandler != null) {
                // The focus result is posted 1.5 s late rather than at once.
                autoFocusHandler.sendMessageDelayed(autoFocusHandler.obtainMessage(autoFocusMessage, success), 1500L);
                autoFocusHandler = null;
            }
        }
    };

    public static void init(Context context) {
        // Later calls keep the first instance, and the screen size read in the constructor is
        // never refreshed.
        if (cameraManager == null) {
            cameraManager = new CameraManager(context.getApplicationContext());
        }
    }

    public static CameraManager get() {
        return cameraManager;
    }

    /**
     * The open camera, or null while the driver is closed.
     */
    public static Camera getCamera() {
        return camera;
    }

    private CameraManager(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        screenResolution = new Point(dm.widthPixels, dm.heightPixels);
    }

    public void openDriver(SurfaceHolder holder) throws IOException {
        if (camera == null) {
            // Camera.open gives null when there is no back-facing camera, and that is reported as
            // an IOException.
            camera = Camera.open();
            if (camera == null) {
                throw new IOException("no camera");
            }
            camera.setPreviewDisplay(holder);
            Camera.Parameters parameters = camera.getParameters();
            cameraResolution = findPreviewSize(parameters);
            parameters.setPreviewSize(cameraResolution.x, cameraResolution.y);
            camera.setParameters(parameters);
            // setDisplayOrientation turns only what is shown; frames given to callbacks stay
            // unrotated, which is why buildLuminanceSource rotates them.
            camera.setDisplayOrientation(screenResolution.x < screenResolution.y ? 90 : 0);
        }
    }

    public void closeDriver() {
        if (camera != null) {
            stopPreview();
            camera.release();
            camera = null;
        }
    }

    public void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public void stopPreview() {
        if (camera != null && previewing) {
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            previewHandler = null;
            autoFocusHandler = null;
            previewing = false;
        }
    }

    /**
     * The next preview frame goes to the handler as message what, with arg1/arg2 the frame's
     * width and height and obj its YUV bytes.
     */
    public void requestPreviewFrame(Handler handler, int what) {
        if (camera != null && previewing) {
            previewHandler = handler;
            previewMessage = what;
            camera.setOneShotPreviewCallback(previewCallback);
        }
    }

    public void requestAutoFocus(Handler handler, int what) {
        if (camera != null && previewing) {
            autoFocusHandler = handler;
            autoFocusMessage = what;
            try {
                camera.autoFocus(autoFocusCallback);
            } catch (RuntimeException e) {
                autoFocusHandler = null;
            }
        }
    }

    /**
     * A centred square, 5/8 of the shorter screen side, in screen coordinates.
     */
    public Rect getFramingRect() {
        if (framingRect == null) {
            // For example, a 1080x1920 screen gives side 675, left 202 and top 622, so the square
            // spans 202..877 across and 622..1297 down.
            int side = Math.min(screenResolution.x, screenResolution.y) * 5 / 8;
            int left = (screenResolution.x - side) / 2;
            int top = (screenResolution.y - side) / 2;
            framingRect = new Rect(left, top, left + side, top + side);
        }
        return framingRect;
    }

    /**
     * The framing rectangle in the coordinates of the (portrait-rotated) preview frame.
     */
    Rect getFramingRectInPreview() {
        // The result is cached after the first call that finds a preview size; before openDriver
        // it returns null.
        if (framingRectInPreview == null && cameraResolution != null) {
            Rect rect = new Rect(getFramingRect());
            boolean portrait = screenResolution.x < screenResolution.y;
            // In portrait the rotated frame's width is the camera's height; a 1920x1080 preview on
            // a 1080x1920 screen scales by 1, so left stays at 202.
            int previewWidth = portrait ? cameraResolution.y : cameraResolution.x;
            int previewHeight = portrait ? cameraResolution.x : cameraResolution.y;
            rect.left = rect.left * previewWidth / screenResolution.x;
            rect.right = rect.right * previewWidth / screenResolution.x;
            rect.top = rect.top * previewHeight / screenResolution.y;
            rect.bottom = rect.bottom * previewHeight / screenResolution.y;
            framingRectInPreview = rect;
        }
        return framingRectInPreview;
    }

    /**
     * Turns a preview frame into the luminance source zxing reads, cropped to the framing
     * rectangle. In portrait the frame's luminance plane is first turned 90 degrees clockwise.
     */
    public PlanarYUVLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
        if (screenResolution.x < screenResolution.y) {
            byte[] rotated = new byte[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Pixel (x, y) goes to row x, column height-1-y, which is a clockwise quarter
                    // turn. Only the width*height luminance bytes are copied, so the chroma data
                    // is left out.
                    rotated[x * height + height - y - 1] = data[x + y * width];
                }
            }
            data = rotated;
            int tmp = width;
            width = height;
            height = tmp;
        }
        Rect rect = getFramingRectInPreview();
        // With no preview size known, the whole frame is used uncropped.
        if (rect == null) {
            return new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
        }
        int left = Math.max(0, rect.left), top = Math.max(0, rect.top);
        // The crop is clamped so it never reaches past the frame's right or bottom edge.
        int w = Math.min(rect.width(), width - left), h = Math.min(rect.height(), height - top);
        return new PlanarYUVLuminanceSource(data, width, height, left, top, w, h, false);
    }

    /**
     * The supported preview size closest in pixel count to the screen, with the screen's aspect
     * preferred.
     */
    private Point findPreviewSize(Camera.Parameters parameters) {
        List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
        Camera.Size current = parameters.getPreviewSize();
        if (sizes == null || sizes.isEmpty()) {
            // With no size list, the current preview size is used, or failing that the screen
            // size.
            return current != null ? new Point(current.width, current.height) : new Point(screenResolution.x, screenResolution.y);
        }
        int screenLong = Math.max(screenResolution.x, screenResolution.y);
        int screenShort = Math.min(screenResolution.x, screenResolution.y);
        Camera.Size best = null;
        long bestScore = Long.MAX_VALUE;
        for (Camera.Size size : sizes) {
            // The score adds the pixel-count gap to an aspect gap that is 0 when the proportions
            // match; the lowest score wins, and the first wins a tie. For example, on a 1920x1080
            // screen, 1280x720 scores 1152000 + 0.
            long score = Math.abs((long) size.width * size.height - (long) screenLong * screenShort)
                    + Math.abs(size.width * screenShort - size.height * screenLong);
            if (score < bestScore) {
                bestScore = score;
                best = size;
            }
        }
        return new Point(best.width, best.height);
    }
}
