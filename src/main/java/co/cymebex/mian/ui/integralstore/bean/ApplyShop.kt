/*
 * Wraps an ApplyShopData payload in a BaseModel subclass, held in the read-only data property.
 */
package co.cymebex.mian.ui.integralstore.bean

import com.mireren.bean.BaseModel

data class ApplyShop (val data :ApplyShopData):BaseModel()
