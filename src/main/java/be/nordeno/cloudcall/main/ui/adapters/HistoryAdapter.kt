/*
 * Shows call log entries in a RecyclerView, using DiffUtil to match rows by callId and compare
 * them by equality. Each bind sets the name, status, formatted time, an avatar chosen by the shape
 * of the name, the direction text, icon and colors, and a presence color read under a lock from a
 * map that setPresenceState replaces. The call icon starts a call through onInitCallClickListener,
 * and a tap on the row goes to onHistoryItemClickListener. The swipe widget's onDeleteItem reports
 * the whole CallEntity at that position.
 */
package be.nordeno.cloudcall.main.ui.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import be.nordeno.cloudcall.R
import be.nordeno.cloudcall.data.db.entity.CallEntity
import be.nordeno.cloudcall.data.sip.isIncoming
import be.nordeno.cloudcall.data.sip.isMissed
import be.nordeno.cloudcall.databinding.ViewItemHistoryBinding
import be.nordeno.cloudcall.domain.models.Blf
import be.nordeno.cloudcall.domain.models.PresenceState
import be.nordeno.cloudcall.domain.models.Source
import be.nordeno.cloudcall.log.Logger
import be.nordeno.cloudcall.main.ui.widget.OnDeleteItemListener
import be.nordeno.cloudcall.util.getColorRes
import be.nordeno.cloudcall.util.ext.getCompatColor
import be.nordeno.cloudcall.util.ext.getStringValue
import be.nordeno.cloudcall.util.ext.toHistoryTime
import be.nordeno.cloudcall.util.ext.toZonedDateTime
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

class HistoryAdapter(
    private val onInitCallClickListener: (CallEntity) -> Unit,
    private val onHistoryItemClickListener: (CallEntity) -> Unit,
    private val onDeleteCallLogListener: (CallEntity) -> Unit,
    private val getBlfStateListener: (String) -> Blf?,
) : ListAdapter<CallEntity, HistoryAdapter.CallLogViewHolder>(
    DIFF_UTIL_CALLBACK
), OnDeleteItemListener {

    /**
     * Maps a call's number to its presence, and presenceMapLock guards every access.
     */
    private val presenceMap = mutableMapOf<String, PresenceState>()
    private val presenceMapLock = ReentrantLock()

    /**
     * An empty map is ignored and keeps the old states; otherwise the map is replaced wholesale.
     * Rows show the change only when they are bound again.
     */
    fun setPresenceState(map: Map<String, PresenceState>) {
        if (map.isEmpty()) return
        presenceMapLock.withLock {
            try {
                presenceMap.clear()
                presenceMap.putAll(map)
            } catch (e: Exception) {
                Logger.e("Error while setting presence state ${e.message} $map")
                e.printStackTrace()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CallLogViewHolder {
        val binding = ViewItemHistoryBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return CallLogViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CallLogViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    /**
     * Passes the entity itself, not an id, to onDeleteCallLogListener.
     */
    override fun onDeleteItem(position: Int) {
        onDeleteCallLogListener.invoke(getItem(position))
    }

    inner class CallLogViewHolder(
        private val binding: ViewItemHistoryBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        @SuppressLint("NewApi")
        fun bind(callEntity: CallEntity) {
            val context = binding.root.context

            binding.callName.text = callEntity.name
            binding.callStatus.text = callEntity.status.name
            binding.callTime.text = callEntity.timeCreated.toZonedDateTime().toHistoryTime(
                binding.root.context
            )
            // Names made only of dial characters show the generic number avatar
            if (callEntity.name.all { it.isDigit() || it == '+' || it == '#' || it == '*' }) {
                // An empty name also passes the all() check, so it shows the number avatar.
                binding.avatarView.visibility = View.GONE
                binding.numberAvatarView.visibility = View.VISIBLE
            } else {
                binding.avatarView.visibility = View.VISIBLE
                binding.numberAvatarView.visibility = View.GONE
                binding.avatarView.setNameInitials(callEntity.name)
                // Clearing the image URL keeps a recycled row from showing a previous contact's
                // picture.
                binding.avatarView.setAvatarImageUrl(null)

            }

            // Rows are recycled, so the type text color is reset on every bind.
            binding.typeText.setTextColor(context.getCompatColor(R.color.dark_grey))

            // Incoming missed calls get the missed text, a red name and the missed icon. Other
            // incoming calls get the incoming text and icon, and outgoing calls get the outgoing
            // text and icon. Both of these set the name back to black.
            val iconResId = when (callEntity.type.isIncoming()) {
                true -> {
                    if (callEntity.status.isMissed()) {
                        binding.typeText.text =
                            context.getStringValue(R.string.genral_missed)
                        binding.callName.setTextColor(context.getCompatColor(R.color.alert_red_color))
                        R.drawable.ic_call_missed
                    } else {
                        binding.typeText.text =
                            context.getStringValue(R.string.general_incoming)
                        binding.callName.setTextColor(context.getCompatColor(R.color.black))
                        R.drawable.ic_call_received
                    }
                }

                false -> {
                    binding.typeText.text = context.getStringValue(R.string.general_outgoing)
                    binding.callName.setTextColor(context.getCompatColor(R.color.black))
                    R.drawable.ic_call_made
                }
            }
            binding.callTypeIcon.setImageResource(iconResId)

           // Only TeamMates entries with a known presence get a color. Unknown is only a fallback
           // for a missing value. 0 means no status color.
           val statusColor=presenceMapLock.withLock {
               // The check and the read happen under the same lock, so the map cannot be replaced
               // between them.
               if(callEntity.source==Source.TeamMates
                   && presenceMap.containsKey(callEntity.number)) {
                   (presenceMap[callEntity.number] ?: PresenceState.Unknown).getColorRes()
               }else
                   0
           }
            // Passes 0 when there is no status color.
            binding.avatarView.setStatusColorRes(statusColor)

            // Both listeners are set again on every bind, so they always refer to the entity
            // currently shown.
            binding.callIcon.setOnClickListener { onInitCallClickListener.invoke(callEntity) }
            binding.root.setOnClickListener { onHistoryItemClickListener.invoke(callEntity) }
        }
    }


    companion object {
        private val DIFF_UTIL_CALLBACK = object : DiffUtil.ItemCallback<CallEntity>() {
            override fun areItemsTheSame(oldItem: CallEntity, newItem: CallEntity): Boolean {
                return oldItem.callId == newItem.callId
            }

            override fun areContentsTheSame(oldItem: CallEntity, newItem: CallEntity): Boolean {
                return oldItem == newItem
            }
        }
    }

}
