/*
 * Shows debug users in a RecyclerView, highlights one row and reports the chosen user through the
 * callback. The first row starts out selected, so binding it reports the first user before any
 * click. A click stores the row's position, rebinds every row so the highlight moves, and reports
 * that user. UserViewHolder styles a row as selected or unselected.
 */
package be.nordeno.cloudcall.util.debug

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import be.nordeno.cloudcall.R
import be.nordeno.cloudcall.databinding.ItemDebugUserBinding

class DebugUserAdapter(
    private val userList: List<DebugUser>,
    private val onUserSelected: (DebugUser) -> Unit
) : RecyclerView.Adapter<DebugUserAdapter.UserViewHolder>() {

    /**
     * Index into userList of the highlighted row; with an empty list row 0 is never bound, so
     * nothing is reported.
     */
    private var selectedPosition = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserViewHolder {
        val binding =
            ItemDebugUserBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return UserViewHolder(binding)
    }

    override fun onBindViewHolder(holder: UserViewHolder, position: Int) {
        val user = userList[position]
        holder.bind(user, position == selectedPosition)

        // The first user counts as selected until another one is clicked
        if (selectedPosition == 0 && position == 0) {
            onUserSelected(userList[0])
        }

        holder.itemView.setOnClickListener {
            selectedPosition = position
            // A full rebind is needed so the previously selected row also loses its highlight.
            notifyDataSetChanged()
            onUserSelected(user)
        }
    }

    override fun getItemCount(): Int = userList.size

    class UserViewHolder(private val binding: ItemDebugUserBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Both branches set the typeface, text color and background, because recycled holders
         * would otherwise keep another row's styling.
         */
        fun bind(user: DebugUser, isSelected: Boolean) {
            binding.textViewUser.text = user.displayName
            if (isSelected) {
                binding.textViewUser.setTypeface(null, Typeface.BOLD)
                binding.textViewUser.setTextColor(itemView.context.getColor(android.R.color.black))
                binding.textViewUser.setBackgroundColor(
                    itemView.context.getColor(
                        R.color.light_grey
                    )
                )
            } else {
                binding.textViewUser.setTypeface(null, Typeface.NORMAL)
                binding.textViewUser.setTextColor(itemView.context.getColor(android.R.color.darker_gray))
                binding.textViewUser.setBackgroundColor(
                    itemView.context.getColor(
                        android.R.color.transparent
                    )
                )
            }
        }
    }
}
