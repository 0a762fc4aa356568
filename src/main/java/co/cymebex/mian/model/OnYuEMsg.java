/*
 * Callback interface that passes an auth boolean and a message string together.
 */
package co.cymebex.mian.model;

/**余额支付监听
 */
public interface OnYuEMsg {
    void callBack(boolean isAuth,String msg);
}
