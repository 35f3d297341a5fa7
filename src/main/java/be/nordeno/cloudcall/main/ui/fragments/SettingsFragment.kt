/*
 * Shows a settings screen whose rows either open other destinations or start actions, with some
 * rows shown or hidden by feature flags and build config. Navigation rows pass their directions to
 * navigate, which hands them to navigateSafe together with the settings destination id. Two
 * view-model flows are collected while the view is started: one toggles the progress bar, the
 * other turns each emission into an email intent carrying log files. One LogsFragment bottom sheet
 * lives as long as this fragment, and on dismissal it asks the view model to update logs.
 */
package be.nordeno.cloudcall.main.ui.fragments

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import be.nordeno.cloudcall.BuildConfig
import be.nordeno.cloudcall.R
import be.nordeno.cloudcall.databinding.FragmentSettingsBinding
import be.nordeno.cloudcall.main.ui.viewmodels.SettingsViewModel
import be.nordeno.cloudcall.util.Flags
import be.nordeno.cloudcall.util.ext.navigateSafe
import be.nordeno.cloudcall.util.ext.showSafely
import be.nordeno.cloudcall.widget.ProgressView
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class SettingsFragment : Hilt_SettingsFragment<FragmentSettingsBinding>(
    FragmentSettingsBinding::inflate
) {

    override val viewModel: SettingsViewModel by viewModels()
    override val progressView: ProgressView get() = requireBinding().progressbar
    /**
     * Created once per fragment instance, so the same sheet is reused when the view is recreated.
     */
    private val logsFragment = LogsFragment()

    override fun toolbar(): Toolbar = requireBinding().toolbar

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = requireBinding()

        binding.preferences.setViewClickListener(
            SettingsFragmentDirections.actionSettingsFragmentToPreferencesFragment()
        )
        binding.callingMode.setViewClickListener(
            SettingsFragmentDirections.actionSettingsFragmentToCallingModeFragment()
        )
        binding.account.setViewClickListener(
            SettingsFragmentDirections.actionSettingsFragmentToAccountFragment()
        )
        binding.settingsPbx.setViewClickListener(
            SettingsFragmentDirections.actionSettingsFragmentToPbxFragment()
        )
        binding.numbers.setViewClickListener(
            SettingsFragmentDirections.actionSettingsFragmentToNumbersFragment()
        )

        // These two rows never show together; Flags.isPlayEnabled picks exactly one.
        binding.settingsPbx.isVisible = !Flags.isPlayEnabled
        binding.numbers.isVisible = Flags.isPlayEnabled

        binding.appLogs.isVisible = BuildConfig.APP_LOGS_ENABLED

        binding.appLogs.setOnClickListener {
            viewModel.shareLogs()
        }

        // Both the runtime flag and the build flag must be true for the helpdesk row to appear.
        binding.helpdesk.isVisible = Flags.isHelpdeskDebug && BuildConfig.APP_HELPDESK_ENABLED

        binding.helpdesk.setOnClickListener {
            // This listener reads the sheet's own context when it is dismissed, replacing the
            // listener set at the end of onViewCreated.
            logsFragment.setOnBottomSheetDismissListener { updateLogs(logsFragment.context) }
            logsFragment.showSafely(childFragmentManager, "LogsFragment")
        }

        val loading = viewModel.loading
        val loadingLifecycle = viewLifecycleOwner.lifecycle
        // repeatOnLifecycle restarts collection each time the view reaches STARTED and cancels it
        // on stop, so the UI is not touched while the view is stopped.
        loadingLifecycle.coroutineScope.launch {
            loadingLifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                loading.collect {
                    binding.progressbar.isVisible = it
                }
            }
        }
        val shareLogsFlow = viewModel.shareLogsFlow
        val shareLogsLifecycle = viewLifecycleOwner.lifecycle
        shareLogsLifecycle.coroutineScope.launch {
            shareLogsLifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                shareLogsFlow.collect {
                    Intent(Intent.ACTION_SEND_MULTIPLE).run {
                        type = "*/email"
                        putExtra(Intent.EXTRA_EMAIL, arrayOf(it.to))
                        putExtra(Intent.EXTRA_SUBJECT, it.subject)
                        putParcelableArrayListExtra(Intent.EXTRA_STREAM, it.logFiles)

                        // When no installed app handles the intent, resolveActivity returns null
                        // and the emission is dropped without starting anything.
                        if (resolveActivity(requireActivity().packageManager) != null) {
                            startActivity(this)
                        }
                    }
                }
            }
        }
        // This uses the fragment's context; it stays in effect until the helpdesk row is tapped.
        logsFragment.setOnBottomSheetDismissListener { updateLogs(context) }
    }

    private fun View.setViewClickListener(direction: NavDirections) {
        setOnClickListener {
            direction.navigate()
        }
    }

    private fun NavDirections.navigate() {
        findNavController().navigateSafe(
            R.id.settingsFragment,
            this
        )
    }

    private fun updateLogs(context: Context?) {
        // A null context skips the update entirely.
        context?.let { viewModel.updateLogs(it) }
    }
}
