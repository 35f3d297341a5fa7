/*
 * Lists call queues with pull-to-refresh and sends each tapped queue to the view model for an
 * update. Queues load when the view is created and on each swipe. Two collectors, scoped to the
 * view's STARTED state, drive the spinner, progress bar, empty view and list from the view model's
 * loading flag and queue list.
 */
package be.nordeno.cloudcall.main.ui.fragments

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.repeatOnLifecycle
import be.nordeno.cloudcall.data.api.response.Queue
import be.nordeno.cloudcall.databinding.FragmentCallQueueBinding
import be.nordeno.cloudcall.main.ui.adapters.CallQueueAdapter
import be.nordeno.cloudcall.main.ui.viewmodels.CallQueuesViewModel
import be.nordeno.cloudcall.widget.ProgressView
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

@AndroidEntryPoint
class CallQueuesFragment :
    Hilt_CallQueuesFragment<FragmentCallQueueBinding>(FragmentCallQueueBinding::inflate) {

    override val viewModel: CallQueuesViewModel by viewModels()

    lateinit var adapter: CallQueueAdapter

    private val callQueueItemClickListener: (Queue) -> Unit = {

        viewModel.updateCallQueue(it)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.getCallQueues()
        val binding = requireBinding()

        adapter = CallQueueAdapter(callQueueItemClickListener)
        binding.callQueues.adapter = adapter

        with(binding.swipeRefresh) {

            setOnRefreshListener {
                showAlert = true

                viewModel.getCallQueues()
            }
            // This is launched inside with(swipeRefresh), so isRefreshing in this block is the
            // swipe layout's own flag.
            viewLifecycleOwner.lifecycle.coroutineScope.launch {
                viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {

                    viewModel.loading.collect { loading ->

                        isRefreshing = isRefreshing && loading
                        // The swipe spinner is only switched off here, once loading ends; the
                        // progress bar covers loads not started by a swipe.
                        binding.progressbar.visibility = if (!isRefreshing && loading) View.VISIBLE else View.GONE
                        // The empty view shows only when loading has finished and the current
                        // queue list is empty.
                        binding.noRecordsView.visibility = if (viewModel.callQueues.value.isNotEmpty() || loading) View.GONE else View.VISIBLE
                    }

                }
            }

        }
        viewLifecycleOwner.lifecycle.coroutineScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // filterNotNull drops null emissions, so only actual lists are rendered. Both
                // collectors apply the same rule to the empty view, so whichever runs last leaves
                // the same result.
                viewModel.callQueues.filterNotNull().collect { list ->
                    val binding = requireBinding()

                    binding.callQueues.visibility = if (list.isEmpty()) View.GONE else View.VISIBLE
                    binding.noRecordsView.visibility = if (list.isNotEmpty() || viewModel.loading.value) View.GONE else View.VISIBLE
                    adapter.submitList(list)
                }
            }
        }

    }

    /**
     * Gives the base class this screen's progress bar.
     */
    override val progressView: ProgressView get() = requireBinding().progressbar

    override fun toolbar(): Toolbar = requireBinding().toolbar
}
