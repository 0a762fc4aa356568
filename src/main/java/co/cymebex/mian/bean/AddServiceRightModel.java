/*
 * Empty BaseModel subclass; it declares no fields, constructors or methods.
 */
package co.cymebex.mian.bean;

import com.mireren.bean.BaseModel;

public class AddServiceRightModel extends BaseModel {
}
