/*
 * Subclass of BaseModel with an empty body.
 */
package co.cymebex.mian.bean;

import com.mireren.bean.BaseModel;

public class UserPayPasswrodByMobileAndIdCardModel extends BaseModel {
}
