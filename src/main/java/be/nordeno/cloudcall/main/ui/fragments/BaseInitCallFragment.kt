/*
 * Connects an InitCallViewModel's call flows to the screen. dialNumber stores the name, number and
 * source, then asks the view model to dial. When initSipCall later emits true, those stored values
 * are handed to InitCallFragment.callNumber in the child fragment manager. All three collectors
 * start in onViewCreated and run only while the view lifecycle is at least STARTED.
 */
package be.nordeno.cloudcall.main.ui.fragments

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.repeatOnLifecycle
import be.nordeno.cloudcall.R
import be.nordeno.cloudcall.call.ui.fragments.InitCallFragment
import be.nordeno.cloudcall.domain.models.Source
import be.nordeno.cloudcall.main.ui.viewmodels.InitCallViewModel
import be.nordeno.cloudcall.util.showMessage
import kotlinx.coroutines.launch

abstract class BaseInitCallFragment : Fragment() {

    open val viewModel: InitCallViewModel by viewModels()

    /**
     * Set only by dialNumber, so an initSipCall emission of true before any dial would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var numberInfo: Pair<String, String>
    private lateinit var source: Source

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initSipCall()
        legacyCallAlert()
        accountRegistrationState()
    }

    private fun initSipCall() {
        val lifecycle = viewLifecycleOwner.lifecycle
        lifecycle.coroutineScope.launch {
            // Collection is cancelled below STARTED and restarted when the view starts again, so
            // no call or message is handled while it is stopped.
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.initSipCall.collect {
                    if (it) {
                        // Only true starts a call, and the view model is told to consume it before
                        // the call is placed; false is ignored.
                        viewModel.consumeInitCall()
                        InitCallFragment.callNumber(
                            childFragmentManager,
                            numberInfo.first,
                            numberInfo.second,
                            source
                        )
                    }
                }
            }
        }
    }

    private fun legacyCallAlert() {
        val lifecycle = viewLifecycleOwner.lifecycle
        lifecycle.coroutineScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.legacyCallAlert.collect {
                    // Runs for every emission, success or failure, before the message is chosen.
                    legacyCallInitiated()
                    // Success with a null or empty message gives "", so nothing is shown. Failure
                    // with no error text falls back to general_error.
                    val message = if (it.status) {
                        if (it.message.isNullOrEmpty()) {
                            ""
                        } else {
                            it.message
                        }
                    } else {
                        if (it.errorMessage.isNullOrEmpty()) {
                            getString(R.string.general_error)
                        } else {
                            it.errorMessage
                        }
                    }
                    if (message.isNotEmpty()) {
                        showMessage(requireContext(), message)
                    }
                }
            }
        }
    }

    /**
     * Empty by default; subclasses may override it.
     */
    protected open fun legacyCallInitiated() {
    }

    private fun accountRegistrationState() {
        val lifecycle = viewLifecycleOwner.lifecycle
        lifecycle.coroutineScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.accountRegistrationState.collect {
                    // Only true shows the not-registered message.
                    if (it) {
                        showMessage(requireContext(), getString(R.string.message_account_not_registered_yet))
                    }
                }
            }
        }
    }

    protected fun dialNumber(name: String, number: String, source: Source) {
        // These are stored before dialing so that a later initSipCall emission finds them set.
        numberInfo = Pair(name, number)
        this.source = source
        viewModel.dialNumber(name, number, source)
    }

    protected abstract fun getSource(): String
}
