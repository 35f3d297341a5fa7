/*
 * Exposes whether the softphone is enabled and forwards the SIP service's terminating and enable
 * flows to the calling-mode screen. It also starts or tears down the SIP stack. The deInit
 * teardown runs in order inside one coroutine.
 */
package be.nordeno.cloudcall.main.ui.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import be.nordeno.cloudcall.data.preferences.CloudCallPreferenceService
import be.nordeno.cloudcall.data.services.SoftphoneSipService
import be.nordeno.cloudcall.data.services.StartupService
import be.nordeno.cloudcall.domain.repository.PhoneBookRepository

import javax.inject.Inject

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class CallingModeViewModel @Inject constructor(
    private val sipService: SoftphoneSipService,
    private val preferenceService: CloudCallPreferenceService,
    private val phoneBookRepository: PhoneBookRepository,
    private val startupService: StartupService,
) : ViewModel() {

    /**
     * Initial value only: true when at least one account is stored. Nothing in this class updates
     * it later.
     */
    private val _enableSoftphone = MutableStateFlow(
        preferenceService.accountCount > 0
    )
    val enableSoftphone: StateFlow<Boolean> = _enableSoftphone.asStateFlow()
    val terminatingFlow: Flow<Boolean> = sipService.terminatingFlow
    val enableSoftphoneFlow: Flow<Boolean> = sipService.enableSoftphoneFlow

    fun deInit() {
        viewModelScope.launch {
            startupService.isApiFetched = false
            sipService.endAllCalls()
            // Waits one second after ending all calls. Then it removes subscriptions, deletes
            // accounts and finally de-initialises the service, in that order.
            delay(1000)
            sipService.removeAllSubscriptions()
            sipService.deleteAccounts()
            sipService.deInit()
        }
    }

    fun initialize() {
        sipService.initialize()
    }

}
