/*
 * Splits the current conference through the view model; when activeCalls has no conference, the
 * click does nothing.
 */
package be.nordeno.cloudcall.call.ui.fragments

import android.view.View
import be.nordeno.cloudcall.data.sip.ActiveCalls

internal class SplitClickListener(
    private val activeCalls: ActiveCalls,
    private val fragment: CallFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        activeCalls.conf?.let { conference ->
            fragment.viewModel.split(conference.id)
        }
    }
}
