/*
 * Shows a confirmation dialog for clearing all call history, with a cancel button and a clear
 * button. The dialog style is set in onCreate, the layout is inflated in onCreateView, and the
 * button listeners are wired in onViewCreated once the binding exists. Cancel only closes the
 * dialog. Clear asks the view model to delete all history, then closes it.
 */
package be.nordeno.cloudcall.main.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import be.nordeno.cloudcall.R
import be.nordeno.cloudcall.databinding.FragmentClearHistoryBinding
import be.nordeno.cloudcall.main.ui.viewmodels.ClearHistoryViewModel
import dagger.hilt.android.AndroidEntryPoint

/**
 * Dialog Fragment for Clearing All Call History
 */
@AndroidEntryPoint
class ClearHistoryFragment : Hilt_ClearHistoryFragment() {

    companion object {
        const val TAG = "ClearHistoryFragment"
    }

    /**
     * Assigned in onCreateView, so any read before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentClearHistoryBinding

    private val viewModel: ClearHistoryViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set here because the style has to be in place before the dialog window is built.
        setStyle(STYLE_NORMAL, R.style.ClearHistoryBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment adds the returned root view to the
        // container itself.
        binding = FragmentClearHistoryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.cancelBtn.setOnClickListener {
            dismiss()
        }

        binding.clearHistoryBtn.setOnClickListener {
            viewModel.deleteAllHistory()
            dismiss()
        }
    }
}
