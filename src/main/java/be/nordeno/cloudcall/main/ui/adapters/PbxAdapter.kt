/*
 * Lists PBXs by their description and passes the tapped one, with its position, to the listener.
 * It uses the same row layout as NumbersAdapter. The companion callback matches rows by id and
 * rebinds a row when equals reports a difference. Each holder fetches its item by position when it
 * is bound.
 */
package be.nordeno.cloudcall.main.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import be.nordeno.cloudcall.data.api.response.Pbx
import be.nordeno.cloudcall.databinding.ViewItemPbxBinding

class PbxAdapter(
    private val pbxItemClickListener: (pbx: Pbx, position: Int) -> Unit
) : ListAdapter<Pbx, PbxAdapter.PbxViewHolder>(DIFF_UTIL_CALLBACK) {

    companion object {
        private val DIFF_UTIL_CALLBACK = object : DiffUtil.ItemCallback<Pbx>() {
            override fun areItemsTheSame(oldItem: Pbx, newItem: Pbx): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: Pbx, newItem: Pbx): Boolean {
                return oldItem == newItem
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PbxViewHolder {
        val binding =
            ViewItemPbxBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PbxViewHolder(binding)
    }

    override fun onBindViewHolder(holder: PbxViewHolder, position: Int) {
        holder.bind(position)
    }

    inner class PbxViewHolder(private val binding: ViewItemPbxBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(position: Int) {
            val item = getItem(position)
            // The title is the description alone, with no number or alias added.
            binding.pbxTitle.text = item.description
            // The position passed on is the one current at this bind.
            binding.root.setOnClickListener {
                pbxItemClickListener.invoke(item, position)
            }
        }
    }
}
