/*
 * Holds a queue's name with its integer queue and status fields, kept as decoded.
 */
package be.nordeno.cloudcall.data.api.response

data class Queue(
    val name: String,
    val queue: Int,
    val status: Int
)
