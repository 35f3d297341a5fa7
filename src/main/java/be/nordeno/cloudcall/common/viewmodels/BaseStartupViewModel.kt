/*
 * Runs a one-time startup refresh for logged-in softphone users, guarded by a flag on the shared
 * startup service. It loads and saves SIP accounts, then calls the hook methods, whose base
 * versions do nothing.
 */
package be.nordeno.cloudcall.common.viewmodels

import androidx.lifecycle.viewModelScope

import be.nordeno.cloudcall.data.preferences.CloudCallPreferenceService
import be.nordeno.cloudcall.data.result.Result
import be.nordeno.cloudcall.data.services.SoftphoneSipService
import be.nordeno.cloudcall.data.services.StartupService

import kotlinx.coroutines.launch

open class BaseStartupViewModel(
    private val startupService: StartupService,
    private val sipService: SoftphoneSipService,
    private val preferenceService: CloudCallPreferenceService,
) : BaseViewModel() {

    fun refresh() {
        if (
            !startupService.isApiFetched &&
            preferenceService.isLoggedIn() &&
            preferenceService.isCallingModeSoftphone
        ) {
            viewModelScope.launch {
                // The flag is set before any work, so a failed fetch is not retried by later
                // refresh calls.
                startupService.isApiFetched = true
                // The SIP account refresh launches its own coroutine, so the API refresh starts
                // without waiting for it.
                refreshSipAccount()
                refreshApis()
            }
        }
    }

    private fun refreshSipAccount() {
        viewModelScope.launch {
            mutableLoading.value = true
            val result = startupService.getAndSaveSipAccounts()
            // On failure the message goes to the alert stream and BLF entries are skipped; loading
            // is cleared in both cases.
            if (result is Result.Failure) {
                mutableAlert.emit(result.errorData.message)
            } else {
                refreshBlfEntries(true)
            }
            mutableLoading.value = false
        }
    }

    open fun refreshApis() {
        // Should be implemented by child classes
    }

    open fun refreshBlfEntries(subscribeBlf: Boolean) {
        // Should be implemented by child classes
    }
}
