/*
 * The active audio route together with the routes that can be selected.
 */
package be.nordeno.cloudcall.data.sip

data class AudioRoutes(
    val currentAudioRoute: CallAudioRoute,
    val availableAudioRoutes: List<CallAudioRoute>,
)
