/*
 * Decodable wrapper whose queues list maps the JSON queues key directly.
 */
package be.nordeno.cloudcall.data.api.response

data class CallQueues(
    val queues: List<Queue>
) : Decodable
