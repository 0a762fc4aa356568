/*
 * BaseModel subclass that adds no fields, constructors or methods.
 */
package co.cymebex.mian.bean;

import com.mireren.bean.BaseModel;

public class ComplaintModel extends BaseModel {
}
