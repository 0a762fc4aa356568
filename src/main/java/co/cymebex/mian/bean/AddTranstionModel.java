/*
 * BaseModel subclass with no members of its own beyond the inherited ones.
 */
package co.cymebex.mian.bean;

import com.mireren.bean.BaseModel;

public class AddTranstionModel extends BaseModel {
}
