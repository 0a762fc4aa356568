/*
 * Callback interface with a single no-argument method, dismiss.
 */
package co.cymebex.mian.model;

public interface OnDialogDissmissListener {
    public void dismiss();
}
