/*
 * Headless fragment that starts an outgoing call: callNumber attaches it with the contact name,
 * number and source ordinal as arguments. Each time it starts, it asks for notification
 * permission, then microphone permission, and then hands those arguments to InitCallViewModel. Two
 * view model flows end its life: a non-null outgoing call removes it and opens CallActivity for
 * that call id, and a true transfer-complete value removes it. A denied permission, a back press
 * or the callback given to callPhoneNumber also removes it.
 */
package be.nordeno.cloudcall.call.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.repeatOnLifecycle
import be.nordeno.cloudcall.R
import be.nordeno.cloudcall.call.ui.CallActivity
import be.nordeno.cloudcall.call.ui.viewmodels.InitCallViewModel
import be.nordeno.cloudcall.databinding.FragmentInitCallBinding
import be.nordeno.cloudcall.di.PermissionHandlerFragment
import be.nordeno.cloudcall.domain.models.Source
import be.nordeno.cloudcall.permission.PermissionHandler
import be.nordeno.cloudcall.util.showMessage
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Fragment for initiating the call sequence. It requests the notification and microphone permissions
 * and then starts the outgoing call, removing itself once the call screen is opened.
 */
@AndroidEntryPoint
class InitCallFragment : Hilt_InitCallFragment() {

    /**
     * Hilt injects this when the fragment attaches, so it is ready by the time onStart uses it.
     */
    @PermissionHandlerFragment
    @Inject
    lateinit var permissionHandler: PermissionHandler

    companion object {

        // Argument keys
        const val ACTION_CALL = "action_call"
        const val ACTION_CALL_CONTACT_NAME = "action_call_contact_name"
        const val ACTION_CALL_NUMBER = "action_call_number"
        const val PHONE_NAME_ARG = "phone_name_arg"
        const val PHONE_NUMBER_ARG = "phone_number_arg"
        /**
         * The value under this key is the Source ordinal as an Int, read back with getInt in
         * onStart, so reordering the Source constants changes how stored values are read.
         */
        const val SOURCE_ARG = "source_arg"

        fun callNumber(
            fragmentManager: FragmentManager,
            name: String,
            number: String,
            source: Source,
        ) {
            val fragment = InitCallFragment()
            // Name and number are always put here, which is what the non-null assertions in
            // onStart depend on.
            val bundle = bundleOf(ACTION_CALL to ACTION_CALL_NUMBER,
                    PHONE_NAME_ARG to name,
                    PHONE_NUMBER_ARG to number,
                    SOURCE_ARG to source.ordinal)

            fragment.arguments = bundle
            toCall(fragmentManager, fragment)
        }

        /**
         * Adds the fragment to the given fragment manager without a view container.
         */
        private fun toCall(fragmentManager: FragmentManager, fragment: Fragment) {
            // No container id is given, so the view from onCreateView is never placed in the
            // activity layout. The view lifecycle still runs, and the collectors and back callback
            // in onViewCreated rely on it.
            fragmentManager.beginTransaction()
                    .add(fragment, "InitCallFragment")
                    .commit()
        }
    }

    private val viewModel by viewModels<InitCallViewModel>()

    /**
     * Removes this fragment from its parent fragment manager.
     */
    private fun remove(): Int {
        // commit is asynchronous, so the fragment stays attached until the transaction runs, and
        // callers can still use its context right after this returns.
        return this.parentFragmentManager.beginTransaction()
                .remove(this)
                .commit()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val binding = FragmentInitCallBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The callback is tied to the view lifecycle and enabled from the start, so while this
        // fragment is present a back press only removes it.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object :
                OnBackPressedCallback(true) {

            override fun handleOnBackPressed() {
                remove()
            }
        })

        val outgoingCallFlow = viewModel.outgoingCallFlow
        val resumedLifecycle = viewLifecycleOwner.lifecycle
        resumedLifecycle.coroutineScope.launch {
            // Collection stops whenever the view drops below RESUMED and restarts on resume, so a
            // call id is acted on only while the fragment is resumed.
            resumedLifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                outgoingCallFlow.collect {
                    if (it != null) {
                        // Removal is queued before startActivity, but requireContext still works
                        // because the commit has not run yet.
                        remove()
                        startActivity(CallActivity.outgoingCallIntent(requireContext(), it.callId))
                    }
                }
            }
        }

        val transferCompleteFlow = viewModel.transferCompleteFlow
        val startedLifecycle = viewLifecycleOwner.lifecycle
        startedLifecycle.coroutineScope.launch {
            // Uses STARTED rather than RESUMED, so a completed transfer is also handled while the
            // fragment is started but not resumed.
            startedLifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                transferCompleteFlow.collect {
                    if (it) remove()
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // This runs on every start, so the permission chain and callPhoneNumber can run again
        // after the fragment is stopped and restarted. The microphone is requested only once
        // notifications are granted.
        permissionHandler.requestPostNotifications { postNotificationsGranted ->
            if (postNotificationsGranted) {
                permissionHandler.requestMicPermission { micPermissionGranted ->
                    if (micPermissionGranted) {
                        val number = requireArguments().getString(PHONE_NUMBER_ARG)!!
                        val name = requireArguments().getString(PHONE_NAME_ARG)!!
                        val source = requireArguments().getInt(SOURCE_ARG)
                        // The lambda removes this fragment whenever the view model invokes it.
                        viewModel.callPhoneNumber(name, number, source) { remove() }
                    } else {
                        requireContext().showMessage(getString(R.string.permission_mic_needed))
                        remove()
                    }
                }
            } else {
                // Each denial branch shows its own explanation and then removes the fragment, so
                // the call does not start.
                requireContext().showMessage(getString(R.string.permission_show_notification_in_call))
                remove()
            }
        }
    }

}
