/*
 * Shows a bottom sheet that offers three ways to activate a call flow. The activation buttons
 * dismiss the sheet, then pass a wait code to the listener set through
 * setOnBottomSheetDismissListener; Cancel only dismisses. The listener is a plain field, so it is
 * lost if the fragment is recreated and must be set again before a button is tapped.
 */
package be.nordeno.cloudcall.main.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import be.nordeno.cloudcall.R
import be.nordeno.cloudcall.databinding.FragmentCallFlowActivateBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class CallFlowActivateFragment: BottomSheetDialogFragment() {

    companion object {
        const val TAG = "CallFlowActivateFragment"

        /**
         * Wait codes passed to the listener; what each one means is up to the caller.
         */
        const val IMMEDIATELY = 0
        const val NO_ACTIVE_CALLS = 1
        const val FORCE_AFTER_HOUR = 2
    }

    private lateinit var binding: FragmentCallFlowActivateBinding
    private var onDismissListener: ((wait: Int) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applies the dialog theme in onCreate because the style must be set before the dialog is
        // built.
        setStyle(STYLE_NORMAL, R.style.ClearHistoryBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCallFlowActivateBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.activateWhenNoActiveCallsBtn.setOnClickListener {
            dismissAndInvokeListener(NO_ACTIVE_CALLS)
        }

        binding.activateWhenNoActiveCallsForceBtn.setOnClickListener {
            dismissAndInvokeListener(FORCE_AFTER_HOUR)
        }


        binding.activateImmediatelyBtn.setOnClickListener {
            dismissAndInvokeListener(IMMEDIATELY)
        }

        binding.cancelBtn.setOnClickListener {
            dismiss()
        }
    }

    /**
     * Dismisses first, then notifies; if no listener is set, the choice is dropped.
     */
    private fun dismissAndInvokeListener(wait: Int){
        dismiss()
        onDismissListener?.invoke(wait)
    }

    /**
     * Holds only one listener; a new call replaces the previous one.
     */
    fun setOnBottomSheetDismissListener(listener: (wait: Int) -> Unit) {
        this.onDismissListener = listener
    }
}
