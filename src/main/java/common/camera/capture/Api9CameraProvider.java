/*
 * Implements the camera provider with the multi-camera Camera API, addressing cameras by index
 * from zero up to getNumberOfCameras minus one. Lookups by facing scan those indexes in order
 * through findCameraIndex, and fillCameraInfo copies facing and mounting orientation into the
 * caller's FacingInfo holder.
 */
package common.camera.capture;

import android.annotation.TargetApi;
import android.hardware.Camera;

/**
 * Api 9+
 */
@TargetApi(9)
public class Api9CameraProvider implements CameraManager2.CameraProvider{
    @Override
    public int getCameraCount() {
        return Camera.getNumberOfCameras();
    }

    @Override
    public Camera openCamera(int which) {
        return Camera.open(which);
    }

    @Override
    public Camera openDefaultCamera() {
        return Camera.open(0);
    }

    @Override
    public boolean hasFacing(int facing) {
        return findCameraIndex(facing) != -1;
    }

    @Override
    public Camera openByFacing(int facing) {
        return Camera.open(findCameraIndex(facing));
    }

    @Override
    public void fillCameraInfo(int cameraId, CameraManager2.FacingInfo facingInfo) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        facingInfo.facing = info.facing;
        facingInfo.orientation = info.orientation;
    }

    /**
     * Returns the first index whose facing matches, or -1 when none does; one CameraInfo object is
     * reused for every index.
     */
    private int findCameraIndex(int facing) {
        int count = Camera.getNumberOfCameras();
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < count; i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                return i;
            }
        }
        return -1;
    }
}
