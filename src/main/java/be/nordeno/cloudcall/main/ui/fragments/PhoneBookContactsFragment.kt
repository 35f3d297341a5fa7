/*
 * Shows phone book contacts through its superclass, supplying a PhoneBookViewModel. On view
 * creation it requests loading, sets the "other" section title from resources, then collects the
 * view model's alert and loading flows to show messages and toggle the progress bar. Refreshes
 * reload and save contacts, and picking a contact navigates to the phone book details screen.
 */
package be.nordeno.cloudcall.main.ui.fragments

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavDirections
import be.nordeno.cloudcall.NavigationMainDirections
import be.nordeno.cloudcall.R
import be.nordeno.cloudcall.main.ui.viewmodels.PhoneBookViewModel
import be.nordeno.cloudcall.util.showMessage
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class PhoneBookContactsFragment : Hilt_PhoneBookContactsFragment() {

    override val viewModel: PhoneBookViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs before super.onViewCreated, so loading is requested before the superclass sets up
        // the view.
        viewModel.loading()
        super.onViewCreated(view, savedInstanceState)

        val title = getString(R.string.section_title_other)
        viewModel.setOtherSectionTitle(title)

        with(viewModel) {
            val alertLifecycle = viewLifecycleOwner.lifecycle
            alertLifecycle.coroutineScope.launch {
                // Collection runs only while the view is at least STARTED and restarts each time
                // it returns there.
                alertLifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    alert.collect {
                        // A null alert falls back to the unknown-error text, and the message is
                        // trimmed either way.
                        showMessage(requireContext(), (it ?: getString(R.string.error_unknown_error)).trim())
                    }
                }
            }

            val loadingLifecycle = viewLifecycleOwner.lifecycle
            loadingLifecycle.coroutineScope.launch {
                loadingLifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    loading.collect { showProgressBar(it) }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The loading collector stops with the view, so the progress bar is hidden here rather
        // than left showing.
        showProgressBar(false)
    }

    override fun onRefreshContacts() {
        viewModel.loadAndSavePhoneBookContacts(true)
    }

    override fun getFragmentIndex(): Int = 1

    /**
     * Passes the contact-picker flag to the details screen along with the contact id.
     */
    override fun getNavDirection(contactId: String): NavDirections =
        NavigationMainDirections.actionPhonebookContactDetailsFragment(contactId, isContactPicker)

}
