/*
 * Token header whose defaults name HMAC-SHA256 signing; serialized first in each token.
 */
package be.nordeno.cloudcall.data.jwt

data class Header(
    val alg: String = "HS256",
    val type: String = "JWT"
)
