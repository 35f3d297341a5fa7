/*
 * Shows an incoming call: the reject, ignore and answer buttons call the view model, and answering
 * first asks the injected permission handler for the microphone. While the view is resumed, the
 * fragment collects the view model's call and redraws for each state: name and avatar while
 * ringing, a two-button row once ignored, and navigation to the call screen for any other state.
 * All navigation goes through navigateSafe from incomingCallFragment. Back finishes the whole
 * activity.
 */
package be.nordeno.cloudcall.call.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController

import be.nordeno.cloudcall.NavigationCallDirections
import be.nordeno.cloudcall.R
import be.nordeno.cloudcall.call.ui.viewmodels.IncomingCallViewModel
import be.nordeno.cloudcall.data.sip.CloudCallState
import be.nordeno.cloudcall.databinding.FragmentIncomingCallBinding
import be.nordeno.cloudcall.di.PermissionHandlerFragment
import be.nordeno.cloudcall.permission.PermissionHandler
import be.nordeno.cloudcall.util.showMessage
import be.nordeno.cloudcall.util.ext.navigateSafe

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlinx.coroutines.launch

@AndroidEntryPoint
class IncomingCallFragment : Hilt_IncomingCallFragment() {
	private lateinit var binding: FragmentIncomingCallBinding // viewbinding
	@Inject @PermissionHandlerFragment lateinit var permissionHandler: PermissionHandler
	internal val viewModel: IncomingCallViewModel by viewModels()
	
	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		// Inflate the layout for this fragment using viewbinding
		binding = FragmentIncomingCallBinding.inflate(inflater, container, false)
		return binding.root
	}
	
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// button clicked listeners
		binding.rejectCallBtn.setOnClickListener {
			viewModel.rejectCall()
			findNavController().navigateSafe(R.id.incomingCallFragment,
				NavigationCallDirections.actionToCallFragment(true))
		}
		binding.ignoreCallBtn.setOnClickListener {
			viewModel.ignoreCall()
		}
		binding.ansCallBtn.setOnClickListener {
			// The call is answered only after permission is granted; a denial shows a message and
			// rejects the call without navigating.
			permissionHandler.requestMicPermission { accepted ->
				if (accepted) {
					viewModel.answerCall()
					findNavController().navigateSafe(R.id.incomingCallFragment,
						NavigationCallDirections.actionToCallFragment(true))
				} else {
					showMessage(requireContext(), getString(R.string.permission_mic_needed))
					viewModel.rejectCall()
				}
			}
		}
		// observe the call status
		viewLifecycleOwner.lifecycle.coroutineScope.launch {
			// Collection stops when the view drops below RESUMED and restarts on resume, so the
			// screen only reacts while it is in front.
			viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
				viewModel.call
					.collect { call ->
						if (call != null) {
							// A null call is skipped, leaving the screen as it was.
							when (call.state) {
								// ringing
								CloudCallState.INCOMING_RINGING -> {
									binding.nameView.text = call.name
									// we'll check if we have a name or a number to display
									var showNumberAvatar = true
									// The number avatar is used only if every character is a digit
									// or '+': "+3212345" shows it, "Anna" shows initials. An empty
									// name never clears the flag, so it also shows the number
									// avatar.
									call.name.forEach { ch ->
										if (!(ch.isDigit() || ch == '+')) showNumberAvatar = false
									}
									if (showNumberAvatar) {
										binding.avatarView.visibility = View.GONE
										binding.numberAvatarView.visibility = View.VISIBLE
									} else {
										binding.avatarView.visibility = View.VISIBLE
										binding.numberAvatarView.visibility = View.GONE
										binding.avatarView.setNameInitials(call.name)
										binding.avatarView.setAvatarImageUrl(null)
									}
								}
								// ignored
								CloudCallState.INCOMING_IGNORED -> {
									// With the ignore button gone, answer and reject each get
									// weight 0.5. Each changed layout params object is set back on
									// its view so the new weight is applied.
									binding.ignoreView.visibility = View.GONE
									(binding.ansView.layoutParams as LinearLayout.LayoutParams).apply {
										weight = 0.5F
									}.also { binding.ansView.layoutParams = it }
									(binding.rejectView.layoutParams as LinearLayout.LayoutParams).apply {
										weight = 0.5F
									}.also { binding.rejectView.layoutParams = it }
								}
								else -> {
									// Any state other than ringing or ignored means the call has
									// moved on, so the call screen takes over.
									findNavController().navigateSafe(R.id.incomingCallFragment,
										NavigationCallDirections.actionToCallFragment(true))
								}
							}
						}
					}
			}
		}
		// handle back button press
		requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
			override fun handleOnBackPressed() {
				// Finishing the activity closes the call screen instead of popping the back stack.
				requireActivity().finish()
			}
		})
	}
}
