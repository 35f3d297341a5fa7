/*
 * Fetches the startup response, stores its SIP accounts and feature flags, and picks between
 * softphone and legacy calling mode. On success with no accounts, or on a failure whose code is a
 * 4xx number, handleError wipes the SIP accounts, de-initializes the SIP service and switches to
 * legacy mode. Otherwise, when accounts exist and legacy mode is off, softphone mode is turned on
 * and each account is registered with the SIP service. The caller gets back the same Result it
 * would get from the API.
 */
package be.nordeno.cloudcall.data.services

import be.nordeno.cloudcall.data.api.StartupApi
import be.nordeno.cloudcall.data.api.response.SipAccount
import be.nordeno.cloudcall.data.api.response.SipAccounts
import be.nordeno.cloudcall.data.preferences.CloudCallPreferenceService
import be.nordeno.cloudcall.data.result.Result
import be.nordeno.cloudcall.util.Flags

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class StartupService @Inject constructor(
    private val startupApi: StartupApi,
    private val sipService: SoftphoneSipService,
    private val preferenceService: CloudCallPreferenceService,
) : BaseService() {

    // Flag to check if API responses have been fetched
    var isApiFetched = false

    suspend fun getAndSaveSipAccounts(): Result<SipAccounts> {
        val result = executeApi {
            startupApi.startup()
        }
        when (result) {
            is Result.Success -> {
                val sipAccounts: List<SipAccount> = result.successData.sipAccounts
                val isEmpty = sipAccounts.isEmpty()

                preferenceService.accountCount = sipAccounts.size
                preferenceService.sipAccounts = sipAccounts
                Flags.isPlayEnabled = result.successData.playEnabled
                Flags.isAiAssistantEnabled = result.successData.aiAssistantEnabled
                Flags.isHelpdeskDebug = result.successData.debug

                // An empty list switches to legacy here, which sets callingModeLegacy true, so the
                // softphone branch below is skipped.
                handleError(isEmpty)

                // only setup softphone if not legacy and have accounts
                if (!isEmpty && !preferenceService.callingModeLegacy) {
                    preferenceService.isCallingModeSoftphone = true
                    // initialize SIP accounts
                    preferenceService.sipAccounts.forEach {
                        it?.let { sipService.saveAccount(it) }
                    }
                }
            }

            is Result.Failure -> {
                try {
                    val code = result.errorData.code
                    // For example, "404" gives true and falls back to legacy, while "500" leaves
                    // the calling mode unchanged.
                    val isClientError = code.toInt() in 400..499

                    // A code that is not numeric throws NumberFormatException here and is ignored,
                    // so the mode stays as it was.
                    handleError(isClientError)
                } catch (e: NumberFormatException) {
                    // ignore
                }
            }
        }

        return result
    }

    /**
     * Despite the parameter name, true means nothing usable was found, and false does nothing.
     */
    private fun handleError(isEmpty: Boolean) {
        if (isEmpty) {
            // delete all previous known SIP accounts
            sipService.deleteAccounts()
            sipService.deInit()

            // not in SIP mode and legacy is back-up option
            preferenceService.isCallingModeSoftphone = false
            preferenceService.callingModeLegacy = true
        }
    }
}
