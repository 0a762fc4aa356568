/*
 * Reports a file read: path and message through onSuccess, or only a message through onFiled.
 */
package co.cymebex.mian.model;

/**读取文件监听
 */
public interface OnReadFileListener {
    void onSuccess(String path,String msg);
    void onFiled(String msg);
}
