/*
 * Maps each library registration state onto the app's RegState with the same meaning. Because the
 * when is used as an expression with no else branch, it must be exhaustive, so a new library state
 * stops compilation until it is mapped here.
 */
package be.nordeno.cloudcall.data.sip.ext

import be.nordeno.cloudcall.domain.models.RegState

import cz.dorvezo.libsoftphone.data.RegistrationState

fun RegistrationState.toRegState() =
    when(this) {
        RegistrationState.None -> RegState.NONE
        RegistrationState.Discovering -> RegState.DISCOVERING
        RegistrationState.NotRegistered -> RegState.NOT_REGISTERED
        RegistrationState.PushHandshake -> RegState.PUSH_HANDSHAKE
        RegistrationState.Registering -> RegState.REGISTERING
        RegistrationState.Registered -> RegState.REGISTERED
        RegistrationState.Unregistering -> RegState.UNREGISTERING
        RegistrationState.Unauthorized -> RegState.UNAUTHORIZED
        RegistrationState.Error -> RegState.ERROR
    }
