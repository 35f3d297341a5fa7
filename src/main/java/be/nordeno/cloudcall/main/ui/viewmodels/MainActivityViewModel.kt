/*
 * Mirrors SIP, connectivity, call redirection and call-log state from injected services as flows
 * for the main screen, and passes user actions back to those services and to the preference store.
 * It overrides two startup hooks from BaseStartupViewModel: refreshApis reloads phonebook contacts
 * when logged in, and refreshBlfEntries rebuilds BLF subscriptions. Preference-backed properties
 * read and write through on every access and keep no local copy. Clearing the view model resets
 * shared startup and tab state.
 */
package be.nordeno.cloudcall.main.ui.viewmodels

import androidx.lifecycle.viewModelScope
import be.nordeno.cloudcall.common.viewmodels.BaseStartupViewModel
import be.nordeno.cloudcall.connectivity.ConnectivityChange
import be.nordeno.cloudcall.connectivity.ConnectivityChangeInfo
import be.nordeno.cloudcall.data.db.entity.CallEntity
import be.nordeno.cloudcall.data.preferences.CloudCallPreferenceService
import be.nordeno.cloudcall.data.services.SoftphoneSipService
import be.nordeno.cloudcall.data.services.StartupService
import be.nordeno.cloudcall.data.services.TabHandlerService
import be.nordeno.cloudcall.data.sip.Call
import be.nordeno.cloudcall.data.sip.CallRedirection
import be.nordeno.cloudcall.data.sip.CloudCallHoldState
import be.nordeno.cloudcall.domain.repository.CallLogsRepository
import be.nordeno.cloudcall.domain.repository.PhoneBookRepository
import be.nordeno.cloudcall.domain.sip.SipAccountState
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import javax.inject.Inject

class MainActivityViewModel @Inject constructor(
    private val preferenceService: CloudCallPreferenceService,
    private val callLogsRepository: CallLogsRepository,
    private val sipService: SoftphoneSipService,
    private val callRedirection: CallRedirection,
    private val connectivityChangeInfo: ConnectivityChangeInfo,
    private val phoneBookRepository: PhoneBookRepository,
    private val tabHandlerService: TabHandlerService,
    private val startupService: StartupService,
) : BaseStartupViewModel(startupService, sipService, preferenceService) {
    /**
     * Each flow is the service's own flow, assigned once at construction with no transformation;
     * incomingCallFlow and incomingRingingCallFlow point at the same service flow.
     */
    val registrationStateFlow: Flow<SipAccountState> = sipService.registrationStateFlow
    val incomingCallFlow: Flow<Call?> = sipService.incomingRingingCallFlow
    val activeCallsFlow: Flow<List<Call>> = sipService.activeCallsFlow
    val terminatingFlow: Flow<Boolean> = sipService.terminatingFlow
    val outgoingRingingCallFlow: Flow<Call?> = sipService.outgoingRingingCallFlow
    val incomingRingingCallFlow: Flow<Call?> = sipService.incomingRingingCallFlow
    val connectivityChangeInfoFlow: StateFlow<ConnectivityChange?> =
        connectivityChangeInfo.connectivityChangeFlow
    val showConnectivityAlertFlow: StateFlow<Boolean> =
        connectivityChangeInfo.showConnectivityAlertFlow
    val callTransferringFlow: StateFlow<Boolean> = callRedirection.callTransferringFlow
    val startConfFlow: StateFlow<String?> = callRedirection.startConfFlow
    val missedCalls: Flow<List<CallEntity>> = callLogsRepository.getMissedCalls()
    val transferResultFlow: Flow<Boolean> = sipService.transferResultFlow
    val accountCountFlow: Flow<Int> = sipService.accountCountFlow

    /**
     * Reads and writes preferences on every access, so the value outlives this view model;
     * shouldShowAlert compares the current time against it.
     */
    var lastAlertShownAtTime: Long
        get() = preferenceService.lastAlertShownAtTime
        set(value) {
            preferenceService.lastAlertShownAtTime = value
        }

    var isPushLoggedOut: Boolean
        get() = preferenceService.isPushLoggedOut
        set(value) {
            preferenceService.isPushLoggedOut = value
        }

    fun setApiFetched() {
        startupService.isApiFetched = false
    }

    override fun refreshApis() {
        loadAndSavePhoneBookContacts()
    }

    private fun loadAndSavePhoneBookContacts() {
        viewModelScope.launch {
            // Login is checked when the coroutine runs, not when refreshApis was called.
            if (userLoggedIn()) {
                phoneBookRepository.loadAndSavePhoneBookContacts()
            }
        }
    }

    fun alertConsumed() {
        connectivityChangeInfo.alertConsumed()
    }

    fun shouldShowAlert(): Boolean {
        val now = System.currentTimeMillis()
        // The check is strictly greater: with the one-hour threshold, an alert last shown at 1,000
        // ms is allowed again only once now reaches 3,601,001 ms.
        return (now - lastAlertShownAtTime > ALERT_TIME_THRESH_HOLD)
    }

    fun userLoggedIn(): Boolean {
        return preferenceService.isLoggedIn()
    }

    fun cancelRedirection() {
        // callId is read before cancelRedirection runs, so the redirected call is taken off hold
        // first and the redirection state is cleared afterwards; with no callId, only the state is
        // reset.
        callRedirection.callId?.let {
            sipService.setCallHeld(it, CloudCallHoldState.NONE)
        }
        callRedirection.cancelRedirection()
        callRedirection.setCallToAdd(null)
    }

    fun shouldAskMicPermission(): Boolean {
        return preferenceService.askMciPermission
    }

    fun setAskMicPermission(perm: Boolean) {
        preferenceService.askMciPermission = perm
    }

    override fun refreshBlfEntries(subscribeBlf: Boolean) {
        // Subscriptions are rebuilt only in softphone calling mode and only when the caller asks
        // for it.
        if (!preferenceService.isCallingModeSoftphone || !subscribeBlf) {
            return
        }

        viewModelScope.launch {
            delay(200)
            // All existing subscriptions are dropped first, so the code below replaces them rather
            // than adding to them.
            sipService.removeAllSubscriptions()
            // first() takes one emission of the contacts flow and stops collecting, so later
            // phonebook changes need another call.
            val contacts = phoneBookRepository.getPhonebookContacts().first()
            if (contacts.isNotEmpty()) {
                // with phonebook contact; only short numbers (extensions) are subscribed
                for (contact in contacts) {
                    for (number in contact.numbers) {
                        val value = number.number
                        // Null numbers are skipped, and only numbers under 7 characters are
                        // subscribed: "1234" is subscribed, but "0471123456" is not.
                        if (value != null && value.length < 7) {
                            sipService.addSubscription(value)
                        }
                    }
                }
            } else {
                // With no contacts, the fallback uses only the first stored SIP account, whose
                // username must also be under 7 characters; a null first entry subscribes nothing.
                if (preferenceService.sipAccounts.isNotEmpty()) {
                    val account = preferenceService.sipAccounts[0]
                    if (account != null) {
                        if (account.sipUsername.length < 7) {
                            sipService.addSubscription(account.sipUsername)
                        }
                    }
                }
            }
            // The accounts are updated once the subscriptions are in place, so they apply them.
            sipService.updateAllAccounts()
        }
    }

    fun isConnectivity3GOrLess(): Boolean =
        connectivityChangeInfo.isConnectivity3GOrLess() && preferenceService.isCallingModeSoftphone

    fun remindLaterAdviceLegacyMode() {
        // Stores the current time in milliseconds as the moment the legacy mode advice was
        // postponed.
        preferenceService.alertAdviceLegacyMode = System.currentTimeMillis()
    }

    fun deInit(deInit: Boolean) {
        // Switches the preferences to legacy calling mode before shutting down the SIP service.
        preferenceService.isCallingModeSoftphone = false
        preferenceService.callingModeLegacy = true
        sipService.deInit()
    }

    fun registerCallingAccount() {
        sipService.registerCallingAccount()
    }

    fun setShowStartConfCallDialog(value: Boolean) {
        sipService.isShowStartConfCallDialog = value
    }

    override fun onCleared() {
        // Resets the api-fetched flag and the selected tab, both held in shared services, so they
        // do not stay set after this view model is gone.
        super.onCleared()
        startupService.isApiFetched = false
        tabHandlerService.clearSelectedTab()
    }

    companion object {
        /**
         * This is 3,600,000 ms, one hour.
         */
        const val ALERT_TIME_THRESH_HOLD = 60 * 60 * 1000
    }
}
