/*
 * Carries a dial result flag with an optional message and error message.
 */
package be.nordeno.cloudcall.domain.models

data class LegacyCallDialStatus (val status: Boolean, val message: String? = null, val errorMessage: String? = null){
}
