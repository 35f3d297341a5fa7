/*
 * Decides what the conference button does for one call: it offers to start a conference, refuses
 * because a limit is reached, or marks the master call to be added and finishes the activity.
 */
package be.nordeno.cloudcall.call.ui.fragments

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.repeatOnLifecycle
import be.nordeno.cloudcall.R
import be.nordeno.cloudcall.data.sip.Call
import be.nordeno.cloudcall.util.showMessage
import kotlinx.coroutines.launch

internal class ConferenceClickListener(
    private val call: Call,
    private val fragment: CallFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when {
            // This case needs a non-master call and a call count other than one, plus either AI
            // conference mode off or a call with no conference id. Nothing happens while the
            // transfer screen is visible.
            !call.isMaster && (!fragment.viewModel.isAiConferenceEnabled || call.conferenceId == null) && fragment.viewModel.callCount != 1 -> {
                if (!fragment.isCallTransferFragmentVisible) {
                    // Blocked only when a conference already exists and confCallCount is three or
                    // more. For example, confCallCount 2 still opens the dialog.
                    val canStartConferenceCall = !(fragment.viewModel.isConferenceExists && fragment.confCallCount >= 3)

                    when {
                        canStartConferenceCall -> {
                            fragment.showStartConfCallDialog()
                        }

                        !canStartConferenceCall -> {
                            showMessage(
                                fragment.requireContext(),
                                fragment.getString(R.string.message_unable_to_include_call)
                            )
                        }
                    }
                }
            }

            // && binds tighter than ||, so this case means fewer than two calls, or AI conference
            // mode with fewer than three calls.
            fragment.viewModel.callCount < 2 || fragment.viewModel.isAiConferenceEnabled && fragment.viewModel.callCount < 3 -> {
                fragment.viewModel.setShowStartConfCallDialog(true)

                val lifecycle = fragment.viewLifecycleOwner.lifecycle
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

                fragment.requireActivity().finish()
            }

            else -> {
                // Reached when neither case matches, for example with two calls and AI conference
                // mode off.
                showMessage(
                    fragment.requireContext(),
                    fragment.getString(R.string.message_max_call_count_reached)
                )
            }
        }
    }
}
