/*
 * An empty BaseModel subclass that adds no fields or methods of its own.
 */
package co.cymebex.mian.bean;

import com.mireren.bean.BaseModel;

public class AliPayWashModel extends BaseModel{
}
