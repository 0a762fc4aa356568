/*
 * Wraps an Integrals payload as a BaseModel; data is mutable and non-null.
 */
package co.cymebex.mian.ui.integralstore.bean

import com.mireren.bean.BaseModel

data class IntegralModel(var data: Integrals) : BaseModel(){

}
