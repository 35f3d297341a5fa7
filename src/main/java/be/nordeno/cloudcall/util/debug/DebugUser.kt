/*
 * Display label and login credentials for one debug account.
 */
package be.nordeno.cloudcall.util.debug

data class DebugUser(
    val displayName: String,
    val username: String,
    val password: String
)
