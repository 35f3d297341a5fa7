/*
 * Decoded follow-me entry; toModel copies number and status into a FollowMe and drops ringtime.
 */
package be.nordeno.cloudcall.data.api.response

import be.nordeno.cloudcall.domain.models.FollowMe

data class FollowMeResponse(
    val number: String,
    val ringtime: Int,
    val status: Int
) : Decodable {
    fun toModel(): FollowMe {
        return FollowMe(
            number = number,
            status = status
        )
    }
}
