/*
 * Shows the name of the current ringtone on the sound screen and opens the ringtone list when its
 * row is tapped. Each value from the view model's ringTone flow is turned into a display name by
 * getRingtoneName and written into the binding, while the flow is collected.
 */
package be.nordeno.cloudcall.main.ui.fragments

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import be.nordeno.cloudcall.R
import be.nordeno.cloudcall.databinding.FragmentSoundBinding
import be.nordeno.cloudcall.main.ui.viewmodels.SoundViewModel
import be.nordeno.cloudcall.util.ext.navigateSafe
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class SoundFragment : Hilt_SoundFragment<FragmentSoundBinding>(FragmentSoundBinding::inflate) {
    /**
     * activityViewModels scopes the instance to the host activity, so it outlives this fragment's
     * view and is the same object any fragment of that activity gets when it asks for
     * SoundViewModel.
     */
    override val viewModel by activityViewModels<SoundViewModel>()
    override fun toolbar(): Toolbar = requireBinding().toolbar

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val ringTone = viewModel.ringTone
        // The view's lifecycle is used, not the fragment's, so the coroutine ends with the view
        // and a recreated view starts its own collection.
        val lifecycle = viewLifecycleOwner.lifecycle
        // Collect the ringtone only while the view is at least started
        lifecycle.coroutineScope.launch {
            // Each return to STARTED runs the block again and collects the flow from scratch.
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                ringTone.collect {
                    requireBinding().apply {
                        ringtoneTitle.text = viewModel.getRingtoneName(it)
                        // The listener ignores the emitted value, so setting it again on every
                        // emission keeps the same behaviour.
                        itemRingtoneView.setOnClickListener {
                            findNavController().navigateSafe(
                                R.id.soundFragment,
                                SoundFragmentDirections.actionSoundFragmentToRingtonesFragment()
                            )
                        }
                    }
                }
            }
        }
    }
}
