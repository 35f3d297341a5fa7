/*
 * Lists outbound numbers the user can pick from, marks the selected one and passes taps on the
 * other rows to the listener. The flow matches the other adapters: the companion callback diffs
 * submitted lists by phoneNumberId and equals, and each holder reads its item by position when
 * bound. The selection lives in each item's selected flag. The adapter never changes that flag, so
 * moving the mark needs a new list to be submitted.
 */
package be.nordeno.cloudcall.main.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import be.nordeno.cloudcall.data.api.response.OutboundNumber
import be.nordeno.cloudcall.databinding.ViewItemOutboundNumberBinding

class OutboundNumberAdapter(
    private val outboundNumberItemClickListener: (number: OutboundNumber, position: Int) -> Unit
) : ListAdapter<OutboundNumber, OutboundNumberAdapter.OutboundNumberViewHolder>(
    DIFF_UTIL_CALLBACK
) {

    companion object {
        /**
         * Compared against item.selected in bind, so only rows whose flag is true show the
         * selected indicator.
         */
        const val selected = true
        private val DIFF_UTIL_CALLBACK = object : DiffUtil.ItemCallback<OutboundNumber>() {
            override fun areItemsTheSame(oldItem: OutboundNumber, newItem: OutboundNumber): Boolean {
                return oldItem.phoneNumberId == newItem.phoneNumberId
            }

            override fun areContentsTheSame(
                oldItem: OutboundNumber,
                newItem: OutboundNumber
            ): Boolean {
                return oldItem == newItem
            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OutboundNumberViewHolder {
        val binding =
            ViewItemOutboundNumberBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return OutboundNumberViewHolder(binding)
    }

    override fun onBindViewHolder(holder: OutboundNumberViewHolder, position: Int) {
        holder.bind(position)
    }

    inner class OutboundNumberViewHolder(private val binding: ViewItemOutboundNumberBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(position: Int) {
            val item = getItem(position)
            // This is set on every bind because holders are recycled. Without it, a reused row
            // could keep an earlier row's indicator.
            binding.selectedState.isVisible = item.selected == selected
            binding.outboundNumberTitle.text =
                if (item.alias.isNotEmpty()) "${item.phoneNumber} (${item.alias})" else item.phoneNumber

            binding.root.setOnClickListener {
                // Tapping the row that is already selected does nothing, so the listener only
                // hears about a change of choice.
                if (item.selected) return@setOnClickListener
                outboundNumberItemClickListener.invoke(item, position)
            }
        }
    }
}
