/*
 * Runs the login screen: credential login, a debug-only account picker, a forgot-password link,
 * navigation to PIN login, and Google or Microsoft sign-in through the view model. The injected
 * SSO handlers go to the view model before any listener can start an SSO login. SSO results come
 * back as a flow collected only while the view is started. Each non-null result is sent to the
 * server login and then consumed. Every login path shows the progress bar first, and
 * onAuthResponse hides it again.
 */
package be.nordeno.cloudcall.auth.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import be.nordeno.cloudcall.BuildConfig
import be.nordeno.cloudcall.R
import be.nordeno.cloudcall.data.services.SsoHandler
import be.nordeno.cloudcall.databinding.FragmentLoginBinding
import be.nordeno.cloudcall.di.GoogleSso
import be.nordeno.cloudcall.di.MicrosoftSso
import be.nordeno.cloudcall.util.Constants
import be.nordeno.cloudcall.util.debug.DebugUserBottomSheet
import be.nordeno.cloudcall.util.ext.navigateSafe
import be.nordeno.cloudcall.util.getDeviceUniqueId
import be.nordeno.cloudcall.util.showMessage
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

@AndroidEntryPoint
class LoginFragment : Hilt_LoginFragment<FragmentLoginBinding>(FragmentLoginBinding::inflate) {

    override val viewModel: LoginViewModel by viewModels()

    @Inject
    @GoogleSso
    lateinit var googleSsoHandler: SsoHandler
    @Inject
    @MicrosoftSso
    lateinit var microsoftSsoHandler: SsoHandler

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Hilt injects both handlers before onViewCreated runs, so they are set here, before any
        // button can be tapped.
        viewModel.initialize(googleSsoHandler, microsoftSsoHandler)
        requireBinding().run {
            viewModel.pushLoggedOut = false
            // Debug-only shortcut to pick a test account
            textViewLogin.setOnClickListener {
                // The listener is set in every build, but it does something only in debug builds.
                if (BuildConfig.DEBUG) {
                    showDebugUserBottomSheet()
                }
            }
            btnLogin.setOnClickListener {
                val username = usernameView.text.toString().trim()
                val password = passwordView.text.toString().trim()
                // Hides the progress bar on empty input before the validation message is shown;
                // trimming means "  " counts as empty.
                if (username.isEmpty() || password.isEmpty()) {
                    onAuthResponse()
                }
                // The username is checked first, so if both fields are empty only the username
                // message appears.
                if (username.isNotEmpty()) {
                    if (password.isNotEmpty()) loginUser(username, password)
                    else showMessage(requireContext(), getString(R.string.validate_password))
                } else showMessage(requireContext(), getString(R.string.validate_username))
            }

            forgotPassword.setOnClickListener {
                val intent = Intent(Intent.ACTION_VIEW, Constants.forgotPasswordUri)
                startActivity(intent)
            }

            btnPin.setOnClickListener {
                val navigate = LoginFragmentDirections.actionLoginFragmentToPinFragment()
                findNavController().navigateSafe(R.id.loginFragment, navigate)
            }
            btnGoogle.setOnClickListener {
                if (viewModel.isInternetConnected()) viewModel.loginViaGoogle()
                else showAlertForNoInternet()
            }
            btnMiroSoft.setOnClickListener {
                if (viewModel.isInternetConnected()) viewModel.loginViaMicrosoft()
                else showAlertForNoInternet()
            }
            // filterNotNull skips null values, so only actual SSO results reach the login call
            // below.
            val ssoFlow = viewModel.getSsoAuthInfoFlow().filterNotNull()
            viewLifecycleOwner.lifecycle.run {
                coroutineScope.launch {
                    // Collection stops when the view drops below STARTED and starts again on
                    // return; consumeSsoAuth is called after each login call.
                    repeatOnLifecycle(Lifecycle.State.STARTED) {
                        ssoFlow.collect {
                            showProgress()
                            viewModel.loginUserViaSso(it, getDeviceUniqueId(requireContext()))
                            viewModel.consumeSsoAuth()
                        }
                    }
                }
            }
        }
    }

    private fun showDebugUserBottomSheet() {
        DebugUserBottomSheet(requireContext()) { username, password ->
            loginUser(username, password)
        }.show()
    }


    /**
     * Writes the credentials into the fields, so an account chosen in the debug sheet is shown in
     * the form; the progress bar stays visible until onAuthResponse runs.
     */
    private fun loginUser(username: String, password: String) {
        requireBinding().usernameView.setText(username)
        requireBinding().passwordView.setText(password)
        showProgress()
        viewModel.loginUser(
            username, password, getDeviceUniqueId(requireContext())
        )
    }

    override fun onAuthResponse() {
        hideProgress()
    }

    private fun showProgress() {
        requireBinding().progressbar.visibility = View.VISIBLE
    }

    private fun hideProgress() {
        requireBinding().progressbar.visibility = View.GONE
    }

    /**
     * The notification is shown with an empty action lambda, so no extra work runs with it.
     */
    private fun showAlertForNoInternet() = with(requireBinding()) {
        alertLayout.showNotification { }
    }
}
