/*
 * Single-method callback that receives the current search query text.
 */
package be.nordeno.cloudcall.main.ui.fragments.interfaces

fun interface OnQueryChangeListener {
    fun onQueryChange(query: String)
}
