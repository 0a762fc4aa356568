/*
 * Shows a live camera preview on this surface, supports tap-to-focus and pinch zoom, and saves
 * each captured photo as a square JPEG. The surface callbacks open the camera through
 * CameraManager2, apply the picture size, preview size, focus mode and orientation, and start the
 * preview; surface teardown stops and releases the camera. Touch events record the down point that
 * a later click uses for focusing, and they also drive zoom. Captured JPEG bytes go to a
 * background task that crops, rotates and writes the image, then reports the path through
 * PhotoCallback. That callback, set by setFousView, is called from applyParameters, toggleFlash,
 * switchCamera and the save result handler.
 */
package common.camera.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.hardware.Camera;
import android.hardware.Camera.Size;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.RelativeLayout;
import android.widget.Toast;

import common.camera.capture.CameraConfig;
import common.camera.capture.CameraManager2;
import common.camera.media.BitmapUtils;
import common.camera.media.IoUtils;
import common.utils.ScreenMetrics;
import common.utils.StorageUtil;
import common.utils.StringUtil;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class PreSurfaceView extends SurfaceView implements Camera.PictureCallback, SurfaceHolder.Callback, View.OnClickListener, View.OnTouchListener {

    /**
     * Shared by applyParameters, focusAt and setFocusAreas; focusAt reloads it from the camera
     * before setFocusAreas edits it.
     */
    Camera.Parameters parameters;
    /**
     * Overwritten by savePicture with the shorter side of each captured JPEG; decodeCropRegion
     * reads it as the square's side and rotation pivot.
     */
    private int cropSize = 750;
    CameraManager2 cameraHelper;
    private Camera camera;
    /**
     * Values passed to PhotoCallback.onStateChanged by switchCamera and toggleFlash.
     */
    public static final int STATE_IDLE = 0;
    public static final int STATE_FOCUSING = 1;
    public static final int STATE_PREVIEW = 2;
    public static final int STATE_CAPTURING = 3;
    public static final int STATE_SAVING = 4;
    static final int TOUCH_DRAG = 1;
    static final int TOUCH_ZOOM = 2;
    /**
     * Chosen once per opened camera by CameraConfig; releaseCamera clears both so a switched
     * camera gets its own sizes.
     */
    private Size pictureSize = null;
    private Size previewSize = null;
    /**
     * Position of the last ACTION_DOWN; onClick uses it as both the focus point and the indicator
     * position.
     */
    private float downX;
    private float downY;

    /**
     * Finger spacing that the current pinch step is measured against; reset after each applied
     * zoom step.
     */
    private double startDistance;
    private int touchMode;
    private PhotoCallback photoCallback;
    private View focusView;
    private Handler handler = new Handler();

    /**
     * Starts at the back-facing id; switchCamera steps it through the device's camera ids.
     */
    private int cameraId = Camera.CameraInfo.CAMERA_FACING_BACK;

    public PreSurfaceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    public PreSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public PreSurfaceView(Context context) {
        super(context);
        initView();
    }

    /**
     * Registers this view as its own surface callback and touch listener; the click listener is
     * added later by setFousView, so tap-to-focus starts only after that call.
     */
    private void initView() {
        SurfaceHolder holder = getHolder();
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        holder.setKeepScreenOn(true);
        this.setFocusable(true);
        this.setBackgroundColor(40);
        getHolder().addCallback(this);
        this.setOnTouchListener(this);

        cameraHelper = new CameraManager2(getContext());

    }


    /**
     * Opens the camera only when none is held. Any failure, including a null camera from
     * openCamera, ends in the catch and leaves the preview off.
     */
    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        if (camera == null) {
            try {
                camera = openCamera(cameraId);
                camera.setPreviewDisplay(surfaceHolder);
                applyParameters();
                camera.startPreview();
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }

    }

    /**
     * Stores the focus indicator view and the result callback, and turns on click handling for
     * tap-to-focus.
     */
    public void setFousView(View view, PhotoCallback callback) {
        focusView = view;
        this.setOnClickListener(this);
        this.photoCallback = callback;
    }

    /**
     * Asks for focus again on every surface size or format change.
     */
    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i2, int i3) {
        scheduleAutoFocus();
    }

    /**
     * Nulls the field after release so the next surfaceCreated opens a fresh camera; exceptions
     * here are ignored.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {

        try {
            if (camera != null) {
                camera.stopPreview();
                camera.release();
                camera = null;
            }
        } catch (Exception ex) {

        }
    }

    /**
     * Waits 100 ms on a separate thread and then requests autofocus, checking that the camera is
     * still held at that moment. A successful focus reapplies all parameters, which restarts the
     * preview.
     */
    private void scheduleAutoFocus() {
        new Thread() {
            public void run() {
                try {
                    sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                if (camera != null) {
                    camera.autoFocus(new Camera.AutoFocusCallback() {
                        @Override
                        public void onAutoFocus(boolean b, Camera camera) {
                            if (b) {
                                applyParameters();
                            }
                        }
                    });
                }
            }
        }.start();
    }

    /**
     * Sizes are looked up once and then cached. Continuous-picture focus is used on API 14 and
     * later, plain auto focus below that. A rejected setParameters is only logged, so the preview
     * size is still reported and the preview restarted afterwards.
     */
    private void applyParameters() {
        parameters = camera.getParameters();
        parameters.setPictureFormat(PixelFormat.JPEG);
        setUpPicSize(parameters);
        setUpPreviewSize(parameters);
        if (pictureSize != null) {
            parameters.setPictureSize(pictureSize.width, pictureSize.height);
        }
        if (previewSize != null) {
            parameters.setPreviewSize(previewSize.width,
                    previewSize.height);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        } else {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
        }

        applyOrientation(parameters, camera);

        try {
            camera.setParameters(parameters);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        photoCallback.onPreviewSizeChanged(previewSize.width, previewSize.height);
        camera.startPreview();
        camera.cancelAutoFocus();
    }

    /**
     * Ignores its argument and asks CameraConfig for a size only while none is cached.
     */
    private void setUpPicSize(Camera.Parameters parameters) {

        if (pictureSize == null) {
            CameraConfig config = new CameraConfig();
            pictureSize = config.getBestPictureSize(camera, getContext());
        }
    }

    private void setUpPreviewSize(Camera.Parameters parameters) {
        if (previewSize == null) {
            CameraConfig config = new CameraConfig();
            previewSize = config.getBestPreviewSize(camera, getContext());
        }
    }

    /**
     * In any configuration other than landscape, applies a 90 degree turn: on API 8 and later to
     * the preview display, on older versions as the JPEG rotation parameter. Landscape leaves both
     * untouched.
     */
    private void applyOrientation(Camera.Parameters parameters, Camera camera) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
            int displayOrientation;
            if (getContext().getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
                displayOrientation = 90;
                camera.setDisplayOrientation(displayOrientation);
            }
        } else {
            int rotation;
            if (getContext().getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
                rotation = 90;
                parameters.setRotation(rotation);
            }
        }
    }

    private void setDisplayOrientationReflect(Camera camera, int angle) {
        try {
            Method downPolymorphic = camera.getClass().getMethod("setDisplayOrientation", new Class[]{int.class});
            if (downPolymorphic != null) {
                downPolymorphic.invoke(camera, new Object[]{Integer.valueOf(angle)});
            }
        } catch (Exception e) {
            Log.e("Came_e", "图像出错");
        }
    }

    /**
     * Returns false so the event is not consumed and the click that triggers focusing can still
     * fire.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                touchMode = TOUCH_DRAG;
                break;
            // A second finger starts zoom mode only when the two fingers are more than 10 px
            // apart, so the ratio below never divides by a near-zero spacing.
            case MotionEvent.ACTION_POINTER_DOWN:
                startDistance = getFingerSpacing(event);
                if (getFingerSpacing(event) > 10f) {
                    touchMode = TOUCH_ZOOM;

                }
                break;

            case MotionEvent.ACTION_MOVE:
                if (touchMode == TOUCH_ZOOM) {
                    double newDistance = getFingerSpacing(event);
                    if (newDistance > 10) {
                        // The ratio is measured against the spacing at the second finger's down,
                        // which is reset to the current spacing each time a step is applied. Spreading to twice the start spacing
                        // gives 1.0, one zoom step. Pinching to half gives -0.5, scaled by 10 to
                        // -5 steps. The int cast truncates toward zero, so growth under 2x adds
                        // nothing.
                        double rateDistance = (newDistance - startDistance) / startDistance;
                        rateDistance = rateDistance < 0 ? rateDistance * 10 : rateDistance;
                        if ((int) rateDistance != 0) {
                            zoomBy((int) rateDistance);
                            startDistance = newDistance;
                        }
                    }
                }
                break;
            // Lifting any finger leaves zoom mode, so later moves no longer change the zoom.
            case MotionEvent.ACTION_UP:
                touchMode = TOUCH_DRAG;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                touchMode = TOUCH_DRAG;
                break;

        }
        return false;
    }

    /**
     * Cancels any focus in progress and reads fresh parameters. On API 14 and later it sets the
     * focus area, writes the parameters, then schedules a new autofocus 100 ms later.
     */
    private void focusAt(int x, int y) {
        camera.cancelAutoFocus();
        parameters = camera.getParameters();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            setFocusAreas(x, y);
        }
        camera.setParameters(parameters);
        scheduleAutoFocus();
    }

    /**
     * Worked example on a 1080x1920 screen with a tap at (540, 480): centerX = -540*2000/1080 +
     * 1000 = 0 and centerY = 480*2000/1920 - 1000 = -500. X is negated in the mapping. The area is
     * centerX and centerY plus or minus 100, clamped to plus or minus 1000, with weight 800. It is
     * used for metering, and also for focus when focus areas are supported.
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    private void setFocusAreas(int x, int y) {
        int maxArea = 1000;
        if (parameters.getMaxNumMeteringAreas() > 0) {
            List<Camera.Area> areas = new ArrayList<>();
            // touch point mapped to the camera's -1000..1000 coordinate space
            int centerX = -x * 2000 / ScreenMetrics.getWidth(getContext()) + maxArea;
            int centerY = y * 2000 / ScreenMetrics.getHeight(getContext()) - maxArea;
            int left, top;
            // Clamping keeps the box inside -1000..1000, so the box shrinks near an edge. For
            // example, centerY -950 gives top -1000 and bottom -850.
            if (centerY < -maxArea + 100) {
                top = -maxArea;
            } else {
                top = centerY - 100;
            }

            if (centerX < -maxArea + 100) {
                left = -maxArea;
            } else {
                left = centerX - 100;
            }

            //设置聚焦区域的宽高
            int right = 0, bottom = 0;
            if (centerY > maxArea - 100) {
                bottom = maxArea;
            } else {
                bottom = centerY + 100;
            }

            if (centerX > maxArea - 100) {
                right = maxArea;
            } else {
                right = centerX + 100;
            }

            Rect areaRect1 = new Rect(top, left, bottom, right);
            areas.add(new Camera.Area(areaRect1, 800));
            parameters.setMeteringAreas(areas);
            if (parameters.getMaxNumFocusAreas() > 0) {
                parameters.setFocusAreas(areas);
            }
        }

        parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
    }

    /**
     * Accumulated zoom index, kept by this view and clamped to the current camera's maximum on
     * every zoomBy.
     */
    int zoomLevel = 0;

    /**
     * Adds the step count and clamps the result to 0..getMaxZoom; for example, level 3 with -5
     * becomes 0. Cameras without smooth zoom get setZoom, others startSmoothZoom. Errors are
     * logged and ignored.
     */
    private void zoomBy(int zoomOut) {
        try {

            Camera.Parameters parameters = camera.getParameters();
            Log.d("Camera", "Is support Zoom " + parameters.isZoomSupported());
            if (parameters.isZoomSupported()) {
                zoomLevel += zoomOut;
                if (zoomLevel < 0) {
                    zoomLevel = 0;
                } else if (zoomLevel > parameters.getMaxZoom()) {
                    zoomLevel = parameters.getMaxZoom();
                }
                if (!parameters.isSmoothZoomSupported()) {
                    parameters.setZoom(zoomLevel);//不支持平滑缩放的相机
                    camera.setParameters(parameters);
                } else {//支持平滑缩放
                    camera.startSmoothZoom(zoomLevel);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Euclidean distance between pointers 0 and 1; for example, dx 30 and dy 40 give 50. A null
     * event gives 0.
     */
    private double getFingerSpacing(MotionEvent event) {
        if (event == null) {
            return 0d;
        }
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return Math.sqrt(x * x + y * y);
    }


    /**
     * Focus errors are only logged, so the indicator is still shown. It is placed with its
     * top-left corner 60 px up and left of the tap, shrinks from 3x to 1x over 800 ms and is
     * hidden 800 ms after the tap.
     */
    @Override
    public void onClick(View v) {
        try {
            focusAt((int) downX, (int) downY);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Copies the indicator's current layout params so its width and height are kept and only
        // the margins change.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(focusView.getLayoutParams());
        layoutParams.setMargins((int) downX - 60, (int) downY - 60, 0, 0);
        focusView.setLayoutParams(layoutParams);
        focusView.setVisibility(View.VISIBLE);

        ScaleAnimation animation = new ScaleAnimation(3f, 1f, 3f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(800);
        focusView.startAnimation(animation);
        handler.postDelayed(new Runnable() {
            public void run() {
                focusView.setVisibility(View.INVISIBLE);
            }
        }, 800);
    }

    /**
     * The preview stops after a capture, so it is restarted right away while the JPEG is processed
     * in the background.
     */
    @Override
    public void onPictureTaken(byte[] bytes, Camera camera) {
        new PhotoSaveTask(bytes).execute();
        camera.startPreview();
    }


    /**
     * Shows a toast before starting, saves on a background thread, then handles the resulting path
     * on the UI thread. A null path means the save failed.
     */
    private class PhotoSaveTask extends AsyncTask<Void, Void, String> {

        private byte[] photoData;

        @Override
        protected String doInBackground(Void... voids) {
            return save(voids);
        }

        @Override
        protected void onPostExecute(String result) {
            handleResult(result);
        }

        @Override
        protected void onPreExecute() {
            Toast.makeText(getContext(), "处理中", Toast.LENGTH_SHORT).show();
        }

        PhotoSaveTask(byte[] bytes) {
            photoData = bytes;
        }

        /**
         * An IOException from savePicture is logged and turns into a null path.
         */
        protected String save(Void... voids) {
            String path = null;
            try {
                path = savePicture(photoData);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return path;
        }

        /**
         * A non-empty path is passed to the callback and broadcast to the media scanner as a file
         * URI so the image can be indexed. A null or empty path shows the failure toast.
         */
        protected void handleResult(String path) {
            super.onPostExecute(path);
            if (!StringUtil.isEmpty(path)) {
                Toast.makeText(getContext(), "拍照成功！", Toast.LENGTH_SHORT).show();
                photoCallback.onPictureSaved(path);
                getContext().sendBroadcast(new Intent(
                        Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                        Uri.parse("file://" + path)));
            } else {
                Toast.makeText(getContext(), "拍照失败，请稍后重试！", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * No shutter or raw callback is given, so only the JPEG reaches onPictureTaken.
     */
    public void takePicture() {
        camera.takePicture(null, null, this);
    }


    /**
     * Cycles the flash mode off → on → auto → off, skipping modes the camera lacks; from on it
     * goes to off when auto is unsupported. It works on the camera passed in, returns early when
     * that camera or its supported-mode list is null, and reports each change through
     * onStateChanged.
     */
    public void toggleFlash(Camera camera) {
        if (camera == null || camera.getParameters() == null
                || camera.getParameters().getSupportedFlashModes() == null) {
            return;
        }

        Camera.Parameters parameters = camera.getParameters();
        String flashMode = camera.getParameters().getFlashMode();
        List<String> supportedModes = camera.getParameters().getSupportedFlashModes();
        if (Camera.Parameters.FLASH_MODE_OFF.equals(flashMode)
                && supportedModes.contains(Camera.Parameters.FLASH_MODE_ON)) {
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_ON);
            camera.setParameters(parameters);
            photoCallback.onStateChanged(PreSurfaceView.STATE_CAPTURING);
        } else if (Camera.Parameters.FLASH_MODE_ON.equals(flashMode)) {
            if (supportedModes.contains(Camera.Parameters.FLASH_MODE_AUTO)) {
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_AUTO);
                camera.setParameters(parameters);
                photoCallback.onStateChanged(PreSurfaceView.STATE_SAVING);
            } else if (supportedModes.contains(Camera.Parameters.FLASH_MODE_OFF)) {
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                photoCallback.onStateChanged(PreSurfaceView.STATE_PREVIEW);
                camera.setParameters(parameters);
            }
        } else if (Camera.Parameters.FLASH_MODE_AUTO.equals(flashMode)
                && supportedModes.contains(Camera.Parameters.FLASH_MODE_OFF)) {
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            camera.setParameters(parameters);
            photoCallback.onStateChanged(PreSurfaceView.STATE_CAPTURING);
            photoCallback.onStateChanged(PreSurfaceView.STATE_PREVIEW);
        }
    }

    /**
     * Clears the cached sizes along with the camera, so the next applyParameters picks sizes for
     * whichever camera is opened.
     */
    private void releaseCamera() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.release();
            camera = null;
        }
        pictureSize = null;
        previewSize = null;
    }

    /**
     * Reuses the current surface holder; if openCamera returned null, nothing is attached or
     * started.
     */
    private void setUpCamera(int id) {
        camera = openCamera(id);
        if (camera != null) {
            try {
                camera.setPreviewDisplay(getHolder());
                applyParameters();
                camera.startPreview();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Turns any open failure into a null return instead of an exception.
     */
    private Camera openCamera(int id) {
        Camera camera = null;
        try {
            camera = cameraHelper.openCamera(id);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return camera;
    }

    public interface PhotoCallback {
        void onStateChanged(int state);

        void onPreviewSizeChanged(int width, int height);

        void onPictureSaved(String path);
    }

    public Size getPreviewSize() {
        return previewSize;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public Camera getCameraInst() {
        return camera;
    }

    /**
     * Ids wrap modulo the camera count; for example, with two cameras 0 → 1 → 0. It reports
     * STATE_IDLE when the id equals the back-facing constant, otherwise STATE_FOCUSING, then
     * reopens on the same surface.
     */
    public void switchCamera() {
        cameraId = (cameraId + 1) % cameraHelper.getCameraCount();
        if (cameraId == Camera.CameraInfo.CAMERA_FACING_BACK) {
            photoCallback.onStateChanged(STATE_IDLE);
        } else {
            photoCallback.onStateChanged(STATE_FOCUSING);
        }
        releaseCamera();
        setUpCamera(cameraId);

    }


    /**
     * A bounds-only decode reads the JPEG size without decoding pixels. For example, a 4000x3000
     * JPEG gives cropSize 3000 and w 4000. The back camera then crops (0,0,3000,3000), and the
     * front camera crops (1000,0,4000,3000) at the far end of the longer axis. The file is written
     * to the pictures directory under a random UUID name, and the path returned by saveJpeg is
     * passed on. A decode failure returns null.
     */
    public String savePicture(byte[] data) throws IOException {

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);

        cropSize = options.outHeight > options.outWidth ? options.outWidth : options.outHeight;
        int w = options.outHeight > options.outWidth ? options.outHeight : options.outWidth;
        options.inJustDecodeBounds = false;
        String path = null;
        Rect cropRect = cameraId == Camera.CameraInfo.CAMERA_FACING_FRONT ? new Rect(w - cropSize, 0, w, cropSize) : new Rect(0, 0, cropSize, cropSize);
        Bitmap bitmap = null;
        try {
            bitmap = decodeCropRegion(data, cropRect);
        } catch (Exception ex) {
            return path;
        }
        if (bitmap == null) {
            return path;
        }

        String dirPath = StorageUtil.getPicturesDir();
        path = dirPath + "/" + UUID.randomUUID().toString() + ".jpg";
        path = BitmapUtils.saveJpeg(path, bitmap);
        bitmap.recycle();
        return path;
    }


    /**
     * Decodes only the crop rectangle, as RGB_565, then rotates it 90 degrees about the square's
     * center and, for the front camera, flips it vertically. If the region decode fails, bitmap
     * stays null, createBitmap fails into its catch, and null is returned.
     */
    private Bitmap decodeCropRegion(byte[] byteArray, Rect cropRegion) {
        System.gc();
        Bitmap bitmap = null;
        InputStream in = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = false;
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            options.inDither = true;
            in = new ByteArrayInputStream(byteArray);
            BitmapRegionDecoder decoder = BitmapRegionDecoder.newInstance(in, false);
            try {
                bitmap = decoder.decodeRegion(cropRegion, options);
            } catch (IllegalArgumentException ex) {

            } finally {
                decoder.recycle();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            IoUtils.close(in);
        }
        Matrix matrix = new Matrix();
        matrix.setRotate(90, cropSize / 2, cropSize / 2);
        if (cameraId == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            matrix.postScale(1, -1);
        }
        Bitmap bm = null;
        try {
            //裁剪
            bm = Bitmap.createBitmap(bitmap, 0, 0, cropSize, cropSize, matrix, true);
            // createBitmap can return its source unchanged, so the source is recycled only when a
            // new bitmap was made.
            if (bm != bitmap) {
                bitmap.recycle();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bm;
    }
}
