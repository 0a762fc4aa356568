/*
 * Single-method callback that receives a selected position as an Int.
 */
package co.cymebex.mian.model

interface OnTabSelectAdapter {

     fun onSelect(position: Int)
}
