/*
 * Flags missed calls from collected call logs and hands the caller name to the service's
 * missed-call check.
 */
package be.nordeno.cloudcall.data.services

import be.nordeno.cloudcall.data.sip.CallLog
import be.nordeno.cloudcall.data.sip.CallStatus

import kotlinx.coroutines.flow.FlowCollector

private class MissedCallLogCollector(
    private val service: SoftphoneSipService
) : FlowCollector<CallLog> {

    override suspend fun emit(value: CallLog) {
        // Logs for unknown event ids leave the missed flag untouched.
        if (service.sipManager.isEventExists(value.eventId)) {
            service.isMissedCall = value.status == CallStatus.MISSED
            service.checkMissedCall(value.name)
        }
    }
}
