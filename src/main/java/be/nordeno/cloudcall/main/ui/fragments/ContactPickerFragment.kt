/*
 * Reuses the main contacts screen with picker mode switched on.
 */
package be.nordeno.cloudcall.main.ui.fragments

class ContactPickerFragment : MainContactsFragment() {
    override fun isContactPicker(): Boolean = true
}
