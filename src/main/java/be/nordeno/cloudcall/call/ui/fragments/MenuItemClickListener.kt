/*
 * Handles toolbar menu clicks on the call screen by choosing a navigation target, and always
 * returns true to mark the click as consumed.
 */
package be.nordeno.cloudcall.call.ui.fragments

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.findNavController
import be.nordeno.cloudcall.R
import be.nordeno.cloudcall.data.sip.ActiveCalls
import be.nordeno.cloudcall.data.sip.CallPickAction
import be.nordeno.cloudcall.util.ext.navigateSafe

internal class MenuItemClickListener(
    private val activeCalls: ActiveCalls,
    private val fragment: CallFragment
) : Toolbar.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        fragment.findNavController().navigateSafe(
            R.id.callFragment, when (item.itemId) {
                R.id.call_list -> {
                    CallFragmentDirections.actionCallFragmentToCallListFragment(
                        callPickerType = CallPickAction.SWITCH.ordinal
                    )
                }

                else -> when (activeCalls.confFocused) {
                    true -> {
                        CallFragmentDirections.actionCallFragmentToCallListFragment(
                            callPickerType = CallPickAction.GROUP.ordinal
                        )
                    }

                    false -> {
                        CallFragmentDirections.actionCallFragmentToCallInfoFragment()
                    }
                }
            }
        )

        return true
    }
}
