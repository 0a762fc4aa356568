/*
 * Adds nothing to BaseModel; it only gives that model a type of its own.
 */
package co.cymebex.mian.ui.shop.bean;

import com.mireren.bean.BaseModel;

public class AddTranstionModel extends BaseModel {
}
