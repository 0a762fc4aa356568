/*
 * Empty BaseModel subclass; everything it has comes from BaseModel.
 */
package co.cymebex.mian.bean;

import com.mireren.bean.BaseModel;

public class CompareSecurityModel extends BaseModel {
}
