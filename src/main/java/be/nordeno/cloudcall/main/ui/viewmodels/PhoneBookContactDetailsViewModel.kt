/*
 * Shows the details of one phone-book contact by plugging a phone-book lookup into the shared
 * contact-details base view model. The contact id and contact-picker flag come from the fragment's
 * navigation arguments held in the saved state, and the base class receives them with the calling,
 * favorites and call-log services.
 */
package be.nordeno.cloudcall.main.ui.viewmodels

import androidx.lifecycle.SavedStateHandle

import be.nordeno.cloudcall.data.preferences.CloudCallPreferenceService
import be.nordeno.cloudcall.data.services.LegacyCallService
import be.nordeno.cloudcall.data.services.SoftphoneSipService
import be.nordeno.cloudcall.domain.models.Contact
import be.nordeno.cloudcall.domain.repository.CallLogsRepository
import be.nordeno.cloudcall.domain.repository.FavoritesRepository
import be.nordeno.cloudcall.domain.repository.PhoneBookRepository
import be.nordeno.cloudcall.main.ui.fragments.PhoneBookContactDetailsFragmentArgs

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The navigation arguments are parsed from the same saved state twice, once for each value passed
 * to the base class.
 */
class PhoneBookContactDetailsViewModel @Inject constructor(
    private val phoneBookRepository: PhoneBookRepository,
    sipService: SoftphoneSipService,
    callLogsRepository: CallLogsRepository,
    legacyCallService: LegacyCallService,
    preferenceService: CloudCallPreferenceService,
    favoritesRepository: FavoritesRepository,
    savedStateHandle: SavedStateHandle
) : BaseContactDetailsViewModel(
    sipService,
    favoritesRepository,
    callLogsRepository,
    legacyCallService,
    preferenceService,
    PhoneBookContactDetailsFragmentArgs.fromSavedStateHandle(savedStateHandle).contactId,
    PhoneBookContactDetailsFragmentArgs.fromSavedStateHandle(savedStateHandle).isContactPicker

) {

    /**
     * The flow is cold, so each collection fetches the contact again, emits exactly one converted
     * model and then completes; a failure in the lookup or conversion reaches the collector.
     */
    override fun getContactFlow(contactId: String): Flow<Contact> = flow {
        val contact = phoneBookRepository.getPhonebookContact(contactId).toModel()
        emit(contact)
    }
}
