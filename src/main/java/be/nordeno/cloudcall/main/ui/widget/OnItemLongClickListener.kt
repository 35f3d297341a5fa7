/*
 * A single-method callback that carries the long-pressed item's position.
 */
package be.nordeno.cloudcall.main.ui.widget

interface OnItemLongClickListener {
    fun onItemLongClick(position: Int)
}
