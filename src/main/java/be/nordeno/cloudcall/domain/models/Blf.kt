/*
 * Pairs a BLF state with the URI used to pick up that call.
 */
package be.nordeno.cloudcall.domain.models

data class Blf(val state: BlfState, val callPickupUri: String)
