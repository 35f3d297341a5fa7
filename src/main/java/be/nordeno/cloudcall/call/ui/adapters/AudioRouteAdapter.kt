/*
 * Shows audio routes as RecyclerView rows, each with the route's name, its icon and a check mark
 * when selected. Lists submitted through ListAdapter are diffed by route id, and tapping a row
 * passes its route back through onItemClick.
 */
package be.nordeno.cloudcall.call.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import be.nordeno.cloudcall.data.sip.CallAudioRoute
import be.nordeno.cloudcall.databinding.ItemAudioRouteBinding

class AudioRouteAdapter(
    private val context: Context,
    private val onItemClick: (CallAudioRoute) -> Unit
) : ListAdapter<AudioRoute, AudioRouteAdapter.AudioRouteViewHolder>(AudioRouteDiffCallback()) {

    inner class AudioRouteViewHolder(private val binding: ItemAudioRouteBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Name and icon come from the route itself. On unselected rows the check mark is GONE
         * rather than INVISIBLE, so it takes no space.
         */
        fun bind(audioRoute: AudioRoute) {
            binding.textViewRouteName.text =
                context.getString(audioRoute.route.getRouteResId())
            binding.imageViewRouteIcon.setImageResource(audioRoute.route.getAudioRouteIcon())

            // The listener is set again on every bind, so a recycled row reports the route it now
            // shows.
            binding.root.setOnClickListener {
                onItemClick(audioRoute.route)
            }

            binding.imgSelected.visibility =
                when (audioRoute.isSelected) {
                    true -> View.VISIBLE
                    else -> View.GONE
                }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AudioRouteViewHolder {
        val binding = ItemAudioRouteBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return AudioRouteViewHolder(binding)
    }

    override fun onBindViewHolder(holder: AudioRouteViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    override fun getItemCount(): Int = currentList.size

    class AudioRouteDiffCallback : DiffUtil.ItemCallback<AudioRoute>() {
        override fun areItemsTheSame(oldItem: AudioRoute, newItem: AudioRoute): Boolean {
            return oldItem.route.id == newItem.route.id
        }

        /**
         * Data class equality includes isSelected, so a new list where only the selection differs
         * makes this false and the row is rebound.
         */
        override fun areContentsTheSame(oldItem: AudioRoute, newItem: AudioRoute): Boolean {
            return oldItem == newItem
        }
    }
}
