/*
 * Renders the call list. Each row shows either a conference summary or a single call with a
 * running timer. Later steps then replace the status for held or ringing calls and highlight the
 * focused call. The steps in bind run in a fixed order, and each can overwrite what an earlier
 * step set on the same views. In GROUP pick mode, conference members appear as plain calls, there
 * is no focus highlight and rows are not clickable.
 */
package be.nordeno.cloudcall.call.ui.adapters

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import be.nordeno.cloudcall.R
import be.nordeno.cloudcall.call.ui.ext.toElapsedTime
import be.nordeno.cloudcall.data.sip.Call
import be.nordeno.cloudcall.data.sip.CallPickAction
import be.nordeno.cloudcall.data.sip.CloudCallHoldState
import be.nordeno.cloudcall.data.sip.CloudCallState
import be.nordeno.cloudcall.databinding.ViewItemCallBinding
import be.nordeno.cloudcall.util.ext.getCompatColor

class CallListAdapter(
    private val callPickAction: CallPickAction,
    private val confCallCount: (String) -> Int,
    private val listener: (Call) -> Unit,
) : ListAdapter<Call, CallListAdapter.CallListViewHolder>(DIFF_UTIL_CALLBACK) {
    /**
     * Setting this rebinds every row, because both the old and the new focused rows must be
     * repainted and the adapter does not track which rows those are.
     */
    var focusedCallId: String = ""
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    companion object {
        private val DIFF_UTIL_CALLBACK = object : DiffUtil.ItemCallback<Call>() {
            override fun areItemsTheSame(oldItem: Call, newItem: Call): Boolean {
                return oldItem.callId == newItem.callId
            }

            // Contents are compared with Call's equals, so the row is rebound whenever that
            // comparison reports a difference.
            override fun areContentsTheSame(oldItem: Call, newItem: Call): Boolean {
                return oldItem == newItem
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CallListViewHolder {
        val binding =
            ViewItemCallBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CallListViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CallListViewHolder, position: Int) =
        holder.bind(getItem(position))

    inner class CallListViewHolder(
        private val binding: ViewItemCallBinding,
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(call: Call) {
            // Conference branch, used when the call has a conferenceId outside GROUP mode. It
            // shows the participant count from confCallCount instead of a timer. The takeIf has
            // already checked conferenceId for null.
            call.takeIf { call.conferenceId != null && callPickAction != CallPickAction.GROUP }?.run {
                binding.apply {
                    avatarView.setImageResource(R.drawable.ic_group)
                    nameView.text = root.context.getString(R.string.general_conference_call)

                    confCallCount.invoke(call.conferenceId!!).let { count ->
                        statusView.isVisible = true
                        timeView.isVisible = false
                        binding.statusView.text =
                            root.context.getString(R.string.general_n_participants, count)
                    }
                }
            }

            // This is the exact complement of the conference condition, so each row takes exactly
            // one of the two branches.
            call.takeIf { call.conferenceId == null || callPickAction == CallPickAction.GROUP }?.run {
                binding.apply {
                    avatarView.setImageResource(R.drawable.ic_person)
                    nameView.text = call.name
                }
            }

            // The timer is stopped, rebased on startedTimeStamp and restarted, so a recycled row
            // does not keep another call's timer. When there is no timestamp, this step is
            // skipped.
            call.takeIf { call.conferenceId == null || callPickAction == CallPickAction.GROUP }?.startedTimeStamp?.let { time ->
                binding.timeView.apply {
                    isVisible = true
                    binding.statusView.isVisible = false
                    this.stop()
                    base = time.toElapsedTime()
                    this.start()
                }
            }

            // This runs after the timer step, so a held call shows hold text instead, even on a
            // conference row. LOCAL_HOLD shows a plain label, and REMOTE_HOLD names the other
            // party.
            call.takeIf {
                call.holdState == CloudCallHoldState.LOCAL_HOLD || call.holdState == CloudCallHoldState.REMOTE_HOLD
            }?.run {
                binding.apply {
                    statusView.isVisible = true
                    timeView.isVisible = false
                    statusView.text = when (call.holdState == CloudCallHoldState.LOCAL_HOLD) {
                        true -> root.context.getString(R.string.general_on_hold)
                        else -> root.context.getString(R.string.general_person_on_hold, call.name)
                    }
                }
            }

            // The hold status takes precedence over the ringing state
            call.takeIf {
                // Ringing covers TRYING, RINGING and INCOMING_RINGING. The raw enum name is shown
                // as the status text.
                call.holdState != CloudCallHoldState.LOCAL_HOLD
                        && call.holdState != CloudCallHoldState.REMOTE_HOLD
                        && (call.state == CloudCallState.TRYING
                        || call.state == CloudCallState.RINGING
                        || call.state == CloudCallState.INCOMING_RINGING)
            }?.run {
                binding.apply {
                    statusView.isVisible = true
                    timeView.isVisible = false
                    statusView.text = call.state.name
                }
            }

            // The background is set in both cases so a recycled row loses a stale highlight.
            // Example: this callId equal to focusedCallId outside GROUP mode gives light grey, and
            // anything else gives transparent.
            call.takeIf {
                call.callId == focusedCallId
                        && callPickAction != CallPickAction.GROUP
            }?.run {
                binding.root.setBackgroundColor(binding.root.context.getCompatColor(R.color.light_grey))
            } ?: run {
                binding.root.setBackgroundColor(Color.TRANSPARENT)
            }

            // callPickAction is fixed for the adapter, so rows in GROUP mode never get a click
            // listener.
            if (callPickAction != CallPickAction.GROUP) {
                binding.root.setOnClickListener { listener.invoke(call) }
            }
        }
    }
}
