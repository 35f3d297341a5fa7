/*
 * Pairs a call audio route with a selection flag and its id.
 */
package be.nordeno.cloudcall.call.ui.adapters

import be.nordeno.cloudcall.data.sip.CallAudioRoute

data class AudioRoute(
    val route: CallAudioRoute,
    var isSelected: Boolean = false,
    val id: Int = route.id
)
