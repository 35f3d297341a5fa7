/*
 * Shows phonebook contact details by giving its parent class,
 * Hilt_PhoneBookContactDetailsFragment, three things: a fragment-scoped
 * PhoneBookContactDetailsViewModel, the source string "teammates", and a navigation action to the
 * favorites screen.
 */
package be.nordeno.cloudcall.main.ui.fragments

import androidx.fragment.app.viewModels
import androidx.navigation.NavDirections
import be.nordeno.cloudcall.main.ui.viewmodels.PhoneBookContactDetailsViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PhoneBookContactDetailsFragment : Hilt_PhoneBookContactDetailsFragment() {

    override val viewModel: PhoneBookContactDetailsViewModel by viewModels()

    /**
     * Supplies "teammates" as the source string to BaseContactDetailsFragment.
     */
    override fun getSource(): String = "teammates"

    override fun getNavDirection(): NavDirections =
        PhoneBookContactDetailsFragmentDirections.actionToFavoritesFragment()
}
