/*
 * Shared base for contact-list screens. It passes through the SIP service's BLF and presence data,
 * and derives from the subclass's contact stream whether a search bar should show.
 */
package be.nordeno.cloudcall.main.ui.viewmodels

import be.nordeno.cloudcall.data.services.SoftphoneSipService
import be.nordeno.cloudcall.domain.models.Blf
import be.nordeno.cloudcall.domain.models.ContactItemData
import be.nordeno.cloudcall.domain.models.Presence
import be.nordeno.cloudcall.domain.models.PresenceState

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapLatest

abstract class BaseContactsViewModel(private val sipService: SoftphoneSipService) :
    BaseSearchViewModel() {

    abstract val contacts: Flow<List<ContactItemData>>

    val blfStateFlow = sipService.blfStateFlow
    /**
     * Set only by initialize(), which must run before anything reads it, or Kotlin throws
     * UninitializedPropertyAccessException. The value is recomputed on each contacts emission and
     * reads the query at that moment, so a query change alone emits nothing. Example: no
     * ContactData entries but the query is "ab", so the result is true.
     */
    lateinit var showSearchbar: Flow<Boolean>

    fun initialize() {
        showSearchbar = contacts.mapLatest {
            it.filterIsInstance<ContactItemData.ContactData>().size >= MIN_SIZE_THRESH_HOLD
                    || mutableSearch.value.isNotEmpty()
        }
    }

    fun getBlf(uri: String): Blf? {
        return sipService.getBlf(uri)
    }

    val presenceMap: Map<String, PresenceState>
        get() = sipService.getPresenceMap()

    val presenceFlow: Flow<Presence> = sipService.presenceFlow
}
