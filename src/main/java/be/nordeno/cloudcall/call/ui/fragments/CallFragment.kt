/*
 * Drives the in-call screen. Once the view exists, it starts one coroutine for each view-model
 * flow, and each collects only while the view is at least STARTED. Every emission rewrites the
 * status or time label, the name, number and avatar, or whether the call actions are visible. One
 * CallTransferActionsFragment is kept for the fragment's life and shown as either the transfer
 * sheet or the start-conference sheet, chosen by Bundle flags. The should* methods combine
 * view-model counts with fields cached here to decide which sheets and buttons are offered.
 */
package be.nordeno.cloudcall.call.ui.fragments

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.LayoutAnimationController
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.repeatOnLifecycle
import be.nordeno.cloudcall.R
import be.nordeno.cloudcall.call.ui.viewmodels.CallViewModel
import be.nordeno.cloudcall.data.sip.Call
import be.nordeno.cloudcall.data.sip.CloudCallHoldState
import be.nordeno.cloudcall.databinding.FragmentCallBinding
import be.nordeno.cloudcall.util.ext.showSafely
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class CallFragment : Hilt_CallFragment() {

    companion object {
        /**
         * Kept on the companion, so one value is shared by every CallFragment; the checks below
         * read viewModel.isAiConferenceEnabled, not this field.
         */
        var isAiConferenceEnabled = false
    }

    /**
     * Told each time the call picker is asked for; nothing is told while it is null.
     */
    interface CallingFragmentCallback {
        fun onCallReturnedToCallScreen()
    }

    var callingFragmentCallback: CallingFragmentCallback? = null

    /**
     * Set in onAttach, which runs before onViewCreated reads it, so the lateinit is always
     * initialised by then.
     */
    private lateinit var animation: LayoutAnimationController
    override val viewModel: CallViewModel by viewModels()

    /**
     * Overwritten by both shouldShowStartConfCallDialog and shouldShowAddButton, so it holds only
     * the result for the last call either of them checked.
     */
    private var isNoConferenceId = false
    private var oneSecondDelay = 1000L
    /**
     * True only while the focused conference call has exactly three participants; it is set in
     * updateCallInfo and read by shouldShowStartConfCallDialog.
     */
    private var isMaxConferenceEnabled = false
    /**
     * Participant count of the last focused conference call; a later non-conference call does not
     * reset it.
     */
    var confCallCount = 0

    var updateTime = true

    /**
     * A single sheet instance for the fragment's life; each show gives it a new Bundle of
     * arguments.
     */
    val callTransferActionsFragment = CallTransferActionsFragment()
    /**
     * Refreshed from isShowing only in shouldShowStartConfCallDialog; showTransferCallDialog
     * relies on this cached value.
     */
    var isCallTransferFragmentVisible = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        animation = AnimationUtils.loadLayoutAnimation(
            requireContext(),
            R.anim.layout_fall_down_anim
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setNavigationIcon(R.drawable.ic_back)
        binding.toolbar.setNavigationOnClickListener {
            requireActivity().finish()
        }

        if (viewModel.showAnimation)
            binding.root.layoutAnimation = animation

        binding.toolbar.inflateMenu(R.menu.call_menu)

        viewLifecycleOwner.lifecycle.let { lifecycle ->
            lifecycle.coroutineScope.launch {
                // repeatOnLifecycle cancels the collect when the view drops below STARTED and
                // starts a fresh one when it returns; the scope belongs to the view lifecycle, so
                // collection ends with the view.
                lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.outgoingCallFlow
                        .collect {
                            if (it != null) {
                                // An outgoing call shows the name of its state as the status; null
                                // hands the label back to the timer.
                                showCallStatusOutgoing(it)
                            } else {
                                updateStatusView(null)
                            }
                        }
                }
            }
        }

        viewLifecycleOwner.lifecycle.let { lifecycle ->
            lifecycle.coroutineScope.launch {
                lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.parentCallFlow
                        .collect {
                            // A null parent is skipped, so any call to add that was set earlier
                            // stays.
                            if (it != null)
                                updateParentInfo(it)
                        }
                }
            }
        }

        viewLifecycleOwner.lifecycle.let { lifecycle ->
            lifecycle.coroutineScope.launch {
                lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.callInFocusFlow
                        .collect { call ->
                            call?.let {
                                hideKeyPadView()
                                updateCallInfo(it)
                            }
                        }
                }
            }
        }

        viewLifecycleOwner.lifecycle.let { lifecycle ->
            lifecycle.coroutineScope.launch {
                lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.establishedCallsFlow
                        .collect {
                            // Any non-null list, even an empty one, counts as established and
                            // shows the actions.
                            if (it != null) {
                                showCallStatusEstablished(it)
                                showActionButtons()
                            } else {
                                // With no established call, the call controls are hidden.
                                binding.callActions.isVisible = false
                                updateStatusView(null)
                            }
                        }
                }
            }
        }

        viewLifecycleOwner.lifecycle.let { lifecycle ->
            lifecycle.coroutineScope.launch {
                // The flow is the formatted time, e.g. "01:05"; it is shown only while updateTime
                // holds, so the on-hold label stays.
                repeatCollectTimeText(lifecycle, Lifecycle.State.STARTED, viewModel.callDurationFlow, binding)
            }
        }
        viewLifecycleOwner.lifecycle.let { lifecycle ->
            lifecycle.coroutineScope.launch {
                lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.showCallPicker
                        .collect {
                            // The emitted value is not read; each emission only signals the host.
                            callingFragmentCallback?.onCallReturnedToCallScreen()
                        }
                }
            }
        }

        // The call screen's buttons, toolbar menu, split button and the attended-transfer sheet
        // follow the focused call and the active calls; the call picker opens the call list.
        viewLifecycleOwner.lifecycle.let { lifecycle ->
            lifecycle.coroutineScope.launch {
                CallRepeatCollect(lifecycle, Lifecycle.State.STARTED, viewModel.callInFocusFlow, this@CallFragment, binding).run()
            }
            lifecycle.coroutineScope.launch {
                CallFragmentActiveCallsRepeatLambda(lifecycle, Lifecycle.State.STARTED, viewModel.confCalls, binding, this@CallFragment).run()
            }
            lifecycle.coroutineScope.launch {
                repeatCollectCallState(lifecycle, Lifecycle.State.STARTED, viewModel.activeCallsFlow, binding)
            }
            lifecycle.coroutineScope.launch {
                repeatCollectNavigation(lifecycle, Lifecycle.State.STARTED, viewModel.showCallPicker)
            }
        }
    }

    fun showCallStatusOutgoing(call: Call) {
        updateStatusView(call.state.name)
    }

    fun showCallStatusEstablished(calls: List<Call>) {
        updateStatusView(null)
    }

    /**
     * A status replaces the call time until the next tick; null leaves the time to the timer.
     */
    fun updateStatusView(status: String?) {
        binding.timeView.isVisible = true
        if (status != null) binding.timeView.text = status
    }

    /**
     * The parent (master) call of the joined calls becomes the call to add, without a pick step.
     */
    fun updateParentInfo(parentCallId: String) {
        viewModel.setCallToAdd(parentCallId, withPickCall = false)
    }

    fun showActionButtons() {
        binding.callActions.isVisible = true
    }

    /**
     * The keypad is its own destination (CallKeypadFragment); on this screen the name and number
     * are shown in its place.
     */
    fun hideKeyPadView() {
        binding.nameNumberView.isVisible = true
    }

    fun showTransferCallDialog(showTransferNow: Boolean) {
        // Reads the cached flag rather than isShowing, so it reflects the last
        // shouldShowStartConfCallDialog check.
        if (isCallTransferFragmentVisible) return
        // Showing needs childFragmentManager, which is only usable while this fragment is added.
        if (!isAdded) return
        callTransferActionsFragment.apply {
            val bundle = Bundle()
            // Inverted: showTransferCallDialog(true) stores show_transfer_call_sheet = false, and
            // false stores true.
            bundle.putBoolean("show_transfer_call_sheet", !showTransferNow)

            arguments = bundle
        }.showSafely(childFragmentManager, "CallTransferActionsFragment")
    }

    fun showStartConfCallDialog() {
        if (callTransferActionsFragment.isShowing) return
        if (!isAdded) return
        callTransferActionsFragment.apply {
            val bundle = Bundle()
            bundle.putBoolean("show_start_conference", true)
            bundle.putBoolean("show_transfer_call_sheet", false)

            arguments = bundle
        }.showSafely(childFragmentManager, "CallTransferActionsFragment")
    }

    fun updateCallInfo(call: Call) {
        binding.run {
            if(call.conferenceId != null) {
                nameView.text = getString(R.string.general_conference_call)
                numberView.text = getString(R.string.general_n_participants, viewModel.getConfCallCount(call.conferenceId!!))
                avatarView.visibility = View.GONE
                numberAvatarView.visibility = View.VISIBLE
                numberAvatarView.setImageResource(R.drawable.ic_group)
                confCallCount = viewModel.getConfCallCount(call.conferenceId!!)
                // For example, a count of 2 leaves this false and a count of 3 sets it true.
                isMaxConferenceEnabled = viewModel.getConfCallCount(call.conferenceId!!) == 3
            } else {
                nameView.text = call.name
                numberView.text = call.number

                // Names made only of digits and '+' are shown with the generic person icon
                if (call.name.any { chars -> !Character.isDigit(chars) && !(chars == '+') }) {
                    avatarView.visibility = View.VISIBLE
                    numberAvatarView.visibility = View.GONE
                    avatarView.setNameInitials(call.name)
                    avatarView.setAvatarImageUrl(null)
                } else {
                    avatarView.visibility = View.GONE
                    numberAvatarView.visibility = View.VISIBLE
                    numberAvatarView.setImageResource(R.drawable.ic_person)
                }
            }
        }

        // On local hold, the time label shows the on-hold text and updateTime is cleared so the
        // duration collector leaves it alone; every other hold state sets updateTime again.
        if(call.holdState == CloudCallHoldState.LOCAL_HOLD) {
            updateTime = false
            binding.timeView.text = binding.root.context.getString(R.string.general_on_hold)
        } else {
            updateTime = true
        }
    }

    fun shouldShowStartConfCallDialog(call: Call): Boolean {
        isCallTransferFragmentVisible = callTransferActionsFragment.isShowing
        isNoConferenceId = call.conferenceId == null
        // False only when this call is the master and the view model's callCount is not exactly 3.
        val isBelowMaxCallId = !(call.isMaster && viewModel.callCount != 3)
        // False when a conference exists and either the view model's AI conference is off or the
        // focused conference has three participants.
        val isMaxConfCalls = !(viewModel.isConferenceExists && (!viewModel.isAiConferenceEnabled || isMaxConferenceEnabled))

        // Example: with the sheet hidden, no conferenceId, a call that is not master and no
        // conference, this returns true; if any one of these fails, it returns false.
        return !isCallTransferFragmentVisible && isNoConferenceId && isBelowMaxCallId && isMaxConfCalls
    }

    fun shouldDismissCallTransferFragment(callId: String): Boolean {
        // True only when callId is the call to add and the sheet is currently showing.
        return viewModel.getCallToAdd() == callId && callTransferActionsFragment.isShowing
    }

    fun shouldShowAddButton(call: Call): Boolean {
        val isAttTransferValue = viewModel.isAttTransferring()
        isNoConferenceId = call.conferenceId == null
        val isAnotherCallAndAddingAllowed = viewModel.isAiConferenceEnabled && viewModel.callCount != 3
        // Example: during an attended transfer the first term is false, yet with AI conference on
        // and a callCount of 2 the button still shows.
        return (!isAttTransferValue && isNoConferenceId) || isAnotherCallAndAddingAllowed
    }

    fun aiAssistantEnabled(value: Boolean, isActivated: Boolean = false) {
        binding.aiButton.isEnabled = value
        // isActivated defaults to false, so a call with one argument also clears the activated
        // state.
        binding.aiButton.isActivated = isActivated
    }
}
