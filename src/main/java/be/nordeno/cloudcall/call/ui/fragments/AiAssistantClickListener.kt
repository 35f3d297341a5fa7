/*
 * Starts the AI call assistant from the call screen. A click shows the assistant button as enabled
 * but not activated, disables the assistant option and turns on AI conference mode, then dials the
 * assistant code through InitCallFragment with Source.Ai.
 */
package be.nordeno.cloudcall.call.ui.fragments

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.repeatOnLifecycle
import be.nordeno.cloudcall.R
import be.nordeno.cloudcall.domain.models.Source
import be.nordeno.cloudcall.util.Constants
import kotlinx.coroutines.launch

internal class AiAssistantClickListener(
    private val fragment: CallFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.aiAssistantEnabled(value = true, isActivated = false)
        fragment.viewModel.setAiCallAssistantDisabled(disable = true)
        fragment.viewModel.setAiConferenceEnabled(true)

        val lifecycle = fragment.viewLifecycleOwner.lifecycle
        // While the view is at least STARTED, each emission of active calls sets every master call
        // as the call to add, without picking it. Collection stops on stop and restarts on start.
        lifecycle.coroutineScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                fragment.viewModel.activeCallsFlow.collect { calls ->
                    for (call in calls) {
                        if (call.isMaster) {
                            fragment.viewModel.setCallToAdd(call.callId, withPickCall = false)
                        }
                    }
                }
            }
        }

        InitCallFragment.callNumber(
            fragment.childFragmentManager,
            fragment.getString(R.string.title_ai_call_assistant),
            Constants.AI_CALL_ASSISTANT_CODE,
            Source.Ai
        )
    }
}
