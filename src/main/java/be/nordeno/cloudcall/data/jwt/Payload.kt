/*
 * Token claims; all fields, including the issued-at seconds, are strings.
 */
package be.nordeno.cloudcall.data.jwt

data class Payload(
    val sub: String,
    val iss: String,
    val iat: String,
    val lang: String,
    val aud: String
)
