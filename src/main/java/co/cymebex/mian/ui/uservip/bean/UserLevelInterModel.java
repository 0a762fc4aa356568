/*
 * Declares a BaseModel subclass that adds no fields or methods of its own.
 */
package co.cymebex.mian.ui.uservip.bean;

import com.mireren.bean.BaseModel;

public class UserLevelInterModel extends BaseModel {
}
