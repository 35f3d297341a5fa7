/*
 * On a true signal, empties the call cache and drops the focused call id; false values are
 * ignored.
 */
package be.nordeno.cloudcall.data.services

import kotlinx.coroutines.flow.FlowCollector

private class CallsClearCollector(
    private val service: SoftphoneSipService
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        if (value) {
            service.callsCache.clear()
            service.callIdInFocus = null
        }
    }
}
