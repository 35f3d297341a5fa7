/*
 * Enumerates three origin kinds, passed to saveLegacyCallLog when recording a call.
 */
package be.nordeno.cloudcall.domain.models

enum class Source {
    Native,
    TeamMates,
    Ai,
}
