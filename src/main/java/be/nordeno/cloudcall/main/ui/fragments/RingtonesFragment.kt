/*
 * Lists ringtones from the activity-scoped SoundViewModel and lets the user pick one. Clicks go to
 * updateRingtone. Two coroutines collect the ringtone list and the current selection while the
 * view is started; they fill the adapter, mark and scroll to the selection, and start or stop
 * playback.
 */
package be.nordeno.cloudcall.main.ui.fragments

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.repeatOnLifecycle
import be.nordeno.cloudcall.databinding.FragmentRingtonesBinding
import be.nordeno.cloudcall.main.ui.adapters.RingtonesAdapter
import be.nordeno.cloudcall.main.ui.viewmodels.SoundViewModel
import be.nordeno.cloudcall.util.ext.addDivider
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class RingtonesFragment :
    Hilt_RingtonesFragment<FragmentRingtonesBinding>(
        FragmentRingtonesBinding::inflate
    ) {
    /**
     * Scoped to the host activity, so other fragments of that activity share this instance and its
     * selection.
     */
    override val viewModel by activityViewModels<SoundViewModel>()
    /**
     * Assigned in onViewCreated; reading it earlier throws.
     */
    lateinit var adapter: RingtonesAdapter

    override fun toolbar(): Toolbar {
        return requireBinding().toolbar
    }

    private val onRingtoneItemClickListener: (String) -> Unit = { selected: String ->
        viewModel.updateRingtone(selected)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = requireBinding()

        adapter = RingtonesAdapter(onRingtoneItemClickListener)
        binding.ringtonesList.adapter = adapter
        binding.ringtonesList.addDivider()

        val ringTones = viewModel.ringTones
        viewLifecycleOwner.lifecycle.coroutineScope.launch {
            // Collection is cancelled when the view stops and restarts on the next start, so each
            // flow's latest value is reapplied on return.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                ringTones.collect {
                    adapter.submitList(it)
                }
            }
        }

        val ringTone = viewModel.ringTone
        viewLifecycleOwner.lifecycle.coroutineScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                ringTone.collect {
                    adapter.setSelectedRingtone(it)
                    requireBinding().ringtonesList.scrollToPosition(viewModel.getIndexOfRingtone(it))

                    // An empty selection stops playback; any other value plays that ringtone as a
                    // preview.
                    if (it.isEmpty()) {
                        viewModel.stopMediaPlayer()
                    } else {
                        viewModel.startMediaPlayer(it)
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops playback so the preview does not outlive the view.
        viewModel.stopMediaPlayer()
    }
}
