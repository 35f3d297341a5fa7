/*
 * Hangs up the given call. When its number equals the assistant code, it first turns AI conference
 * mode off and enables the assistant option again.
 */
package be.nordeno.cloudcall.call.ui.fragments

import android.view.View
import be.nordeno.cloudcall.data.sip.Call
import be.nordeno.cloudcall.util.Constants

internal class HangUpClickListener(private val call: Call, private val fragment: CallFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Hanging up the AI assistant line resets the AI conference state
        if (call.number == Constants.AI_CALL_ASSISTANT_CODE) {
            fragment.viewModel.setAiConferenceEnabled(false)
            fragment.viewModel.setAiCallAssistantDisabled(disable = false)
        }
        // Every call gets the hang-up request, whether or not it is the assistant.
        fragment.viewModel.hangUp(call.callId)
    }
}
