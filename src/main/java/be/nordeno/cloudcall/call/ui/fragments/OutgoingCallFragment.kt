package be.nordeno.cloudcall.call.ui.fragments

import android.os.Bundle
import android.view.View

import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController

import be.nordeno.cloudcall.NavigationCallDirections
import be.nordeno.cloudcall.R
import be.nordeno.cloudcall.call.ui.viewmodels.OutgoingCallViewModel
import be.nordeno.cloudcall.data.sip.CloudCallState
import be.nordeno.cloudcall.di.PermissionHandlerFragment
import be.nordeno.cloudcall.permission.PermissionHandler
import be.nordeno.cloudcall.util.Constants
import be.nordeno.cloudcall.util.ext.navigateSafe
import be.nordeno.cloudcall.util.showMessage

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlinx.coroutines.launch

@AndroidEntryPoint
class OutgoingCallFragment : Hilt_OutgoingCallFragment() {
    @PermissionHandlerFragment
    @Inject
    lateinit var permissionHandler: PermissionHandler

    override val viewModel: OutgoingCallViewModel by viewModels()

    /**
     * Last call state seen by the collector. It is kept on the fragment, so it survives collection
     * restarting when the view drops below STARTED.
     */
    private var previousState: CloudCallState = CloudCallState.UNKNOWN

    /**
     * Called immediately after [onCreateView] has returned, but before any saved state has been
     * restored in to the view. This gives subclasses a chance to initialize themselves once they
     * know their view hierarchy has been completely created. The fragment's view hierarchy is not
     * however attached to its parent at this point.
     *
     * @param view The View returned by [onCreateView].
     * @param savedInstanceState If non-null, this fragment is being re-constructed from a previous
     * saved state as given here.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = binding

        viewLifecycleOwner.lifecycle.coroutineScope.launch {
            // Collection runs only while the view is at least STARTED, and restarts each time it
            // returns there.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.call.collect { call ->
                    if (call != null) {
                        if (call.isOutgoingCall) {
                            // The listener is set again on every emission, so hangup uses the
                            // latest call values.
                            binding.endCallButton.setOnClickListener {
                                // Hanging up a call to "99" re-enables the AI call assistant
                                // first.
                                if (call.number == Constants.AI_CALL_ASSISTANT_CODE)
                                    viewModel.setAiCallAssistantDisabled(value = false)
                                viewModel.hangup()
                            }

                            binding.nameView.text = call.name
                            // An empty name also passes this check, because all() is true for no
                            // characters, so it gets the number avatar.
                            if (call.name.all { it.isDigit() || it == '+' }) {
                                // Name is a number, display number avatar
                                binding.avatarView.visibility = View.GONE
                                binding.numberAvatarView.visibility = View.VISIBLE
                            } else {
                                binding.avatarView.visibility = View.VISIBLE
                                binding.numberAvatarView.visibility = View.GONE
                                binding.avatarView.setNameInitials(call.name)
                                binding.avatarView.setAvatarImageUrl(null)
                            }

                            binding.numberView.text = call.number

                            // While connecting, the raw state name is shown. Other states leave
                            // the text unchanged unless busy applies.
                            if ((call.state == CloudCallState.TRYING) || (call.state == CloudCallState.RINGING))
                                binding.timeView.text = call.state.name
                            else if ((previousState == CloudCallState.TRYING) && (call.state == CloudCallState.TERMINATED))
                                binding.timeView.text = getString(R.string.general_busy)
                            previousState = call.state

                            binding.dialpadButton.setOnClickListener {
                                findNavController().navigateSafe(
                                    R.id.outgoingCallFragment,
                                    OutgoingCallFragmentDirections.actionOutgoingCallFragmentToCallKeypadFragment(call.callId)
                                )
                            }
                        } else {
                            // An incoming call is not handled here, so leave for the call screen
                            // without its animation.
                            findNavController().navigateSafe(
                                R.id.outgoingCallFragment,
                                NavigationCallDirections.actionToCallFragment(showAnimation = false)
                            )
                        }
                    } else {
                        // No active call, so close this screen.
                        findNavController().navigateSafe(
                            R.id.outgoingCallFragment,
                            NavigationCallDirections.actionToCallFragment(showAnimation = false)
                        )
                    }
                }
            }
        }
        requestPostNotificationsPermission()
    }

    private fun requestPostNotificationsPermission() {
        permissionHandler.requestPostNotifications { isGranted ->
            if (!isGranted) {
                showMessage(requireContext(), getString(R.string.permission_show_notification_in_call))
            }
        }
    }
}
