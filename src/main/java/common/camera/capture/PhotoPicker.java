/*
 * Front end for ImagePicker that takes file paths instead of Uris. Each start method wraps the
 * path in a file Uri and launches a capture or gallery flow; the host Activity must forward
 * onActivityResult, and the outcome reaches the Listener as an image path or an error message.
 */
package common.camera.capture;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;

public class PhotoPicker {
    private ImagePicker picker;

    public PhotoPicker(Listener listener, Activity activity) {
        picker = new ImagePicker(listener, activity);
    }

    /**
     * The path names the file the camera writes to, and a successful capture reports this same
     * path.
     */
    public void capture(String FILE_NAME) {
        Uri file = Uri.fromFile(new File(FILE_NAME));
        picker.startCapture(file);
    }

    public void captureThenCrop(String FILE_NAME) {
        Uri file = Uri.fromFile(new File(FILE_NAME));
        picker.startCaptureThenCrop(file);
    }

    public void pick(String FILE_NAME) {
        Uri file = Uri.fromFile(new File(FILE_NAME));
        picker.startPick(file);
    }

    /**
     * When picking then cropping, the crop writes to this path rather than over the picked image.
     */
    public void pickThenCrop(String FILE_NAME) {
        Uri file = Uri.fromFile(new File(FILE_NAME));
        picker.startPickThenCrop(file);
    }

    public void release() {
        picker.release();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        picker.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The Activity must call these from its own onSaveInstanceState and onRestoreInstanceState, or a
     * result that arrives after the Activity was recreated has lost its file.
     */
    public void onSaveInstanceState(Bundle outState) {
        picker.onSaveInstanceState(outState);
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
        picker.onRestoreInstanceState(savedInstanceState);
    }

    public interface Listener {
        void onImageReady(String path);

        void onError(String message);
    }

}
