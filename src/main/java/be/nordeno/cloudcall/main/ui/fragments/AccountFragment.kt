/*
 * Shows the signed-in accounts, either as a list with the cloud-call and IP-phone entries or as
 * one account's detail view, and handles logging out of each. Tapping an entry sets viewState and
 * fills the shared detail layout. Back presses and navigate-up return from the detail to the list.
 * While the view is at least STARTED, the fragment collects view-model flows for termination,
 * logout results, device status and loading, and these also switch layouts or leave the screen.
 * onResume sends the user to login if a logout started here was followed by termination.
 */
package be.nordeno.cloudcall.main.ui.fragments

import android.app.AlertDialog
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import be.nordeno.cloudcall.R
import be.nordeno.cloudcall.auth.ui.LoginActivity
import be.nordeno.cloudcall.databinding.FragmentAccountBinding
import be.nordeno.cloudcall.main.ui.viewmodels.AccountViewModel
import be.nordeno.cloudcall.util.Flags
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class AccountFragment : Hilt_AccountFragment<FragmentAccountBinding>(
    FragmentAccountBinding::inflate
) {

    /**
     * UNKNOWN means the list is showing; either other value means the detail layout shows that
     * account, and the value also decides what the logout dialog does.
     */
    enum class ViewState {
        UNKNOWN,
        CLOUD_CALL,
        IP_PHONE
    }

    override val viewModel: AccountViewModel by viewModels()

    /**
     * Set only when the cloud-call logout is confirmed; onResume reads it together with
     * Flags.isTerminated.
     */
    private var isLogOut = false
    /**
     * Filled only from a device status with status 1 and read by displayRemoteDevice; both stay
     * empty until then, which shows the activation-code label.
     */
    var deviceType = ""
    var deviceMac = ""
    private var viewState = ViewState.UNKNOWN

    override fun toolbar(): Toolbar = requireBinding().toolbar

    /**
     * Returns true when it consumed the press by going from a detail view back to the list, and
     * false when the list is already showing so the caller should fall through.
     */
    private fun handleBackPress(): Boolean {
        if (viewState != ViewState.UNKNOWN) {
            with(requireBinding()) {
                toolbar.title = getString(R.string.title_accounts)
                accountLayout.visibility = View.GONE
                accountsLayout.visibility = View.VISIBLE
            }
            viewState = ViewState.UNKNOWN
            return true
        }
        return false
    }

    override fun navigateUp() {
        if (!handleBackPress()) {
            super.navigateUp()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (!handleBackPress()) {
                        // The callback is disabled before dispatching again, so the dispatcher
                        // skips it and passes the press to the next handler instead of calling
                        // this one in a loop.
                        isEnabled = false
                        requireActivity().onBackPressed()
                    }
                }
            })

        // The result arrives later through the deviceStatus flow collected below.
        viewModel.fetchDeviceStatus()

        with(requireBinding()) {
            btnLogout.setOnClickListener {
                val alert = AlertDialog.Builder(requireActivity())
                    .setTitle(R.string.button_logout)
                    .setMessage(R.string.question_logout)
                    .setNegativeButton(R.string.general_cancel) { _, _ -> }

                // In the IP-phone detail, confirming posts the device status instead of a full
                // logout, and the outcome comes back through onRemoteDeviceLoggedOut. In every
                // other state, confirming logs out the cloud-call account.
                when (viewState) {
                    ViewState.IP_PHONE -> {
                        alert.setPositiveButton(R.string.action_logout) { _, _ ->
                            viewModel.postDeviceStatus(requireContext())
                        }
                    }

                    else -> {
                        alert.setPositiveButton(R.string.action_logout) { _, _ ->
                            isLogOut = true
                            viewModel.logout()
                        }
                    }
                }

                alert.show()
            }

            cloudCallAccount.setOnClickListener {
                viewState = ViewState.CLOUD_CALL
                toolbar.title = getString(R.string.settings_cloud_call)
                displayAccount()
            }

            remoteDevice.setOnClickListener {
                viewState = ViewState.IP_PHONE
                toolbar.title = getString(R.string.settings_ip_phone)
                displayRemoteDevice()
            }
        }

        viewLifecycleOwner.lifecycle.coroutineScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // An emission of true shows the progress bar. An emission of false hides it and
                // calls navigateToLogin(true), so finishing termination always leaves for the
                // login screen.
                viewModel.terminatingFlow.collect { progress: Boolean ->
                    requireBinding().progressbar.visibility = if (progress) View.VISIBLE else View.GONE
                    navigateToLogin(!progress)
                }
            }
        }

        viewLifecycleOwner.lifecycle.coroutineScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.onAccountLoggedOut.collect { navigateToLogin(it) }
            }
        }

        viewLifecycleOwner.lifecycle.coroutineScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.onRemoteDeviceLoggedOut.collect {
                    if (it) {
                        // Popping up to and including the start destination removes the account
                        // screens from the back stack, so keypad becomes the only destination
                        // left.
                        findNavController().navigate(
                            R.id.keypadFragment,
                            null,
                            NavOptions.Builder()
                                .setPopUpTo(findNavController().graph.startDestinationId, true)
                                .build()
                        )
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycle.coroutineScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.deviceStatus.collect {
                    val binding = requireBinding()
                    // Status 1 shows the list and stores the device details for later. Status 0
                    // opens the cloud-call detail directly. Null or any other status changes
                    // nothing, and neither branch updates viewState.
                    it?.let { state ->
                        if (state.status == 1) {
                            binding.accountLayout.visibility = View.GONE
                            binding.accountsLayout.visibility = View.VISIBLE
                            deviceType = state.deviceType
                            deviceMac = state.deviceMac
                            binding.toolbar.title = getString(R.string.title_accounts)
                        } else if (state.status == 0) {
                            binding.accountsLayout.visibility = View.GONE
                            binding.accountLayout.visibility = View.VISIBLE
                            displayAccount()
                        }
                    }
                }
            }
        }

        val viewLifecycle = viewLifecycleOwner.lifecycle
        // Registered disabled with an empty body. Because it is added after the first callback, it
        // runs first whenever it is enabled, so enabling it swallows back presses.
        val loadingBackCallback = requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, false) { }
        viewLifecycle.coroutineScope.launch {
            viewLifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.loading.collect { progress: Boolean ->
                    // Swallow back presses while loading
                    loadingBackCallback.isEnabled = progress
                    requireBinding().progressbar.visibility = if (progress) View.VISIBLE else View.GONE
                    // When loading ends and no device status has arrived, the cloud-call account
                    // is shown as a fallback.
                    if (viewModel.deviceStatus.value == null && !progress) {
                        requireBinding().accountLayout.visibility = View.VISIBLE
                        displayAccount()
                    }
                }
            }
        }
    }

    /**
     * Does nothing for false. For true, it clears Flags.isTerminated before starting LoginActivity
     * and finishing the host activity, so a later onResume will not launch login a second time.
     */
    private fun navigateToLogin(isLoggedOut: Boolean) {
        if (isLoggedOut) {
            Flags.isTerminated = false
            startActivity(Intent(requireActivity(), LoginActivity::class.java))
            requireActivity().finish()
        }
    }

    /**
     * The title comes from authAccount. A null or empty username shows the activation-code label
     * with the pin icon; any other username is shown with the email icon.
     */
    fun displayAccount() {
        with(requireBinding()) {
            accountsLayout.visibility = View.GONE
            accountLayout.visibility = View.VISIBLE
            userTitle.text = viewModel.authAccount()
            val authUsername = viewModel.authUsername()
            val authDrawable: Drawable?
            if (authUsername.isNullOrEmpty()) {
                userSubTitle.text = getString(R.string.general_activation_code)
                authDrawable = AppCompatResources.getDrawable(
                    requireContext(),
                    R.drawable.ic_user_pin
                )
            } else {
                userSubTitle.text = authUsername
                authDrawable = AppCompatResources.getDrawable(
                    requireContext(),
                    R.drawable.ic_user_email
                )
            }
            authIcon.setImageDrawable(authDrawable)
        }
    }

    /**
     * Works like displayAccount but uses the stored device fields. An empty deviceMac shows the
     * activation-code label and pin icon; otherwise the MAC is shown with the call icon.
     */
    private fun displayRemoteDevice() {
        with(requireBinding()) {
            accountsLayout.visibility = View.GONE
            accountLayout.visibility = View.VISIBLE
            userTitle.text = deviceType
            val authDrawable: Drawable?
            if (deviceMac.isEmpty()) {
                userSubTitle.text = getString(R.string.general_activation_code)
                authDrawable =
                    AppCompatResources.getDrawable(requireContext(), R.drawable.ic_user_pin)
            } else {
                userSubTitle.text = deviceMac
                authDrawable =
                    AppCompatResources.getDrawable(requireContext(), R.drawable.ic_call_grey)
            }
            authIcon.setImageDrawable(authDrawable)
        }
    }

    override fun onResume() {
        super.onResume()
        // Both conditions must hold, so a termination flag alone does not redirect unless this
        // fragment instance started the cloud-call logout.
        if (Flags.isTerminated && isLogOut) navigateToLogin(true)
    }
}
