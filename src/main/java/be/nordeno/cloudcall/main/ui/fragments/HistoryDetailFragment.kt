/*
 * Shows the details of one call log entry: its name and number, date, time, duration and
 * direction, an avatar with a status color, and tap-to-dial and long-press-copy on the number.
 * onCreateView inflates the binding, and onViewCreated then uses it. A coroutine bound to the view
 * lifecycle collects the view model's non-null call log while STARTED and redraws the whole screen
 * on each emission. Each emission also starts a nested presence collector and cancels the previous
 * one. The BLF update and the presence updates both write the avatar's status color, so whichever
 * runs last sets it.
 */
package be.nordeno.cloudcall.main.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import be.nordeno.cloudcall.R
import be.nordeno.cloudcall.data.db.entity.CallEntity
import be.nordeno.cloudcall.data.sip.isIncoming
import be.nordeno.cloudcall.data.sip.isMissed
import be.nordeno.cloudcall.databinding.FragmentHistoryDetailBinding
import be.nordeno.cloudcall.domain.models.PresenceState
import be.nordeno.cloudcall.domain.models.Source
import be.nordeno.cloudcall.main.ui.viewmodels.HistoryDetailViewModel
import be.nordeno.cloudcall.util.copyNumber
import be.nordeno.cloudcall.util.getColorRes
import be.nordeno.cloudcall.util.ext.getStringValue
import be.nordeno.cloudcall.util.ext.toTimeWithSeconds
import be.nordeno.cloudcall.util.ext.toYear
import be.nordeno.cloudcall.util.ext.toZonedDateTime
import dagger.hilt.android.AndroidEntryPoint
import kotlin.math.roundToInt
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

@AndroidEntryPoint
class HistoryDetailFragment : Hilt_HistoryDetailFragment() {

    /**
     * Assigned in onCreateView and replaced whenever the view is recreated; reading it before then
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentHistoryDetailBinding

    override val viewModel: HistoryDetailViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentHistoryDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.let {
            it.setNavigationIcon(R.drawable.ic_back)
            it.setNavigationOnClickListener {
                findNavController().navigateUp()
            }
        }

        // Null values are dropped, so the screen keeps its previous contents until a non-null
        // entry arrives.
        val callLogFlow = viewModel.callLog.filterNotNull()
        val lifecycle = viewLifecycleOwner.lifecycle
        // Captured by the collector lambda; holds the presence job started by the most recent call
        // log emission so the next emission can cancel it.
        var presenceJob: Job? = null
        lifecycle.coroutineScope.launch {
            // Collection stops when the view drops below STARTED and starts again from scratch
            // when it returns to STARTED.
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                callLogFlow.collect { callLog ->

                    avatarAndNumberView(callLog)

                    binding.apply {
                        historyTitle.text = callLog.name
                        historyNumber.text = callLog.number
                        dateView.setDetailText(callLog.timeCreated.toZonedDateTime().toYear())
                        timeView.setDetailText(callLog.timeCreated.toZonedDateTime().toTimeWithSeconds(requireContext()))

                        // A zero or negative duration is shown as the "..." placeholder.
                        val duration = if (callLog.duration <= 0.0) {
                            "..."
                        } else {
                            // toLong drops fractional seconds, so 65.9 becomes 65 s and is shown
                            // as "1m 5s".
                            var callDuration = callLog.duration.toLong().toDuration(DurationUnit.SECONDS)
                            // Calls of an hour or more are shown rounded to whole minutes
                            if (callDuration.inWholeHours > 0) {
                                // For example, 3725 s is 62.08 minutes, which rounds to 62 and is
                                // shown as "1h 2m".
                                callDuration = callDuration.toDouble(DurationUnit.MINUTES).roundToInt()
                                    .toDuration(DurationUnit.MINUTES)
                            }
                            callDuration.toString()
                        }

                        durationView.setDetailText(duration)
                        // Only incoming calls can be labelled missed; every non-incoming type is
                        // shown as outgoing.
                        if (callLog.type.isIncoming()) {
                            if (callLog.status.isMissed()) {
                                typeView.setDetailText(requireContext().getStringValue(R.string.genral_missed), true)
                            } else {
                                typeView.setDetailText(requireContext().getStringValue(R.string.general_incoming))
                            }
                        } else {
                            typeView.setDetailText(requireContext().getStringValue(R.string.general_outgoing))
                        }
                    }

                    // Sets the BLF color first; the presence collector started below overwrites
                    // the same avatar color whenever the presence flow emits.
                    updateBlfStatus(callLog)

                    val presenceFlow = viewModel.presenceFlow
                    val presenceLifecycle = viewLifecycleOwner.lifecycle
                    // Every call log emission replaces the previous collector tied to the view
                    // lifecycle.
                    presenceJob?.cancel()
                    presenceJob = presenceLifecycle.coroutineScope.launch {
                        presenceLifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                            // The emitted value is ignored; each emission only triggers a fresh
                            // read of the whole presence map.
                            presenceFlow.collect {
                                val presenceMap = viewModel.getPresenceMap()
                                // A number that is missing from the map and a number mapped to
                                // null both give Unknown.
                                val presenceState = if (presenceMap.containsKey(callLog.number)) {
                                    presenceMap[callLog.number] ?: PresenceState.Unknown
                                } else {
                                    PresenceState.Unknown
                                }
                                updatePresence(presenceState, callLog)
                            }
                        }
                    }

                    // The listeners are reassigned on every emission, so they always use the
                    // latest entry.
                    binding.historyNumber.setOnClickListener {
                        dialNumber(callLog.name, callLog.number, callLog.source)
                    }

                    binding.historyNumber.setOnLongClickListener { view: View ->
                        val number = (view as TextView).text.toString()
                        copyNumber(requireContext(), number)
                        // Returning true consumes the long press, so no click is delivered after
                        // it.
                        return@setOnLongClickListener true
                    }
                }
            }
        }
    }

    /**
     * Fixed screen label returned through the base class's getSource override.
     */
    override fun getSource() = "History Detail"


    private fun updatePresence(presenceState: PresenceState, callLog: CallEntity) {
        val statusColorRes =
            if (callLog.source == Source.TeamMates) presenceState.getColorRes() else 0
        binding.avatarView.setStatusColorRes(statusColorRes)

    }

    private fun updateBlfStatus(callLog: CallEntity) {

        val blfColorRes =
            if (callLog.source == Source.TeamMates) viewModel.getBlf(callLog.number)?.state?.getColorRes() ?: 0 else 0
        binding.avatarView.setStatusColorRes(blfColorRes)
    }


    private fun avatarAndNumberView(callLog: CallEntity) {

        // Names made only of dial characters are shown with the number avatar
        val isNumberOnly = callLog.name.all { it.isDigit() || it == '+' || it == '#' || it == '*' }
        if (isNumberOnly) {
            // The number avatar's content is not set here; only the visibility of the two views is
            // switched.
            binding.avatarView.visibility = View.GONE
            binding.numberAvatarView.visibility = View.VISIBLE
        } else {
            binding.avatarView.visibility = View.VISIBLE
            binding.numberAvatarView.visibility = View.GONE

            binding.avatarView.setNameInitials(callLog.name)
            // Passes null for the image URL, so this screen never supplies a picture for the
            // avatar.
            binding.avatarView.setAvatarImageUrl(null)
        }
    }
}
