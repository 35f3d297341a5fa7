/*
 * Backs the call history list. The list follows mutableSearch: a non-empty text switches to a
 * repository query, and an empty one shows all logs. transformLatest drops the previous source
 * whenever the text changes. Deletion, marking missed calls as seen and clearing the missed-call
 * count run as coroutines in viewModelScope.
 */
package be.nordeno.cloudcall.main.ui.viewmodels

import android.content.Context
import androidx.lifecycle.viewModelScope
import be.nordeno.cloudcall.data.db.entity.CallEntity
import be.nordeno.cloudcall.data.preferences.CloudCallPreferenceService
import be.nordeno.cloudcall.data.services.LegacyCallService
import be.nordeno.cloudcall.data.services.SoftphoneSipService
import be.nordeno.cloudcall.domain.models.Blf
import be.nordeno.cloudcall.domain.models.Presence
import be.nordeno.cloudcall.domain.models.PresenceState
import be.nordeno.cloudcall.domain.repository.CallLogsRepository
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import me.leolin.shortcutbadger.ShortcutBadger

class HistoryViewModel @Inject constructor(
    private val sipService: SoftphoneSipService,
    private val callLogsRepository: CallLogsRepository,
    legacyCallService: LegacyCallService,
    private val preferenceService: CloudCallPreferenceService
) : InitCallViewModel(callLogsRepository, legacyCallService, preferenceService, sipService) {

    val blfStateFlow: Flow<String> = sipService.blfStateFlow

    val presenceFlow: Flow<Presence> = sipService.presenceFlow

    // Filters by the search text when one is entered, otherwise shows all call logs
    val callLogs: Flow<List<CallEntity>> = mutableSearch.transformLatest { number ->
        emitAll(
            if(number.isNotEmpty())
                callLogsRepository.queryCallLogs(number)
            else
                callLogsRepository.getCallLogs()
        )
    }

    /**
     * Removes the SIP event first and the local row by callId second, in one coroutine, so if
     * deleteEvent throws, the local row stays.
     */
    fun deleteHistory(callEntity: CallEntity) {
        viewModelScope.launch {
            sipService.deleteEvent(callEntity.eventId)
            callLogsRepository.deleteCallLog(callEntity.callId)
        }
    }

    fun setMissedSeen(): Job =
        viewModelScope.launch {
            callLogsRepository.setMissedSeen()
        }

    fun getPresenceMap(): Map<String, PresenceState> = sipService.getPresenceMap()

    fun getBlf(uri: String): Blf? =
        sipService.getBlf(uri)

    /**
     * True when the list has entries or a search is active. For example, a search matching zero
     * rows still gives true, so the bar stays visible.
     */
    val showSearchbar: Flow<Boolean> = callLogs.mapLatest { (it.size >= 1) || mutableSearch.value.isNotEmpty() }

    /**
     * Resets the stored count to 0, then clears the launcher badge and the missed-call
     * notification.
     */
    fun clearMissedCallCount(context: Context?) {
        viewModelScope.launch {
            preferenceService.missedCallCount = 0
            ShortcutBadger.removeCount(context)
            sipService.cancelMissedCallNotification()
        }
    }
}
