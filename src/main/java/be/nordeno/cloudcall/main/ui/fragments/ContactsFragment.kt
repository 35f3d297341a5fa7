/*
 * Shows the contacts list and keeps its view model informed about contacts permission. The state
 * is reported when the view is created and again on each resume, so a grant or revoke made while
 * the screen was in the background is picked up. It is also reported after the user answers a
 * permission prompt started from the list.
 */
package be.nordeno.cloudcall.main.ui.fragments

import android.os.Bundle
import android.view.View

import androidx.fragment.app.viewModels
import androidx.navigation.NavDirections

import be.nordeno.cloudcall.NavigationMainDirections
import be.nordeno.cloudcall.di.PermissionHandlerFragment
import be.nordeno.cloudcall.main.ui.adapters.ContactsAdapter
import be.nordeno.cloudcall.main.ui.viewmodels.ContactsViewModel
import be.nordeno.cloudcall.permission.PermissionHandler

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

@AndroidEntryPoint
class ContactsFragment : Hilt_ContactsFragment() {
    @PermissionHandlerFragment
    @Inject
    lateinit var permissionHandler: PermissionHandler
    /**
     * The adapter calls this with the user's choice. On true the system request runs and its
     * result reaches the view model; on false the view model gets false without any request. The
     * trailing Unit makes the lambda return Unit whatever the branches return.
     */
    private val permissionClickListener = { granted: Boolean ->
        if (granted) {
            permissionHandler.requestContactsPermission {
                viewModel.onPermissionChanged(it)
            }
        } else {
            viewModel.onPermissionChanged(false)
        }
        Unit
    }
    override val viewModel: ContactsViewModel by viewModels()

    override fun onResume() {
        super.onResume()
        viewModel.onPermissionChanged(permissionHandler.hasContactsPermission())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // This runs before super.onViewCreated, so the permission state is current before the base
        // setup runs.
        viewModel.onPermissionChanged(permissionHandler.hasContactsPermission())
        super.onViewCreated(view, savedInstanceState)
    }

    override fun createAdapter(): ContactsAdapter {
        return ContactsAdapter(
            contactItemClickListener,
            getBlfStateListener,
            permissionClickListener,
            requireActivity()
        )
    }

    /**
     * The inherited isContactPicker flag is passed on unchanged to the details screen.
     */
    override fun getNavDirection(contactId: String): NavDirections = NavigationMainDirections.actionContactDetailsFragment(
        contactId,
        isContactPicker
    )

    override fun getFragmentIndex(): Int = 0
}
