package be.nordeno.cloudcall.main.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import be.nordeno.cloudcall.R
import be.nordeno.cloudcall.databinding.FragmentLogsBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.hilt.android.AndroidEntryPoint

/**
 * A [BottomSheetDialogFragment] class responsible for handling
 * the logs bottom sheet ui menu in our app.
 */
@AndroidEntryPoint
class LogsFragment : Hilt_LogsFragment() {

    private lateinit var binding: FragmentLogsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applying the style in onCreate, before the dialog is built, is what lets the sheet use
        // LogsBottomSheetDialogTheme; calling setStyle once the dialog exists has no effect on it.
        setStyle(STYLE_NORMAL, R.style.LogsBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager attaches the returned root view
        // itself.
        val view = FragmentLogsBinding.inflate(inflater, container, false)
        binding = view
        return view.root
    }

    /**
     * @see[androidx.fragment.app.Fragment.onViewCreated]
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Sets the click listeners for the buttons of this screen.
        binding.sendToCloudSupportButton.setOnClickListener { dismissAndInvokeListener() }
        binding.cancelButton.setOnClickListener { dismiss() }
    }

    companion object {
        const val TAG = "LogsFragment"
    }

    /**
     * Null until setOnBottomSheetDismissListener is called, in which case sending to support only
     * dismisses the sheet.
     */
    private var onDismissListener: (() -> Unit)? = null


    /**
     * Dismisses the bottom sheet and invokes the custom dismiss listener if set.
     */
    private fun dismissAndInvokeListener() {
        // dismiss() runs before the listener. The cancel button only dismisses and never invokes
        // the listener.
        dismiss()
        onDismissListener?.invoke()
    }

    /**
     * Sets a listener to be called when the bottom sheet is dismissed.
     *
     * @param listener The listener to invoke on dismiss.
     */
    fun setOnBottomSheetDismissListener(listener: () -> Unit) {
        onDismissListener = listener
    }
}
