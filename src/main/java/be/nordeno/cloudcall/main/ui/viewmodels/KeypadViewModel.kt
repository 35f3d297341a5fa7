/*
 * Backs a keypad screen by exposing the softphone service's registration, call, transfer and
 * presence streams, and by turning typed digits into a formatted number and a matched contact.
 * formatNumber writes a StateFlow that keeps its latest value, while matchContact emits on a
 * SharedFlow with no replay, so a match reaches only collectors that are already subscribed. The
 * last dialed number lives both in a field and in preferences, and setUserLastDialedNumber writes
 * the two together. The base InitCallViewModel receives the call-log repository, legacy call
 * service, preferences and SIP service passed through the constructor.
 */
package be.nordeno.cloudcall.main.ui.viewmodels

import androidx.lifecycle.viewModelScope

import be.nordeno.cloudcall.connectivity.ConnectivityChangeInfo
import be.nordeno.cloudcall.data.preferences.CloudCallPreferenceService
import be.nordeno.cloudcall.data.services.CountryRegionService
import be.nordeno.cloudcall.data.services.LegacyCallService
import be.nordeno.cloudcall.data.services.MainContactService
import be.nordeno.cloudcall.data.services.SoftphoneSipService
import be.nordeno.cloudcall.data.sip.Call
import be.nordeno.cloudcall.data.sip.CallRedirection
import be.nordeno.cloudcall.domain.models.Contact
import be.nordeno.cloudcall.domain.models.Presence
import be.nordeno.cloudcall.domain.models.PresenceState
import be.nordeno.cloudcall.domain.repository.CallLogsRepository
import be.nordeno.cloudcall.domain.repository.PhoneBookRepository
import be.nordeno.cloudcall.domain.sip.SipAccountState

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flattenMerge
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch

import me.ibrahimsn.lib.PhoneNumberKit

class KeypadViewModel @Inject constructor(
    private val sipService: SoftphoneSipService,
    private val preferenceService: CloudCallPreferenceService,
    private val callRedirection: CallRedirection,
    private val regionService: CountryRegionService,
    private val phoneNumberKit: PhoneNumberKit,
    internal val contactsService: MainContactService,
    private val connectivityChangeInfo: ConnectivityChangeInfo,
    private val phoneBookRepository: PhoneBookRepository,
    callLogsRepository: CallLogsRepository,
    legacyCallService: LegacyCallService
) : InitCallViewModel(callLogsRepository, legacyCallService, preferenceService, sipService) {

    val registrationStateFlow: Flow<SipAccountState> = sipService.registrationStateFlow
    val activeCallsFlow: Flow<List<Call>> = sipService.activeCallsFlow

    /**
     * Read from preferences once, at construction, so later preference writes made elsewhere do
     * not show up here unless setUserLastDialedNumber is used.
     */
    var lastDialedNumber: String = preferenceService.lastDialedNumber

    val outgoingCallFlow: Flow<Call> = sipService.outgoingRingingCallFlow.filterNotNull()
    val transferCompleteFlow: SharedFlow<Boolean> = callRedirection.transferCompleteFlow
    val terminatingFlow: Flow<Boolean> = sipService.terminatingFlow
    /**
     * flattenMerge collects both sources at once and emits whenever an outgoing ringing call
     * appears or a transfer-complete value arrives; the element type is Any because one source
     * yields Call and the other Boolean.
     */
    val callInitiatedFlow: Flow<Any> = flowOf(outgoingCallFlow, transferCompleteFlow).flattenMerge()
    val presenceFlow: Flow<Presence> = sipService.presenceFlow

    private val _formattedNumber = MutableStateFlow<String?>(null)
    val formattedNumber: StateFlow<String?> = _formattedNumber.asStateFlow()

    /**
     * Internal and mutable, so other code in the module can emit a match directly, not only
     * matchContact.
     */
    internal val _matchedContact = MutableSharedFlow<Contact?>()
    val matchedContact: SharedFlow<Contact?> = _matchedContact.asSharedFlow()
    private var matchJob: Job? = null

    /**
     * Softphone mode counts only when preferences also report at least one account; with zero
     * accounts this is false even if the mode flag is set.
     */
    val isCallingModeSoftphone
        get() = preferenceService.isCallingModeSoftphone && (preferenceService.accountCount > 0)
    /**
     * Read from the SIP service, whereas isCallingModeSoftphone checks the account count stored in
     * preferences.
     */
    val accountCount
        get() = sipService.getAccountCount()
    val defaultAccountId
        get() = sipService.getDefaultAccountId()

    val isInternetConnected
        get() = connectivityChangeInfo.isInternetConnected()

    val presenceMap: Map<String, PresenceState>
        get() = sipService.getPresenceMap()

    /**
     * True while more than one call is active.
     */
    var isConfCalling = false
        private set

    fun setIsConfCalling(confCalling: Boolean) {
        isConfCalling = confCalling
    }

    fun getCountryRegion(number: String?) =
        regionService.getCountryRegion(number)

    fun removeAllSubscriptions() = sipService.removeAllSubscriptions()

    fun updateAllAccounts () = sipService.updateAllAccounts()

    fun addSubscription(number: String) = sipService.addSubscription(number)

    fun formatNumber(number: String?) {
        // A null number counts as length 0, so null and short input clear the value; for example
        // "123456" (6 characters) gives null, while "1234567" goes on to the region lookup.
        if ((number?.length ?: 0) > 6) {
            // The length check above guarantees number is non-null here.
            val region = getCountryRegion(number!!)

            if (region != null) {
                _formattedNumber.value = phoneNumberKit.formatPhoneNumber(number, region)
            } else {
                // Without a known region, the number is shown exactly as typed.
                _formattedNumber.value = number
            }
        } else {
            _formattedNumber.value = null
        }
    }

    fun matchContact(number: String?, hasContactsPermission: Boolean = false) {
        // A newer number cancels the older query, so a late result never replaces the newer match.
        matchJob?.cancel()
        matchJob = viewModelScope.launch {
            // Null or empty input emits null to clear any shown contact without querying the
            // contact service.
            if (number.isNullOrEmpty()) _matchedContact.emit(null)
            else {
                val match = contactsService.queryContact(number, hasContactsPermission)
                _matchedContact.emit(match)
            }
        }
    }

    /**
     * Updates the in-memory field and the stored preference together, so the two stay in step.
     */
    fun setUserLastDialedNumber(number: String) {
        lastDialedNumber = number
        preferenceService.lastDialedNumber = number
    }

}
