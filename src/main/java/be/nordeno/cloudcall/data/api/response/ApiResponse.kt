/*
 * Pairs nullable decoded data with a nullable transport error. The out modifier lets subtype
 * responses widen to Decodable.
 */
package be.nordeno.cloudcall.data.api.response

import be.nordeno.cloudcall.data.result.TransportErrorResult

class ApiResponse<out T : Decodable>(
    val data: T?,
    val error: TransportErrorResult?
)
