/*
 * Forwards every call id it collects to the service's call redirection through
 * checkAndCancelTransfer, once per emission.
 */
package be.nordeno.cloudcall.data.services

import kotlinx.coroutines.flow.FlowCollector

private class AttTransferCollector(
    private val service: SoftphoneSipService
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        service.callRedirection.checkAndCancelTransfer(callId = value)
    }
}
