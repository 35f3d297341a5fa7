/*
 * Lists the states a BLF can report, from having no BLF to error.
 */
package be.nordeno.cloudcall.domain.models

enum class BlfState{
    NO_BLF , UNKNOWN, WAITING_FOR_FIRST_STATUS_UPDATE, NOT_FOUND, IDLE, RINGING, ESTABLISHED, ERROR
}
