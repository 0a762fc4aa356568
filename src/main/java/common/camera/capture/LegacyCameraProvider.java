/*
 * Fallback provider that models at most one back-facing camera, present only when the package
 * manager reports the camera feature. Every open call goes to the no-argument Camera.open, so
 * index arguments select nothing, and camera info is fixed rather than queried.
 */
package common.camera.capture;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;

/**
 * Api < 9
 */
public class LegacyCameraProvider implements CameraManager2.CameraProvider {

    private final Context context;

    public LegacyCameraProvider(Context context) {
        this.context = context;
    }

    @Override
    public int getCameraCount() {
        return hasCameraFeature() ? 1 : 0;
    }

    @SuppressWarnings("deprecation")
    @Override
    public Camera openCamera(int which) {
        return Camera.open();
    }

    @SuppressWarnings("deprecation")
    @Override
    public Camera openDefaultCamera() {
        return Camera.open();
    }

    @Override
    public boolean hasFacing(int facing) {
        return facing == Camera.CameraInfo.CAMERA_FACING_BACK ? hasCameraFeature() : false;
    }

    @Override
    public void fillCameraInfo(int cameraId, CameraManager2.FacingInfo facingInfo) {
        facingInfo.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        // Reported orientation is 90 degrees whatever cameraId is passed.
        facingInfo.orientation = 90;
    }

    @Override
    @SuppressWarnings("deprecation")
    public Camera openByFacing(int facing) {
        switch (facing) {
            case Camera.CameraInfo.CAMERA_FACING_BACK:
                return Camera.open();
            // Any facing other than back yields null rather than a camera.
            default:
                return null;
        }
    }

    private boolean hasCameraFeature() {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA);
    }
}
