/*
 * Lists the audio output routes, each with a numeric id. It maps each route to a display label and
 * an icon resource.
 */
package be.nordeno.cloudcall.data.sip

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import be.nordeno.cloudcall.R

enum class CallAudioRoute(val id: Int) {
    UNSELECTED(id = -1),
    RECEIVER(id = 0),
    SPEAKER(id = 1),
    BLUETOOTH_SCO(id = 2),
    BLUETOOTH_A2DP(id = 3),
    HEADSET(id = 4);

    /**
     * `UNSELECTED` yields -1, which is not a valid resource id, so callers must check for it
     * before loading a string. Both Bluetooth profiles share one label.
     */
    @StringRes
    fun getRouteResId(): Int {
        return when (this) {
            UNSELECTED -> -1
            RECEIVER -> R.string.route_receiver
            HEADSET -> R.string.route_headset
            SPEAKER -> R.string.route_speaker
            BLUETOOTH_A2DP, BLUETOOTH_SCO -> R.string.route_bluetooth
        }
    }

    /**
     * The same -1 rule applies to icons. Both Bluetooth profiles share one icon, and `SPEAKER`
     * uses the volume icon.
     */
    @DrawableRes
    fun getAudioRouteIcon(): Int {
        return when (this) {
            UNSELECTED -> -1
            RECEIVER -> R.drawable.ic_route_receiver
            HEADSET -> R.drawable.ic_route_headset
            SPEAKER -> R.drawable.ic_volume_up
            BLUETOOTH_A2DP, BLUETOOTH_SCO -> R.drawable.ic_route_bluetooth
        }
    }
}
