package co.cymebex.mian.bean;

import com.mireren.bean.BaseData;

/**
 * The data of the cart answer; callers read none of it.
 */
public class ShopCarData extends BaseData {
}
