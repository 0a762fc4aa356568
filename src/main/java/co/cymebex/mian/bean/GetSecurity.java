/*
 * Empty class with no superclass besides Object and no members.
 */
package co.cymebex.mian.bean;

public class GetSecurity {
}
