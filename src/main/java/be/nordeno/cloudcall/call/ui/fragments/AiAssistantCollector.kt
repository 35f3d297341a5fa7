/*
 * Joins the AI assistant into the call the first time an active-calls update arrives while the
 * view model's aiCallAssistantStatus is true, guarded by the shared
 * CallFragment.isAiConferenceEnabled flag.
 */
package be.nordeno.cloudcall.call.ui.fragments

import be.nordeno.cloudcall.data.sip.ActiveCalls
import be.nordeno.cloudcall.data.sip.Call

import kotlinx.coroutines.flow.FlowCollector

class AiAssistantCollector<T>(private val fragment: CallFragment, private val call: Call) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val calls = value as ActiveCalls
        if (!CallFragment.isAiConferenceEnabled && fragment.viewModel.aiCallAssistantStatus) {
            // Set before joining so later emissions skip this block.
            CallFragment.isAiConferenceEnabled = true
            // With a conference present, join through ActiveCalls; otherwise join by this call's
            // id.
            if (calls.conf != null) {
                fragment.viewModel.joinCall(calls)
            } else {
                fragment.viewModel.joinCall(call.callId)
            }
        }
    }
}
