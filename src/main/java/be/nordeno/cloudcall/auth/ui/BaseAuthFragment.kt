package be.nordeno.cloudcall.auth.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBinding
import be.nordeno.cloudcall.common.fragments.BaseFragment
import be.nordeno.cloudcall.main.ui.MainActivity
import kotlinx.coroutines.launch

/**
 * Base of the login screens (BaseFragment shows the view model's alerts): on every login outcome
 * it ends the progress through onAuthResponse. A successful login opens MainActivity and closes
 * the login activity.
 */
abstract class BaseAuthFragment<VB : ViewBinding>(
    inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB
) : BaseFragment<VB>(inflate) {

    abstract override val viewModel: BaseAuthViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val lifecycle = viewLifecycleOwner.lifecycle
        lifecycle.coroutineScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.authSuccess.collect { success ->
                    onAuthResponse()
                    if (success) {
                        startActivity(Intent(requireContext(), MainActivity::class.java))
                        requireActivity().finish()
                    }
                }
            }
        }
    }

    /**
     * Called for each login outcome, success or failure, to hide the progress the screen shows.
     */
    abstract fun onAuthResponse()
}
