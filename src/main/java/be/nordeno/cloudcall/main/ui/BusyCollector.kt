/*
 * Forwards each busy flag from a flow straight to the activity's busy indicator.
 */
package be.nordeno.cloudcall.main.ui

import kotlinx.coroutines.flow.FlowCollector

internal class BusyCollector(
    private val activity: MainActivity
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) = activity.showBusy(value)
}
