/*
 * Snapshot of ongoing calls: optional conference, separate calls, and conference focus.
 */
package be.nordeno.cloudcall.data.sip

data class ActiveCalls(
    val conf: ConferenceCall?,
    val calls: List<Call>,
    val confFocused: Boolean,
)
