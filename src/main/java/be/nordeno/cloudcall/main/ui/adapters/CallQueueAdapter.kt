/*
 * Shows call queues as toggle rows and reports each user toggle through a single callback. The
 * diff treats two entries as the same queue when their queue fields match, and redraws a row when
 * any field differs. Each holder is built through its factory, which inflates the row and stores
 * the callback.
 */
package be.nordeno.cloudcall.main.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import be.nordeno.cloudcall.R
import be.nordeno.cloudcall.data.api.response.Queue
import be.nordeno.cloudcall.databinding.ItemCallQueueBinding

class CallQueueAdapter(
  private val callQueueItemClickListener: (Queue) -> Unit
) : ListAdapter<Queue, CallQueueAdapter.CallQueueViewHolder>(DIFF_UTIL_CALLBACK) {

  companion object {
    private val DIFF_UTIL_CALLBACK = object : DiffUtil.ItemCallback<Queue>() {
      override fun areItemsTheSame(oldItem: Queue, newItem: Queue): Boolean =
        oldItem.queue == newItem.queue

      override fun areContentsTheSame(oldItem: Queue, newItem: Queue): Boolean =
        oldItem == newItem
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CallQueueViewHolder =
    CallQueueViewHolder.from(parent, callQueueItemClickListener)

  override fun onBindViewHolder(holder: CallQueueViewHolder, position: Int) {
    val item = getItem(position)
    holder.bind(item)
  }

  class CallQueueViewHolder private constructor(private val binding: ItemCallQueueBinding,
                            private val callQueueItemClickListener: (Queue) -> Unit) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(queue: Queue) {
      val context: Context = binding.root.context

      binding.apply {
        // A status of 1 shows as checked, and any other value shows as unchecked.
        callQueueView.setChecked(queue.status == 1)
        callQueueView.setQueueTitle(queue.name)
        callQueueView.setQueueSubTitle(
          context.getString(R.string.general_loggedin_to_queue, queue.name)
        )

        callQueueView.setOnCheckedChangeListener { buttonView, isChecked ->
          if (buttonView.isPressed) {
            // Sends a copy with status set to 1 or 0 to match the new checked state, leaving the
            // bound item unchanged.
            callQueueItemClickListener(queue.copy(status = if (isChecked) 1 else 0))
          }
        }
      }
    }

    companion object {
      fun from(parent: ViewGroup,
               callQueueItemClickListener: (Queue) -> Unit): CallQueueViewHolder {
        val binding = ItemCallQueueBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CallQueueViewHolder(binding, callQueueItemClickListener)
      }
    }
  }
}
