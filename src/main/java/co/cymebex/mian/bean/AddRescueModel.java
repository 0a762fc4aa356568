/*
 * BaseModel subclass with an empty body; it inherits every member unchanged.
 */
package co.cymebex.mian.bean;

import com.mireren.bean.BaseModel;

public class AddRescueModel extends BaseModel {
}
