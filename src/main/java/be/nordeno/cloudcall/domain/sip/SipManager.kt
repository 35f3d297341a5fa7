/*
 * Declares the softphone contract: account storage and registration, call control and audio
 * routing, BLF and presence subscriptions, push handling and diagnostics. Callers read current
 * state through getters and follow changes through the Flow properties, which split events by kind
 * (registration, call, log, transfer, mute, audio route). The log code here depends on getLogs to
 * fill the SIP log file exported by AppLogService.
 */
package be.nordeno.cloudcall.domain.sip

import android.app.Notification

import be.nordeno.cloudcall.data.api.response.SipAccount
import be.nordeno.cloudcall.data.result.Result
import be.nordeno.cloudcall.data.sip.CallAudioRoute
import be.nordeno.cloudcall.data.sip.CallLog
import be.nordeno.cloudcall.data.sip.SipCall
import be.nordeno.cloudcall.domain.models.Blf
import be.nordeno.cloudcall.domain.models.Presence
import be.nordeno.cloudcall.domain.models.PresenceState
import be.nordeno.cloudcall.domain.models.RegState

import cz.dorvezo.libsoftphone.data.Call

import kotlinx.coroutines.flow.Flow

interface SipManager {
    /* SIP account handling */
    fun getDefaultAccountId(): String?
    fun setDefaultAccount(accountId: String)
    /**
     * The return type is non-null, so a state is expected for any accountId passed in.
     */
    fun getAccountState(accountId: String): RegState
    fun getAccountCount(): Int
    /**
     * Unlike getAccountState, these lookups return null when no matching account exists.
     */
    fun getDefaultAccountWithState(): SipAccountState?
    fun getAccountWithState(accountId: String): SipAccountState?
    fun getAccountsWithState(): List<SipAccountState>
    /**
     * Accounts are passed in as the API response type SipAccount, while lookups return the
     * domain-side SipAccountState.
     */
    fun saveAccount(sipAccount: SipAccount)
    fun setDNDEnabled(sipAccount: SipAccount)
    fun deleteAccount(accountId: String)
    fun deleteAccounts()
    fun isDNDEnabled(sipAccount: SipAccount): Boolean

    /* state notifications */
    val registrationStateFlow: Flow<SipAccountState>
    val accountCountFlow: Flow<Int>

    /* call handling*/
    val callsFlow: Flow<SipCall>
    val callLogFlow: Flow<CallLog>
    val parentCallFlow: Flow<String>
    val parentTransCallFlow: Flow<Boolean>
    val parentAttTransCallFlow: Flow<String>
    val transferResultFlow: Flow<Boolean>
    val audioMuteFlow: Flow<Boolean>
    val enableSoftphoneFlow: Flow<Boolean>
    fun getCallAudioRoute(): CallAudioRoute
    val currentCallAudioRouteFlow: Flow<CallAudioRoute>
    val availableAudioRoutesFlow: Flow<List<CallAudioRoute>>
    val terminatingFlow: Flow<Boolean>
    fun setCallAudioRoute(audioRoute: CallAudioRoute)
    fun setMuted(muted: Boolean)
    val callsLogs: Flow<CallLog>
    fun deleteEvent(eventId: Long)
    fun isEventExists(eventId: Long): Boolean

    /**
     * By default the call has no parent and is fully placed; parentCallId links it to an existing
     * call, and createEventOnly asks for the event alone. The outcome is wrapped in Result rather
     * than returned as a bare SipCall.
     */
    fun makeCall(
        name: String,
        number: String,
        source: Int,
        parentCallId: String? = null,
        createEventOnly: Boolean = false
    ): Result<SipCall>

    fun answerCall(callId: String): Boolean
    fun ignoreIncoming(callId: String): Boolean
    /**
     * The reason uses the softphone library's own Call.RejectReason type, so callers depend on
     * that library here.
     */
    fun rejectIncoming(callId: String, reason: Call.RejectReason): Boolean
    fun hangUp(callId: String): Boolean
    fun endAllCalls()
    fun setCallHeld(callId: String, held: Boolean)
    fun joinCalls(targetCallId: String)
    fun split(callId: String, makeActive: Boolean = false)
    fun registerCallingAccount()
    fun unregisterAllCallingAccounts()
    fun transfer(sourceCallId: String, targetCallId: String)
    fun attTransfer(sourceCallId: String, targetCallId: String)
    fun joinCallToConference(callId: String, conferenceId: String)
    /**
     * dtmfOn takes a single tone character and dtmfOff takes none, so the two are called as a
     * start/stop pair.
     */
    fun dtmfOn(ch: Char)
    fun dtmfOff()

    /* BLF*/
    val blfStateFlow: Flow<String>
    /**
     * Each BLF URI is registered together with a source string, and removal takes the same pair.
     */
    fun addBlfUri(uri: String, source: String)
    fun removeBlfUri(uri: String, source: String)
    fun removeAllBlfUris()
    /**
     * accountId may be null, while a Blf is always returned.
     */
    fun getBlf(accountId: String?, uri: String): Blf

    /* Presence */
    val presenceFlow: Flow<Presence>
    fun getPresenceMap(): Map<String, PresenceState>
    fun addSubscription(uri: String)
    fun removeSubscription(uri: String)
    fun removeAllSubscriptions()

    /* general */
    fun enableSipTrafficLogging(enabled: Boolean)
    /**
     * The Boolean result reports whether the push payload was handled.
     */
    fun handlePushMessage(message: Map<String, String>): Boolean
    fun updatePushToken(token: String)
    /**
     * initialize and deInit form a lifecycle pair; only deInit reports success.
     */
    fun initialize()
    fun deInit(): Boolean
    fun updateStateToActive()
    fun updateStateToInactive()
    fun updateAllAccounts()

    fun getCurrentHardwareAudioRoute(): CallAudioRoute
    fun getCallStatistics(callId: String): Call.Statistics?
    fun getCodecInfo(callId: String): String?
    fun getNetworkFriendlyName(callId: String): String?
    fun getLogs(): String

    fun updateForegroundNotification(notification: Notification)
}
