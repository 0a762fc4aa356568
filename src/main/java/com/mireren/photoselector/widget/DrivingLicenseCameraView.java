/*
 * Shows the back camera's preview on a full-size SurfaceView, with a FrameOverlay child added
 * after it so the overlay draws on top. The surface callbacks set hasSurface and call onResume or
 * onPause, so the preview starts only once a surface exists. takePicture's callback writes the
 * JPEG bytes to a file. Every outcome, path or failure, reaches the listener through mainHandler,
 * so listener calls always run on the main thread. camera is shared by onResume, onPause and
 * takePicture, which are synchronized on the view.
 */
package com.mireren.photoselector.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

import com.mireren.photoselector.model.OnTakePicListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Camera preview for photographing a driving licence: the back camera's preview with a licence
 * shaped frame drawn over it. takePicture saves a JPEG in the app's cache and reports its path to
 * the OnTakePicListener (or filed() when the camera cannot take it). After a picture the preview
 * stands still until onResume starts it again; onPause lets go of the camera.
 */
public class DrivingLicenseCameraView extends FrameLayout implements SurfaceHolder.Callback {

    private final SurfaceView surfaceView;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Null whenever no camera is held; releaseCamera resets it so the next onResume opens a fresh
     * one.
     */
    private Camera camera;
    /**
     * Lets onResume called before surfaceCreated just open and configure the camera;
     * surfaceCreated then starts the preview.
     */
    private boolean hasSurface;
    private OnTakePicListener onTakePicListener;

    public DrivingLicenseCameraView(Context context) {
        this(context, null);
    }

    public DrivingLicenseCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(this);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(new FrameOverlay(context), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnTakePicListener(OnTakePicListener onTakePicListener) {
        this.onTakePicListener = onTakePicListener;
    }

    /**
     * Opens the camera if needed and (re)starts the preview. May be called off the main thread.
     */
    public synchronized void onResume() {
        try {
            if (camera == null) {
                // Camera.open() returns null when the device has no back-facing camera, so the
                // view then stays blank.
                camera = Camera.open();
                if (camera == null) {
                    return;
                }
                // Rotates the on-screen preview for portrait, while setRotation below sets the
                // rotation recorded for the saved JPEG.
                camera.setDisplayOrientation(90);
                Camera.Parameters parameters = camera.getParameters();
                parameters.setRotation(90);
                if (parameters.getSupportedFocusModes() != null
                        && parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                    parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                }
                camera.setParameters(parameters);
            }
            // Also restarts a preview that stopped after a picture, since the camera is kept open
            // between shots.
            if (hasSurface) {
                camera.setPreviewDisplay(surfaceView.getHolder());
                camera.startPreview();
            }
        } catch (IOException | RuntimeException e) {
            // Any failure while opening, configuring or starting drops the camera, so a later
            // onResume starts from scratch.
            releaseCamera();
        }
    }

    public synchronized void onPause() {
        releaseCamera();
    }

    private void releaseCamera() {
        if (camera != null) {
            try {
                // stopPreview is wrapped because it can throw when the camera is in a bad state,
                // and release must still run.
                camera.stopPreview();
            } catch (RuntimeException ignored) {
                // already stopped
            }
            camera.release();
            camera = null;
        }
    }

    public synchronized void takePicture() {
        if (camera == null) {
            reportFailure();
            return;
        }
        try {
            // With no shutter or raw callback, only the JPEG callback is given; Camera.takePicture
            // throws when no preview is running, which the catch reports as a failure.
            camera.takePicture(null, null, new Camera.PictureCallback() {
                @Override
                public void onPictureTaken(byte[] data, Camera cam) {
                    savePicture(data);
                }
            });
        } catch (RuntimeException e) {
            reportFailure();
        }
    }

    private void savePicture(byte[] data) {
        if (data == null || data.length == 0) {
            reportFailure();
            return;
        }
        // getExternalCacheDir returns null when external storage is unavailable, so the app's
        // internal cache is used instead; the timestamp keeps each shot's name distinct.
        File file = new File(getContext().getExternalCacheDir() != null ? getContext().getExternalCacheDir()
                : getContext().getCacheDir(), "license_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            out.write(data);
        } catch (IOException e) {
            // The finally block still closes the stream before this return.
            reportFailure();
            return;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                    // written already
                }
            }
        }
        final String path = file.getAbsolutePath();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // With no listener set, the saved path is dropped while the file stays in the
                // cache.
                if (onTakePicListener != null) {
                    onTakePicListener.takePic(path);
                }
            }
        });
    }

    private void reportFailure() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (onTakePicListener != null) {
                    onTakePicListener.filed();
                }
            }
        });
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        hasSurface = true;
        onResume();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Cleared before onPause so a later onResume does not try to preview on the destroyed
        // surface.
        hasSurface = false;
        onPause();
    }

    /**
     * Dims the preview outside a centred frame with a driving licence's proportions (about 1.46:1,
     * upright in portrait).
     */
    private static final class FrameOverlay extends View {

        private final Paint maskPaint = new Paint();
        private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        FrameOverlay(Context context) {
            super(context);
            // Translucent black, so the preview stays visible but dimmed outside the frame.
            maskPaint.setColor(Color.parseColor("#80000000"));
            framePaint.setColor(Color.WHITE);
            framePaint.setStyle(Paint.Style.STROKE);
            // Converts 2 dp to pixels so the outline looks the same on any screen density.
            framePaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float w = getWidth(), h = getHeight();
            float frameW = w * 0.8f;
            // The height is capped at 80% of the view, and the width is recomputed to keep the
            // ratio. For example, 1080x1920 gives 864 by 1261.44, and 1080x1200 gives 960 high and
            // about 657.5 wide.
            float frameH = Math.min(frameW * 1.46f, h * 0.8f);
            frameW = frameH / 1.46f;
            RectF frame = new RectF((w - frameW) / 2, (h - frameH) / 2, (w + frameW) / 2, (h + frameH) / 2);
            // Four bands above, below, left and right of the frame tile the area outside it
            // without overlap, so no part is dimmed twice and the frame stays clear.
            canvas.drawRect(0, 0, w, frame.top, maskPaint);
            canvas.drawRect(0, frame.bottom, w, h, maskPaint);
            canvas.drawRect(0, frame.top, frame.left, frame.bottom, maskPaint);
            canvas.drawRect(frame.right, frame.top, w, frame.bottom, maskPaint);
            // The corner radius is 12 raw pixels, not scaled by density.
            canvas.drawRoundRect(frame, 12, 12, framePaint);
        }
    }
}
