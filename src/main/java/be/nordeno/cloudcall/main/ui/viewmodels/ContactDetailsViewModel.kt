/*
 * Feeds one contact into the shared contact-details logic. The contact id and the contact-picker
 * flag come from the navigation arguments kept in the saved state, and the contact is streamed
 * from the contacts service.
 */
package be.nordeno.cloudcall.main.ui.viewmodels

import androidx.lifecycle.SavedStateHandle
import be.nordeno.cloudcall.data.preferences.CloudCallPreferenceService
import be.nordeno.cloudcall.data.services.ContactsService
import be.nordeno.cloudcall.data.services.LegacyCallService
import be.nordeno.cloudcall.data.services.SoftphoneSipService
import be.nordeno.cloudcall.domain.models.Contact
import be.nordeno.cloudcall.domain.repository.CallLogsRepository
import be.nordeno.cloudcall.domain.repository.FavoritesRepository
import be.nordeno.cloudcall.main.ui.fragments.ContactDetailsFragmentArgs
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

/**
 * The saved state is parsed twice, once for each argument passed to the base constructor.
 */
@HiltViewModel
class ContactDetailsViewModel @Inject constructor(
    private val contactsService: ContactsService,
    sipService: SoftphoneSipService,
    favoritesRepository: FavoritesRepository,
    callLogsRepository: CallLogsRepository,
    legacyCallService: LegacyCallService,
    preferenceService: CloudCallPreferenceService,
    savedStateHandle: SavedStateHandle
) : BaseContactDetailsViewModel(
    sipService,
    favoritesRepository,
    callLogsRepository,
    legacyCallService,
    preferenceService,
    ContactDetailsFragmentArgs.fromSavedStateHandle(savedStateHandle).contactId,
    ContactDetailsFragmentArgs.fromSavedStateHandle(savedStateHandle).isContactPicker
) {

    /**
     * The id arrives as a string and is parsed with toLong, so a non-numeric id throws
     * NumberFormatException instead of giving a null contact.
     */
    override fun getContactFlow(contactId: String): Flow<Contact?> {
        return contactsService.getContact(contactId.toLong())
    }
}
