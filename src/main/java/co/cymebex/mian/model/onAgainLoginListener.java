/*
 * Callback interface with a single no-argument method, OnAgainLogin.
 */
package co.cymebex.mian.model;

/**登陆后的状态监听
 */
public interface onAgainLoginListener {
    void OnAgainLogin();
}
