/*
 * Chooses picture and preview sizes for an open camera that match the screen's shape. Both methods
 * copy the supported list and sort it largest pixel count first. They drop entries whose
 * short-side-over-long-side ratio differs from the screen's width-over-height ratio by more than
 * ASPECT_TOLERANCE, then return the first survivor, or the camera's current size when nothing
 * survives. The preview path also drops sizes below MIN_PREVIEW_PIXELS and returns early on an
 * exact screen match.
 */
package common.camera.capture;

import android.content.Context;
import android.hardware.Camera;
import android.util.Log;

import common.utils.ScreenMetrics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * 相机设置属性与相机自适应
 */
public class CameraConfig {
    public static final String TAG = "CameraConfig";
    //相机预览像素要比最小像素要大,如果小于这个值就去掉该属性值
    private static final int MIN_PREVIEW_PIXELS = 480 * 320; // normal screen
    /**
     * Largest allowed gap between ratios; for a 1080x1920 screen (0.5625) a 1280x960 size gives
     * 0.75, a gap of 0.1875, and is dropped.
     */
    private static final double ASPECT_TOLERANCE = 0.15;

    public Camera.Size getBestPictureSize(Camera camera, Context context) {
        Camera.Parameters parameters=camera.getParameters();
        List<Camera.Size>  Sizes=parameters.getSupportedPictureSizes();
        StringBuilder previewResolutionSb = new StringBuilder();
        for (Camera.Size size : Sizes) {
            previewResolutionSb.append(size.width).append('x').append(size.height).append(" ");
        }
        //输出相机支持的分辨率
        Log.d(TAG, "Supported picture resolutions: " + previewResolutionSb);
        Camera.Size defaultSize = parameters.getPictureSize();
        Log.d(TAG, "default picture resolution " + defaultSize.width + "x" + defaultSize.height);
        
        // Sorting and removing on a new list leaves the list returned by the parameters untouched.
        List<Camera.Size> rawSupportedSizes = new ArrayList<>(Sizes);
        // Orders by descending width times height so index 0 is the largest candidate; equal areas
        // keep their relative order because Collections.sort is stable.
        Collections.sort(rawSupportedSizes, new Comparator<Camera.Size>() {
            @Override
            public int compare(Camera.Size a, Camera.Size b) {
                int aPixels = a.height * a.width;
                int bPixels = b.height * b.width;
                if (bPixels < aPixels) {
                    return -1;
                }
                if (bPixels > aPixels) {
                    return 1;
                }
                return 0;
            }
        });
        double screenAspectRatio = (double) ScreenMetrics.getScreenWidth(context) / ScreenMetrics.getScreenHeight(context);
        Iterator<Camera.Size> it = rawSupportedSizes.iterator();
        while (it.hasNext()) {
            Camera.Size supportedPreviewSize = it.next();

            int realWidth = supportedPreviewSize.width;
            int realHeight = supportedPreviewSize.height;

            // Putting the shorter side first makes 1920x1080 and 1080x1920 both give 0.5625, so
            // landscape camera sizes compare directly with a portrait screen.
            boolean isCandidatePortrait = realWidth < realHeight;
            int maybeFlippedWidth = isCandidatePortrait ? realWidth : realHeight;
            int maybeFlippedHeight = isCandidatePortrait ? realHeight : realWidth;

            double aspectRatio = (double) maybeFlippedWidth / (double) maybeFlippedHeight;
            double distortion = Math.abs(aspectRatio - screenAspectRatio);
            if (distortion>ASPECT_TOLERANCE) {
                it.remove();
                continue;
            }
        }
        // The largest size within tolerance wins; an empty list means no supported size matched
        // the screen shape.
        if (!rawSupportedSizes.isEmpty()) {
          return  rawSupportedSizes.get(0);
        }else{
            return defaultSize;
        }
    }

    public Camera.Size getBestPreviewSize(Camera camera, Context context) {
        Camera.Parameters parameters = camera.getParameters();
        Camera.Size defaultPreviewSize = parameters.getPreviewSize();
        List<Camera.Size> rawSupportedSizes = parameters.getSupportedPreviewSizes();
        // With no supported list the current preview size is returned unfiltered.
        if (rawSupportedSizes == null) {
            return defaultPreviewSize;
        }
        List<Camera.Size> rawSupportedSizeList = new ArrayList<>(rawSupportedSizes);
        Collections.sort(rawSupportedSizeList, new Comparator<Camera.Size>() {
            @Override
            public int compare(Camera.Size a, Camera.Size b) {
                int aPixels = a.height * a.width;
                int bPixels = b.height * b.width;
                if (bPixels < aPixels) {
                    return -1;
                }
                if (bPixels > aPixels) {
                    return 1;
                }
                return 0;
            }
        });
        StringBuilder previewResolutionSb = new StringBuilder();
        for (Camera.Size supportedPreviewSize : rawSupportedSizeList) {
            previewResolutionSb.append(supportedPreviewSize.width).append('x').append(supportedPreviewSize.height).append(' ');
        }

        Log.v(TAG, "Supported preview resolutions: " + previewResolutionSb);
        double screenAspectRatio = (double) ScreenMetrics.getScreenWidth(context) / ScreenMetrics.getScreenHeight(context);
        Iterator<Camera.Size> it = rawSupportedSizeList.iterator();
        while (it.hasNext()) {
            Camera.Size supportedPreviewSize = it.next();

            int realWidth = supportedPreviewSize.width;
            int realHeight = supportedPreviewSize.height;

            // Drops sizes under 480x320 = 153600 pixels; 640x480 (307200) passes, 320x240 (76800)
            // does not.
            if (realWidth * realHeight < MIN_PREVIEW_PIXELS) {
                it.remove();
                continue;
            }

            boolean isCandidatePortrait = realWidth < realHeight;
            int maybeFlippedWidth = isCandidatePortrait ? realWidth : realHeight;
            int maybeFlippedHeight = isCandidatePortrait ? realHeight : realWidth;

            double aspectRatio = (double) maybeFlippedWidth / (double) maybeFlippedHeight;
            double distortion = Math.abs(aspectRatio - screenAspectRatio);
            if (distortion>ASPECT_TOLERANCE) {
                it.remove();
                continue;
            }

            // An exact screen match returns at once even though larger sizes already kept come
            // before it in the list.
            if (maybeFlippedWidth == ScreenMetrics.getScreenWidth(context) && maybeFlippedHeight == ScreenMetrics.getScreenHeight(context)) {
                return supportedPreviewSize;
            }
        }

        if (!rawSupportedSizeList.isEmpty()) {

            return rawSupportedSizeList.get(0);
        }

        return defaultPreviewSize;
    }
}
