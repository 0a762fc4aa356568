/*
 * Adds no members to BaseModel; only inherited state is carried.
 */
package co.cymebex.mian.bean;

import com.mireren.bean.BaseModel;

public class UserLoginChangeMobileModel extends BaseModel {
}
