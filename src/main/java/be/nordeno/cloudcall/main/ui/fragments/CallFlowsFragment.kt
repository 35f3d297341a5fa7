/*
 * Lists call flows with search, pull-to-refresh and rename, and lets the user activate a tapped
 * call flow on a phone number through a bottom sheet. Separate collectors, each scoped to the
 * view's STARTED state, react to the view model's phone numbers, loading flag, filtered list and
 * update results. The active call flow id is kept in step in three places: the fragment field, the
 * static field on CallFlowsAdapter and the adapter instance. A tap records callFlowId and selects
 * the flow, dismissing the sheet sends the selection and the entered phone number to
 * updatePhoneNumber, and a successful result marks callFlowId as active.
 */
package be.nordeno.cloudcall.main.ui.fragments

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.repeatOnLifecycle
import be.nordeno.cloudcall.R
import be.nordeno.cloudcall.data.api.response.CallFlow
import be.nordeno.cloudcall.databinding.FragmentCallFlowsBinding
import be.nordeno.cloudcall.main.ui.adapters.CallFlowsAdapter
import be.nordeno.cloudcall.main.ui.viewmodels.CallFlowsViewModel
import be.nordeno.cloudcall.util.ext.addDivider
import be.nordeno.cloudcall.util.ext.scrollToTopWhenReady
import be.nordeno.cloudcall.util.ext.setPaddingTopDp
import be.nordeno.cloudcall.util.ext.setupSearchWithClearIcon
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class CallFlowsFragment :
    Hilt_CallFlowsFragment<FragmentCallFlowsBinding>(FragmentCallFlowsBinding::inflate) {

    override val viewModel: CallFlowsViewModel by viewModels()

    private lateinit var adapter: CallFlowsAdapter
    /**
     * Id of the call flow last tapped, or re-applied from a restored sheet; it becomes the active
     * id only when updatePhonenumber reports success.
     */
    private var callFlowId: Int = 0
    private val callFlowActivateFragment = CallFlowActivateFragment()
    /**
     * Local copy of the active call flow id, compared against phone-number data to decide whether
     * the adapter needs updating.
     */
    private var activeCallflowId = 0

   override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.getCallFlows()
        val bind = requireBinding()
        // The id is written to the adapter's class-level field before the adapter is created, so
        // rows bound from the first list already know which flow is active.
        CallFlowsAdapter.activeCallflowId = viewModel.activeCallflowId
        activeCallflowId = viewModel.activeCallflowId
        // Setup RecyclerView
        with(bind.callFlowList) {
            addDivider()
            adapter = CallFlowsAdapter(
                callFlowsItemClickListener = callFlowsItemClickListener,
                callFlowsEditClickListener = callFlowsEditClickListener
            ).also { this@CallFlowsFragment.adapter = it }
        }

        // Refresh
        bind.swipeRefresh.setOnRefreshListener {
            refreshCallFlows()
        }

        val phoneNumbersLifecycle = viewLifecycleOwner.lifecycle
        phoneNumbersLifecycle.coroutineScope.launch {
            phoneNumbersLifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.phoneNumbers.collect { list ->
                    if (list.isNotEmpty()) {
                        // Only the phone number whose id matches viewModel.phonenumberId counts,
                        // and with no match nothing changes. Example: the local id is 3 and the
                        // matching number reports 5, so 5 is stored and pushed to the adapter; if
                        // it reports 3, nothing happens.
                        val selected = list.find { it.phoneNumberId == viewModel.phonenumberId }

                        if (selected != null && selected.activeCallflowId != activeCallflowId) {
                            val newActiveId = selected.activeCallflowId
                            activeCallflowId = newActiveId
                            adapter.setActiveCallflowId(newActiveId)
                        }
                    }
                }
            }
        }

        // LOADING
        val loadingLifecycle = viewLifecycleOwner.lifecycle
        loadingLifecycle.coroutineScope.launch {
            loadingLifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.loading.collect { isLoading ->
                    bind.swipeRefresh.isRefreshing = bind.swipeRefresh.isRefreshing && isLoading
                    bind.progressbar.visibility =
                        if (!bind.swipeRefresh.isRefreshing && isLoading) View.VISIBLE else View.GONE
                    bind.noRecordsView.visibility =
                        if (viewModel.callFlows.value.isEmpty() && !isLoading) View.VISIBLE else View.GONE
                }
            }
        }

        // FILTERED CALL FLOWS
        val filteredLifecycle = viewLifecycleOwner.lifecycle
        filteredLifecycle.coroutineScope.launch {
            filteredLifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.filteredCallFlows.collect { list ->
                    bind.callFlowList.visibility = if (list.isNotEmpty()) View.VISIBLE else View.GONE
                    // The search field is shown whenever any call flows exist, even when the query
                    // filters them all out, so the user can still change the query.
                    bind.searchItemView.visibility = if (viewModel.callFlows.value.isNotEmpty()) View.VISIBLE else View.GONE
                    bind.noRecordsView.visibility = if (list.isEmpty() && !viewModel.loading.value) View.VISIBLE else View.GONE
                    // Scrolling waits for the commit callback so it runs after the new list has
                    // been applied.
                    adapter.submitList(list) {
                        bind.callFlowList.scrollToTopWhenReady()
                    }
                }
            }
        }

        // ACTIVATE CALLFLOW
        val updatePhonenumberLifecycle = viewLifecycleOwner.lifecycle
        updatePhonenumberLifecycle.coroutineScope.launch {
            updatePhonenumberLifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.updatePhonenumber.collect {
                    if (it) {
                        // A successful update activates the flow last tapped. notifyDataSetChanged
                        // rebinds every row because the active id changed outside the submitted
                        // list, so no list diff would trigger a rebind.
                        activeCallflowId = callFlowId
                        CallFlowsAdapter.activeCallflowId = callFlowId
                        adapter.notifyDataSetChanged()
                    }
                }
            }
        }

        // CHANGE CALLFLOW NAME
        val updateCallFlowLifecycle = viewLifecycleOwner.lifecycle
        updateCallFlowLifecycle.coroutineScope.launch {
            updateCallFlowLifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.updateCallFlow.collect {
                    if (it) {
                        // A successful rename reloads the whole call flow list instead of patching
                        // the edited item.
                        viewModel.getCallFlows()
                    }
                }
            }
        }

        // Setup search field
        bind.searchItem.setupSearchWithClearIcon(
            searchIcon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_search_24),
            clearIcon = ContextCompat.getDrawable(requireContext(), R.drawable.icon_clear)
        ) { query ->
            viewModel.onSearchQueryChanged(query)
        }

        bind.searchItem.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus || !bind.searchItem.text.isNullOrEmpty()) {
                toggleSearchMode(true)
            }
        }

        bind.cancelButton.setOnClickListener {
            // The text is cleared before focus is dropped, so the focus listener sees an empty,
            // unfocused field and does not re-enter search mode.
            bind.searchItem.text?.clear()
            bind.searchItem.clearFocus()
            toggleSearchMode(false)
        }

        /*
         * On dismissal of the CallFlow bottom sheet, the selected call flow is applied to the chosen phone number
         */
        callFlowActivateFragment.setOnBottomSheetDismissListener { phoneNumberInput ->
            val data = viewModel.selectedCallFlow.value
            data?.let { viewModel.updatePhoneNumber(it.callFlowId, phoneNumberInput) }
        }

        // A bottom sheet restored after a configuration change gets its dismiss listener again.
        (childFragmentManager.findFragmentByTag("CallFlowActivateFragment") as? CallFlowActivateFragment)
            ?.setOnBottomSheetDismissListener { phoneNumberInput ->
                viewModel.selectedCallFlow.value?.let {
                    // Unlike the listener set on tap, this one also sets callFlowId, because the
                    // recreated fragment starts with the field at 0.
                    callFlowId = it.callFlowId
                    viewModel.updatePhoneNumber(it.callFlowId, phoneNumberInput)
                }
            }

    }

    private fun toggleSearchMode(enable: Boolean) {
        val bind = requireBinding()
        bind.toolbar.visibility = if (enable) View.GONE else View.VISIBLE
        bind.cancelButton.visibility = if (enable) View.VISIBLE else View.GONE
        bind.searchItemView.setPaddingTopDp(if (enable) 15 else 0)
     }

    private val callFlowsItemClickListener = { item: CallFlow, _: Int ->
        callFlowId = item.callFlowId
        viewModel.selectCallFlow(item)

        val fragment = CallFlowActivateFragment()
        fragment.setOnBottomSheetDismissListener { phoneNumberInput ->
            viewModel.selectedCallFlow.value?.let {
                viewModel.updatePhoneNumber(it.callFlowId, phoneNumberInput)
            }
        }
        fragment.show(childFragmentManager, "CallFlowActivateFragment")
    }

    private val callFlowsEditClickListener = { callFlow: CallFlow, newName: String, _: Int ->
        viewModel.updateCallFlow(callFlow.callFlowId, newName)
    }

     /**
      * Pull-to-refresh reloads phone numbers as well as call flows, so the phone-number collector
      * can also correct the active id.
      */
     private fun refreshCallFlows() {
        showAlert = true
        viewModel.getPhoneNumberList()
        viewModel.getCallFlows()
    }

    override fun toolbar(): Toolbar = requireBinding().toolbar
}
