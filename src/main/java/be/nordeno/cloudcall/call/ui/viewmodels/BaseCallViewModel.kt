/*
 * Exposes the SIP service's audio state to call screens and forwards mute and audio-route changes
 * to it. audioMuteFlow is collected eagerly in viewModelScope, so setMuted can read its current
 * value synchronously and send the inverse. That value stays false until the service emits. A
 * route change either goes straight to the service or, when there are too many routes for a
 * toggle, is emitted on audioRoutes so the UI can offer a choice.
 */
package be.nordeno.cloudcall.call.ui.viewmodels

import androidx.lifecycle.viewModelScope
import be.nordeno.cloudcall.common.viewmodels.BaseViewModel
import be.nordeno.cloudcall.data.services.SoftphoneSipService
import be.nordeno.cloudcall.data.sip.AudioRoutes
import be.nordeno.cloudcall.data.sip.CallAudioRoute
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

open class BaseCallViewModel(private val sipService: SoftphoneSipService) : BaseViewModel() {
    val audioRoutesFlow: Flow<AudioRoutes> = sipService.audioRoutesFlow

    val availableAudioRoutesFlow: Flow<List<CallAudioRoute>> = sipService.availableAudioRoutesFlow

    val audioMuteFlow: StateFlow<Boolean> = sipService.audioMuteFlow.stateIn(
        this.viewModelScope,
        SharingStarted.Eagerly,
        false
    )

    /**
     * Has no replay or extra buffer, so an emission made while nothing collects audioRoutes is
     * dropped.
     */
    private val _audioRoutes = MutableSharedFlow<List<CallAudioRoute>>()
    val audioRoutes: SharedFlow<List<CallAudioRoute>> = _audioRoutes.asSharedFlow()

    fun setMuted() {
        val isMuted = !audioMuteFlow.value
        sipService.setMuted(isMuted)
    }

    fun setCallAudioRoute(audioRoute: CallAudioRoute) {
        sipService.setCallAudioRoute(audioRoute)
    }

    fun getCallAudioRoute(): CallAudioRoute {
        return sipService.getCallAudioRoute()
    }

    fun getCurrentHardwareAudioRoute(): CallAudioRoute {
        return sipService.getCurrentHardwareAudioRoute()
    }

    // With more than two routes the choice is published for the UI; with exactly two, speaker is toggled.
    fun setCallAudioRoute(routes: AudioRoutes) {
        // With fewer than two available routes, nothing changes.
        if (routes.availableAudioRoutes.size > 2) {
            viewModelScope.launch {
                _audioRoutes.emit(routes.availableAudioRoutes)
            }
        } else if (routes.availableAudioRoutes.size == 2) {
            // Any current route other than SPEAKER selects SPEAKER. From SPEAKER it always goes to
            // RECEIVER, whichever two routes are listed.
            if (routes.currentAudioRoute != CallAudioRoute.SPEAKER) {
                setCallAudioRoute(CallAudioRoute.SPEAKER)
            } else {
                setCallAudioRoute(CallAudioRoute.RECEIVER)
            }
        }
    }
}
