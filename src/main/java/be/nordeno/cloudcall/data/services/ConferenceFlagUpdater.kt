package be.nordeno.cloudcall.data.services

import be.nordeno.cloudcall.data.sip.ActiveCalls
import be.nordeno.cloudcall.data.sip.Call

internal class ConferenceFlagUpdater : suspend (ActiveCalls, Call?) -> ActiveCalls {

    // In conference when the given call carries a conference id
    override suspend fun invoke(calls: ActiveCalls, disconnectedCall: Call?): ActiveCalls {
        // A null call, or one without a conference id, gives false; only the flag changes.
        val isInConference = disconnectedCall?.takeIf { it.conferenceId != null } != null
        return calls.copy(
            confFocused = isInConference
        )
    }
}
