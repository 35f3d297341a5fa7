/*
 * Callbacks for item drag moves (from and to positions) and order changes.
 */
package be.nordeno.cloudcall.main.ui.widget

interface OnItemTouchActionListener {
     fun onItemMoved(from: Int, to: Int)
     fun onOrderChanged()
}
