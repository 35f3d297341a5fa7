/*
 * Merges each SIP call update into the service's call cache, re-emits the cache, then reacts by
 * state: incoming calls get a notification, establishing calls open the call screen, and
 * terminated calls are evicted with their transfer state and focus cleared. The notification and
 * the call screen are only used while the app is not in the foreground.
 */
package be.nordeno.cloudcall.data.services

import android.content.Intent

import androidx.core.content.ContextCompat

import be.nordeno.cloudcall.call.ui.CallActivity
import be.nordeno.cloudcall.data.sip.Call
import be.nordeno.cloudcall.data.sip.CloudCallState
import be.nordeno.cloudcall.data.sip.SipCall
import be.nordeno.cloudcall.data.sip.ext.toCallNumber

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

private class CallUpdateCollector(
    private val service: SoftphoneSipService
) : FlowCollector<SipCall> {

    override suspend fun emit(value: SipCall) {
        val cachedCall = service.callsCache[value.callId]
        // New calls are built from the SIP data alone; cached ones are merged with their previous
        // version.
        val call: Call = if (cachedCall == null) {
            value.toCallNumber()
        } else {
            service.updateCall(value, cachedCall)
        }
        service.callsCache[call.callId] = call

        service.callsFlow.emit(service.callsCache)
        service.updateCalls()

        // Returning here keeps incoming calls out of the cleanup below.
        if (value.state.isIncoming()) {
            if (!service.isInForeground) {
                service.showIncomingCallNotification(call)
            }
            return
        }
        if (!call.isInTerminalState()) {
            if (value.state.isEstablishing() && !service.isInForeground) {
                val intent = CallActivity.showCallIntent(service.context).apply {
                    // NEW_TASK is required to start an activity from a non-activity context.
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                ContextCompat.startActivity(service.context, intent, null)
            }
            return
        }

        // Otherwise, call has just terminated

        if (call.state == CloudCallState.TERMINATED) {
            // Keep terminated calls for a few more moments
            delay(100)
        }
        service.callsCache.remove(call.callId)

        if (call.callId == service.callRedirection.callToAddId) {
            service.callRedirection.setCallToAdd(null)
        }
        if (call.callId == service.callRedirection.callId) {
            service.callRedirection.completeTransfer()
        }
        service.cancelIncomingCallNotification()

        service.updateCallIdInFocus()
    }
}
