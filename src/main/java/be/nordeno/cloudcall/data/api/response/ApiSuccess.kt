/*
 * Decodable reply carrying a message and a status, both required non-null strings.
 */
package be.nordeno.cloudcall.data.api.response

data class ApiSuccess(
    val message: String,
    val status: String
) : Decodable
