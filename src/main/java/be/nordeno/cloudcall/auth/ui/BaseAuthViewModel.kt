/*
 * Runs login requests on the view-model scope and reports each outcome to observers. The password
 * and SSO paths both stamp the request with the current time in whole seconds and pass the stored
 * language. Each sends any failure message to the shared alert flow and then emits true or false
 * on authSuccess. loginUserViaSso only calls the handler's signIn; the resulting SsoAuthInfo goes
 * to the server through authorizeUserViaSso.
 */
package be.nordeno.cloudcall.auth.ui

import androidx.lifecycle.viewModelScope
import be.nordeno.cloudcall.common.viewmodels.BaseViewModel
import be.nordeno.cloudcall.data.api.response.LoginResponse
import be.nordeno.cloudcall.data.preferences.CloudCallPreferenceService
import be.nordeno.cloudcall.data.result.Result
import be.nordeno.cloudcall.data.services.LoginService
import be.nordeno.cloudcall.data.services.SsoHandler
import be.nordeno.cloudcall.domain.models.SsoAuthInfo
import be.nordeno.cloudcall.log.Logger
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

open class BaseAuthViewModel constructor(
    private val loginService: LoginService,
    private val preferenceService: CloudCallPreferenceService,
): BaseViewModel() {

    /**
     * With replay = 1, a collector that subscribes after a login has finished still receives the
     * latest outcome, including an old one.
     */
    private val _authSuccess = MutableSharedFlow<Boolean>(replay = 1)
    val authSuccess: SharedFlow<Boolean> = _authSuccess.asSharedFlow()

    protected fun authorizeUser(
        username: String,
        password: String,
        pinCode: String,
        uid: String,
    ) {
        // The time is taken before the coroutine starts and truncated to seconds, so 5,250 ms
        // becomes "5".
        val tstamp = System.currentTimeMillis() / 1000
        viewModelScope.launch {
            val result: Result<LoginResponse> = loginService.loginUser(
                username, password, pinCode, uid, tstamp.toString(), preferenceService.language
            )
            // A failure with a null message emits no alert, but false is still emitted below.
            when (result) {
                is Result.Success -> Logger.d("Login success")
                is Result.Failure -> result.errorData.message?.let { mutableAlert.emit(it) }
            }
            // This is emitted after any alert, so an observer reacting to false can count on the
            // message having been sent first.
            _authSuccess.emit(result is Result.Success)
        }
    }

    protected fun authorizeUserViaSso(
        ssoAuthInfo: SsoAuthInfo,
        uid: String,
    ) {
        val tstamp = System.currentTimeMillis() / 1000
        viewModelScope.launch {
            val result: Result<LoginResponse> = loginService.loginUserViaSso(
                ssoAuthInfo, uid, tstamp.toString(), preferenceService.language
            )
            when (result) {
                is Result.Success -> Logger.d("Login success")
                is Result.Failure -> result.errorData.message?.let { mutableAlert.emit(it) }
            }
            _authSuccess.emit(result is Result.Success)
        }
    }

    protected fun loginUserViaSso(
        ssoHandler: SsoHandler,
    ) {
        ssoHandler.signIn()
    }
}
