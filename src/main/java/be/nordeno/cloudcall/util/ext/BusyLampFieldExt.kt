/*
 * Converts the phone library's busy lamp field objects into the app's own Blf model, mapping each
 * library state one to one onto a BlfState value.
 */
package be.nordeno.cloudcall.util.ext

import be.nordeno.cloudcall.domain.models.Blf
import be.nordeno.cloudcall.domain.models.BlfState
import cz.dorvezo.libsoftphone.data.BusyLampField

fun BusyLampField.toBlf(): Blf {
    return Blf(state = this.state.toBlfState(), callPickupUri = this.callPickupUri)
}

/**
 * The when has no else branch, so adding a new library state stops compilation until it is mapped
 * here.
 */
fun BusyLampField.State.toBlfState(): BlfState {
    return when (this) {
        BusyLampField.State.Unknown -> BlfState.UNKNOWN
        BusyLampField.State.WaitingForFirstStatusUpdate -> BlfState.WAITING_FOR_FIRST_STATUS_UPDATE
        BusyLampField.State.NotFound -> BlfState.NOT_FOUND
        BusyLampField.State.Idle -> BlfState.IDLE
        BusyLampField.State.Ringing -> BlfState.RINGING
        BusyLampField.State.Established -> BlfState.ESTABLISHED
        BusyLampField.State.Error -> BlfState.ERROR
    }
}
