package be.nordeno.cloudcall.call.ui.fragments

import androidx.navigation.fragment.findNavController

import be.nordeno.cloudcall.R
import be.nordeno.cloudcall.data.sip.CallPickAction
import be.nordeno.cloudcall.util.ext.navigateSafe

import kotlinx.coroutines.flow.FlowCollector

class NavigateToListCollector<T>(private val fragment: CallFragment) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The emitted value is only a trigger; it is still expected to be a Boolean
        value as Boolean
        // Any Boolean, even false, triggers navigation, and the list receives JOIN's ordinal as
        // its pick action.
        fragment.findNavController()
            .navigateSafe(
                R.id.callFragment, CallFragmentDirections.actionCallFragmentToCallListFragment(CallPickAction.JOIN.ordinal)
            )
    }
}
