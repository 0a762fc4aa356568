/*
 * Empty class with no fields, methods or declared superclass.
 */
package co.cymebex.mian.ui.user.bean;

public class GetSecurity {
}
