/*
 * Adds no members to BaseModel, so only its type tells it apart.
 */
package co.cymebex.mian.bean;

import com.mireren.bean.BaseModel;

public class MyOrderListModel extends BaseModel {
}
