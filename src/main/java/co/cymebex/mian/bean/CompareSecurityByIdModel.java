/*
 * BaseModel subclass with an empty body and no added members.
 */
package co.cymebex.mian.bean;

import com.mireren.bean.BaseModel;

public class CompareSecurityByIdModel extends BaseModel {
}
