/*
 * Decoded reply whose pbxes field holds the list of Pbx entries.
 */
package be.nordeno.cloudcall.data.api.response

data class PbxResponse(
    val pbxes: List<Pbx>
) : Decodable
