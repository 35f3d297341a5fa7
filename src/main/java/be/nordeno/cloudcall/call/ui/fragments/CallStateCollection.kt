/*
 * Feeds every call-list update to a PauseButtonCollector and suspends until the flow ends or is
 * cancelled.
 */
package be.nordeno.cloudcall.call.ui.fragments

import be.nordeno.cloudcall.data.sip.Call
import be.nordeno.cloudcall.databinding.FragmentCallBinding

import kotlinx.coroutines.flow.Flow

suspend fun CallFragment.collectCallState(flow: Flow<List<Call>>, binding: FragmentCallBinding) {
    flow.collect(PauseButtonCollector(binding, this))
}
