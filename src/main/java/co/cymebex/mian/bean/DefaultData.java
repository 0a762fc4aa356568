/*
 * Empty BaseData subclass that adds no fields or methods of its own.
 */
package co.cymebex.mian.bean;

import com.mireren.bean.BaseData;

public class DefaultData extends BaseData {
}
