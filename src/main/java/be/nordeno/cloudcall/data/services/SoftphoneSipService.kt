/*
 * Keeps a live, thread-safe cache of calls mirrored from SipManager and publishes it as flows for
 * the UI. It also shows the incoming-call and missed-call notifications and passes account,
 * presence, BLF, audio, DTMF and push operations through to SipManager. Each SIP call update is
 * collected in init and merged into callsCache. updateCalls then recomputes the conference, and an
 * immutable snapshot goes out on callsFlow; every call-list flow derives from that snapshot.
 * callIdInFocus, isMissedCall and isInForeground are shared between these collectors, the
 * lifecycle observer and the public call actions.
 */
package be.nordeno.cloudcall.data.services

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import be.nordeno.cloudcall.R
import be.nordeno.cloudcall.call.CloudCallActionBroadCastReceiver
import be.nordeno.cloudcall.call.ui.CallActivity
import be.nordeno.cloudcall.data.api.response.SipAccount
import be.nordeno.cloudcall.data.preferences.CloudCallPreferenceService
import be.nordeno.cloudcall.data.repository.PhoneBookRepositoryImpl
import be.nordeno.cloudcall.data.result.Result
import be.nordeno.cloudcall.data.sip.ActiveCalls
import be.nordeno.cloudcall.data.sip.AudioRoutes
import be.nordeno.cloudcall.data.sip.Call
import be.nordeno.cloudcall.data.sip.Call.CallToContact
import be.nordeno.cloudcall.data.sip.Call.CallToNumber
import be.nordeno.cloudcall.data.sip.CallAudioRoute
import be.nordeno.cloudcall.data.sip.CallRedirection
import be.nordeno.cloudcall.data.sip.CloudCallHoldState
import be.nordeno.cloudcall.data.sip.CloudCallState
import be.nordeno.cloudcall.data.sip.ConferenceCall
import be.nordeno.cloudcall.data.sip.SipCall
import be.nordeno.cloudcall.data.sip.toCallEntity
import be.nordeno.cloudcall.data.sip.ext.token
import be.nordeno.cloudcall.data.sip.ext.toCallNumber
import be.nordeno.cloudcall.di.Default
import be.nordeno.cloudcall.domain.models.Blf
import be.nordeno.cloudcall.domain.models.Presence
import be.nordeno.cloudcall.domain.models.PresenceState
import be.nordeno.cloudcall.domain.repository.CallLogsRepository
import be.nordeno.cloudcall.domain.sip.SipAccountState
import be.nordeno.cloudcall.domain.sip.SipManager
import be.nordeno.cloudcall.log.Logger
import be.nordeno.cloudcall.main.ui.MainActivity
import be.nordeno.cloudcall.notifications.NotificationBuilder
import be.nordeno.cloudcall.notifications.NotificationChannels
import be.nordeno.cloudcall.util.Constants
import be.nordeno.cloudcall.util.Flags
import com.google.firebase.messaging.FirebaseMessaging
import cz.dorvezo.libsoftphone.data.Call.RejectReason
import cz.dorvezo.libsoftphone.data.Call.Statistics
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import me.leolin.shortcutbadger.ShortcutBadger

/**
 * Injected as a singleton so one cache, one coroutine scope and one set of collectors exist per
 * application; the constructor itself starts SIP and all collectors.
 */
@Singleton
class SoftphoneSipService @Inject constructor(
    @ApplicationContext internal val context: Context,
    internal val sipManager: SipManager,
    internal val callRedirection: CallRedirection,
    internal val callLogsRepository: CallLogsRepository,
    private val preferenceService: CloudCallPreferenceService,
    internal val contactsService: MainContactService,
    private val phoneBookRepositoryImpl: PhoneBookRepositoryImpl,
    @Default dispatcher: CoroutineDispatcher,
) {

    /**
     * The id the UI treats as the current call. call, answerCall, switchCall, split and
     * attended-transfer events set it; updateCallIdInFocus moves it when the focused call ends;
     * callInFocusFlow reads it. It may name a call that is no longer cached, in which case
     * callInFocusFlow falls back.
     */
    var callIdInFocus: String? = null
    /**
     * Stored in the companion object rather than on the instance, so the value is shared by every
     * instance and outlives any one of them; the same holds for isShowStartConfCallDialog.
     */
    var isAiCallAssistantDisabled: Boolean
        get() = aiCallAssistantDisabled
        set(value) {
            aiCallAssistantDisabled = value
        }
    var isShowStartConfCallDialog: Boolean
        get() = showStartConfCallDialog
        set(value) {
            showStartConfCallDialog = value
        }
    /**
     * True while the process lifecycle is started. It decides whether a ringing call gets a
     * notification and whether the missed-call count is reset.
     */
    internal var isInForeground = false
    /**
     * One flag for all calls: set when a call rings while the app is in the background, cleared
     * when any call becomes ESTABLISHED or when checkMissedCall counts it.
     */
    internal var isMissedCall = false


    private val scope: CoroutineScope = CoroutineScope(dispatcher)
    private val notificationManager = NotificationManagerCompat.from(context)
    /**
     * Concurrent because the SIP collector writes it from scope coroutines while public methods
     * read and write it from callers' threads. Entries are removed as soon as a call reaches a
     * terminal state.
     */
    internal val callsCache = ConcurrentHashMap<String, Call>()

    /**
     * Observes the whole process, not one activity, so onStart/onStop fire when the app as a whole
     * enters or leaves the foreground.
     */
    private val lifecycleListener = object : DefaultLifecycleObserver {
        override fun onStart(owner: LifecycleOwner) {
            super.onStart(owner)
            isInForeground = true
            // Once the app is visible the call UI takes over, so a pending incoming-call
            // notification is dropped.
            cancelIncomingCallNotification()

            Flags.isSubscriptionChanged = true
        }

        override fun onStop(owner: LifecycleOwner) {
            super.onStop(owner)
            isInForeground = false
        }
    }

    init {
        ProcessLifecycleOwner.get().lifecycle.addObserver(lifecycleListener)

        // SIP is initialised before the collectors below are launched, and the push token is sent
        // right after.
        sipManager.initialize()
        updatePushToken()
        collectCallLogs()
        collectAttTransfer()
        // Mirrors SIP call updates into the local cache and publishes them
        scope.launch {
            sipManager.callsFlow.collect { sipCall ->
                val newCall = sipCall.toCallNumber()
                // An existing entry is merged through updateCall so fields fixed at creation (the
                // contact of a CallToContact, for example) survive. A call seen for the first time
                // is stored as converted.
                val call = callsCache[newCall.callId]?.let { updateCall(sipCall, it) } ?: newCall
                callsCache[call.callId] = call
                // While the app is visible every call update zeroes the stored missed-call count.
                if (isInForeground) {
                    preferenceService.missedCallCount = 0
                }
                // Example: app in background, call X arrives INCOMING_RINGING → isMissedCall =
                // true and a notification is shown. If X is answered, ESTABLISHED clears the flag.
                // If the caller gives up, the terminal branch below cancels the notification and
                // checkMissedCall counts it one second later.
                if (call.state == CloudCallState.INCOMING_RINGING && !isInForeground) {
                    isMissedCall = true
                    showIncomingCallNotification(call)
                } else if (call.state == CloudCallState.ESTABLISHED) {
                    isMissedCall = false
                }
                if (call.isInTerminalState()) {
                    cancelIncomingCallNotification()
                    checkMissedCall(call.name)
                    // Terminal calls leave the cache before the snapshot is emitted, so
                    // subscribers never see them again. Focus moves only if the removed call was
                    // the focused one.
                    callsCache.remove(call.callId)
                    if (call.callId == callIdInFocus) {
                        updateCallIdInFocus()
                    }
                }
                // The conference is recomputed before the map is emitted. callsFlow uses the
                // default suspending overflow, so this emit can hold the collector until slow
                // subscribers take the previous map.
                updateCalls()
                // toMap copies the entries so subscribers hold a snapshot that later cache changes
                // do not alter.
                callsFlow.emit(callsCache.toMap())
            }
        }
        scope.launch {
            // Call-log events from SipManager are handed to a CallLogCollector that is given this
            // service.
            sipManager.callsLogs.collect(CallLogCollector(this@SoftphoneSipService))
        }
        scope.launch {
            sipManager.parentTransCallFlow.collect { isParentTransCall ->
                if (isParentTransCall) {
                    // A true value finishes whatever transfer callRedirection is tracking; false
                    // is ignored.
                    callRedirection.completeTransfer()
                }
            }
        }
    }


    // Counts the call as missed if it is still flagged as missed one second later
    internal fun checkMissedCall(name: String){
        // Posted to the main looper with a 1000 ms delay. The count only rises if no call became
        // ESTABLISHED in that second. Example: count 2, unanswered background call ends, flag
        // still set after 1 s → count 3, and the notification and badge show 3.
        Handler(Looper.getMainLooper()).postDelayed({
            if (isMissedCall){
                isMissedCall = false
                preferenceService.missedCallCount = preferenceService.missedCallCount + 1
                createMissedCallNotification(context, preferenceService.missedCallCount, name)
            }
        },1000)

    }

    /**
     * replay = 1, so a new subscriber immediately receives the latest call map.
     */
    internal val callsFlow = MutableSharedFlow<Map<String, Call>>(replay = 1)

    // DROP_OLDEST lets updateCalls' tryEmit always replace the replayed state, even while a
    // collector is still busy with the previous one.
    private val _conferenceFlow = MutableSharedFlow<ConferenceCall?>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    /**
     * No replay and no buffer: only logout(true) emits here, and a value sent while no one is
     * collecting is dropped.
     */
    private val _onAccountLoggedOut: MutableSharedFlow<Boolean> = MutableSharedFlow()
    val onAccountLoggedOut: SharedFlow<Boolean> = _onAccountLoggedOut.asSharedFlow()

    /**
     * Equal consecutive conference values, compared with equals, are dropped, so the UI is not
     * redrawn for repeats from updateCalls.
     */
    val conferenceFlow: Flow<ConferenceCall?> = _conferenceFlow.map { it }.distinctUntilChanged()

    val terminatingFlow = sipManager.terminatingFlow

    fun deInit(): Boolean {
        return sipManager.deInit()
    }

    fun initialize() {
        sipManager.initialize()
        updatePushToken()
    }

    private fun collectCallLogs() {
        scope.launch {
            sipManager.callLogFlow.collect { callLog ->
                if (sipManager.isEventExists(callLog.eventId)) {
                    callLogsRepository.updateCallLog(callLog.toCallEntity(contactsService))
                }
            }
        }
    }
    val enableSoftphoneFlow = sipManager.enableSoftphoneFlow

    private fun collectAttTransfer(){
        scope.launch {
            // The parent call of an attended transfer becomes the focused call.
            sipManager.parentAttTransCallFlow.collect { parentCallId ->
                callIdInFocus = parentCallId
            }
        }
    }

    fun deleteEvent(eventId: Long) {
        sipManager.deleteEvent(eventId)
    }

    private fun updatePushToken(){
        scope.launch {
            // The token is fetched inside the scope coroutine; when it is null, only the log line
            // runs and SipManager is not updated.
            val token = FirebaseMessaging.getInstance().token()
            Logger.d("[CC] token received: ${token != null}")
            token?.let{
                sipManager.updatePushToken(it)
            }
        }
    }

    fun deleteAccounts(){
        sipManager.deleteAccounts()
    }

    fun updatePushToken(token: String) {
        sipManager.updatePushToken(token)
    }

    fun updateState(isActive: Boolean) {
        if (isActive) {
            sipManager.updateStateToActive()
        } else {
            sipManager.updateStateToInactive()
        }
    }

    fun updateAllAccounts(){
        sipManager.updateAllAccounts()
    }

    fun getAccountsWithState(): List<SipAccountState> =
        sipManager.getAccountsWithState()

    fun getDefaultAccountId(): String? = sipManager.getDefaultAccountId()

    fun getDefaultAccountWithState(): SipAccountState? = sipManager.getDefaultAccountWithState()

    fun getAccountWithState(accountId: String): SipAccountState? =
        sipManager.getAccountWithState(accountId)

    fun setDefaultAccount(accountId: String){
        sipManager.setDefaultAccount(accountId)
    }

    fun getAccountCount(): Int = sipManager.getAccountCount()

    val registrationStateFlow: Flow<SipAccountState> = sipManager.registrationStateFlow

    fun getBlf(uri: String): Blf? = sipManager.getBlf(getDefaultAccountId(), uri)

    fun removeAllBlfUris() = sipManager.removeAllBlfUris()

    fun addBlfUri(uri: String, source: String) {
        sipManager.addBlfUri(uri, source)
    }

    fun getPresenceMap(): Map<String, PresenceState>  = sipManager.getPresenceMap()

    fun addSubscription(uri: String) {
        sipManager.addSubscription(uri)
    }

    fun removeSubscription(uri: String) {
        sipManager.removeSubscription(uri)
    }


    fun removeAllSubscriptions() {
        sipManager.removeAllSubscriptions()
    }

    fun unregisterAllCallingAccounts() {
        sipManager.unregisterAllCallingAccounts()
    }

    fun endAllCalls() = sipManager.endAllCalls()

    /**
     * When the user is logged in, the message is first checked for a forced logout. It is then
     * always passed to SipManager, whose result is returned.
     */
    fun handlePushMessage(message: Map<String, String>): Boolean {
        Logger.d("[CC] message : $message")
        if (preferenceService.isLoggedIn()) {
            logout(message)
        }
        return sipManager.handlePushMessage(message)
    }

    fun logout(message: Map<String, String>) {
        Logger.d("[CC] message : $message")

        val alertMessage = message["alert"]
        val cloudAction = message["cloud_action"]

        // Both keys must match these exact values; any other message leaves the session untouched.
        if (alertMessage == "push_account_banned" && cloudAction == "Logout") {
            Logger.w("[CC] Account banned. Logging out user.")
            preferenceService.isPushLoggedOut = true
            // Passing false runs the full teardown but emits nothing on onAccountLoggedOut.
            logout(false)
        }
    }

    fun logout(isLogout: Boolean) {
        // Runs asynchronously in this order: clear the login in preferences, end calls, wait one
        // second, drop subscriptions, wipe phonebook contacts, delete and unregister accounts,
        // raise the flags, then deInit. With isLogout true, subscribers receive true when deInit
        // returns false.
        scope.launch {
            preferenceService.logoutUser()
            endAllCalls()
            delay(1000)
            removeAllSubscriptions()
            phoneBookRepositoryImpl.wipePhonebookContacts()
            deleteAccounts()
            unregisterAllCallingAccounts()
            Flags.isSubscriptionChanged = true
            Flags.isSoftphoneUnregistering = true
            Flags.isPhonebookEmpty = true
            Logger.d("[CC] isPushLoggedOut: ${preferenceService.isPushLoggedOut}")
            if (isLogout) {
                _onAccountLoggedOut.emit(!deInit())
            } else {
                deInit()
            }
        }
    }

    fun saveAccount(sipAccount: SipAccount) {
        sipManager.saveAccount(sipAccount)
        // The push token is re-sent after every account save.
        updatePushToken()
    }

    fun isDNDEnabled(sipAccount: SipAccount): Boolean = sipManager.isDNDEnabled(sipAccount)

    fun setDNDEnabled(sipAccount: SipAccount) = sipManager.setDNDEnabled(sipAccount)

    val parentCallFlow = sipManager.parentCallFlow

    val parentAttTransCallFlow = sipManager.parentAttTransCallFlow

    fun dtmfOn(tone: Char) {
        sipManager.dtmfOn(tone)
    }

    fun dtmfOff() {
        sipManager.dtmfOff()
    }

    fun getCallStatistics(callId: String): Statistics? =
        sipManager.getCallStatistics(callId)

    fun getNetworkFriendlyName(callId: String): String? =
        sipManager.getNetworkFriendlyName(callId)

    fun getCodecInfo(callId: String): String? =
        sipManager.getCodecInfo(callId)

    fun joinCalls(callId: String) {
        sipManager.joinCalls(callId)
    }

    fun joinCallToConference(callId: String, conferenceId: String) {
        sipManager.joinCallToConference(callId, conferenceId)
    }

    /**
     * Focus goes to the last leg found, and only the last split call gets true as its second
     * argument. At least one cached call must carry conferenceId; with none, last() throws
     * NoSuchElementException.
     */
    fun split(conferenceId: String) {
        val callIds = callsCache.values.filter { it.conferenceId == conferenceId }
        callIdInFocus = callIds.last().callId
        callIds.forEachIndexed { index, call ->
            sipManager.split(call.callId, callIds.lastIndex == index)
        }
    }

    /**
     * True while any cached call has the AI call assistant code as its number.
     */
    fun getAiCallAssistantStatus(): Boolean = callsCache.values.any { it.number == Constants.AI_CALL_ASSISTANT_CODE }

    /**
     * Counts only calls whose state is ESTABLISHED; ringing and terminal calls are excluded.
     */
    fun getCurrentCallCount(): Int =
        callsCache.values.count { it.state == CloudCallState.ESTABLISHED }

    fun getConfCallCount(conferenceId: String): Int {
        return callsCache.values.count{ it.conferenceId == conferenceId }
    }

    fun isConferenceExists(): Boolean = callsCache.values.any{ it.conferenceId != null }

    /**
     * Every other established call is held before the chosen call is resumed. Because this runs in
     * a coroutine, the method returns before the holds are applied and before focus changes.
     */
    fun switchCall(callId: String) {
        scope.launch {
            callsCache.values
                .filter { it.callId != callId && it.state == CloudCallState.ESTABLISHED }
                .forEach { sipManager.setCallHeld(it.callId, true) }
            sipManager.setCallHeld(callId, false)
            callIdInFocus = callId
        }
    }

    /**
     * Unknown ids are ignored. Only LOCAL_HOLD means "hold"; every other hold state resumes. For a
     * conference leg, the change applies to every cached leg with the same conferenceId.
     */
    fun setCallHeld(callId: String, holdState: CloudCallHoldState) {
        val call = callsCache[callId] ?: return
        val isActive = holdState == CloudCallHoldState.LOCAL_HOLD

        if (call.conferenceId != null) {
            val conferenceCallIds =
                callsCache.values.filter { it.conferenceId == call.conferenceId }
            conferenceCallIds.forEach {
                sipManager.setCallHeld(
                    callId = it.callId,
                    held = isActive
                )
            }
        } else {
            sipManager.setCallHeld(
                callId = callId,
                held = isActive
            )
        }
    }

    /**
     * The source is the call recorded in callRedirection; the transfer state is cleared right
     * after the request is sent. A null source only logs an error.
     */
    fun attTransfer(targetCallId: String) {
        (callRedirection.callId)?.let {
            sipManager.attTransfer(it, targetCallId)
            callRedirection.completeTransfer()
        } ?: Logger.e("{TS} attTransfer failed: source callId is null")
    }

    /**
     * The pending call-to-add is read and cleared before anything else, so it is used up even if
     * the call fails. The join target is that id if it is still cached, else
     * callRedirection.callId if cached, else null. Example: callToAddId "a" not cached, callId "b"
     * cached → joins "b".
     */
    fun call(name: String, number: String, callSource: Int): Result<Call> {
        val callToAddId: String? = callRedirection.callToAddId
        callRedirection.setCallToAdd(null)
        val joinCallId: String? = callToAddId
            ?.takeIf { callsCache[it] != null }
            ?: {
                val targetCallId: String? = callRedirection.callId
                if (targetCallId != null && callsCache[targetCallId] != null) {
                    targetCallId
                } else {
                    null
                }
            }.invoke()

        val result: Result<SipCall> = sipManager.makeCall(
            name,
            number,
            callSource,
            joinCallId,
            callRedirection.isTransferring
        )

        return when (result) {
            is Result.Success -> {
                val call = result.successData.toCallNumber()
                // During a transfer the new call receives callRedirection.callId's call and the
                // transfer state is cleared. The !! requires callId to be set whenever
                // isTransferring is true.
                if (callRedirection.isTransferring) {
                    val targetCallId = callRedirection.callId
                    sipManager.transfer(targetCallId!!, call.callId)
                    callRedirection.completeTransfer()
                }
                // The new call is focused and cached immediately, before any SIP update for it
                // arrives; later updates merge into this entry via updateCall.
                callIdInFocus = call.callId
                callsCache[call.callId] = call
                Result.Success(call)
            }
            is Result.Failure -> result
        }
    }

    /**
     * Focus moves to the answered call and other established calls are held even when answerCall
     * returns false.
     */
    fun answerCall(callId: String): Boolean {
        val answerCall = sipManager.answerCall(callId)
        callIdInFocus = callId
        callsCache.values.filter{it.callId != callId}.filter { it.state == CloudCallState.ESTABLISHED }.forEach {
            sipManager.setCallHeld(it.callId, true)
        }
        return answerCall
    }

    fun setMuted(value: Boolean) {
        sipManager.setMuted(value)
    }


    val availableAudioRoutesFlow = sipManager.availableAudioRoutesFlow
    val currentCallAudioRouteFlow = sipManager.currentCallAudioRouteFlow
    /**
     * combine emits only after both route flows have produced a value, and then on each change of
     * either.
     */
    val audioRoutesFlow = currentCallAudioRouteFlow.combine(availableAudioRoutesFlow) { current, available ->
        AudioRoutes(current, available)
    }

    fun setCallAudioRoute(route: CallAudioRoute) {
        sipManager.setCallAudioRoute(route)
    }

    fun getCallAudioRoute(): CallAudioRoute = sipManager.getCallAudioRoute()

    fun getCurrentHardwareAudioRoute(): CallAudioRoute = sipManager.getCurrentHardwareAudioRoute()

    val audioMuteFlow = sipManager.audioMuteFlow

    val activeCallsFlow = callsFlow.map { callMap ->
        callMap.values.toList()
    }

    /**
     * Empty list → null. Otherwise the chain tries the call matching callIdInFocus, then the first
     * INCOMING_RINGING call, then the first call in the list. Each fallback is reached through
     * Logger.d(...)?.let, so it runs only when that log call returns a non-null value.
     */
    val callInFocusFlow =
        activeCallsFlow.map { calls ->
            Logger.d("{TS} calls call: $calls")
            if (calls.isEmpty()) {
                return@map null
            }
            Logger.d("{TS} callInFocusId: $callIdInFocus ${calls.find { it.callId == callIdInFocus }}")
            calls.find { it.callId == callIdInFocus }
                ?: Logger.d("[CloudCallService] callInFocusId inv value: $callIdInFocus")?.let {
                    val incomingCall = calls.find { it.state == CloudCallState.INCOMING_RINGING }
                    Logger.d("{TS}find.findIncomingCall(): $incomingCall")
                    incomingCall
                } ?: Logger.d("{TS} calls else: ${calls}")?.let { calls.first() }
        }

    val establishedCallsFlow = callsFlow.map { callMap ->
        callMap.values.filter { it.state == CloudCallState.ESTABLISHED }
    }

    /**
     * Established calls that belong to no conference.
     */
    val establishedStandAloneCallsFlow = establishedCallsFlow.map { calls ->
        calls.filter { it.conferenceId == null }
    }

        /**
         * What is shown depends on the type of the focused call. A CallToContact focus hides
         * conference legs and the conference. A CallToNumber focus shows both. The conference is
         * focused when the focused call is one of its legs.
         */
        val confCalls = combine(
        establishedStandAloneCallsFlow.combine(conferenceFlow) { activeCalls, conferenceCall ->

            ActiveCalls(
                calls = conferenceCall?.calls?.filter {
                    // With a conference present, the list becomes those of its legs whose call id
                    // also appears among the established stand-alone calls. With no conference,
                    // the stand-alone list is used as is.
                    activeCalls.find { call -> call.callId == it.callId } != null
                } ?: activeCalls,
                conf = conferenceCall,
                confFocused = false
            )

        },
                callInFocusFlow
            ) { calls, callInFocus ->

                ConferenceFlagUpdater()(ActiveCalls(
                    calls = if (callInFocus is CallToContact) calls.calls.filter { it.conferenceId == null } else calls.calls,
                    conf = if (callInFocus is CallToNumber) calls.conf else null,
                    confFocused = false
            ), callInFocus)
        }

    /**
     * INCOMING_TRYING also counts as incoming. With several ringing calls, the one returned
     * follows map iteration order, not arrival order. Every call's update re-emits the ringing
     * call; kept distinct, a stale repeat (e.g. after a rejection) can't reopen the incoming
     * screen or notification of a call that is gone.
     */
    internal val incomingRingingCallFlow = callsFlow.map { calls ->
        calls.values.firstOrNull {
            it.state == CloudCallState.INCOMING_RINGING || it.state == CloudCallState.INCOMING_TRYING
        }
    }.distinctUntilChanged()

    /**
     * Unlike the incoming flow this is not made distinct, so every callsFlow emission re-emits the
     * current outgoing ringing call.
     */
    internal val outgoingRingingCallFlow = callsFlow.map { calls ->
        calls.values.firstOrNull { it.state == CloudCallState.RINGING }
    }

    /**
     * Emits null once the call has been removed from the cache, which happens when it reaches a
     * terminal state; repeats are filtered.
     */
    fun getCallFlow(callId: String) = callsFlow.map { callMap ->
        callMap[callId]
    }.distinctUntilChanged()


    private val establishedCallsCount = establishedCallsFlow.map { it.size }
    fun getEstablishedCallsCount(): Flow<Int> = establishedCallsCount

    fun getIncomingRingingCallFlow(): Flow<Call?> = incomingRingingCallFlow

    fun getOutgoingRingingCallFlow(): Flow<Call?> = outgoingRingingCallFlow

    /**
     * The incoming notification is cancelled first in every case. A conference leg ends every
     * cached leg of that conference in a coroutine and returns true without waiting. A lone call
     * returns SipManager's result, and an unknown id returns false.
     */
    fun hangUp(callId: String): Boolean {
        cancelIncomingCallNotification()
        val currentCall = callsCache[callId]
        if (currentCall != null) {
            return if (currentCall.conferenceId != null) {
                val conferenceCallIds =
                    callsCache.values.filter { it.conferenceId == currentCall.conferenceId }
                scope.launch {
                    conferenceCallIds.forEach { sipManager.hangUp(it.callId) }
                }
                Logger.d("hangUp: Conference calls for $callId terminated")
                true
            } else {
                val result = sipManager.hangUp(callId)
                Logger.d("hangUp: $callId success: $result")
                return result
            }
        } else {
            Logger.d("hangUp: Call $callId not found")
        }
        return false
    }

    fun rejectCall(callId: String, reason: RejectReason): Boolean {
        cancelIncomingCallNotification()
        return sipManager.rejectIncoming(callId, reason)
    }


    /**
     * Unlike rejectCall, this leaves the incoming-call notification in place.
     */
    fun ignoreCall(callId: String): Boolean {
        return sipManager.ignoreIncoming(callId)
    }

    /**
     * Only the first conference id, in cache iteration order, with more than one non-terminal leg
     * is published. Example: A and B in conference X and C alone → ConferenceCall(X, [A, B]). If
     * only A remains in X, null is emitted and the conference disappears.
     */
    internal fun updateCalls() {
        var currentConferenceCall: ConferenceCall? = null
        callsCache.values.mapNotNull { it.conferenceId }.forEach { conferenceId ->
            val calls =
                callsCache.values.filter { it.conferenceId == conferenceId && !it.isInTerminalState() }
            if (calls.size > 1 && currentConferenceCall == null) {
                currentConferenceCall = ConferenceCall(
                    id = conferenceId,
                    calls = calls
                )
            }
        }
        _conferenceFlow.tryEmit(currentConferenceCall)
    }

    /**
     * Both branches copy timing, state, hold state, conferenceId and isMaster from the SIP update.
     * Only CallToNumber also refreshes number and display name, with "Unknown" for nulls; a
     * CallToContact keeps its stored identity.
     */
    internal fun updateCall(
        sipCall: SipCall,
        existingCall: Call
    ): Call {
        return when(existingCall) {
            is CallToContact -> {
                existingCall.copy(
                    timestamp = sipCall.timestamp,
                    startedTimeStamp = sipCall.establishedTimestamp,
                    state = sipCall.state,
                    holdState = sipCall.holdState,
                    conferenceId = sipCall.conferenceId,
                    isMaster = sipCall.isMaster
                )
            }
            is CallToNumber -> {
                existingCall.copy(
                    phoneNumber = sipCall.transportUri ?: "Unknown",
                    displayName = sipCall.displayName ?: "Unknown",
                    timestamp = sipCall.timestamp,
                    startedTimeStamp = sipCall.establishedTimestamp,
                    state = sipCall.state,
                    holdState = sipCall.holdState,
                    conferenceId = sipCall.conferenceId,
                    isMaster = sipCall.isMaster
                )
            }
        }
    }

    /**
     * Picks any remaining non-terminal call in map iteration order, or null when none is left.
     */
    internal fun updateCallIdInFocus() {
        callIdInFocus = callsCache.values.find { !it.isInTerminalState() }?.callId
    }

    /**
     * A fixed id is used, so a newer incoming call replaces the previous notification instead of
     * adding one. Nothing is posted when notifications are disabled.
     */
    internal fun showIncomingCallNotification(call: Call) {
        if (notificationManager.areNotificationsEnabled()) {
            notificationManager.notify(INCOMING_CALL_NOTIFICATION_ID, createCallNotification(call))
        }
    }
    private fun createCallNotification(call: Call): Notification {
        // Request codes come from the current time truncated to Int, and every PendingIntent is
        // one-shot and immutable.
        val answerCallPI = PendingIntent.getActivity(
            context,
            System.currentTimeMillis().toInt(),
            CallActivity.answerCallIntent(context, call.callId),
            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
        )
        val declineCallPI = PendingIntent.getBroadcast(
            context,
            System.currentTimeMillis().toInt(),
            CloudCallActionBroadCastReceiver.rejectIntent(context, call.callId),
            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
        )
        val answerActionPi = PendingIntent.getActivity(
            context,
            System.currentTimeMillis().toInt(),
            CallActivity.answerCallIntent(context, call.callId),
            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
        )
        val fullScreenIntent = PendingIntent.getActivity(
            context,
            System.currentTimeMillis().toInt(),
            CallActivity.incomingCallIntent(context, call.callId, false),
            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
        )

        // The answer, full-screen, answer-action and decline intents plus this service go into one
        // CallNotificationBlock for the incoming-call channel.
        return NotificationBuilder(
            context,
            NotificationChannels.INCOMING_CALL.id,
            call.name,
            context.getString(R.string.notification_incoming_call),
            R.drawable.ic_call_24,
            CallNotificationBlock(answerCallPI, fullScreenIntent, answerActionPi, declineCallPI, this)
        ).build()
    }

    /**
     * The title is the channel label followed by the count, and the same count sets the
     * notification number. The content intent uses fixed request code 0 with FLAG_UPDATE_CURRENT,
     * so it is reused across notifications.
     */
    private fun createMissedCallNotification(context: Context, missedCallCount: Int, callerName: String) {
        val notificationManager = NotificationManagerCompat.from(context)

        val pendingIntent = PendingIntent.getActivity(
            context,
            0,
            Intent(context, MainActivity::class.java),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val notification = NotificationCompat.Builder(context, NotificationChannels.MISSED_CALL.id)
            .setSmallIcon(R.drawable.app_logo)
            .setContentTitle("${context.getString(R.string.notification_missed_call_channel)} $missedCallCount")
            .setContentText("$callerName")
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
            .setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setNumber(missedCallCount)
            .setVibrate(longArrayOf(1000, 1000))
            .build()

        if (notificationManager.areNotificationsEnabled()) {
            // A fixed id means each missed call replaces the previous notification, which already
            // shows the running total.
            notificationManager.notify(MISSED_CALL_NOTIFICATION_ID, notification)
        }

        //set the counter badge count
        ShortcutBadger.applyCount(context, missedCallCount)
    }

    internal fun cancelIncomingCallNotification() {
        notificationManager.cancel(
            INCOMING_CALL_NOTIFICATION_ID
        )
    }

    /**
     * Only the notification is cancelled; the stored missed-call count and the badge stay as they
     * are.
     */
    fun cancelMissedCallNotification() {
        notificationManager.cancel(
            MISSED_CALL_NOTIFICATION_ID
        )
    }

    fun registerCallingAccount() {
        sipManager.registerCallingAccount()
    }

    val transferResultFlow = sipManager.transferResultFlow

    val accountCountFlow = sipManager.accountCountFlow

    val blfStateFlow = sipManager.blfStateFlow

    val presenceFlow: Flow<Presence> = sipManager.presenceFlow

    companion object {
        const val NOTIFICATION_ID = 5

        /**
         * Fixed ids let later notify calls replace, and cancel calls remove, the same incoming or
         * missed-call notification.
         */
        private const val INCOMING_CALL_NOTIFICATION_ID = 1002
        const val MISSED_CALL_NOTIFICATION_ID = 1003

        /**
         * Backing fields for isAiCallAssistantDisabled and isShowStartConfCallDialog, both false
         * until set.
         */
        private var aiCallAssistantDisabled = false
        private var showStartConfCallDialog = false
    }
}
