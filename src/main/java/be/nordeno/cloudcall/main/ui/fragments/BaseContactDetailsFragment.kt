/*
 * Shows one contact's details: an avatar header with a presence color and a list of the contact's
 * phone numbers that can be dialed or marked as favorites. Each non-null contact from the view
 * model gets a new adapter, and then separate collectors feed detail items, favorite numbers and
 * presence changes into that adapter and the avatar. A separate collector shows or hides the
 * progress bar from the loading flow. Subclasses supply only the destination used after a favorite
 * is added in contact picker mode. Every collector runs only while the view lifecycle is at least
 * STARTED.
 */
package be.nordeno.cloudcall.main.ui.fragments

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import be.nordeno.cloudcall.R
import be.nordeno.cloudcall.data.services.CountryRegionService
import be.nordeno.cloudcall.databinding.FragmentContactDetailBinding
import be.nordeno.cloudcall.domain.models.Contact
import be.nordeno.cloudcall.domain.models.PresenceState
import be.nordeno.cloudcall.domain.models.Source
import be.nordeno.cloudcall.domain.models.displayName
import be.nordeno.cloudcall.domain.models.displayNameWithPrefix
import be.nordeno.cloudcall.main.ui.adapters.ContactDetailsAdapter
import be.nordeno.cloudcall.main.ui.viewmodels.BaseContactDetailsViewModel
import be.nordeno.cloudcall.util.Flags
import be.nordeno.cloudcall.util.getColorRes
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import me.ibrahimsn.lib.PhoneNumberKit
import javax.inject.Inject

abstract class BaseContactDetailsFragment : BaseInitCallFragment() {

    /**
     * Used only by addFavoriteListener, and only when the view model reports contact picker mode.
     */
    abstract fun getNavDirection(): NavDirections

    override val viewModel: BaseContactDetailsViewModel by viewModels()
    /**
     * Assigned in onCreateView, so it must not be read before the view exists.
     */
    lateinit var binding: FragmentContactDetailBinding
    /**
     * Replaced on each contact emission; the inner collectors read this field when they emit, so
     * they write into the newest adapter.
     */
    lateinit var adapter: ContactDetailsAdapter

    @Inject
    lateinit var phoneNumberKit: PhoneNumberKit

    @Inject
    lateinit var regionService: CountryRegionService

    /**
     * Turns a string into a flag icon by first resolving its country region through regionService;
     * the adapter calls it for each row it shows.
     */
    private val countryFlagProvider: (String) -> Drawable = {
        phoneNumberKit.getFlagIcon(regionService.getCountryRegion(it))
    }

    /**
     * The Int goes to the view model unchanged; in picker mode, adding a favorite also closes the
     * screen.
     */
    private val addFavoriteListener: (Contact, Int) -> Unit = { contact, number ->
        viewModel.addToFavorites(contact, number)
        // Exit directly after adding a favorite in contact picker mode
        if (viewModel.isContactPicker()) {
            findNavController().navigate(getNavDirection())
        }
    }

    private val removeFavoriteListener: (Contact, Int) -> Unit = { contact, number ->
        viewModel.removeFromFavorites(contact, number)
    }

    /**
     * Flags.isPickupCall is cleared before dialing, so only one call gets the "**" prefix; for
     * example, index 1 holding "201" dials "**201". The !! throws if the entry at that index is
     * null.
     */
    private val onCallClickListener: (Contact, Int) -> Unit = { contact: Contact, number: Int ->
        if (Flags.isPickupCall) {
            Flags.isPickupCall = false
            dialNumber(
                contact.displayName(),
                "**${contact.phoneNumbers[number]!!}",
                contact.source
            )
        } else {
            dialNumber(contact.displayName(), contact.phoneNumbers[number]!!, contact.source)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentContactDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val contactLifecycle = viewLifecycleOwner.lifecycle
        contactLifecycle.coroutineScope.launch {
            // Dropping below STARTED cancels this block and returning restarts it, so
            // collectLatest picks up the current contact again.
            contactLifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Everything below runs again for each non-null contact emission, including a new
                // adapter and new inner collectors; the previous emission's collectors are cancelled.
                viewModel.contact.filterNotNull().collectLatest { contact -> coroutineScope {
                    binding.apply {

                        toolbar.setNavigationIcon(R.drawable.ic_back)
                        toolbar.setNavigationOnClickListener { findNavController().navigateUp() }

                        avatarView.setAvatarImageUrl(contact.photoUri)
                        avatarView.setNameInitials(contact.displayName())
                        contactTitle.text = contact.displayNameWithPrefix()

                        // The picker flag and the three listeners go to the adapter, which decides
                        // which row actions to show and when to call them.
                        adapter = ContactDetailsAdapter(
                            contact,
                            viewModel.isContactPicker(),
                            onCallClickListener,
                            addFavoriteListener,
                            removeFavoriteListener,
                            countryFlagProvider,
                            requireActivity()
                        )
                        contactNumbers.adapter = adapter

                        // The two localized labels go to the view model, which builds the list;
                        // the result comes back through contactDetailItems below.
                        viewModel.prepareContactDetails(
                            contact,
                            getString(R.string.general_pick_up_call),
                            getString(R.string.general_pick_up_call_extension)
                        )

                        val itemsLifecycle = viewLifecycleOwner.lifecycle
                        launch {
                            itemsLifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                                // Empty lists are skipped, so the adapter keeps its previous rows
                                // until a non-empty list arrives.
                                viewModel.contactDetailItems.filter { it.isNotEmpty() }
                                    .collect { items ->
                                        adapter.submitList(items)
                                    }
                            }
                        }

                        val favoritesLifecycle = viewLifecycleOwner.lifecycle
                        launch {
                            favoritesLifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                                // Only the formatted numbers are passed, so the adapter matches
                                // favorites by that string.
                                viewModel.favorites.collect { favorites ->
                                    adapter.refreshFavorites(favorites.map { it.formattedNumber })
                                }
                            }
                        }

                        // Presence is looked up by the first short number (shorter than 7 chars), else the first number
                        val presenceLifecycle = viewLifecycleOwner.lifecycle
                        launch {
                            presenceLifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                                viewModel.presenceFlow.collect {
                                    // With numbers ["+3221234567", "204"], "204" (length 3) is the
                                    // key; with no entry shorter than 7, the first entry is used,
                                    // which requires a non-empty list. A null entry counts as
                                    // length 0. A key missing from the map gives Unknown.
                                    updatePresence(
                                        viewModel.getPresenceMap()[contact.phoneNumbers.firstOrNull {
                                            (it?.length ?: 0) < 7
                                        } ?: contact.phoneNumbers[0]] ?: PresenceState.Unknown, contact
                                    )
                                }
                            }
                        }

                        // Sets the status before the first presence emission.
                        updatePresence(PresenceState.Unknown, contact)
                    }
                } }
            }
        }

        // Kept outside the contact collector so the progress bar reacts even before any contact
        // arrives.
        val loadingLifecycle = viewLifecycleOwner.lifecycle
        loadingLifecycle.coroutineScope.launch {
            loadingLifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.loading.collect { isLoading ->
                    binding.progressbar.visibility = if (isLoading) View.VISIBLE else View.GONE
                }
            }
        }
    }

    /**
     * Only TeamMates contacts get a presence color; any other source passes 0 whatever the state.
     */
    private fun updatePresence(presenceState: PresenceState, contact: Contact): Unit =
        binding.avatarView.setStatusColorRes(
            if (contact.source == Source.TeamMates) presenceState.getColorRes() else 0
        )

    /**
     * Reads the BLF entry for the first number; a missing entry or missing state gives 0, and a
     * null first number makes the !! throw.
     */
    private fun updateBlfStatus(contact: Contact) {
        binding.avatarView.setStatusColorRes(
            if (contact.source == Source.TeamMates) viewModel.getBlf(
                contact.phoneNumbers[0]!!
            )?.state?.getColorRes() ?: 0 else 0
        )
    }
}
