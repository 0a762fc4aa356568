/*
 * Empty BaseModel subclass with no members of its own.
 */
package co.cymebex.mian.bean;

import com.mireren.bean.BaseModel;

public class CheckMobileCodeModel extends BaseModel {
}
