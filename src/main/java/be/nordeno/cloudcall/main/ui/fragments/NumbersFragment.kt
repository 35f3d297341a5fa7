/*
 * Shows the account's phone numbers, filters them by a search query and opens the call flows
 * screen for a tapped number. onViewCreated asks the view model to load the list, wires the
 * adapter and pull-to-refresh, then collects two flows while the view is at least STARTED. The
 * loading flow drives the refresh spinner, progress bar and empty view, and the filtered list
 * drives the list, search bar and empty view. Typed queries go to the view model, and
 * toggleSearchMode swaps the toolbar for a cancel button.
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
import androidx.navigation.fragment.findNavController
import be.nordeno.cloudcall.R
import be.nordeno.cloudcall.data.api.response.PhoneNumber
import be.nordeno.cloudcall.databinding.FragmentNumbersBinding
import be.nordeno.cloudcall.main.ui.adapters.NumbersAdapter
import be.nordeno.cloudcall.main.ui.viewmodels.PhoneNumbersViewModel
import be.nordeno.cloudcall.util.ext.addDivider
import be.nordeno.cloudcall.util.ext.navigateSafe
import be.nordeno.cloudcall.util.ext.scrollToTopWhenReady
import be.nordeno.cloudcall.util.ext.setPaddingTopDp
import be.nordeno.cloudcall.util.ext.setupSearchWithClearIcon
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class NumbersFragment : Hilt_NumbersFragment<FragmentNumbersBinding>({ inflater, container, attachToParent ->
    FragmentNumbersBinding.inflate(inflater, container, attachToParent)
}) {

    // Scoped to this fragment by viewModels(), so loaded numbers and the query outlive a recreated
    // view.
    override val viewModel: PhoneNumbersViewModel by viewModels()

    // Assigned in onViewCreated before either collector starts, so the submitList call below
    // always finds it set.
    lateinit var adapter: NumbersAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation, including a return from the back stack, so the list is
        // reloaded each time.
        viewModel.getPhoneNumberList()
        val binding = requireBinding()
        binding.numbersList.addDivider()
        adapter = NumbersAdapter(numbersItemClickListener)
        binding.numbersList.adapter = adapter
        binding.swipeRefresh.setOnRefreshListener {
            refreshNumbers()
        }

        val loadingLifecycle = viewLifecycleOwner.lifecycle
        loadingLifecycle.coroutineScope.launch {
            loadingLifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.loading.collect { isLoading ->
                    binding.swipeRefresh.isRefreshing =
                        binding.swipeRefresh.isRefreshing && isLoading
                    // Hidden during a swipe refresh so two loading indicators never show at once.
                    binding.progressbar.visibility =
                        if (binding.swipeRefresh.isRefreshing || !isLoading) View.GONE else View.VISIBLE
                    // Both collectors write this view, and each reads the other flow's current
                    // value. Whichever flow emits last therefore reaches the same result.
                    binding.noRecordsView.visibility =
                        if (viewModel.phoneNumbers.value.isNotEmpty() || isLoading) View.GONE else View.VISIBLE
                }
            }
        }

        val numbersLifecycle = viewLifecycleOwner.lifecycle
        numbersLifecycle.coroutineScope.launch {
            numbersLifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.filteredPhoneNumbers.collect { filteredList ->
                    binding.numbersList.visibility =
                        if (filteredList.isNotEmpty()) View.VISIBLE else View.GONE
                    // Checks the unfiltered list, so a query that matches nothing still leaves the
                    // search bar visible for editing.
                    binding.searchItemView.visibility =
                        if (viewModel.phoneNumbers.value.isNotEmpty()) View.VISIBLE else View.GONE
                    binding.noRecordsView.visibility =
                        if (filteredList.isNotEmpty() || viewModel.loading.value) View.GONE else View.VISIBLE

                    // Scroll to top only when submitList completes and list is ready
                    adapter.submitList(filteredList) {
                        binding.numbersList.scrollToTopWhenReady()
                    }
                }
            }
        }
        binding.searchItem.setupSearchWithClearIcon(
            ContextCompat.getDrawable(requireContext(), R.drawable.ic_search_24),
            ContextCompat.getDrawable(requireContext(), R.drawable.icon_clear)
        ) { query ->
            viewModel.onSearchQueryChanged(query)
        }

        // Handle focus change; search mode is not left when focus is lost
        binding.searchItem.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus || binding.searchItem.text?.isNotEmpty() == true) {
                toggleSearchMode(true)
            }
        }

        // Cancel clears the query and leaves search mode
        binding.cancelButton.setOnClickListener {
            binding.searchItem.text?.clear()
            binding.searchItem.clearFocus()
            toggleSearchMode(false)
        }
    }

    // The position argument is ignored; only the number's id and its active call flow id are
    // passed to the next screen.
    private val numbersItemClickListener: (PhoneNumber, Int) -> Unit = { phoneNumber, _ ->
        val call = NumbersFragmentDirections.actionNumbersFragmentToCallFlowsFragment(
            phoneNumber.phoneNumberId,
            phoneNumber.activeCallflowId
        )
        findNavController().navigateSafe(R.id.numbersFragment, call)
    }

    override fun toolbar(): Toolbar {
        return requireBinding().toolbar
    }

    private fun toggleSearchMode(isSearchMode: Boolean) {
        val binding = requireBinding()
        binding.toolbar.visibility = if (isSearchMode) View.GONE else View.VISIBLE
        binding.cancelButton.visibility = if (isSearchMode) View.VISIBLE else View.GONE
        // Adds 15 dp of top padding in search mode, where the hidden toolbar no longer sits above
        // the search bar.
        binding.searchItemView.setPaddingTopDp(if (isSearchMode) 15 else 0)
    }

    private fun refreshNumbers() {
        // Unlike the first load in onViewCreated, a pull-to-refresh sets showAlert before asking
        // for the list again.
        showAlert = true
        viewModel.getPhoneNumberList()
    }
}
