/*
 * Callback interface that passes one message string through OnSccessCallBack.
 */
package co.cymebex.mian.model;

public interface OnSendMsg {
    void OnSccessCallBack(String msg);
}
