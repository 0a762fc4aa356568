/*
 * Passes an EditText together with its Dialog, plus a separate no-argument onDismiss call.
 */
package co.cymebex.mian.model;

import android.app.Dialog;
import android.widget.EditText;

public interface OnDialogEdittextListener {
    public void onGetEdittext(EditText edittext, Dialog dialog);

    void onDismiss();
}
