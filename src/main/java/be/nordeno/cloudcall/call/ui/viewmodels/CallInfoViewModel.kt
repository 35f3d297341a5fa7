/*
 * Gives a call-info screen the service's active and focused call streams, network-name and codec
 * lookups by call id, and a statistics stream that follows the focused call. Every member hands
 * off to the injected service.
 */
package be.nordeno.cloudcall.call.ui.viewmodels

import be.nordeno.cloudcall.common.viewmodels.BaseViewModel
import be.nordeno.cloudcall.data.services.SoftphoneSipService
import be.nordeno.cloudcall.data.sip.CloudCallState
import cz.dorvezo.libsoftphone.data.Call.Statistics
import javax.inject.Inject
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf

class CallInfoViewModel @Inject constructor(
    private val sipService: SoftphoneSipService,
) : BaseViewModel() {

    val activeCallsFlow = sipService.activeCallsFlow
    val callInFocusFlow = sipService.callInFocusFlow

    // Polls the statistics of the focused call once per second while it is established
    @OptIn(ExperimentalCoroutinesApi::class)
    val callStatisticsFlow = callInFocusFlow.flatMapLatest { call ->
        if (call != null && call.state == CloudCallState.ESTABLISHED) {
            // flatMapLatest cancels this endless loop when callInFocusFlow emits again, so at most
            // one call is polled at a time. The state is checked only when the focused call is
            // emitted.
            flow<Statistics?> {
                while (true) {
                    emit(sipService.getCallStatistics(call.callId))
                    delay(1000)
                }
            }
        } else {
            // A single null lets observers clear old statistics when no call is focused or the
            // call is not established.
            flowOf(null)
        }
    }

    fun getNetworkFriendlyName(callId: String) = sipService.getNetworkFriendlyName(callId)

    fun getCodecInfo(callId: String) = sipService.getCodecInfo(callId)
}
