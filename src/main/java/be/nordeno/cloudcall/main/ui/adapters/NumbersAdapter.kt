/*
 * Shows phone numbers in a RecyclerView list, one row per item, and reports a tap on a row to the
 * listener passed in. ListAdapter diffs each submitted list with the companion callback.
 * onCreateViewHolder inflates a row from the PBX item layout. onBindViewHolder hands the position
 * to the holder, which reads the item, then sets the title and the click handler.
 */
package be.nordeno.cloudcall.main.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import be.nordeno.cloudcall.data.api.response.PhoneNumber
import be.nordeno.cloudcall.databinding.ViewItemPbxBinding

class NumbersAdapter(
    private val numbersItemClickListener: (number: PhoneNumber, position: Int) -> Unit
) : ListAdapter<PhoneNumber, NumbersAdapter.NumbersViewHolder>(DIFF_UTIL_CALLBACK) {

    companion object {
        /**
         * Rows match by phoneNumberId, and a matched row is rebound only when equals reports a
         * difference.
         */
        private val DIFF_UTIL_CALLBACK = object : DiffUtil.ItemCallback<PhoneNumber>() {
            override fun areItemsTheSame(oldItem: PhoneNumber, newItem: PhoneNumber): Boolean {
                return oldItem.phoneNumberId == newItem.phoneNumberId
            }

            override fun areContentsTheSame(oldItem: PhoneNumber, newItem: PhoneNumber): Boolean {
                return oldItem == newItem
            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NumbersViewHolder {
        val binding =
            ViewItemPbxBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return NumbersViewHolder(binding)
    }

    override fun onBindViewHolder(holder: NumbersViewHolder, position: Int) {
        holder.bind(position)
    }

    inner class NumbersViewHolder(private val binding: ViewItemPbxBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(position: Int) {
            val item = getItem(position)
            // A non-empty alias follows the number in parentheses, so number "100" with alias
            // "Desk" shows "100 (Desk)". An empty alias shows just "100".
            binding.pbxTitle.text =
                if (item.alias.isNotEmpty()) "${item.phoneNumber} (${item.alias})" else item.phoneNumber

            // The listener gets the item and the position captured at this bind.
            binding.root.setOnClickListener {
                numbersItemClickListener.invoke(item, position)
            }
        }
    }
}
