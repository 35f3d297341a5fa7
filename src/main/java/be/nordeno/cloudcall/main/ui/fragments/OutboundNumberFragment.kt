/*
 * Shows the account's outbound phone numbers, lets the user pick one by tapping it, and supports
 * pull-to-refresh. Once the view exists it asks the view model to load the numbers, wires up the
 * adapter and refresh listener, then starts two collectors bound to the view lifecycle. One
 * collector follows the number list and the other follows the loading flag. Both update the
 * empty-state view, because it depends on both values at once.
 */
package be.nordeno.cloudcall.main.ui.fragments

import android.os.Bundle
import android.view.View

import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.repeatOnLifecycle

import be.nordeno.cloudcall.data.api.response.OutboundNumber
import be.nordeno.cloudcall.databinding.FragmentOutboundNumberBinding
import be.nordeno.cloudcall.main.ui.adapters.OutboundNumberAdapter
import be.nordeno.cloudcall.main.ui.viewmodels.OutboundNumberViewModel
import be.nordeno.cloudcall.util.ext.addDivider
import be.nordeno.cloudcall.widget.ProgressView

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.launch

@AndroidEntryPoint
class OutboundNumberFragment :
    Hilt_OutboundNumberFragment<FragmentOutboundNumberBinding>(FragmentOutboundNumberBinding::inflate) {

    override val viewModel: OutboundNumberViewModel by viewModels()
    override val progressView: ProgressView get() = requireBinding().progressbar
    override fun toolbar(): Toolbar = requireBinding().toolbar

    /**
     * Only the tapped number's id is passed on, and the row position is ignored.
     */
    private val outboundNumberItemClickListener: (phoneNumber: OutboundNumber, position: Int) -> Unit =
        { phoneNumber: OutboundNumber, _: Int ->
            viewModel.updateOutboundNumber(phoneNumber.phoneNumberId)
        }
    private lateinit var adapter: OutboundNumberAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.getOutboundNumber()

        with(requireBinding()) {
            outboundNumberList.addDivider()
            adapter = OutboundNumberAdapter(outboundNumberItemClickListener)
            outboundNumberList.adapter = adapter
            swipeRefresh.setOnRefreshListener { refreshOutboundNumber() }

            val numbersLifecycle = viewLifecycleOwner.lifecycle
            numbersLifecycle.coroutineScope.launch {
                numbersLifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.outboundNumber.collect {
                        outboundNumberList.isVisible = it.isNotEmpty()
                        noRecordsView.isVisible = it.isEmpty() && !viewModel.loading.value
                        // Empty lists are never submitted, so the adapter keeps its old rows, but
                        // the list itself is hidden.
                        if (it.isNotEmpty()) adapter.submitList(it)
                    }
                }
            }

            val loadingLifecycle = viewLifecycleOwner.lifecycle
            loadingLifecycle.coroutineScope.launch {
                loadingLifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.loading.collect {
                        // This can only switch the swipe spinner off, never on, since the user's
                        // gesture starts it; for example, refreshing true and loading false leaves
                        // it false.
                        swipeRefresh.isRefreshing =
                            if (swipeRefresh.isRefreshing) it else false
                        // The progress bar shows only for loads not started by a swipe, so two
                        // spinners never appear together.
                        progressbar.isVisible = !swipeRefresh.isRefreshing && it

                        // Checked again here because the list collector may have run while loading
                        // was still true.
                        noRecordsView.isVisible =
                            viewModel.outboundNumber.value.isEmpty() && !it
                    }
                }
            }
        }
    }

    private fun refreshOutboundNumber() {
        showAlert = true
        viewModel.getOutboundNumber()
    }
}
