/*
 * Maps every library call state onto the CloudCallState of the same name, one to one. toSipCall
 * uses it to fill a live call's state. The when is an expression with no else branch, so it must
 * cover every library state. A new library state therefore fails compilation until it is added
 * here, and no state can quietly fall through to a default.
 */
package be.nordeno.cloudcall.data.sip.ext

import be.nordeno.cloudcall.data.sip.CloudCallState

import cz.dorvezo.libsoftphone.data.Call.State

fun State.toCloudCallState(): CloudCallState {
    return when(this) {
        State.Unknown -> CloudCallState.UNKNOWN
        State.Trying -> CloudCallState.TRYING
        State.Ringing -> CloudCallState.RINGING
        State.Busy -> CloudCallState.BUSY
        State.IncomingAnswered -> CloudCallState.INCOMING_ANSWERED
        State.IncomingTrying -> CloudCallState.INCOMING_TRYING
        State.IncomingRinging -> CloudCallState.INCOMING_RINGING
        State.IncomingIgnored -> CloudCallState.INCOMING_IGNORED
        State.IncomingRejected -> CloudCallState.INCOMING_REJECTED
        State.IncomingMissed -> CloudCallState.INCOMING_MISSED
        State.Established -> CloudCallState.ESTABLISHED
        State.Error -> CloudCallState.ERROR
        State.Unauthorized -> CloudCallState.UNAUTHORIZED
        State.Terminated -> CloudCallState.TERMINATED
        State.IncomingForwarded -> CloudCallState.INCOMING_FORWARDED
        State.IncomingAnsweredElsewhere -> CloudCallState.INCOMING_ANSWERED_ELSEWHERE
        State.RedirectedToAlternativeService -> CloudCallState.REDIRECTED_TO_ALTERNATIVE_SERVICE
    }
}
