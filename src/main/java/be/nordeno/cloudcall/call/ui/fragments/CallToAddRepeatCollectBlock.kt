package be.nordeno.cloudcall.call.ui.fragments

import kotlinx.coroutines.flow.Flow

class CallToAddRepeatCollectBlock(
    private val flow: Flow<String>,
    private val fragment: CallFragment
) {
    suspend fun run() {
        // One collector serves every value, and run suspends until the flow ends or is cancelled.
        flow.collect(CallToAddCollector(fragment))
    }
}
