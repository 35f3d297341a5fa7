/*
 * Shows an in-call keypad screen that forwards key presses and releases to the view model as DTMF
 * on and off calls, and mirrors the view model's dialed digits in a read-only text field. While
 * the view is started, it follows the call in focus, rebinding the hang-up button and showing
 * either a conference summary or the caller's name and number. The field is written only from the
 * view model's dtmfDigits flow, and the clear button goes back through the view model. The binding
 * is set in onCreateView and must exist before onViewCreated wires the listeners.
 */
package be.nordeno.cloudcall.call.ui.fragments

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import be.nordeno.cloudcall.R
import be.nordeno.cloudcall.call.ui.viewmodels.CallKeypadViewModel
import be.nordeno.cloudcall.databinding.FragmentCallKeypadBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

@AndroidEntryPoint
class CallKeypadFragment : Hilt_CallKeypadFragment() {

    private val viewModel: CallKeypadViewModel by viewModels()
    private lateinit var binding: FragmentCallKeypadBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCallKeypadBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The field is disabled so it cannot be edited by hand; the keypad is given an input
        // connection created from it with a blank EditorInfo.
        binding.number.isEnabled = false
        binding.keypad.inputConnection = binding.number.onCreateInputConnection(EditorInfo())

        binding.hideBtn.setOnClickListener {
            findNavController().navigateUp()
        }

        binding.keypad.onPressListener = viewModel::dtmfOn
        binding.keypad.onDepressListener = viewModel::dtmfOff

        val callInFocusFlow = viewModel.callInFocusFlow.filterNotNull()
        val startedLifecycle = viewLifecycleOwner.lifecycle
        startedLifecycle.coroutineScope.launch {
            startedLifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each emitted call replaces the hang-up listener, so the button ends the call
                // that is currently in focus; null values were already dropped by filterNotNull.
                callInFocusFlow.collect { call ->
                    binding.endCallBtn.setOnClickListener {
                        viewModel.hangUp(call.callId)
                    }
                    // A non-null conference id selects the group view, with a participant count
                    // read once per emission; otherwise the call's own name and number are shown.
                    call.conferenceId?.let { conferenceId ->
                        binding.nameView.text = getString(R.string.general_conference_call)
                        binding.avatarView.setImageResource(R.drawable.ic_group)
                        binding.numberView.text =
                            getString(R.string.general_n_participants, viewModel.getConfCallCount(conferenceId))
                    } ?: call.apply {
                        binding.nameView.text = name
                        binding.numberView.text = number
                        binding.avatarView.setImageResource(R.drawable.ic_person)
                    }
                }
            }
        }

        val dtmfDigits = viewModel.dtmfDigits
        val createdLifecycle = viewLifecycleOwner.lifecycle
        createdLifecycle.coroutineScope.launch {
            // CREATED keeps digits flowing into the field even while the view is stopped, unlike
            // the call collector above, which pauses below STARTED.
            createdLifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                dtmfDigits.collect {
                    binding.number.setText(it)
                }
            }
        }

        binding.number.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                s?.let {
                    // This also fires when setText writes digits from the flow, so the clear
                    // button follows view model updates as well as clearing.
                    binding.clearNumber.visibility = if (s.isNotEmpty()) View.VISIBLE else View.GONE
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable?) {}
        })
        binding.clearNumber.setOnClickListener {
            viewModel.clearDtmfDigits("")
        }
    }
}
