/*
 * Callbacks a contacts fragment uses to drive its host's progress and search-bar UI.
 */
package be.nordeno.cloudcall.main.ui.fragments.interfaces

interface ContactsActionInterface {
    fun isContactPicker(): Boolean
    fun showProgress(show: Boolean)
    fun showSearchBar(show: Boolean, index: Int)
}
