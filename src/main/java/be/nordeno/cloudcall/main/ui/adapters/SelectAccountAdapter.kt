/*
 * Lists SIP accounts with their display name and registration state, marks the one whose id equals
 * selectedAccountId, and reports taps on other accounts to the constructor's callback by account
 * id. ListAdapter diffs the states, treating rows with the same username as one account and
 * redrawing them when any field changes.
 */
package be.nordeno.cloudcall.main.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import be.nordeno.cloudcall.databinding.ViewItemAccountBinding
import be.nordeno.cloudcall.domain.sip.SipAccountState

class SelectAccountAdapter(
    private val onAccountItemClickListener: (accountId: String) -> Unit
) : ListAdapter<SipAccountState, SelectAccountAdapter.SelectAccountViewHolder>(
    DIFF_UTIL_CALLBACK
) {

    companion object {
        private val DIFF_UTIL_CALLBACK = object: DiffUtil.ItemCallback<SipAccountState>() {

            override fun areItemsTheSame(oldItem: SipAccountState, newItem: SipAccountState) =
                oldItem.username == newItem.username

            override fun areContentsTheSame(oldItem: SipAccountState, newItem: SipAccountState) =
                oldItem == newItem

        }
    }

    /**
     * This is an inner class so that bind and the click handler can read the adapter's
     * selectedAccountId.
     */
    inner class SelectAccountViewHolder(
        private val binding: ViewItemAccountBinding
    ): RecyclerView.ViewHolder(binding.root) {

        fun bind(state: SipAccountState) {
            with(binding) {
                accountName.text = state.displayName
                accountState.text = state.regState.name
                accountSelected.isVisible = this@SelectAccountAdapter.selectedAccountId == state.accountId

                // Clicking the already selected account does nothing
                root.setOnClickListener {
                    // The selection is read when the row is tapped, not when it is bound, so the
                    // check uses the selection current at click time even if the row was not
                    // rebound.
                    if (this@SelectAccountAdapter.selectedAccountId != state.accountId)
                        onAccountItemClickListener(state.accountId)
                }
            }
        }

    }

    /**
     * Setting this does not notify the adapter, so rows only show a new value once they are bound
     * again.
     */
    var selectedAccountId: String? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectAccountViewHolder {
        val binding = ViewItemAccountBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SelectAccountViewHolder(binding)
    }

    override fun onBindViewHolder(holder: SelectAccountViewHolder, position: Int) {
        holder.bind(getItem(position))
    }
}
