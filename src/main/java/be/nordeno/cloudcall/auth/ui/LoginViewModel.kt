/*
 * View model for the login screen, built on the base auth flow. It adds password login with an
 * empty PIN, Google and Microsoft SSO, connectivity checks and a push-logout preference.
 * initialize must run before any SSO member is used, because both handlers are lateinit and
 * reading them earlier throws.
 */
package be.nordeno.cloudcall.auth.ui

import be.nordeno.cloudcall.connectivity.ConnectivityChange
import be.nordeno.cloudcall.connectivity.ConnectivityChangeInfo
import be.nordeno.cloudcall.data.preferences.CloudCallPreferenceService
import be.nordeno.cloudcall.data.services.LoginService
import be.nordeno.cloudcall.data.services.SsoHandler
import be.nordeno.cloudcall.domain.models.SsoAuthInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import javax.inject.Inject

class LoginViewModel @Inject constructor(
    loginService: LoginService,
    private val preferenceService: CloudCallPreferenceService,
    private val connectivityChangeInfo: ConnectivityChangeInfo,
): BaseAuthViewModel(loginService, preferenceService) {

    val connectivityChangeInfoFlow: StateFlow<ConnectivityChange?> = connectivityChangeInfo.connectivityChangeFlow
    private lateinit var googleSsoHandler: SsoHandler
    private lateinit var microsoftSsoHandler: SsoHandler

    fun initialize(
        googleSsoHandler: SsoHandler,
        microsoftSsoHandler: SsoHandler,
    ) {
        this.googleSsoHandler = googleSsoHandler
        this.microsoftSsoHandler = microsoftSsoHandler
    }

    /**
     * combine emits only after both handlers have emitted once. Google wins when both are
     * non-null, and the result is null only when both are null. Each call builds a new flow.
     */
    fun getSsoAuthInfoFlow(): Flow<SsoAuthInfo?> = googleSsoHandler.ssoAuthInfoFlow.combine(
        microsoftSsoHandler.ssoAuthInfoFlow
    ) { googleSsoAuthInfo, microsoftSsoAuthInfo -> googleSsoAuthInfo ?: microsoftSsoAuthInfo }

    var pushLoggedOut: Boolean
        get() = preferenceService.isPushLoggedOut
        set(value) {
            preferenceService.isPushLoggedOut = value
        }

    fun loginUser(
        username: String,
        password: String,
        uid: String,
    ) {
        // Password login sends no PIN code, so the PIN argument is an empty string.
        authorizeUser(username, password, "", uid)
    }

    fun isInternetConnected(): Boolean = connectivityChangeInfo.isInternetConnected()

    /**
     * This overload logs in with info SSO has already produced. The base overload that takes an
     * SsoHandler only starts sign-in.
     */
    fun loginUserViaSso(
        ssoAuthInfo: SsoAuthInfo,
        uid: String,
    ) {
        authorizeUserViaSso(ssoAuthInfo, uid)
    }

    /**
     * Forwards the consume call to both handlers, so neither keeps a value that getSsoAuthInfoFlow
     * would still surface.
     */
    fun consumeSsoAuth() {
        googleSsoHandler.consumeSsoAuth()
        microsoftSsoHandler.consumeSsoAuth()
    }

    fun loginViaGoogle() = loginUserViaSso(googleSsoHandler)

    fun loginViaMicrosoft() = loginUserViaSso(microsoftSsoHandler)
}
