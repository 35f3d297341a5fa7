/*
 * Holds one response's list of SIP accounts plus its play, AI assistant and debug flags, marked
 * Decodable.
 */
package be.nordeno.cloudcall.data.api.response

import com.squareup.moshi.Json

data class SipAccounts(
    @Json(name = "sip_accounts")
    val sipAccounts: List<SipAccount>,
    @Json(name = "play_enabled")
    val playEnabled: Boolean,
    @Json(name = "ai_assistant_enabled")
    val aiAssistantEnabled: Boolean,
    val debug: Boolean,
) : Decodable
