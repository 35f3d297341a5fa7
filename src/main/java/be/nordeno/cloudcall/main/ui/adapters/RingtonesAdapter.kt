/*
 * Lists ringtones, marks the one whose file name equals the stored selection, and passes a tapped
 * row's file name to the constructor's listener. ListAdapter diffs the items, but the selection
 * lives outside them, so changing it rebinds all rows.
 */
package be.nordeno.cloudcall.main.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import be.nordeno.cloudcall.databinding.ViewItemRingtoneBinding
import be.nordeno.cloudcall.domain.models.RingtonesItem

class RingtonesAdapter(
    private val listener: (fileName: String) -> Unit
) : ListAdapter<RingtonesItem, RingtonesAdapter.RingtonesViewHolder>(DIFF_UTIL_CALLBACK) {

    companion object {
        private val DIFF_UTIL_CALLBACK = object : DiffUtil.ItemCallback<RingtonesItem>() {
            // Identity is decided by name, while the selection is matched on fileName in bind.
            override fun areItemsTheSame(oldItem: RingtonesItem, newItem: RingtonesItem) =
                oldItem.name == newItem.name

            override fun areContentsTheSame(oldItem: RingtonesItem, newItem: RingtonesItem) =
                oldItem == newItem
        }
    }

    private var selectedRingtone: String = ""

    fun setSelectedRingtone(ringtone: String?) {
        selectedRingtone = ringtone ?: ""
        // A diff could not see this change, since no item differs, so every row is rebound to move
        // the mark.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RingtonesViewHolder {
        val binding =
            ViewItemRingtoneBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return RingtonesViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RingtonesViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    inner class RingtonesViewHolder(
        private val binding: ViewItemRingtoneBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(ringtone: RingtonesItem) {
            binding.apply {
                ringtoneTitle.text = ringtone.name
                selectedState.visibility =
                    if (selectedRingtone == ringtone.fileName) View.VISIBLE else View.GONE
                // The click listener is reset on each bind, so a recycled view reports the file
                // name of the item it now shows.
                root.setOnClickListener {
                    listener.invoke(ringtone.fileName)
                }
            }
        }
    }
}
