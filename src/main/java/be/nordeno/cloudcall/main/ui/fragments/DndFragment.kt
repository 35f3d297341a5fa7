/*
 * Shows a do-not-disturb picker with three options whose clicks send the chosen DndState to the
 * view model, and marks the option matching the view model's current state as selected.
 * Swipe-to-refresh asks for the status again under certain conditions. The collectors for the DND
 * state and the empty state start only after the loading flow first reports false. Every collector
 * runs only while the view lifecycle is at least STARTED.
 */
package be.nordeno.cloudcall.main.ui.fragments

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.repeatOnLifecycle
import be.nordeno.cloudcall.R
import be.nordeno.cloudcall.databinding.FragmentDndBinding
import be.nordeno.cloudcall.main.ui.viewmodels.DndState
import be.nordeno.cloudcall.main.ui.viewmodels.DndViewModel
import be.nordeno.cloudcall.widget.ProgressView
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class DndFragment : Hilt_DndFragment<FragmentDndBinding>(FragmentDndBinding::inflate) {

    override val viewModel: DndViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(requireBinding()) {
            // Outside softphone calling mode, the this-device-only option is disabled and greyed
            // out.
            if (!viewModel.isCallingModeSoftphone()) {
                activatedOnlyOnThisDevice.isEnabled = false
                activatedOnlyOnThisDevice.setBackgroundResource(R.color.light_grey)
            }

            viewModel.fetchDndState()

            activatedOnlyOnThisDevice.setOnClickListener { viewModel.changeDndState(DndState.ONLY_THIS_DEVICE) }

            activatedOnAllDevices.setOnClickListener { viewModel.changeDndState(DndState.ON) }

            deactivated.setOnClickListener { viewModel.changeDndState(DndState.OFF) }

            swipeRefresh.setOnRefreshListener {
                // When this condition fails, the indicator is stopped at once so it does not spin
                // with no request behind it.
                if (viewModel.isInternetConnected() && !viewModel.isDNDEnabled()) {
                    showAlert = true
                    viewModel.getDndStatus()
                } else {
                    swipeRefresh.isRefreshing = false
                }
            }

            // This flag is local to one view creation, so a recreated view starts its own
            // observers, while one view never launches a second pair each time loading turns
            // false.
            var stateObserversStarted = false
            val loadingLifecycle = viewLifecycleOwner.lifecycle
            loadingLifecycle.coroutineScope.launch {
                loadingLifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.loading.collect { isLoading ->
                        swipeRefresh.isRefreshing = swipeRefresh.isRefreshing && isLoading
                        // The progress bar shows only when loading is true and no swipe refresh is
                        // visible; isLoading true with refreshing false gives VISIBLE.
                        progressbar.visibility = if (swipeRefresh.isRefreshing || !isLoading) View.GONE else View.VISIBLE

                        // Once loading is done, start observing the DND state and the empty state
                        if (!isLoading && !stateObserversStarted) {
                            stateObserversStarted = true
                            val dndStateLifecycle = viewLifecycleOwner.lifecycle
                            dndStateLifecycle.coroutineScope.launch {
                                dndStateLifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                                    viewModel.dndState.collect { dndState ->
                                        updateDndStateView(dndState)
                                    }
                                }
                            }

                            val noRecordsLifecycle = viewLifecycleOwner.lifecycle
                            noRecordsLifecycle.coroutineScope.launch {
                                noRecordsLifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                                    viewModel.showNoRecords.collect { isNoRecords ->
                                        noRecordsView.visibility = if (isNoRecords) View.VISIBLE else View.GONE
                                        containerView.visibility = if (isNoRecords) View.GONE else View.VISIBLE
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Each option is selected only when the state equals its own value, so a state matching none
     * of the three leaves all of them unselected.
     */
    private fun updateDndStateView(dndState: DndState) {
        with(requireBinding()) {
            activatedOnAllDevices.updateSelected(isSelected = dndState == DndState.ON)
            activatedOnlyOnThisDevice.updateSelected(isSelected = dndState == DndState.ONLY_THIS_DEVICE)
            deactivated.updateSelected(isSelected = dndState == DndState.OFF)
        }
    }

    /**
     * Both getters go through requireBinding, so they are usable only while the view binding
     * exists.
     */
    override val progressView: ProgressView get() = requireBinding().progressbar

    override fun toolbar(): Toolbar = requireBinding().toolbar
}
