/*
 * Lists registration states as plain enum constants with no attached values.
 */
package be.nordeno.cloudcall.domain.models

enum class RegState {
    NONE, DISCOVERING, NOT_REGISTERED, PUSH_HANDSHAKE, REGISTERING, REGISTERED, UNREGISTERING, UNAUTHORIZED, ERROR
}
