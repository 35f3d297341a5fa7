package be.nordeno.cloudcall.data.services

/**
 * Moves the focus to the given call, holding the call in focus unless there are 3 calls, and re-emits the calls.
 * @param callId The callId of the call, we request to switch to.
 */
internal class SwitchCallLambda(
    private val callId: String,
    private val service: SoftphoneSipService,
) {
    suspend operator fun invoke() {
        if (callId == service.callIdInFocus) return

        // Requires callIdInFocus to be non-null unless there are exactly three calls, else !!
        // throws.
        if (service.getCurrentCallCount() != 3) service.sipManager.setCallHeld(service.callIdInFocus!!, true)
        service.callIdInFocus = callId
        // Re-emits so focus consumers recompute.
        service.callsFlow.emit(service.callsCache)
    }
}
