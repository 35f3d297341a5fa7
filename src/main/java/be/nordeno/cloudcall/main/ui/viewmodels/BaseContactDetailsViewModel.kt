/*
 * Builds the contact details screen state for one contact and leaves the contact source to
 * subclasses through getContactFlow. The contact and favorites flows both switch to a new inner
 * flow on each upstream emission, keyed by the stored contact id. prepareContactDetails flattens a
 * contact's labels, values and types into adapter rows in contactDetailItems. The favorite add and
 * remove calls, presence and BLF lookups are handed to the repository and SIP service.
 */
package be.nordeno.cloudcall.main.ui.viewmodels

import androidx.lifecycle.viewModelScope

import be.nordeno.cloudcall.data.db.entity.Favorite
import be.nordeno.cloudcall.data.preferences.CloudCallPreferenceService
import be.nordeno.cloudcall.data.services.LegacyCallService
import be.nordeno.cloudcall.data.services.SoftphoneSipService
import be.nordeno.cloudcall.domain.models.Blf
import be.nordeno.cloudcall.domain.models.Contact
import be.nordeno.cloudcall.domain.models.Presence
import be.nordeno.cloudcall.domain.models.PresenceState
import be.nordeno.cloudcall.domain.models.Source
import be.nordeno.cloudcall.domain.repository.CallLogsRepository
import be.nordeno.cloudcall.domain.repository.FavoritesRepository
import be.nordeno.cloudcall.main.ui.adapters.ContactDetailsAdapter

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch

/**
 * BaseContactDetailsViewModel implements business logic orchestration for ContactDetails screen
 */
abstract class BaseContactDetailsViewModel(
    private val sipService: SoftphoneSipService,
    private val favoritesRepository: FavoritesRepository,
    callLogsRepository: CallLogsRepository,
    legacyCallService: LegacyCallService,
    preferenceService: CloudCallPreferenceService,
    contactId: String,
    private val isContactPicker: Boolean
) : InitCallViewModel(callLogsRepository, legacyCallService, preferenceService, sipService) {


    /**
     * Holds the contact id; flatMapLatest cancels the previous contact flow whenever a new id is
     * emitted.
     */
    private val _contactId = MutableStateFlow(contactId)
    @OptIn(ExperimentalCoroutinesApi::class)
    val contact: Flow<Contact?> = _contactId.flatMapLatest { getContactFlow(it) }

    /**
     * Subclasses supply the flow that contact follows for the current id.
     */
    abstract fun getContactFlow(contactId: String): Flow<Contact?>

    private val _contactDetailItems = MutableStateFlow<List<ContactDetailsAdapter.ContactDetailItem>>(emptyList())
    val contactDetailItems: StateFlow<List<ContactDetailsAdapter.ContactDetailItem>> = _contactDetailItems

    val blfStateFlow: Flow<String> = sipService.blfStateFlow
    val presenceFlow: Flow<Presence> = sipService.presenceFlow

    private val _favorites = favoritesRepository.observeFavorites()
    /**
     * Each change in the favorites table starts a new query for the current contact id and cancels
     * the previous query.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val favorites: Flow<List<Favorite>> = _favorites.flatMapLatest { favoritesRepository.getFavoritesByContactId(_contactId.value)}

    fun isContactPicker(): Boolean = isContactPicker

    fun getPresenceMap(): Map<String, PresenceState> =
        sipService.getPresenceMap()

    /**
     * Runs in viewModelScope, so the save is cancelled if the view model is cleared first.
     */
    fun addToFavorites(contact: Contact, pos: Int) {
        viewModelScope.launch {
            favoritesRepository.saveFavorite(contact.toFavorite(pos))
        }
    }

    /**
     * A null number at pos skips the delete; a pos outside phoneNumbers throws inside the
     * coroutine.
     */
    fun removeFromFavorites(contact: Contact, pos: Int) {
        viewModelScope.launch {
            contact.phoneNumbers[pos]?.let { favoritesRepository.deleteFavoriteByNumber(it) }
        }
    }

    fun prepareContactDetails(contact: Contact, pickupCallLabel : String, pickupCallExtensionLabel : String, favorites:List<String> = emptyList()) {
        val phones = contact.phoneNumbers.filterNotNull().toMutableList()
        val labels = contact.labels.filterNotNull().toMutableList()
        val values = contact.value.filterNotNull().toMutableList()
        val types = contact.type.filterNotNull().toMutableList()

        // Sorts entries by type: number, then text, then url, then any other type. zip truncates
        // to the shortest list. The sort is stable, so types ["url","number","x"] become number,
        // url, x.
        val priority = mapOf("number" to 0, "text" to 1, "url" to 2)
        val combined = labels.zip(values).zip(types).map { Triple(it.first.first, it.first.second, it.second) }
        val sorted = combined.sortedBy { priority[it.third] ?: Int.MAX_VALUE }
        labels.clear(); labels.addAll(sorted.map { it.first })
        values.clear(); values.addAll(sorted.map { it.second })
        types.clear(); types.addAll(sorted.map { it.third })

        // TeamMates contacts get one pickup row, then one row per group label. Group descriptions
        // are paired with the group labels by index.
        if (contact.source == Source.TeamMates) {
            values.add(pickupCallLabel)
            labels.add(pickupCallExtensionLabel)
            types.add("pickup")

            values.addAll(contact.groupLabels)
            labels.addAll(contact.groupDescriptions)
            types.addAll(List(contact.groupLabels.size) { "group" })
        }


        // Native contacts show phones, matched by index with the sorted labels and types. A
        // missing label or type becomes "". A row is marked favorite when its value appears in
        // favorites.
        _contactDetailItems.value = (if (contact.source != Source.Native) values else phones).mapIndexed { i, value ->
            ContactDetailsAdapter.ContactDetailItem(
                contact.id,
                value,
                labels.getOrNull(i) ?: "",
                types.getOrNull(i) ?: "",
                favorites.contains(value)
            )
        }
    }

    /**
     * Delegates the BLF lookup for uri to the SIP service.
     */
    fun getBlf(uri: String): Blf? {
        return sipService.getBlf(uri)
    }
}
