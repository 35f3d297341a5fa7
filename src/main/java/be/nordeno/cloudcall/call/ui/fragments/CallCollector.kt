/*
 * Applies each emitted Call to the call screen. It either starts a watcher on the conference calls
 * or shows the start-conference dialog, then resets the AI assistant flags and sets button
 * visibility and click listeners. It also restarts a watcher that binds the conference calls to
 * the screen. The two Job fields hold the watchers launched by the previous emission, and each new
 * emission cancels them before launching replacements. Both watchers run in the view lifecycle's
 * coroutine scope while it is at least STARTED.
 */
package be.nordeno.cloudcall.call.ui.fragments

import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope

import be.nordeno.cloudcall.data.sip.Call
import be.nordeno.cloudcall.data.sip.CloudCallHoldState
import be.nordeno.cloudcall.databinding.FragmentCallBinding
import be.nordeno.cloudcall.util.Constants
import be.nordeno.cloudcall.util.Flags

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class CallCollector(
    private val fragment: CallFragment,
    private val binding: FragmentCallBinding
) : FlowCollector<Call?> {
    /**
     * Watcher for the AI assistant branch; only the latest one is kept alive.
     */
    private var confCallsJob: Job? = null
    /**
     * Watcher that binds conference calls to the screen; a new emission cancels the old one and
     * starts a new one.
     */
    private var confCallsBindingJob: Job? = null

    override suspend fun emit(call: Call?) {
        // A null Call leaves the screen untouched.
        call?.let {
            if (fragment.shouldShowStartConfCallDialog(call)) {
                // For the AI assistant number, while AI conference is not yet enabled, the code
                // watches confCalls instead of opening the dialog directly.
                if (call.number == Constants.AI_CALL_ASSISTANT_CODE && !CallFragment.isAiConferenceEnabled) {
                    val confCalls = fragment.viewModel.confCalls
                    val lifecycle = fragment.viewLifecycleOwner.lifecycle
                    confCallsJob?.cancel()
                    confCallsJob = lifecycle.coroutineScope.launch {
                        ConfCallsLaunchBlock(
                            lifecycle,
                            Lifecycle.State.STARTED,
                            confCalls,
                            fragment,
                            call
                        ).run()
                    }
                } else {
                    if (fragment.viewModel.isShowStartConfCallDialog()) {
                        // The flag is cleared before the dialog is shown, so a later emission does
                        // not open it again.
                        fragment.viewModel.setShowStartConfCallDialog(false)
                        fragment.showStartConfCallDialog()
                    }
                }
            } else {
                if (fragment.shouldDismissCallTransferFragment(call.callId)) {
                    fragment.callTransferActionsFragment.dismiss()
                }
            }

            // While the assistant status is off, every emission clears all three AI flags.
            if (!fragment.viewModel.aiCallAssistantStatus) {
                CallFragment.isAiConferenceEnabled = false
                fragment.viewModel.setAiConferenceEnabled(false)
                fragment.viewModel.setAiCallAssistantDisabled(false)
            }

            binding.addButton.isVisible = fragment.shouldShowAddButton(call)
            // Transfer is offered only outside a conference, and then only for the master call or
            // during an attended transfer; a set conferenceId hides it even for the master call.
            binding.transferButton.isVisible = call.conferenceId == null &&
                    (call.isMaster || fragment.viewModel.isAttTransferring())
            // The listeners are rebuilt on each emission so they capture the latest Call.
            binding.addButton.setOnClickListener(ConferenceClickListener(call, fragment))
            binding.dialpadButton.setOnClickListener(KeypadClickListener(fragment, call))
            val confCalls = fragment.viewModel.confCalls
            val lifecycle = fragment.viewLifecycleOwner.lifecycle
            confCallsBindingJob?.cancel()
            confCallsBindingJob = lifecycle.coroutineScope.launch {
                ConfCallsLaunchBlockWithBinding(
                    lifecycle,
                    Lifecycle.State.STARTED,
                    confCalls,
                    binding,
                    fragment
                ).run()
            }
            fragment.updateCallInfo(call)
            binding.pauseButton.isActivated =
                call.holdState == CloudCallHoldState.LOCAL_HOLD
            binding.pauseButton.setOnClickListener(HoldClickListener(fragment, call))
            binding.endCallButton.setOnClickListener(HangUpClickListener(call, fragment))
            binding.transferButton.setOnClickListener(TransferClickListener(fragment))
            binding.aiButton.isVisible = true
            // With the flag on, value and isActivated are opposites: not disabled gives value true
            // and isActivated false. With the flag off, both are false.
            fragment.aiAssistantEnabled(
                value = (Flags.isAiAssistantEnabled &&
                        !fragment.viewModel.isAiCallAssistantDisabled()),
                isActivated = (Flags.isAiAssistantEnabled &&
                        fragment.viewModel.isAiCallAssistantDisabled())
            )

            binding.aiButton.setOnClickListener(AiAssistantClickListener(fragment))
        }
    }
}
