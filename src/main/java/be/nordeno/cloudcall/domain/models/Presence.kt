/*
 * Pairs a URI string with its PresenceState as one immutable value.
 */
package be.nordeno.cloudcall.domain.models

data class Presence(
    val uri: String,
    val state: PresenceState,
)
