/*
 * Holds one SIP account's identity alongside its current registration state.
 */
package be.nordeno.cloudcall.domain.sip

import be.nordeno.cloudcall.domain.models.RegState

data class SipAccountState(
    val accountId: String,
    val displayName: String,
    val username: String,
    val regState: RegState
)
