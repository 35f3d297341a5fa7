/*
 * Builds the contacts list from the permission state and the search text. Each change to either
 * input re-runs the combine block on the injected IO dispatcher. The block yields a permission
 * placeholder item, a single match for a phone-number search, or the search-filtered contact list.
 * onPermissionChanged stores the result in a preference, signals loading, and then pushes the new
 * state into the flow.
 */
package be.nordeno.cloudcall.main.ui.viewmodels

import androidx.lifecycle.viewModelScope
import be.nordeno.cloudcall.data.preferences.CloudCallPreferenceService
import be.nordeno.cloudcall.data.services.ContactsService
import be.nordeno.cloudcall.data.services.SoftphoneSipService
import be.nordeno.cloudcall.di.Io
import be.nordeno.cloudcall.domain.models.ContactItemData
import be.nordeno.cloudcall.main.ui.adapters.ContactsAdapter
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

@HiltViewModel
class ContactsViewModel @Inject constructor(
    private val contactsService: ContactsService,
    @Io private val dispatcher: CoroutineDispatcher,
    private val cloudCallPreferenceService: CloudCallPreferenceService,
    sipService: SoftphoneSipService
) : BaseContactsViewModel(sipService) {

    /**
     * Contacts load only when both this and _contactsPermission are true; it is set before the
     * flow value, so the combine block reads the new result.
     */
    private var isPermissionGranted = false

    private val _contactsPermission = MutableStateFlow<Boolean?>(null)
    override val contacts: Flow<List<ContactItemData>> = combine(_contactsPermission, mutableSearch) { permission, search ->
        when {
            // A null state, before any result is reported, counts as not granted, so only the
            // placeholder is shown.
            permission != true || !isPermissionGranted -> {
                listOf(ContactItemData.ContactsPermissionsData)
            }
            // A search made only of digits and '+' is looked up as a phone number
            search.isNotEmpty() && search.all { it.isDigit() || it == '+' } -> contactsService.getContact(search).first()?.let { listOf(ContactItemData.ContactData(it)) } ?: emptyList()
            else -> {
                // Loading is switched off only on this branch; a phone-number search leaves it as
                // it was.
                mutableLoading.emit(false)
                contactsService.loadContacts(search).first()
            }
        }
    }.flowOn(dispatcher)

    fun onPermissionChanged(granted: Boolean) {
        cloudCallPreferenceService.isContactsPermissionRejected = !granted
        // On a denial after the adapter's button was clicked, the adapter is told the permission
        // is rejected.
        if (!granted && ContactsAdapter.isButtonClicked) {
            _contactsPermission.value = true
            ContactsAdapter.isContactsPermissionNotAllowed = cloudCallPreferenceService.isContactsPermissionRejected
        }
        viewModelScope.launch {
            mutableLoading.emit(true)
        }
        isPermissionGranted = granted
        _contactsPermission.value = granted
    }
}
