/*
 * Ends each given call in turn according to its current library state.
 */
package be.nordeno.cloudcall.data.sip

import cz.dorvezo.libsoftphone.data.Call
import cz.dorvezo.libsoftphone.event.CallEvent
import cz.dorvezo.libsoftphone.Instance

import kotlinx.coroutines.delay

class EndAllCalls(
    private val calls: Array<CallEvent>
) {
    suspend fun run() {
        for (call in calls) {
            when (Instance.Calls.getState(call)) {
                // Incoming calls, whether ringing, trying or ignored, are rejected everywhere with
                // a user-type reason.
                Call.State.IncomingRinging, Call.State.IncomingTrying, Call.State.IncomingIgnored -> Instance.Calls.rejectIncomingEverywhere(
                    call,
                    Call.RejectReason("Switched to legacy mode", Call.RejectReason.Type.User),
                )
                Call.State.Established, Call.State.Trying, Call.State.Ringing -> {
                    Instance.Calls.hangup(call)
                    // Only hangups wait 300 ms before the next call is handled; rejects and closes
                    // move on at once.
                    delay(300)
                }
                else -> Instance.Calls.close(call)
            }
        }
    }
}
