/*
 * Single-method callback asking a listener to reload the contacts.
 */
package be.nordeno.cloudcall.main.ui.fragments.interfaces

fun interface OnRefreshContactsListener {
    fun onRefreshContacts()
}
