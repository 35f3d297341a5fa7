/*
 * For each emitted list, passes every master call's id to the fragment's view model through
 * setCallToAdd, in list order.
 */
package be.nordeno.cloudcall.call.ui.fragments

import be.nordeno.cloudcall.data.sip.Call
import kotlinx.coroutines.flow.FlowCollector

class MasterCallCollector<T>(val fragment: CallFragment) : FlowCollector<T>{
    override suspend fun emit(value: T) {
        (value as List<Call>).forEach {
            if (it.isMaster)
                fragment.viewModel.setCallToAdd(it.callId)
        }
    }
}
