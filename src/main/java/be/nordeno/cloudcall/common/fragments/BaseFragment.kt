package be.nordeno.cloudcall.common.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import be.nordeno.cloudcall.common.viewmodels.BaseViewModel
import be.nordeno.cloudcall.util.showMessage
import kotlinx.coroutines.launch

/**
 * Base of the screens with a view binding: inflates the binding, sends the toolbar's navigation
 * click up, shows the view model's alerts and, after a refresh that the user started
 * ([showAlert]) while offline, the connectivity alert.
 */
abstract class BaseFragment<VB : ViewBinding>(
    private val inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB
) : Fragment() {

    abstract val viewModel: BaseViewModel

    private var binding: VB? = null

    /**
     * Set before a refresh that the user started; read and reset when that load ends.
     */
    var showAlert = false

    /**
     * The binding of the current view; it stays until the next view is created.
     */
    fun requireBinding(): VB = checkNotNull(binding) { "no view binding: the view is not created" }

    /**
     * The screen's toolbar, if it has one.
     */
    open fun toolbar(): Toolbar? = null

    /**
     * The toolbar's navigation icon; 0 keeps the one the layout gives.
     */
    open fun getNavigationIcon(): Int = 0

    /**
     * The toolbar's up button; a screen with inner states closes them first.
     */
    open fun navigateUp() {
        findNavController().navigateUp()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbar()?.let { toolbar ->
            if (getNavigationIcon() != 0) toolbar.setNavigationIcon(getNavigationIcon())
            toolbar.setNavigationOnClickListener { navigateUp() }
        }

        val lifecycle = viewLifecycleOwner.lifecycle
        lifecycle.coroutineScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.alert.collect { message ->
                    if (!message.isNullOrBlank()) showMessage(requireContext(), message.trim())
                }
            }
        }
        lifecycle.coroutineScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.loading.collect { loading ->
                    if (!loading && showAlert) {
                        showAlert = false
                        if (viewModel.connectivityChangeFlow?.value?.isConnected == false) {
                            viewModel.showConnectivityAlert()
                        }
                    }
                }
            }
        }
    }
}
