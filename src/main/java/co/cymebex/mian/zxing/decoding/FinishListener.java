/*
 * Closes the given Activity whenever a dialog button is clicked, the dialog is cancelled, or the
 * object is run as a Runnable; all three paths funnel into run().
 */
package co.cymebex.mian.zxing.decoding;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Simple listener used to exit the app in a few cases.
 */
public final class FinishListener implements DialogInterface.OnClickListener, DialogInterface.OnCancelListener, Runnable {

    private final Activity activityToFinish;

    public FinishListener(Activity activityToFinish) {
        this.activityToFinish = activityToFinish;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        run();
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The clicked button index is ignored.
        run();
    }

    @Override
    public void run() {
        activityToFinish.finish();
    }

}
