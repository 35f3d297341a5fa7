/*
 * Persists each collected call log as a call entity, resolving contact details through the
 * service's contacts service.
 */
package be.nordeno.cloudcall.data.services

import be.nordeno.cloudcall.data.sip.CallLog
import be.nordeno.cloudcall.data.sip.toCallEntity

import kotlinx.coroutines.flow.FlowCollector

internal class CallLogCollector(
    private val service: SoftphoneSipService
) : FlowCollector<CallLog> {

    override suspend fun emit(value: CallLog) {
        // Logs whose event id the SIP manager does not report as existing are dropped without
        // saving.
        if (service.sipManager.isEventExists(value.eventId)) {
            service.callLogsRepository.saveCallLog(value.toCallEntity(service.contactsService))
        }
    }
}
