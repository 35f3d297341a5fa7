/*
 * Shows a bottom-sheet dialog with transfer, conference and hang-up actions for the call currently
 * in focus. Boolean arguments choose which buttons are visible when the view is built. Each new
 * focused call rebinds every click listener to that call's id. A nested collector of the view
 * model's conference calls rebinds the conference button. If focus moves to a call other than the
 * one last bound, the pending transfer is cancelled and the sheet closes.
 */
package be.nordeno.cloudcall.call.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.repeatOnLifecycle
import be.nordeno.cloudcall.R
import be.nordeno.cloudcall.call.ui.viewmodels.CallTransferActionsViewModel
import be.nordeno.cloudcall.data.sip.Call
import be.nordeno.cloudcall.databinding.SheetTransferCallBinding
import be.nordeno.cloudcall.main.ui.MainActivity
import be.nordeno.cloudcall.util.Constants
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

@AndroidEntryPoint
class CallTransferActionsFragment : Hilt_CallTransferActionsFragment() {
    private val viewModel: CallTransferActionsViewModel by viewModels()

    private lateinit var binding: SheetTransferCallBinding
    /**
     * Set in show() before the dialog attaches and cleared in onResume, so isShowing is true only
     * between requesting the sheet and its first resume.
     */
    private var startShowing: Boolean = false
    /**
     * The call the listeners were last bound to. It is cleared on hang-up and when the view is
     * destroyed, so a new view never compares against a stale call.
     */
    private var selectedCall: Call? = null
    /**
     * Kept so the previous conference collector can be cancelled before a new one starts, leaving
     * one collector that sets startConfBtn.
     */
    private var confCallsJob: Job? = null

    companion object {
        const val TAG = "CallTransferActionsFragment"

        const val SHOW_TRANSFER_CALL_SHEET = "show_transfer_call_sheet"
        const val SHOW_START_CONFERENCE_SHEET = "show_start_conference"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            DialogFragment.STYLE_NORMAL,
            R.style.ClearHistoryBottomSheetDialogTheme
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SheetTransferCallBinding.inflate(inflater, container, false)

        // With no arguments the sheet opens in transfer mode, because the transfer flag defaults
        // to true and the conference flag to false.
        val showTransferSheet = arguments?.getBoolean(SHOW_TRANSFER_CALL_SHEET) ?: true
        val showStartConference = arguments?.getBoolean(SHOW_START_CONFERENCE_SHEET) ?: false

        binding.blindTransferBtn.visibility =
            if (showTransferSheet && !showStartConference) View.VISIBLE else View.GONE
        // Attended transfer also needs fewer than three calls, so with three calls the button
        // stays hidden even in transfer mode.
        binding.attTransferBtn.visibility =
            if (showTransferSheet && !showStartConference && viewModel.getCallCount() < 3) View.VISIBLE else View.GONE
        binding.transferNowBtn.visibility =
            if (!showTransferSheet && !showStartConference) View.VISIBLE else View.GONE
        binding.startConfBtn.visibility = if (showStartConference) View.VISIBLE else View.GONE
        // For example, transfer=false and conference=false shows transferNowBtn and endCallBtn,
        // while transfer=true and conference=false shows only the two transfer buttons.
        binding.endCallBtn.visibility = if (!showTransferSheet || showStartConference) View.VISIBLE else View.GONE

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val callInFocus = viewModel.callInFocusFlow.filterNotNull()
        val lifecycle = viewLifecycleOwner.lifecycle

        lifecycle.coroutineScope.launch {
            // Collection stops when the view drops below STARTED and restarts on return, which
            // replays the latest call and rebinds the listeners.
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                callInFocus.collect { call ->
                    // Close and cancel if selected call is different
                    val selected = selectedCall
                    // This runs before selectedCall is reassigned at the end of the block, so it
                    // compares against the previously bound call.
                    if (selected != null && selected.callId != call.callId) {
                        viewModel.cancelTransfer()
                        dismiss()
                    }

                    binding.blindTransferBtn.setOnClickListener {
                        viewModel.beginTransfer(call.callId)
                        dismissFragment()
                    }
                    binding.attTransferBtn.setOnClickListener {
                        viewModel.beginAttTransfer(call.callId)
                        dismissFragment()
                    }

                    // Manage calls
                    binding.transferNowBtn.setOnClickListener { viewModel.attTransfer(call.callId) }

                    val confCalls = viewModel.confCalls
                    val confLifecycle = viewLifecycleOwner.lifecycle
                    confCallsJob?.cancel()
                    confCallsJob = confLifecycle.coroutineScope.launch {
                        confLifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                            confCalls.collect { calls ->
                                binding.startConfBtn.setOnClickListener {
                                    // If the conference data already has a conf entry, the whole
                                    // set is joined; otherwise only the focused call is joined by
                                    // id.
                                    if (calls.conf != null) viewModel.joinCall(calls)
                                    else viewModel.joinCall(call.callId)
                                    dismiss()
                                }
                            }
                        }
                    }

                    binding.endCallBtn.setOnClickListener {
                        val isAiCallAssistant = call.number == Constants.AI_CALL_ASSISTANT_CODE
                        if(isAiCallAssistant) {
                            viewModel.setAiCallAssistantDisabled(false)
                        }
                        // Cleared before hanging up so a focus change caused by the hang-up does
                        // not hit the different-call check and cancel a transfer.
                        selectedCall = null
                        viewModel.hangUp(call.callId)
                        dismiss()
                    }

                    binding.cancelTransferBtn.setOnClickListener {
                        dismiss()
                    }

                    selectedCall = call
                }
            }
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        startShowing = true
        super.show(manager, tag)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        selectedCall = null
    }

    override fun onResume() {
        super.onResume()
        startShowing = false
    }

    private fun dismissFragment() {
        // Starts the main activity if needed, then closes the sheet and finishes the host
        // activity.
        MainActivity.startIfNotRunning(requireContext())
        dismiss()
        requireActivity().finish()
    }

    val isShowing: Boolean get() = startShowing
}
