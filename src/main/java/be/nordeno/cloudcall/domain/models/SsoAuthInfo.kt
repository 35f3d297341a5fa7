/*
 * Holds four immutable strings: source, email, token and username.
 */
package be.nordeno.cloudcall.domain.models

data class SsoAuthInfo(
    val source: String,
    val email: String,
    val token: String,
    val username: String
)
