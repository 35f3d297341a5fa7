/*
 * Shows the call history list and wires the dial, open-detail, delete and BLF-lookup callbacks
 * into one adapter, adding swipe-to-delete, a search field that sends queries to the view model,
 * and a clear-history dialog. onCreateView builds the binding and adapter. onViewCreated then
 * collects four view model flows while the view is at least STARTED. The call-log collector sets
 * visibility at once but posts the list submission 50 ms later on the main looper, and the
 * first-load flag is shared between that collector and the posted task.
 */
package be.nordeno.cloudcall.main.ui.fragments

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ItemTouchHelper
import be.nordeno.cloudcall.R
import be.nordeno.cloudcall.data.db.entity.CallEntity
import be.nordeno.cloudcall.databinding.FragmentHistoryBinding
import be.nordeno.cloudcall.main.ui.adapters.HistoryAdapter
import be.nordeno.cloudcall.main.ui.viewmodels.HistoryViewModel
import be.nordeno.cloudcall.main.ui.widget.SwipeToDeleteCallback
import be.nordeno.cloudcall.util.ext.collapseAppBar
import be.nordeno.cloudcall.util.ext.expandAppBar
import be.nordeno.cloudcall.util.ext.navigateSafe
import be.nordeno.cloudcall.util.ext.scrollToTopWhenReady
import be.nordeno.cloudcall.util.ext.setupSearchWithClearIcon
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class HistoryFragment : Hilt_HistoryFragment() {

    /**
     * Scoped to this fragment by viewModels(); overrides the base class property so the base class
     * and this fragment share one instance.
     */
    override val viewModel: HistoryViewModel by viewModels()
    override fun getSource(): String {
        return "History"
    }
    lateinit var adapter: HistoryAdapter

    /**
     * One dialog instance is made with the fragment and reused on every tap.
     */
    private val clearHistoryFragment = ClearHistoryFragment()
    /**
     * Stays true until the first posted update runs, so only the first emission can turn the
     * progress bar on.
     */
    var isHistoryFirstTimeLoaded = true

    /**
     * Each listener ends in Unit so its type is a Unit-returning function rather than whatever the
     * view model call returns.
     */
    private val onDeleteCallLogListener = { callLog: CallEntity ->
        viewModel.deleteHistory(callLog)
        Unit
    }

    private val onHistoryItemClickListener = { callLog: CallEntity ->
        findNavController().navigateSafe(
            R.id.historyFragment,
            HistoryFragmentDirections.actionHistoryFragmentToHistoryDetailFragment(callLog.callId)
        )
        Unit
    }

    private val onInitCallClickListener = { callLog: CallEntity ->
        dialNumber(callLog.name, callLog.number, callLog.source)
        Unit
    }

    /**
     * Unlike the other listeners, this one hands the result of getBlf back to the adapter.
     */
    private val getBlfStateListener = { number: String ->
        viewModel.getBlf(number)
    }

    lateinit var binding: FragmentHistoryBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentHistoryBinding.inflate(inflater, container, false)

        adapter = HistoryAdapter(
            onInitCallClickListener,
            onHistoryItemClickListener,
            onDeleteCallLogListener,
            getBlfStateListener
        )
        binding.historyList.adapter = adapter

        // The callback receives the adapter so a swipe can act on the swiped row.
        val swipeHandler = SwipeToDeleteCallback(
            requireContext(),
            adapter
        )

        val itemTouchHelper = ItemTouchHelper(swipeHandler)
        itemTouchHelper.attachToRecyclerView(binding.historyList)



        binding.clearHistoryTv.setOnClickListener {
            // The tag lookup stops quick repeated taps from adding the dialog twice.
            if (childFragmentManager.findFragmentByTag("ClearHistoryFragment") == null) {
                clearHistoryFragment.show(childFragmentManager, "ClearHistoryFragment")
            }
        }

        // Setup search field with search and clear icons
        binding.searchItem.setupSearchWithClearIcon(
            ContextCompat.getDrawable(requireContext(), R.drawable.ic_search_24),
            ContextCompat.getDrawable(requireContext(), R.drawable.icon_clear)
        ) { query ->
            viewModel.updateSearchQuery(query)
        }

        // Update binding.searchItem focus behavior
        binding.searchItem.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus || binding.searchItem.text?.isNotEmpty() == true) {
                // Losing focus with empty text never leaves search mode; only the cancel button
                // does.
                toggleSearchMode(true)
            }
        }

        binding.cancelButton.setOnClickListener {
            // Clearing the text happens before clearFocus, so the focus listener sees an empty
            // field and does not re-enter search mode.
            binding.searchItem.text?.clear() // Clear the text
            binding.searchItem.clearFocus() // Clear focus
            toggleSearchMode(false)
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val stateFlow = viewModel.callLogs
        viewLifecycleOwner.lifecycle.coroutineScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                stateFlow.collect { data ->
                    binding.noRecordsView.isVisible = data.isEmpty()
                    // For example, a non-empty first emission shows the bar until the posted task
                    // hides it 50 ms later, while an empty one leaves it hidden.
                    if (isHistoryFirstTimeLoaded) binding.progressBar.isVisible = data.isNotEmpty()
                    binding.clearHistoryTv.isVisible = data.isNotEmpty()
                    binding.historyList.isGone = data.isEmpty()

                    // Every emission posts its own task, so rapid emissions each submit their list
                    // in order.
                    Handler(Looper.getMainLooper()).postDelayed({
                        binding.progressBar.isVisible = false
                        isHistoryFirstTimeLoaded = false

                        // Empty lists are never submitted, so the adapter keeps its old rows but
                        // the list view is hidden.
                        if (data.isNotEmpty())
                            adapter.submitList(data) {
                                // Runs after the diff is applied, so the scroll sees the new item
                                // positions.
                                binding.historyList.scrollToTopWhenReady()
                            }

                    }, 50)
                }
            }
        }

        val historyStateFlow = viewModel.showSearchbar
        viewLifecycleOwner.lifecycle.coroutineScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // This flag alone sets the search bar's visibility; toggleSearchMode only shows
                // it.
                historyStateFlow.collect { data ->
                    binding.searchItemLayout.visibility = if (data) View.VISIBLE else View.GONE
                }
            }
        }

        viewLifecycleOwner.lifecycle.coroutineScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.presenceFlow.collect {
                    // Presence can change any row, so the whole list is rebound instead of diffed.
                    adapter.setPresenceState(viewModel.getPresenceMap())
                    adapter.notifyDataSetChanged()
                }
            }
        }

        viewLifecycleOwner.lifecycle.coroutineScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.loading.collect {
                    // This is a separate progress view from the first-load progressBar above.
                    binding.progressbar.isVisible = it
                }
            }
        }
    }

    private fun toggleSearchMode(enable: Boolean) {
        if (enable) {
            binding.appBar.collapseAppBar(binding.searchItemLayout)

            binding.cancelButton.visibility = View.VISIBLE
            binding.searchItemLayout.visibility = View.VISIBLE
        } else {
            // The search layout is not hidden here, so it stays visible unless showSearchbar emits
            // false.
            binding.appBar.expandAppBar(120, binding.searchItemLayout)

            binding.cancelButton.visibility = View.GONE
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs on every view teardown, including navigation to the detail screen.
        viewModel.setMissedSeen()
        viewModel.clearMissedCallCount(context)
    }
}
