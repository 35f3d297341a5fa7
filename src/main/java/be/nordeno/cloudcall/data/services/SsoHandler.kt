/*
 * Declares SSO sign-in and consuming, with the latest auth info held in a nullable state flow.
 */
package be.nordeno.cloudcall.data.services

import be.nordeno.cloudcall.domain.models.SsoAuthInfo

import kotlinx.coroutines.flow.StateFlow

interface SsoHandler {
    val ssoAuthInfoFlow: StateFlow<SsoAuthInfo?>

    fun signIn()
    fun consumeSsoAuth()
}
