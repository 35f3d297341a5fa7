/*
 * Opens the in-call keypad for one call by navigating from the call screen with that call's id as
 * argument. navigateSafe also receives R.id.callFragment.
 */
package be.nordeno.cloudcall.call.ui.fragments

import android.view.View
import androidx.navigation.fragment.findNavController
import be.nordeno.cloudcall.R
import be.nordeno.cloudcall.data.sip.Call
import be.nordeno.cloudcall.util.ext.navigateSafe

internal class KeypadClickListener(
    private val fragment: CallFragment,
    private val call: Call
) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.findNavController().navigateSafe(
            R.id.callFragment, CallFragmentDirections.actionCallFragmentToCallKeypadFragment(call.callId)
        )
    }
}
