package common.camera.capture;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The picker that a host activity drives through its own callbacks.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoPickerTest {

    /** A host whose requests go nowhere: no camera app is here to take them. */
    public static class Host extends Activity {
        @Override
        public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        }
    }

    /** What the listener was handed. */
    private static PhotoPicker.Listener into(final List<String> paths) {
        return new PhotoPicker.Listener() {
            @Override
            public void onImageReady(String path) {
                paths.add(path);
            }

            @Override
            public void onError(String message) {
                paths.add(message);
            }
        };
    }

    @Test
    public void aCaptureEndsOnTheActivityRecreatedWhileTheCameraRan() {
        String file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shot.jpg").getPath();
        PhotoPicker before = new PhotoPicker(into(new ArrayList<String>()), Robolectric.buildActivity(Host.class).setup().get());
        before.capture(file);
        Bundle state = new Bundle();
        before.onSaveInstanceState(state);

        List<String> paths = new ArrayList<>();
        PhotoPicker after = new PhotoPicker(into(paths), Robolectric.buildActivity(Host.class).setup().get());
        after.onRestoreInstanceState(state);
        after.onActivityResult(ImagePicker.REQUEST_CAPTURE, Activity.RESULT_OK, null);

        assertEquals(file, paths.get(0));
    }
}
