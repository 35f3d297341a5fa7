/*
 * Shows the ongoing calls for the user to pick one, passes the pick to the view model and then
 * closes the screen. When the view is created it builds the adapter and starts collectors tied to
 * the view lifecycle. One collector keeps the adapter's focused call id current. Another fills the
 * list either from active calls, with each conference shown once, or, for group picking, from the
 * conference's own calls. Whenever the source holds one call or none, the screen navigates back.
 */
package be.nordeno.cloudcall.call.ui.fragments

import android.os.Bundle
import android.view.View
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import be.nordeno.cloudcall.R
import be.nordeno.cloudcall.call.ui.adapters.CallListAdapter
import be.nordeno.cloudcall.call.ui.viewmodels.CallListViewModel
import be.nordeno.cloudcall.data.sip.Call
import be.nordeno.cloudcall.data.sip.CallPickAction
import be.nordeno.cloudcall.databinding.FragmentListCallBinding
import be.nordeno.cloudcall.util.ext.addDivider
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

@AndroidEntryPoint
class CallListFragment : Hilt_CallListFragment<FragmentListCallBinding>(FragmentListCallBinding::inflate) {

    override val viewModel: CallListViewModel by viewModels()

    lateinit var adapter: CallListAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(requireBinding()) {
            // The click listener is a property initialised when the fragment is built, so it is
            // already set here; the conference count is passed as a function reference so rows can
            // look it up when they need it.
            adapter = CallListAdapter(viewModel.getCallPickerType(), ::getConfCallsCount, onCallItemClickListener)
            callList.adapter = adapter
            callList.addDivider()

            val callInFocus = viewModel.callInFocusFlow.filterNotNull()
            val focusLifecycle = viewLifecycleOwner.lifecycle
            focusLifecycle.coroutineScope.launch {
                // Collection stops when the view drops below STARTED and starts again when it
                // returns, so a stopped view gets no updates.
                focusLifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    callInFocus.collect { call ->
                        adapter.focusedCallId = call.callId
                    }
                }
            }

            if (viewModel.getCallPickerType() != CallPickAction.GROUP) {
                val activeCalls = viewModel.activeCallsFlow.distinctUntilChanged()
                val activeLifecycle = viewLifecycleOwner.lifecycle
                activeLifecycle.coroutineScope.launch {
                    activeLifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                        activeCalls.collect { list ->
                            if (list.size <= 1) {
                                // With one call or none there is nothing to pick; the list below
                                // is still submitted in the same pass.
                                navigateUp()
                            }

                            // Single calls first, then one entry per conference
                            val displayCalls = mutableListOf<Call>().apply {
                                // Example: A has no conference, B and C are in conference X and D
                                // is in Y, which gives [A, B, D]; distinctBy keeps the first call
                                // of each conference.
                                addAll(list.filter { call -> call.conferenceId == null })
                                addAll(
                                    list.filter { call -> call.conferenceId != null }.distinctBy { call ->
                                        call.conferenceId
                                    },
                                )
                            }

                            // Except when switching, the call in focus is removed so the current
                            // call cannot be picked; a switch lists every entry.
                            val items = if (viewModel.getCallPickerType() != CallPickAction.SWITCH) {
                                displayCalls.filter { call -> viewModel.getCallIdInFocus() != call.callId }
                            } else {
                                displayCalls
                            }
                            adapter.submitList(items)
                        }
                    }
                }

            } else {
                val confCalls = viewModel.confCalls.distinctUntilChanged()
                val confLifecycle = viewLifecycleOwner.lifecycle
                confLifecycle.coroutineScope.launch {
                    confLifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                        confCalls.collect { activeCallList ->
                            val calls = activeCallList.conf?.calls ?: activeCallList.calls
                            if (calls.size <= 1) {
                                navigateUp()
                            }
                            adapter.submitList(calls)
                        }
                    }
                }
            }
        }
    }

    /**
     * The pick is handed to the view model before the screen closes.
     */
    private val onCallItemClickListener: (Call) -> Unit = { call ->
        viewModel.handleCall(call)
        findNavController().navigateUp()
    }

    fun getConfCallsCount(confId: String): Int = viewModel.getConfCallCount(confId)

    override fun toolbar(): Toolbar = requireBinding().toolbar

    @DrawableRes
    override fun getNavigationIcon(): Int = R.drawable.ic_close
}
