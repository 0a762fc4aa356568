/*
 * Declares nothing beyond what BaseModel provides.
 */
package co.cymebex.mian.bean;

import com.mireren.bean.BaseModel;

public class UserPayPasswordSaveModel extends BaseModel {
}
