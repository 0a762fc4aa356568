/*
 * Wraps a ChangeSuccessData payload in a BaseModel subclass that also implements
 * java.io.Serializable.
 */
package co.cymebex.mian.ui.integralstore.bean

import com.mireren.bean.BaseModel
import java.io.Serializable

data class ChangeSuccess (val data :ChangeSuccessData):BaseModel(),Serializable
