/*
 * A single-method callback that carries an item position for deletion.
 */
package be.nordeno.cloudcall.main.ui.widget

interface OnDeleteItemListener {
    fun onDeleteItem(position: Int)
}
