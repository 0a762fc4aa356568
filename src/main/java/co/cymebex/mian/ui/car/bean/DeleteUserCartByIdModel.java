/*
 * Adds no fields, so responses parsed into it carry only BaseModel content.
 */
package co.cymebex.mian.ui.car.bean;

import com.mireren.bean.BaseModel;

public class DeleteUserCartByIdModel extends BaseModel {

}
