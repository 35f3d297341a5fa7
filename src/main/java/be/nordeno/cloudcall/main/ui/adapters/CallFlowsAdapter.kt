/*
 * Shows a list of call flows, marks the active one and lets rows of type 1 edit their forward
 * number inline. Each bind first resets the row to display mode. It then fills in the text and
 * wires listeners that report a row tap or a saved number through the two constructor callbacks.
 * The active id lives in the companion object, so every instance of this adapter reads and writes
 * the same value.
 */
package be.nordeno.cloudcall.main.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import be.nordeno.cloudcall.R
import be.nordeno.cloudcall.data.api.response.CallFlow
import be.nordeno.cloudcall.databinding.ViewItemCallflowBinding
import be.nordeno.cloudcall.util.ext.hideKeyboard
import be.nordeno.cloudcall.util.ext.readyForUserInteraction

class CallFlowsAdapter(
  private val callFlowsItemClickListener: (CallFlow, Int) -> Unit,
  private val callFlowsEditClickListener: (CallFlow, String, Int) -> Unit
) : ListAdapter<CallFlow, CallFlowsAdapter.CallFlowsViewHolder>(DIFF_UTIL_CALLBACK) {

  companion object {
    private const val VALUE_TYPE = 1
    /**
     * Compared with each row's callFlowId in bind to show the selected marker. Assigning it
     * directly does not redraw rows, while setActiveCallflowId does.
     */
    var activeCallflowId = 0

    private val DIFF_UTIL_CALLBACK = object : DiffUtil.ItemCallback<CallFlow>() {
      override fun areItemsTheSame(oldItem: CallFlow, newItem: CallFlow): Boolean =
        oldItem.callFlowId == newItem.callFlowId

      override fun areContentsTheSame(oldItem: CallFlow, newItem: CallFlow): Boolean =
        oldItem == newItem
    }
  }

  /**
   * One flag for the whole adapter rather than per row. Entering edit on any row sets it, any bind
   * or Done clears it, and while it is set row taps are ignored.
   */
  private var isEditingEnabled = false

  fun setActiveCallflowId(id: Int) {
    activeCallflowId = id
    // Every row is rebound because both the old and the new active rows need their marker updated,
    // and the list itself has not changed for DiffUtil to notice.
    notifyDataSetChanged()
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CallFlowsViewHolder {
    val binding = ViewItemCallflowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    return CallFlowsViewHolder(binding)
  }

  override fun onBindViewHolder(holder: CallFlowsViewHolder, position: Int) {
    holder.bind(position)
  }

  inner class CallFlowsViewHolder(private val binding: ViewItemCallflowBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(position: Int) {
      editableEnable(false)

      val callFlow = getItem(position)
      val context = binding.root.context

      // Only type 1 rows get a subtitle, showing the forward text if a number is set and the
      // set-number prompt otherwise. Other types get an empty string, which hides the subtitle
      // below.
      val call = if (callFlow.type == VALUE_TYPE) {
        if (callFlow.forwardNumber.isNotEmpty()){
          context.getString(R.string.general_forward_calls_to, callFlow.forwardNumber)
        } else {
          context.getString(R.string.general_set_number)
        }
      } else {
        ""
      }

      binding.callFlowText.text = callFlow.callFlow
      binding.forwardNumberText.apply {
        isVisible = call.isNotEmpty()
        text = call
      }

      binding.selectedState.isVisible = activeCallflowId == callFlow.callFlowId

      binding.number.setText(callFlow.forwardNumber)
      binding.number.setHint(R.string.general_set_number)
      // editableEnable(false) has just shown btnEdit, so this hides it again for rows that are not
      // type 1.
      binding.btnEdit.isVisible = callFlow.type == VALUE_TYPE

      binding.number.setOnFocusChangeListener { _, hasFocus ->
        if (!hasFocus) {
          binding.number.hideKeyboard()
        }
      }

      binding.btnEdit.setOnClickListener {
        editableEnable(true)
        binding.number.readyForUserInteraction(binding.number.text)
      }
      binding.btnDone.setOnClickListener {
        editableEnable(false)

        // A number is sent only if it is non-empty and changed. For example, with forwardNumber
        // "0471", typing "0471" or clearing the field restores "0471", while typing "0472" calls
        // the edit callback.
        if (binding.number.text.toString() != callFlow.forwardNumber && !binding.number.text.isNullOrEmpty()) {
          callFlowsEditClickListener(callFlow, binding.number.text.toString(), position)
        } else {
          binding.number.setText(callFlow.forwardNumber)
        }

        binding.number.hideKeyboard()
      }

      binding.root.setOnClickListener {
        // Skips taps while editing and taps on the flow that is already active, so the callback
        // fires only when switching to a different flow.
        if (!isEditingEnabled && activeCallflowId != callFlow.callFlowId)
          callFlowsItemClickListener(callFlow, position)
      }
    }

    /**
     * Switches between display mode (text plus edit button) and edit mode (field plus done
     * button), and records the mode in the shared editing flag.
     */
    private fun editableEnable(enable: Boolean) {
      isEditingEnabled = enable

      binding.number.isVisible = enable
      binding.forwardNumberText.isVisible = !enable
      binding.btnEdit.isVisible = !enable
      binding.btnDone.isVisible = enable
    }
  }
}
