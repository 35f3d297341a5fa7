/*
 * Polls the softphone library's mute state every 500 ms and emits every reading, unchanged ones
 * included, until the coroutine is cancelled.
 */
package be.nordeno.cloudcall.data.sip

import cz.dorvezo.libsoftphone.Instance

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

class AudioMuteFlowCollector {

    suspend fun collect(collector: FlowCollector<Boolean>) {
        while (true) {
            collector.emit(Instance.Audio.isMuted())
            delay(500)
        }
    }
}
