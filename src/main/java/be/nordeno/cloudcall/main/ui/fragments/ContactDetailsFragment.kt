/*
 * Supplies the details screen with its own fragment-scoped view model, with the navigation action
 * leading to the favorites screen, and with the label "Contact Detail", all as overrides of
 * members the base class declares.
 */
package be.nordeno.cloudcall.main.ui.fragments

import androidx.fragment.app.viewModels
import androidx.navigation.NavDirections
import be.nordeno.cloudcall.main.ui.viewmodels.ContactDetailsViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ContactDetailsFragment : Hilt_ContactDetailsFragment() {

    override val viewModel: ContactDetailsViewModel by viewModels()

    override fun getNavDirection(): NavDirections =
        ContactDetailsFragmentDirections.actionToFavoritesFragment()

    override fun getSource() = "Contact Detail"

}
