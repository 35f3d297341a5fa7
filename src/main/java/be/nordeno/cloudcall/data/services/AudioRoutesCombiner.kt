/*
 * Joins the current audio route and the list of all routes into one AudioRoutes value.
 */
package be.nordeno.cloudcall.data.services

import be.nordeno.cloudcall.data.sip.AudioRoutes
import be.nordeno.cloudcall.data.sip.CallAudioRoute

private class AudioRoutesCombiner : suspend (CallAudioRoute, List<CallAudioRoute>) -> AudioRoutes {

    override suspend fun invoke(
        currentRoute: CallAudioRoute,
        allRoutes: List<CallAudioRoute>
    ): AudioRoutes {
        // The current route is not checked against the list and may be missing from it.
        return AudioRoutes(
            currentAudioRoute = currentRoute,
            availableAudioRoutes = allRoutes
        )
    }
}
