package be.nordeno.cloudcall.data.services

import be.nordeno.cloudcall.data.sip.Call

import kotlinx.coroutines.delay

// Hangs up `callsToHangUp` one after another, pausing 300 ms after each call.
internal suspend fun hangUpCalls(callsToHangUp: List<Call>, service: SoftphoneSipService) {
    // Calls are hung up in list order; an empty list returns at once with no delay.
    for (call in callsToHangUp) {
        service.sipManager.hangUp(call.callId)
        delay(300)
    }
}
