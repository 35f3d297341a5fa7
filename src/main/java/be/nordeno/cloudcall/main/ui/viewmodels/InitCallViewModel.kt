/*
 * Routes an outgoing call either to a SIP softphone path or to a legacy dialing service, depending
 * on a stored calling-mode preference, and reports the outcome through shared flows that the UI
 * collects. In softphone mode the default account's registration state decides whether a SIP call
 * start is signaled. In legacy mode the call is logged, dialed, and reported as an alert, with the
 * loading flag set around it.
 */
package be.nordeno.cloudcall.main.ui.viewmodels

import androidx.lifecycle.viewModelScope
import be.nordeno.cloudcall.data.preferences.CloudCallPreferenceService
import be.nordeno.cloudcall.data.result.Result
import be.nordeno.cloudcall.data.services.LegacyCallService
import be.nordeno.cloudcall.data.services.SoftphoneSipService
import be.nordeno.cloudcall.domain.models.LegacyCallDialStatus
import be.nordeno.cloudcall.domain.models.RegState
import be.nordeno.cloudcall.domain.models.Source
import be.nordeno.cloudcall.domain.repository.CallLogsRepository
import be.nordeno.cloudcall.domain.sip.SipAccountState
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

open class InitCallViewModel(
    private val callLogsRepository: CallLogsRepository,
    private val legacyCallService: LegacyCallService,
    private val preferenceService: CloudCallPreferenceService,
    private val sipService: SoftphoneSipService
) : BaseSearchViewModel() {

    /**
     * These flows have no replay, so a value emitted while nothing is collecting is dropped rather
     * than delivered later.
     */
    private val _legacyCallAlert = MutableSharedFlow<LegacyCallDialStatus>()
    val legacyCallAlert: SharedFlow<LegacyCallDialStatus> = _legacyCallAlert.asSharedFlow()

    private val _initSipCall = MutableSharedFlow<Boolean>()
    val initSipCall: SharedFlow<Boolean> = _initSipCall.asSharedFlow()

    private val _accountRegistrationState = MutableSharedFlow<Boolean>()
    val accountRegistrationState: SharedFlow<Boolean> =
        _accountRegistrationState.asSharedFlow()

    fun getDefaultAccountWithState(): SipAccountState? = sipService.getDefaultAccountWithState()

    /**
     * Emits false on both SIP flows so the UI can reset after acting on an earlier true value.
     */
    fun consumeInitCall() {
        viewModelScope.launch {
            _initSipCall.emit(false)
            _accountRegistrationState.emit(false)
        }
    }

    fun dialNumber(name: String, number: String, source: Source) {
        viewModelScope.launch {
            // The preference picks the path: softphone goes through the registration check, while
            // anything else dials through the legacy service.
            val isSoftphoneMode = preferenceService.isCallingModeSoftphone
            if (isSoftphoneMode)
                accountRegistrationState()
            else dialLegacyCall(name, number, source)
        }
    }

    // Reports whether the default account is unregistered; starts the SIP call only when it is registered.
    private fun accountRegistrationState(): Job = viewModelScope.launch {
        val account = getDefaultAccountWithState()
        // A null account counts as unregistered, so this emits true and no SIP call is started.
        _accountRegistrationState.emit(account?.regState != RegState.REGISTERED)
        if (account?.regState == RegState.REGISTERED) _initSipCall.emit(true)
    }

    private fun dialLegacyCall(name: String, number: String, source: Source) {
        viewModelScope.launch {
            mutableLoading.update { true }
            // The log entry is saved before dialing, so it is written whatever the dial result is.
            callLogsRepository.saveLegacyCallLog(name, number, source)
            val result = legacyCallService.dialLegacyCall(number)
            // Any result that is not a Success is handled as a Failure, and its error message is
            // forwarded.
            if (result is Result.Success)
                _legacyCallAlert.emit(
                    LegacyCallDialStatus(status = true, message = result.successData.message)
                )
            else _legacyCallAlert.emit(
                LegacyCallDialStatus(status = false, errorMessage = (result as Result.Failure).errorData.message)
            )
            mutableLoading.update { false }
        }
    }
}
