/*
 * Camera helpers that map a touch point to a clamped focus rectangle and check whether the device
 * has a camera.
 */
package common.camera.media;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Rect;

public class CameraUtils {
	// Maps a touch point to a focus area in the camera's -1000..1000 coordinate space.
	public static Rect computeFocusRect(int width, int height, float focusAreaSize, float x, float y, int state, int oritentation, int score, int param) {
        // The touch point is shifted by the midpoints of state..oritentation and score..param,
        // then divided by their span over 2000. Example: width 1000, focusAreaSize 0.1, state 0,
        // oritentation 1000 and x 500 give areaWidth 100, centerX 500, xScale 0.5, left -100 and
        // right 100.
        int areaWidth = (int) (width * focusAreaSize);
        int areaHeight = (int) (height * focusAreaSize);
        int centerX = (state + oritentation) / 2;
        int centerY = (score + param) / 2;
        double xScale = ((double) oritentation - state) / 2000.0;
        double yScale = ((double) param - score) / 2000.0;
        int left = clamp((int) ((x - areaWidth / 2 - centerX) / xScale), -1000, 1000);
        int top = clamp((int) ((y - areaHeight / 2 - centerY) / yScale), -1000, 1000);
        int right = clamp((int) (areaWidth / xScale + left), -1000, 1000);
        int bottom = clamp((int) (top + areaHeight / yScale), -1000, 1000);
        return new Rect(left, top, right, bottom);
    }

    /**
     * Limits i to the range j..k: values above k become k, and values below j become j.
     */
    public static int clamp(int i, int j, int k) {
        if (i <= k) {
            if (i < j) {
                i = j;
            }
        } else {
            i = k;
        }
        return i;
    }
    
	/**
	 * whether the device have camera
	 */
	public static boolean hasCamera(Context context) {
		return (context != null && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA));
	}
}
