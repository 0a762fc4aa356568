/*
 * Declares no fields or methods.
 */
package co.cymebex.mian.bean;

public class UserFollow {
}
