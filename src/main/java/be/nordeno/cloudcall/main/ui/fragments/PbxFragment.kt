/*
 * Shows a list of PBX entries and, when one is chosen, swaps the same RecyclerView over to a
 * settings adapter that lists that PBX's statuses. Three collectors watch the view model's
 * loading, pbxes and pbx flows while the view is at least STARTED, and they drive the spinner, the
 * empty view and the list contents. The isInDetailState flag is shared by the click listener, the
 * back handling and the pbxes collector, and it decides whether back returns to the list or leaves
 * the screen. When only one PBX exists, the list is skipped and its settings open directly.
 */
package be.nordeno.cloudcall.main.ui.fragments

import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.repeatOnLifecycle
import be.nordeno.cloudcall.R
import be.nordeno.cloudcall.data.api.response.Pbx
import be.nordeno.cloudcall.databinding.FragmentPbxBinding
import be.nordeno.cloudcall.main.ui.adapters.PbxAdapter
import be.nordeno.cloudcall.main.ui.adapters.PbxSettingsAdapter
import be.nordeno.cloudcall.main.ui.viewmodels.PbxViewModel
import be.nordeno.cloudcall.util.ext.addDivider
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

@AndroidEntryPoint
class PbxFragment : Hilt_PbxFragment<FragmentPbxBinding>(FragmentPbxBinding::inflate) {
    lateinit var adapter: PbxAdapter
    var adapterSetting: PbxSettingsAdapter? = null
    override val viewModel: PbxViewModel by viewModels()
    /**
     * Index into viewModel.pbxes.value for the PBX whose settings are shown; the settings callback
     * and the pbxes collector both read it, so it must stay within the current list's size.
     */
    var currentSelectedPosition = 0
    private var pbxSettingsAnimated: Boolean = false
    var isInDetailState = false


    override fun navigateUp() {
        if (handleBackPress().not()) {
            super.navigateUp()
        }
    }

    /**
     * Returns true when it consumed the press by leaving detail state: it cancels the view model
     * job, empties the settings list and restores the PBX adapter and title. It returns false on
     * the plain list, so callers fall through to normal navigation.
     */
    private fun handleBackPress(): Boolean {
        requireBinding().progressbar.isVisible = false
        if (isInDetailState) {
            isInDetailState = false
            pbxSettingsAnimated = false
            viewModel.cancelJob()
            adapterSetting?.let {
                it.submitList(listOf())
                requireBinding().pbxList.adapter = null
            }
            toolbar().setTitle(R.string.settings_settings_pbx)
            requireBinding().pbxList.adapter = adapter
            return true
        }
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (handleBackPress().not()) {
                    // Disabling this callback before forwarding the press stops it from catching
                    // that same press again, so the dispatcher reaches the activity's default back
                    // handling.
                    this.isEnabled = false
                    requireActivity().onBackPressed()
                }
            }
        })
        viewModel.getPbxList()

        val binding = requireBinding()
        binding.pbxList.addDivider()
        adapter = PbxAdapter(pbxItemClickListener)
        binding.pbxList.adapter = adapter
        binding.swipeRefresh.setOnRefreshListener {
            refreshPbx()
        }

        val lifecycle = viewLifecycleOwner.lifecycle

        lifecycle.coroutineScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The refresh indicator is only ever cleared here, never started, so it stays on
                // only while a swipe refresh is running and loading is true. The progress bar
                // covers loads not started by a swipe; for example, a swipe followed by
                // loading=false hides both.
                viewModel.loading.collect { loading ->
                    binding.swipeRefresh.isRefreshing = binding.swipeRefresh.isRefreshing && loading
                    binding.progressbar.isVisible = binding.swipeRefresh.isRefreshing.not() && loading
                    binding.noRecordsView.isVisible = (viewModel.pbxes.value.isNotEmpty() || loading).not()
                }
            }
        }

        lifecycle.coroutineScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.pbxes.collect { pbxes ->
                    binding.pbxList.isVisible = pbxes.isNotEmpty()
                    binding.noRecordsView.isVisible = pbxes.isEmpty() && viewModel.loading.value.not()
                    if (pbxes.isNotEmpty()) {
                        // With two or more PBXes the list is shown, and an open detail view is
                        // redrawn for currentSelectedPosition without a refresh. A single PBX
                        // opens its settings at index 0 but leaves isInDetailState false, so back
                        // is not intercepted there.
                        if (pbxes.size > 1) {
                            adapter.submitList(pbxes)
                            if (isInDetailState) handlePbxItem(pbxes[currentSelectedPosition], currentSelectedPosition, false)
                        } else {
                            handlePbxItem(pbxes[0], 0)
                        }
                    } else {
                        adapter.submitList(pbxes)
                    }

                }
            }
        }

        lifecycle.coroutineScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.pbx.filterNotNull().collect { pbx ->
                    adapterSetting?.let { submitPbxSettingsList(pbx) }
                }
            }
        }
    }

    private fun refreshPbx() {
        showAlert = true
        viewModel.getPbxList()
    }

    /**
     * The settings adapter is created once and reused. Its callback reads the PBX at
     * currentSelectedPosition from the view model at click time, not the pbx passed here, and
     * ignores input while loading.
     */
    private fun handlePbxItem(pbx: Pbx, position: Int, refresh: Boolean = false) {
        if (adapterSetting == null) {
            adapterSetting =
                PbxSettingsAdapter { customValue, isCustom, pbxValue ->
                    if (viewModel.loading.value.not()) {
                        val pbx = viewModel.pbxes.value[currentSelectedPosition]
                        // A custom entry keeps the current number and status and sends the typed
                        // value as input. Otherwise the chosen status is sent with the typed
                        // number, or the existing one when blank.
                        if (isCustom) {
                            viewModel.updatePbx(pbx, currentSelectedPosition, pbx.numberInput, pbx.activeStatus, customValue)
                        } else {
                            val numberInput = if (customValue.isNotEmpty()) customValue else pbx.numberInput
                            // Keep the input value of the custom destination (status 300)
                            val inputValue =
                                pbx.statuses.find { it.value == 300 }?.inputValue
                            viewModel.updatePbx(pbx, currentSelectedPosition, numberInput, pbxValue, inputValue)
                        }
                    }
                }
        } else {
            adapterSetting?.submitList(listOf())
        }
        requireBinding().pbxList.setLayoutAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
            }

            override fun onAnimationEnd(animation: Animation) {
                // The click listener sets isInDetailState only after calling handlePbxItem, but
                // the flag is already true by the time the layout animation ends, so click-opened
                // details (refresh=true) reload once.
                if (isInDetailState && refresh) {
                    refreshPbx()
                }
            }

            override fun onAnimationRepeat(animation: Animation) {
            }
        })
        currentSelectedPosition = position
        adapterSetting?.activeStatus = pbx.activeStatus
        // -1 clears any highlighted row left from a previously shown PBX.
        adapterSetting?.currentSelectedItem = -1
        requireBinding().pbxList.adapter = adapterSetting
        submitPbxSettingsList(pbx)
    }

    internal fun submitPbxSettingsList(pbx: Pbx) {
        // Statuses 200, 202 and 203 are not shown in the settings list
        adapterSetting?.submitList(pbx.statuses
            .filterNot { it.value == 200 }
            .filterNot { it.value == 202 }
            .filterNot { it.value == 203 }
        )
    }

    private val pbxItemClickListener: (Pbx, Int) -> Unit = { pbx, index ->
        handlePbxItem(pbx, index, true)
        toolbar().setTitle(pbx.description)
        isInDetailState = true
    }

    override fun toolbar(): Toolbar = requireBinding().toolbar
}
