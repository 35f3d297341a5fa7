/*
 * Shows a list of statuses for a PBX, marks the active one and lets some rows take a number typed
 * inline. Each row is in either display mode (info text and edit button) or edit mode (text field
 * and done button), and editableEnable switches between them. activeStatus, set from outside,
 * picks the marked row. currentSelectedItem holds the position being edited, so starting an edit
 * elsewhere first rebinds the old row. Changes leave through the listener as the typed or stored
 * value, whether the row is the standby one, and the status value.
 */
package be.nordeno.cloudcall.main.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import be.nordeno.cloudcall.R
import be.nordeno.cloudcall.data.api.response.Status
import be.nordeno.cloudcall.databinding.ViewItemPbxSettingsBinding
import be.nordeno.cloudcall.util.ext.hideKeyboard
import be.nordeno.cloudcall.util.ext.readyForUserInteraction

class PbxSettingsAdapter(
    private val pbxSettingsItemClickListener: (value: String, edit: Boolean, statusId: Int) -> Unit
) : ListAdapter<Status, PbxSettingsAdapter.PbxSettingsViewHolder>(DIFF_UTIL_CALLBACK) {

    companion object {
        /**
         * Status value of the standby row. That row always offers editing and reports edit as
         * true.
         */
        private const val VALUE_STANDBY = 300
        /**
         * Tooltip code for rows whose info text shows the forwarding string with the typed number.
         */
        private const val VALUE_TOOLTIP = 2

        private val DIFF_UTIL_CALLBACK = object : DiffUtil.ItemCallback<Status>() {
            override fun areItemsTheSame(oldItem: Status, newItem: Status): Boolean {
                // Rows match on their info text, so two statuses with equal info count as the same
                // item.
                return oldItem.info == newItem.info
            }

            override fun areContentsTheSame(oldItem: Status, newItem: Status): Boolean {
                return oldItem == newItem
            }
        }
    }

    /**
     * Value of the active status, compared with item.value when binding. Changing it does not
     * rebind any rows by itself.
     */
    var activeStatus: Int = 0
    /**
     * Adapter position of the row in edit mode, or -1 when no row is being edited.
     */
    var currentSelectedItem: Int = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PbxSettingsViewHolder {
        val binding =
            ViewItemPbxSettingsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PbxSettingsViewHolder(binding)
    }

    override fun onBindViewHolder(holder: PbxSettingsViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item, position)
    }

    inner class PbxSettingsViewHolder(private val binding: ViewItemPbxSettingsBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: Status, position: Int) {
            with(binding) {
                // Reset to display mode first, because the holder may come from a row that was
                // being edited. The edit button visibility set below then overrides the one set
                // here.
                editableEnable(false)
                val isSelectedItem = activeStatus == item.value

                number.setText(item.inputValue)
                number.setHint(R.string.general_set_number)
                selectedState.isVisible = isSelectedItem
                // && binds tighter than ||. The button shows for the active row whose tooltip is
                // VALUE_TOOLTIP, or for the standby row in any case. For example, with
                // activeStatus 5, a row with value 5 and tooltip VALUE_TOOLTIP shows it, while
                // value 6 with the same tooltip hides it.
                btnEdit.isVisible =
                    isSelectedItem && item.tooltip == VALUE_TOOLTIP || item.value == VALUE_STANDBY

                pbxDesc.text = item.description
                // Standby and VALUE_TOOLTIP rows show the stored number, or the set-number text
                // when it is empty. All other rows show their info.
                pbxInfo.text = when (item.value) {
                    VALUE_STANDBY -> when (item.inputValue.isEmpty()) {
                        true -> root.context.getString(R.string.general_set_number)
                        false -> item.inputValue
                    }

                    else -> when (item.tooltip) {
                        VALUE_TOOLTIP -> when (item.inputValue.isEmpty()) {
                            true -> root.context.getString(R.string.general_set_number)
                            false -> root.context.getString(
                                R.string.general_forward_calls_to, item.inputValue
                            )
                        }

                        else -> item.info
                    }
                }

                number.setOnFocusChangeListener { _, hasFocus ->
                    if (!hasFocus) number.hideKeyboard()
                }
                btnEdit.setOnClickListener {
                    // Rebind the row that was being edited so it leaves edit mode
                    if (currentSelectedItem >= 0) notifyItemChanged(currentSelectedItem)
                    currentSelectedItem = position
                    editableEnable(true)
                    number.readyForUserInteraction(number.text)
                }
                btnDone.setOnClickListener {
                    currentSelectedItem = -1
                    editableEnable(false)
                    // Only a changed value is reported. Tapping done without editing just leaves
                    // edit mode.
                    if (number.text.toString() != item.inputValue) pbxSettingsItemClickListener.invoke(
                        binding.number.text.toString(),
                        item.value == VALUE_STANDBY,
                        item.value
                    )
                    number.hideKeyboard()
                }

                // Tapping the row body leaves edit mode. For a row that is neither standby nor
                // active, it also reports a switch to that row with its stored input value.
                root.setOnClickListener {
                    currentSelectedItem = -1
                    editableEnable(false)
                    number.hideKeyboard()
                    if (item.value != VALUE_STANDBY && !isSelectedItem) {
                        pbxSettingsItemClickListener.invoke(item.inputValue, false, item.value)
                    }
                }
            }
        }

        private fun editableEnable(enable: Boolean) {
            with(binding) {
                number.isVisible = enable
                pbxInfo.isVisible = !enable
                btnEdit.isVisible = !enable
                btnDone.isVisible = enable
            }
        }
    }
}
