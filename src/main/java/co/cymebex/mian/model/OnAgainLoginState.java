/*
 * Callback interface with a single no-argument method, OnAgainLogin.
 */
package co.cymebex.mian.model;

/**登录状态改变监听
 */
public interface OnAgainLoginState {
    void OnAgainLogin();
}
