/*
 * Callback interface that passes one integer flag through onViewChange.
 */
package co.cymebex.mian.model;

public interface OnViewChangeListener {
    void onViewChange(int flag);
}
