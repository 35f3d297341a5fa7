/*
 * Decodable wrapper holding one integer read from the status key.
 */
package be.nordeno.cloudcall.data.api.response

data class DndStatus(
    val status: Int
) : Decodable
