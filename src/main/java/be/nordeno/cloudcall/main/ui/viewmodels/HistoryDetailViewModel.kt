/*
 * Backs the detail screen of one call log entry. The entry's id is read once from the navigation
 * arguments held in the SavedStateHandle, and is then used to build a flow of that single
 * CallEntity. Presence and BLF data are passed straight through from the SIP service, both as
 * flows of updates and as getBlf and getPresenceMap lookups of current state.
 */
package be.nordeno.cloudcall.main.ui.viewmodels

import androidx.lifecycle.SavedStateHandle
import be.nordeno.cloudcall.data.db.entity.CallEntity
import be.nordeno.cloudcall.data.preferences.CloudCallPreferenceService
import be.nordeno.cloudcall.data.services.LegacyCallService
import be.nordeno.cloudcall.data.services.SoftphoneSipService
import be.nordeno.cloudcall.domain.models.Blf
import be.nordeno.cloudcall.domain.models.Presence
import be.nordeno.cloudcall.domain.models.PresenceState
import be.nordeno.cloudcall.domain.repository.CallLogsRepository
import be.nordeno.cloudcall.main.ui.fragments.HistoryDetailFragmentArgs
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class HistoryDetailViewModel @Inject constructor(
    private val sipService: SoftphoneSipService,
    callLogsRepository: CallLogsRepository,
    legacyCallService: LegacyCallService,
    preferenceService: CloudCallPreferenceService,
    savedStateHandle: SavedStateHandle
) : InitCallViewModel(callLogsRepository, legacyCallService, preferenceService, sipService) {

    private val historyId: String = HistoryDetailFragmentArgs.fromSavedStateHandle(savedStateHandle).historyId

    val blfStateFlow: Flow<String> = sipService.blfStateFlow

    val presenceFlow: Flow<Presence> = sipService.presenceFlow

    fun getBlf(uri: String): Blf? =
        sipService.getBlf(uri)

    /**
     * This relies on historyId being declared above it, because property initializers run top to
     * bottom.
     */
    val callLog: Flow<CallEntity> = callLogsRepository.getCallLog(historyId)

    fun getPresenceMap(): Map<String, PresenceState> = sipService.getPresenceMap()
}
