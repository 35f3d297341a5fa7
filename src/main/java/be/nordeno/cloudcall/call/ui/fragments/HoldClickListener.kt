/*
 * Asks the view model to change the held state of the call this listener was built for.
 */
package be.nordeno.cloudcall.call.ui.fragments

import android.view.View
import be.nordeno.cloudcall.data.sip.Call

internal class HoldClickListener(
    private val fragment: CallFragment,
    private val call: Call
) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.viewModel.setCallHeld(call)
    }
}
