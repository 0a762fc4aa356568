/*
 * Declares MQTTManager, a public class with no fields or methods of its own.
 */
package co.cymebex.mian.utils;

public class MQTTManager {
}
