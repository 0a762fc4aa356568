/*
 * Empty class with no fields or methods.
 */
package co.cymebex.mian.bean;

public class UserPost {
}
