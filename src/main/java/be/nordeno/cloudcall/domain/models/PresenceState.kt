/*
 * Maps presence state names to enum constants, using Unknown for any unrecognized name.
 */
package be.nordeno.cloudcall.domain.models

enum class PresenceState(val stateName: String) {
    Unknown("Unknown"),
    Unavailable("Unavailable"),
    Ready("Ready"),
    Ringing("Ringing"),
    OnThePhone("Onthephone"),
    OnHold("Onhold");

    companion object {
        /**
         * Matches stateName exactly and case-sensitively, so "onthephone" falls back to Unknown.
         */
        fun from(name: String): PresenceState = values()
            .find { it.stateName == name }
            ?: Unknown
    }
}
