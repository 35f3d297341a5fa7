/*
 * Converts between the app's route enum and the softphone library's `AudioRoute` in both
 * directions. Each value maps one to one, so a round trip returns the starting route.
 */
@file:JvmName("CallAudioRouteKt")

package be.nordeno.cloudcall.data.sip

import cz.dorvezo.libsoftphone.data.AudioRoute

fun CallAudioRoute.toAudioRoute(): AudioRoute {
    return when (this) {
        CallAudioRoute.UNSELECTED -> AudioRoute.Unselected
        CallAudioRoute.RECEIVER -> AudioRoute.Receiver
        CallAudioRoute.HEADSET -> AudioRoute.Headset
        CallAudioRoute.BLUETOOTH_SCO -> AudioRoute.BluetoothSCO
        CallAudioRoute.BLUETOOTH_A2DP -> AudioRoute.BluetoothA2DP
        CallAudioRoute.SPEAKER -> AudioRoute.Speaker
    }
}

/**
 * Neither `when` has an `else` branch, so a route added on either side stops compilation until it
 * is mapped.
 */
fun AudioRoute.toCallAudioRoute(): CallAudioRoute {
    return when (this) {
        AudioRoute.Unselected -> CallAudioRoute.UNSELECTED
        AudioRoute.Headset -> CallAudioRoute.HEADSET
        AudioRoute.Speaker -> CallAudioRoute.SPEAKER
        AudioRoute.Receiver -> CallAudioRoute.RECEIVER
        AudioRoute.BluetoothSCO -> CallAudioRoute.BLUETOOTH_SCO
        AudioRoute.BluetoothA2DP -> CallAudioRoute.BLUETOOTH_A2DP
    }
}
