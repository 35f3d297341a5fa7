/*
 * Collapses the library's separate local and remote hold flags into a single app hold state.
 */
package be.nordeno.cloudcall.data.sip.ext

import be.nordeno.cloudcall.data.sip.CloudCallHoldState

import cz.dorvezo.libsoftphone.data.Call.HoldState
import cz.dorvezo.libsoftphone.data.Call.HoldStates

/**
 * When both sides are held, local hold takes precedence, so the result is LOCAL_HOLD.
 */
fun HoldStates.toCloudCallHoldState(): CloudCallHoldState {
    return if (local == HoldState.Held) {
        CloudCallHoldState.LOCAL_HOLD
    } else if (remote == HoldState.Held) {
        CloudCallHoldState.REMOTE_HOLD
    } else {
        CloudCallHoldState.NONE
    }
}
