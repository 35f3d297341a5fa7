/*
 * Pairs a FollowMe number with its integer status.
 */
package be.nordeno.cloudcall.domain.models

data class FollowMe(val number: String, val status: Int)
