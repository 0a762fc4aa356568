/*
 * Opens cameras and computes preview rotation through a CameraProvider chosen once in the
 * constructor: the indexed API from SDK 9, otherwise a single-camera fallback. Every camera method
 * delegates to that provider. getDisplayOrientation combines the display rotation with the
 * FacingInfo the provider fills for a camera id, and setDisplayOrientation applies that result to
 * an open camera.
 */
package common.camera.capture;

import android.app.Activity;
import android.content.Context;
import android.hardware.Camera;
import android.os.Build;
import android.view.Surface;

public class CameraManager2 {

    private final CameraProvider provider;

    public CameraManager2(Context context) {
        if (Build.VERSION.SDK_INT >= 9) {
            this.provider = new Api9CameraProvider();
        } else {
            this.provider = new LegacyCameraProvider(context);
        }
    }


    public int getCameraCount() {
        return provider.getCameraCount();
    }

    public Camera openCamera(int which) {
        return provider.openCamera(which);
    }

    public Camera openDefaultCamera() {
        return provider.openDefaultCamera();
    }

    public Camera openFrontCamera() {
        return provider.openByFacing(Camera.CameraInfo.CAMERA_FACING_FRONT);
    }

    public Camera openBackCamera() {
        return provider.openByFacing(Camera.CameraInfo.CAMERA_FACING_BACK);
    }

    public boolean hasFrontCamera() {
        return provider.hasFacing(Camera.CameraInfo.CAMERA_FACING_FRONT);
    }

    public boolean hasBackCamera() {
        return provider.hasFacing(Camera.CameraInfo.CAMERA_FACING_BACK);
    }


    public void fillCameraInfo(int cameraId, FacingInfo facingInfo) {
        provider.fillCameraInfo(cameraId, facingInfo);
    }

    /**
     * Rotates the camera preview to match the current display rotation and camera facing.
     */
    public void setDisplayOrientation(Activity activity, int cameraId, Camera camera) {
        int result = getDisplayOrientation(activity, cameraId);
        camera.setDisplayOrientation(result);
    }

    public int getDisplayOrientation(Activity activity, int cameraId) {
        int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        // A rotation outside the four Surface constants leaves degrees at 0.
        int degrees = 0;
        switch (rotation) {
            case Surface.ROTATION_0:
                degrees = 0;
                break;
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
        }

        FacingInfo facingInfo = new FacingInfo();
        fillCameraInfo(cameraId, facingInfo);
        int rotate;
        // Front cameras add the two rotations and then negate, to undo the mirrored preview:
        // orientation 270 at rotation 90 gives (270+90)%360 = 0, then (360-0)%360 = 0.
        if (facingInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            rotate = (facingInfo.orientation + degrees) % 360;
            rotate = (360 - rotate) % 360;
        } else {
            // Back cameras subtract; adding 360 keeps the value non-negative before the modulo, so
            // orientation 90 at rotation 270 gives (90-270+360)%360 = 180.
            rotate = (facingInfo.orientation - degrees + 360) % 360;
        }
        return rotate;
    }


    /**
     * Hides how cameras are counted, found and opened; facing arguments are Camera.CameraInfo
     * facing constants.
     */
    public interface CameraProvider {

        /**
         * Number of available cameras.
         * Guaranteed >= 0
         *
         * @return number of cameras
         */
        int getCameraCount();

        /**
         * Open a camera at specific index.
         * Behavior undefined when the index is out of range.
         *
         * @param which camera index
         * @return opened camera
         */
        Camera openCamera(int which);

        /**
         * Opens the default camera.
         *
         * @return open camera
         */
        Camera openDefaultCamera();


        Camera openByFacing(int facing);

        void fillCameraInfo(int cameraId, FacingInfo facingInfo);

        boolean hasFacing(int facing);

    }

    /**
     * Mutable holder that fillCameraInfo writes: a Camera.CameraInfo facing constant and the
     * mounting orientation in degrees.
     */
    public static class FacingInfo {
        public int facing;
        public int orientation;
    }
}
