package be.nordeno.cloudcall.call.ui.fragments

import be.nordeno.cloudcall.data.sip.Call
import be.nordeno.cloudcall.databinding.FragmentCallBinding

import kotlinx.coroutines.flow.Flow

class CallRepeatCollectBlock(
    private val flow: Flow<Call?>,
    private val fragment: CallFragment,
    private val binding: FragmentCallBinding
) {
    suspend fun run() {
        // One CallCollector handles every emission of this collection and keeps only its
        // conference-call jobs between them.
        flow.collect(CallCollector(fragment, binding))
    }
}
