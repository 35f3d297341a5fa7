/*
 * Stores each emitted string as the view model's call to add, passing false.
 */
package be.nordeno.cloudcall.call.ui.fragments

import kotlinx.coroutines.flow.FlowCollector

class CallToAddCollector(
    private val fragment: CallFragment
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        fragment.viewModel.setCallToAdd(value, false)
    }
}
