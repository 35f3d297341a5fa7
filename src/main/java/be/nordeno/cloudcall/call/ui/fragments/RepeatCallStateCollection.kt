/*
 * Restarts collectCallState whenever the lifecycle reaches state and cancels it when the lifecycle
 * falls below that state, suspending until the lifecycle is destroyed.
 */
package be.nordeno.cloudcall.call.ui.fragments

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

import be.nordeno.cloudcall.data.sip.Call
import be.nordeno.cloudcall.databinding.FragmentCallBinding

import kotlinx.coroutines.flow.Flow

suspend fun CallFragment.repeatCollectCallState(lifeCycle: Lifecycle, state: Lifecycle.State, flow: Flow<List<Call>>, binding: FragmentCallBinding) {
    lifeCycle.repeatOnLifecycle(state) { collectCallState(flow, binding) }
}
