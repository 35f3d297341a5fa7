/*
 * Shows live details of the call in focus and leaves the screen once there are no active calls.
 * Two collectors run on the view lifecycle. One pops back when the active-calls list is empty. The
 * other redraws the name, avatar and timer for each focused call. For each such call it cancels
 * the previous statistics collector and starts a new one. That collector reads the captured call
 * and the latest statistics to fill in state, network, codec, jitter, packet loss, round trip and
 * signal bars.
 */
package be.nordeno.cloudcall.call.ui.fragments

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import be.nordeno.cloudcall.R
import be.nordeno.cloudcall.call.ui.ext.toElapsedTime
import be.nordeno.cloudcall.call.ui.viewmodels.CallInfoViewModel
import be.nordeno.cloudcall.data.sip.CloudCallHoldState
import be.nordeno.cloudcall.data.sip.CloudCallState
import be.nordeno.cloudcall.databinding.FragmentCallInfoBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

@AndroidEntryPoint
class CallInfoFragment :
    Hilt_CallInfoFragment<FragmentCallInfoBinding>(FragmentCallInfoBinding::inflate) {

    /**
     * Scoped to this fragment through the Hilt-aware viewModels delegate, so it lives as long as
     * the fragment and not the activity.
     */
    override val viewModel: CallInfoViewModel by viewModels()

    /**
     * Supplies the toolbar from the binding; requireBinding is only valid while the view exists.
     */
    override fun toolbar(): Toolbar = requireBinding().toolbar

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = requireBinding()

        val activeCallsFlow = viewModel.activeCallsFlow
        val callsLifecycle = viewLifecycleOwner.lifecycle
        callsLifecycle.coroutineScope.launch {
            // With CREATED the collection stays active from view creation until the view is
            // destroyed, including while the fragment is stopped.
            callsLifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                activeCallsFlow.collect {
                    // An empty list means every call has ended, so the screen closes itself; a
                    // non-empty list changes nothing here.
                    if (it.isEmpty()) {
                        findNavController().navigateUp()
                    }
                }
            }
        }

        // Null emissions are dropped, so the fields keep showing the last call while no call is in
        // focus.
        val callInFocusFlow = viewModel.callInFocusFlow.filterNotNull()
        val focusLifecycle = viewLifecycleOwner.lifecycle
        var statisticsJob: Job? = null
        focusLifecycle.coroutineScope.launch {
            focusLifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                callInFocusFlow.collect { call ->

                    if (call.conferenceId != null) {
                        binding.nameView.text = getString(R.string.general_conference_call)
                        binding.avatarView.setImageResource(R.drawable.ic_group)

                    } else {
                        binding.nameView.text = call.name
                        binding.avatarView.setImageResource(R.drawable.ic_person)
                    }

                    // When the start timestamp is null, the timer is neither reset nor started, so
                    // it keeps whatever it showed before.
                    call.startedTimeStamp?.let { ts ->
                        binding.timeView.base = ts.toElapsedTime()
                        binding.timeView.start()
                    }

                    val callStatisticsFlow = viewModel.callStatisticsFlow.filterNotNull()
                    val statisticsLifecycle = viewLifecycleOwner.lifecycle
                    // Cancelling first keeps a single statistics collector alive; otherwise older
                    // collectors would keep writing an earlier call's state into the same views.
                    statisticsJob?.cancel()
                    statisticsJob = statisticsLifecycle.coroutineScope.launch {
                        statisticsLifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                            callStatisticsFlow.collect { statistics ->

                                val stateText = when (call.state) {
                                    CloudCallState.TRYING,
                                    CloudCallState.INCOMING_TRYING,
                                    CloudCallState.INCOMING_ANSWERED -> getString(R.string.general_trying)
                                    CloudCallState.RINGING -> getString(R.string.general_ringing)
                                    CloudCallState.ESTABLISHED -> {
                                        when (call.holdState) {
                                            CloudCallHoldState.LOCAL_HOLD -> getString(R.string.general_on_hold)
                                            CloudCallHoldState.REMOTE_HOLD -> getString(R.string.general_placed_on_hold)
                                            else -> getString(R.string.general_established)
                                        }
                                    }
                                    CloudCallState.BUSY -> getString(R.string.general_busy)
                                    CloudCallState.TERMINATED -> getString(R.string.general_terminated)
                                    CloudCallState.ERROR -> getString(R.string.general_error)
                                    CloudCallState.INCOMING_RINGING,
                                    CloudCallState.INCOMING_IGNORED -> getString(R.string.general_incoming)
                                    CloudCallState.INCOMING_MISSED -> getString(R.string.general_missed_call)
                                    else -> getString(R.string.general_na)
                                }

                                binding.stateView.setInfoText(stateText)

                                val network = viewModel.getNetworkFriendlyName(call.callId)
                                if (network.isNullOrBlank()) {
                                    binding.networkView.setInfoText(getString(R.string.general_na))
                                } else {
                                    // Surrounding whitespace and every double quote are removed,
                                    // so a value such as "Wi-Fi" with its quotes displays as
                                    // Wi-Fi.
                                    binding.networkView.setInfoText(
                                        network.trim()
                                            .replace("\"", "")
                                    )
                                }

                                val codec = viewModel.getCodecInfo(call.callId)
                                if (codec.isNullOrBlank()) {
                                    binding.codecView.setInfoText(getString(R.string.general_na))
                                } else {
                                    binding.codecView.setInfoText(codec)
                                }

                                // Integer division by 1000 truncates, so a metered value of 1999
                                // displays as 1 ms.
                                binding.jitterView.setInfoText("${statistics.meteredNetworkJitter / 1000} ms")
                                binding.packetLossView.setInfoText("${statistics.jitterBufferPacketLossPercentage}%")

                                // A negative average is treated as unavailable and shown as N/A
                                // instead of a negative time.
                                val rtt = statistics.avgRoundTripTimeInMilliseconds.let {
                                    if (it >= 0) "$it ms" else getString(R.string.general_na)
                                }
                                binding.roundTripView.setInfoText(rtt)

                                val signalBars = getSignalBarsFromPacketLoss(
                                    packetLoss = statistics.jitterBufferPacketLossPercentage,
                                    jitterLevel = statistics.meteredNetworkJitter,
                                )

                                binding.signalStrengthView.setInfoIcon(getSignalBarResId(signalBars))
                            }
                        }
                    }
                }
            }
        }

    }


    /**
     * Maps jitter and packet loss to one to five bars through a combined score. For example, a
     * jitter level of 132000 gives 132 ms and 132 / 66 = 2, and 10% loss gives 10 / 5 = 2. The
     * score of 4 falls in the "< 5" branch, which gives 3 bars.
     */
    private fun getSignalBarsFromPacketLoss(packetLoss: Int, jitterLevel: Long): Int {
        val jitterInMs = (jitterLevel / 1000.0).toInt()

        // Jitter of a second or more is ignored; a higher score means fewer bars
        val score = (jitterInMs.takeIf { it < 1000 } ?: 0) / 66 + packetLoss / 5
        // Score 0 or 1 gives 5 bars, 2 or 3 gives 4, 4 gives 3, 5 gives 2, and anything higher
        // gives 1.
        return when {
            score < 2 -> 5
            score < 4 -> 4
            score < 5 -> 3
            score < 6 -> 2
            else -> 1
        }
    }

    /**
     * Any count outside 2 to 5 falls back to the one-bar icon.
     */
    private fun getSignalBarResId(signalBars: Int): Int = when (signalBars) {
        5 -> R.drawable.ic_signal_5
        4 -> R.drawable.ic_signal_4
        3 -> R.drawable.ic_signal_3
        2 -> R.drawable.ic_signal_2
        else -> R.drawable.ic_signal_1
    }

}
