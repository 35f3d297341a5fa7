package be.nordeno.cloudcall.data.services

import be.nordeno.cloudcall.data.sip.Call

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * This flow emits a collection of non-terminal calls, which are calls that have not been terminated.
 */
internal class NonTerminalCallsFlow(
    private val upstream: Flow<Map<String, Call>>
) : Flow<List<Call>> {
    /**
     * Each collection wraps the collector anew, so upstream is collected once per collector and
     * nothing is shared.
     */
    override suspend fun collect(collector: FlowCollector<List<Call>>) {
        upstream.collect(NonTerminalCallsCollector(collector))
    }
}
