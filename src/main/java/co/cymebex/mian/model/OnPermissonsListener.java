/*
 * Reports a permission outcome by request code through either success or fild.
 */
package co.cymebex.mian.model;

/** 权限监听
 */
public interface OnPermissonsListener
{
    void success(int requestCode);
    void fild(int requestCode);
}
