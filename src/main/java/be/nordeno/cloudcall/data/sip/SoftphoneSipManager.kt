/*
 * Connects the app's SipManager contract to the softphone SDK's static Instance API. It configures
 * and starts the engine, stores SIP accounts, manages BLF and presence subscriptions, and carries
 * out call actions. SDK callbacks arrive through one Listeners object, which initialize hands to
 * the engine. Several callbackFlow properties register on that object to expose registration,
 * audio route, transfer, dialog and call-log events as shared flows. Every call state change goes
 * through updateCalls, which refreshes callsMap, keeps one parent call that the other calls point
 * to through the PARENT_CALL_ID transient, and emits SipCall snapshots. Many account, subscription
 * and BLF methods do nothing until initialize has set the initialized flag.
 */
package be.nordeno.cloudcall.data.sip

import android.app.Notification
import android.content.ComponentName
import android.content.Context
import be.nordeno.cloudcall.BuildConfig
import be.nordeno.cloudcall.call.CallsConnectionService
import be.nordeno.cloudcall.data.api.response.SipAccount
import be.nordeno.cloudcall.data.preferences.CloudCallPreferenceService
import be.nordeno.cloudcall.data.repository.SubscriptionRepository
import be.nordeno.cloudcall.data.result.Result
import be.nordeno.cloudcall.data.services.MainContactService
import be.nordeno.cloudcall.data.sip.ext.toAccountXml
import be.nordeno.cloudcall.data.sip.ext.toCallLog
import be.nordeno.cloudcall.data.sip.ext.toRegState
import be.nordeno.cloudcall.data.sip.ext.toSipCall
import be.nordeno.cloudcall.di.Default
import be.nordeno.cloudcall.di.Main
import be.nordeno.cloudcall.domain.models.Blf
import be.nordeno.cloudcall.domain.models.BlfState
import be.nordeno.cloudcall.domain.models.Presence
import be.nordeno.cloudcall.domain.models.PresenceState
import be.nordeno.cloudcall.domain.models.RegState
import be.nordeno.cloudcall.domain.models.displayName
import be.nordeno.cloudcall.domain.repository.PhoneBookRepository
import be.nordeno.cloudcall.domain.sip.SipAccountState
import be.nordeno.cloudcall.domain.sip.SipManager
import be.nordeno.cloudcall.log.Logger
import be.nordeno.cloudcall.util.Flags
import be.nordeno.cloudcall.util.getIntStringValue
import be.nordeno.cloudcall.util.ext.toBlf
import cz.dorvezo.ali.Json
import cz.dorvezo.ali.Xml
import cz.dorvezo.libsoftphone.Instance
import cz.dorvezo.libsoftphone.Preferences
import cz.dorvezo.libsoftphone.account.AccountXml
import cz.dorvezo.libsoftphone.data.Call.DesiredMedia
import cz.dorvezo.libsoftphone.data.Call.RejectReason
import cz.dorvezo.libsoftphone.data.Call.Statistics
import cz.dorvezo.libsoftphone.data.CodecInfo
import cz.dorvezo.libsoftphone.data.DialAction
import cz.dorvezo.libsoftphone.event.CallEvent
import cz.dorvezo.libsoftphone.event.StreamParty
import cz.dorvezo.libsoftphone.mergeable.MergeableNodeAttributes
import cz.dorvezo.libsoftphone.support.Listeners
import cz.dorvezo.libsoftphone.support.SDKServices
import cz.dorvezo.libsoftphone.telecom.TelecomUtil
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.locks.ReentrantLock
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.shareIn

/**
 * A singleton, so callsMap, the flows and the listeners registered in init exist once for the
 * whole app. The engine itself is reached through the static Instance API rather than through a
 * held reference.
 */
@Singleton
class SoftphoneSipManager @Inject constructor(
    @ApplicationContext internal val context: Context,
    internal val preferenceService: CloudCallPreferenceService,
    private val contactsService: MainContactService,
    private val sipTerminatorTask: SipTerminatorTask,
    internal val subscriptionRepository: SubscriptionRepository,
    private val phoneBookRepository: PhoneBookRepository,
    @param:Main dispatcherMain: CoroutineDispatcher,
    @param:Default dispatcher: CoroutineDispatcher,
) : SipManager {
    // whether the SDK instance has been initialized
    private var initialized = false

    /**
     * Runs on the main dispatcher. It backs every shareIn below and most flow emissions, including
     * the ones launched from SDK callbacks.
     */
    private val scope = CoroutineScope(dispatcherMain)
    /**
     * Runs on the default dispatcher and is used only to emit into _parentAttTransCallFlow when a
     * call with a parent terminates.
     */
    private val scopeDefault = CoroutineScope(dispatcher)

    /**
     * Held only around the event lookup in isEventExists. callsMap does not rely on it because the
     * map is concurrent.
     */
    private val callLock = ReentrantLock()
    // known calls by their id
    private val callsMap: ConcurrentHashMap<String, CallEvent> = ConcurrentHashMap()

    /**
     * Has no replay, so a collector that subscribes after an emission misses it.
     * distinctUntilChanged drops a SipCall that equals the one just before it for each collector.
     */
    private val _callsFlow = MutableSharedFlow<SipCall>()
    override val callsFlow = _callsFlow.asSharedFlow().distinctUntilChanged()

    /**
     * Receives one CallLog for every OnCallStateChanged seen by callLogFlow. This happens only
     * while callLogFlow has been started by a collector.
     */
    private val _callsLogs = MutableSharedFlow<CallLog>()
    override val callsLogs = _callsLogs.asSharedFlow()

    /**
     * Emits the id of the call that updateMasterAndSlaves picks as the parent, which is the first
     * value it meets in callsMap.
     */
    private val _parentCallFlow = MutableSharedFlow<String>()
    override val parentCallFlow = _parentCallFlow.asSharedFlow()

    /**
     * Emits the parent id of a call that has just reached a terminal state, when that call had
     * one.
     */
    private val _parentAttTransCallFlow = MutableSharedFlow<String>()
    override val parentAttTransCallFlow = _parentAttTransCallFlow.asSharedFlow()

    /**
     * Emits true after each blind transfer request made by transfer. It never emits false.
     */
    private val _parentTransCallFlow = MutableSharedFlow<Boolean>()
    override val parentTransCallFlow = _parentTransCallFlow.asSharedFlow()

    /**
     * Replays the latest Presence to each new collector. It is internal, and nothing in this class
     * emits into it.
     */
    internal val _presenceFlow = MutableSharedFlow<Presence>(replay = 1)
    override val presenceFlow = _presenceFlow.asSharedFlow()

    /**
     * Emits the engine's account count once per successful initialize. Because there is no replay,
     * only collectors that are already present see it.
     */
    private val _accountCountFlow = MutableSharedFlow<Int>()
    override val accountCountFlow = _accountCountFlow.asSharedFlow()

    /**
     * initialize emits true and saveAccount emits false, each from a coroutine on scope, so the
     * order relative to the caller's next step is not fixed.
     */
    private val _enableSoftphoneFlow = MutableSharedFlow<Boolean>()
    override val enableSoftphoneFlow = _enableSoftphoneFlow.asSharedFlow()

    /**
     * Passes through SipTerminatorTask's flow, which deInit triggers by executing the task.
     */
    override val terminatingFlow = sipTerminatorTask.terminating

    // RingtoneListeners hands the engine the ringtone the user chose
    internal val listeners: Listeners = RingtoneListeners(this)

    /**
     * Emits the account id of each dialog event so that collectors can re-read BLF states with
     * getBlf. With SharingStarted.Lazily the listener is registered on the first collector and
     * stays registered for as long as scope lives, and the last account id is replayed.
     */
    override val blfStateFlow = callbackFlow {
        val listener = Listeners.OnDialogEvent { accountId ->
            Logger.d("OnDialogEvent accountId=$accountId")
            // Skipped once the channel is closed. trySendBlocking can block the calling SDK thread
            // while the buffer is full.
            if (isActive) trySendBlocking(accountId)
        }
        listeners.register(listener)
        awaitClose {
            listeners.unregister(listener)
        }
    }.shareIn(scope, SharingStarted.Lazily, 1)

    /**
     * Replay is 0, so only collectors present when the engine reports a transfer result receive
     * it.
     */
    override val transferResultFlow = callbackFlow {
        val listener = Listeners.OnTransferResult { call, result ->
            Logger.d("OnTransferResult call=$call result=$result")
            if (isActive) trySendBlocking(result)
        }
        listeners.register(listener)
        awaitClose {
            listeners.unregister(listener)
        }
    }.shareIn(scope, SharingStarted.Lazily, 0)

    /**
     * Each call state change is forwarded twice: into callsLogs through callLogs, and into this
     * flow as a CallLog. Both stay silent until something collects this flow.
     */
    override val callLogFlow = callbackFlow {
        val listener = Listeners.OnCallStateChanged { call, state ->
            Logger.d("OnCallStateChanged call=$call state=$state")
            callLogs(call)
            if (isActive) trySendBlocking(call.toCallLog())
        }
        listeners.register(listener)
        awaitClose {
            listeners.unregister(listener)
        }
    }.shareIn(scope, SharingStarted.Lazily, 1)

    /**
     * @return Account [registrationState][RegState]
     */

    override val registrationStateFlow = callbackFlow {
        // The unregistering flag is raised on UNREGISTERING and cleared on REGISTERED. Other
        // states leave it as it is.
        val listener = Listeners.OnRegistrationStateChanged { accountId, registrationState ->
            if (registrationState.toRegState() == RegState.UNREGISTERING) {
                Flags.isSoftphoneUnregistering = true
            } else if (registrationState.toRegState() == RegState.REGISTERED) {
                Flags.isSoftphoneUnregistering = false
                // Presence subscriptions are rebuilt from the phone book every time any account
                // reports REGISTERED, because addSubscriptions first removes all existing ones.
                scope.launch {
                    addSubscriptions()
                }
            }
            Logger.d("OnRegistrationStateChanged accountId=$accountId registrationState=$registrationState")
            // The display name is taken from the account's title. When the account or its title is
            // missing, the text No Account is used instead.
            val account = Instance.Registration.getAccount(accountId)
            val displayName = account?.getString("title") ?: "No Account"
            // The username always comes from the first stored SIP account, whichever accountId
            // reported the change; it is empty once logout has removed the stored accounts.
            val username = preferenceService.sipAccounts.firstOrNull()?.sipUsername ?: ""
            // A null accountId is reported as an empty string, so collectors always get a non-null
            // id.
            if (isActive) {
                trySendBlocking(
                    SipAccountState(
                        accountId = accountId ?: "",
                        displayName = displayName,
                        username = username,
                        regState = registrationState.toRegState(),
                    )
                )
            }
        }
        listeners.register(listener)
        awaitClose {
            listeners.unregister(listener)
        }
    }.shareIn(scope, SharingStarted.Lazily, 1)

    /**
     * Returns a list of available audio routes in the current call.
     */
    override val availableAudioRoutesFlow = callbackFlow {
        // Maps the engine's route list to CallAudioRoute values, keeping the engine's order.
        val updateListener = Listeners.OnAudioAvailableRoutesChanged {
            if (isActive) trySendBlocking(it.map { it.toCallAudioRoute() })
        }
        // The current routes are sent before the listener is registered. The first collector
        // therefore gets a snapshot even if no route change ever fires.
        if (isActive) send(Instance.Audio.getAvailableCallAudioRoutes().map { it.toCallAudioRoute() })
        listeners.register(updateListener)
        awaitClose {
            listeners.unregister(updateListener)
        }
    }.shareIn(scope, SharingStarted.Lazily, 1)

    /**
     * get the current audio route
     */
    override val currentCallAudioRouteFlow = callbackFlow {
        // Null route callbacks are dropped, so the last replayed route stays visible to
        // collectors.
        val updateListener = Listeners.OnAudioRouteChanged {
            if (it != null && isActive) trySendBlocking(it.toCallAudioRoute())
        }
        // The initial route is sent first, for the same reason as in availableAudioRoutesFlow.
        if (isActive) send(Instance.Audio.getCallAudioRoute().toCallAudioRoute())
        listeners.register(updateListener)
        awaitClose {
            listeners.unregister(updateListener)
        }
    }.shareIn(scope, SharingStarted.WhileSubscribed(), 1)

    // polls the mute state of the audio
    override val audioMuteFlow = flow {
        // The mute state is read every AUDIO_SETTINGS_POLLING_INTERVAL (500 ms) rather than
        // through a callback. WhileSubscribed cancels this loop once no collector remains.
        while (true) {
            emit(Instance.Audio.isMuted())
            delay(AUDIO_SETTINGS_POLLING_INTERVAL)
        }
    }.shareIn(scope, SharingStarted.WhileSubscribed(), 1)

    /**
     * Call state, hold state and call repository changes all lead to a full updateCalls pass. The
     * events' own arguments are ignored.
     */
    private val callStateListener: Listeners.OnCallStateChanged =
        Listeners.OnCallStateChanged { call, state -> updateCalls() }

    private val holdStateListener: Listeners.OnCallHoldStateChanged =
        Listeners.OnCallHoldStateChanged { call, state -> updateCalls() }

    private val callRepositoryListener: Listeners.OnCallRepositoryChanged =
        Listeners.OnCallRepositoryChanged { updateCalls() }

    /**
     * These listeners are registered at construction, before initialize passes listeners to the
     * engine with setObserver. They therefore receive events from the first engine callback
     * onward.
     */
    init {
        listeners.register(callStateListener)
        listeners.register(holdStateListener)
        listeners.register(callRepositoryListener)
    }

    /**
     * Does nothing in legacy calling mode or when already initialized. Otherwise it loads the
     * library, builds the provisioning XML, initializes the SDK, applies preferences, refreshes
     * registrations and respawns the engine state, in that order.
     */
    override fun initialize() {
        if (preferenceService.callingModeLegacy || initialized) return

        scope.launch {
            _enableSoftphoneFlow.emit(true)
        }

        // The native library is loaded before any other Instance call in this method.
        Instance.loadLibrary(context)
        // The provisioning root holds a saas node with an identifier child and the prefKeys node
        // built below. replaceChild keeps only one node of each name.
        val instanceConfig = Xml("provisioning")
        val saasNode = Xml("saas")
        saasNode.replaceChild("identifier", "YOUR_SAAS_IDENTIFIER")
        instanceConfig.replaceChild(saasNode)

        // PrefKeys in XML
        val prefKeysNode = Xml("prefKeys")

        // Each prop carries a name and a default value. sipisDisabled defaults to 0,
        // pushNotificationsEnabled to 1 and maxNumberOfConcurrentCalls to 3.
        val siprefChild = Xml("prop")
        siprefChild.setAttribute("default", "0")
        siprefChild.setAttribute("name", "sipisDisabled")
        val notifChild = Xml("prop")
        notifChild.setAttribute("default", "1")
        notifChild.setAttribute("name", "pushNotificationsEnabled")
        val callsChild = Xml("prop")
        callsChild.setAttribute("default", "3")
        callsChild.setAttribute("name", "maxNumberOfConcurrentCalls")

        prefKeysNode.setChild(siprefChild)
        prefKeysNode.setChild(notifChild)
        prefKeysNode.setChild(callsChild)

        instanceConfig.replaceChild(prefKeysNode)

        // The SDK services are set up before Instance.init. The observer is then set, so that
        // callbacks reach the listeners registered in init and by the callbackFlows.
        SDKServices.init(context)
        Instance.init(context, instanceConfig, Preferences::class.java)
        Instance.setObserver(listeners)
        // Incoming calls are taken in push mode. Traffic logging follows the build flag, and call
        // integration uses bestEffort mode. updateAll then applies the stored accounts.
        Instance.preferences.incomingCallsMode.set("push")
        Instance.preferences.trafficLogging.set(BuildConfig.APP_HELPDESK_ENABLED)
        Instance.preferences.callIntegrationMode.set("bestEffort")
        Instance.Registration.updateAll()

        // Reported from a coroutine on scope, after updateAll has been called.
        scope.launch {
            _accountCountFlow.emit(Instance.Registration.getAccountCount())
        }

        Instance.State.respawn()
        // Shares the same Listeners object with the subscription repository, which can then
        // register its own callbacks on it.
        subscriptionRepository.register(listeners)
        // Set only after every step above has returned, so an exception earlier in the method
        // leaves initialized false and a later call retries the whole setup.
        initialized = true
        // The suffix is added to the preference's default rather than to its current value.
        // Repeated initializations therefore write the same user agent instead of stacking
        // suffixes.
        val engineInfo = Instance.preferences.userAgentOverride.default
        Instance.preferences.Key<String>("userAgentOverride").set("$engineInfo / 6.4 (227)")

    }

    /**
     * Hangs up every call and then runs the terminator task. It returns true only when it actually
     * shut down an initialized instance, and false when there was nothing to do.
     */
    override fun deInit(): Boolean {
        if (initialized) {
            endAllCalls()
            sipTerminatorTask.execute()
            initialized = false
            return true
        }
        return false
    }

    /**
     * Pushes the new token to the engine and refreshes all registrations so that the server gets
     * it. Before initialize, the token is not passed on.
     */
    override fun updatePushToken(token: String) {
        if (initialized) {
            Logger.d("updatePushToken: Updating token")
            Instance.Notifications.Push.setRegistrationId(token)
            Instance.Registration.updateAll()
        }
    }

    /**
     * Handles an incoming message with the SDK.
     * @param message The incoming message to be handled.
     * @return true or false depending on the result of the message handling.
     */
    override fun handlePushMessage(message: Map<String, String>): Boolean {
        Logger.d("handleIncomingMessage: $message")
        // The string map becomes an XML node named pushMessage. Returns false without touching the
        // engine while uninitialized.
        return if (initialized) {
            Instance.Notifications.Push.handle(Xml.toXml("pushMessage", message), true)
        } else false
    }

    /**
     * Passes the app's notification to the engine, whether or not it is initialized.
     */
    override fun updateForegroundNotification(notification: Notification) {
        Instance.Notifications.update(notification)
    }

    /**
     * Registers CallsConnectionService as the Telecom calling account. The boolean passed to
     * TelecomUtil is always true here.
     */
    override fun registerCallingAccount() {
        TelecomUtil.registerCallingAccount(ComponentName(context, CallsConnectionService::class.java), true)
    }

    override fun unregisterAllCallingAccounts() {
        TelecomUtil.unregisterAllCallingAccounts(context)
    }

    override fun updateAllAccounts() {
        if (initialized) Instance.Registration.updateAll()
    }

    /**
     * Not guarded by initialized. It asks the engine directly and maps the result with toRegState.
     */
    override fun getAccountState(accountId: String) = Instance.Registration
        .getRegistrationState(accountId).toRegState()

    override fun setDefaultAccount(accountId: String) {
        Instance.Registration.setDefaultAccount(accountId)
    }

    /**
     * Returns null before initialize, which addSubscriptions relies on to skip subscribing.
     */
    override fun getDefaultAccountId(): String? {
        return if (initialized) Instance.Registration.getDefaultAccountId() else null
    }

    /**
     * Returns null when the engine has no default account.
     */
    override fun getDefaultAccountWithState() = Instance.Registration.getDefaultAccount()?.let {
        getSipAccountWithState(it)
    }

    override fun getAccountWithState(accountId: String) =
        Instance.Registration.getAccount(accountId)?.let {
            getSipAccountWithState(it)
        }

    /**
     * Builds one SipAccountState per index below getAccountCount, which is 0 before initialize.
     * The result is then an empty list. The non-null assertion assumes that every index below the
     * count has an account.
     */
    override fun getAccountsWithState(): List<SipAccountState> {
        return mutableListOf<SipAccountState>().apply {
            for (i in 0 until getAccountCount()) {
                add(getSipAccountWithState(Instance.Registration.getAccount(i)!!))
            }
        }
    }

    /**
     * The username always comes from the first stored SIP account, as in registrationStateFlow.
     * The registration state is read again from the engine by id.
     */
    private fun getSipAccountWithState(accountXml: AccountXml): SipAccountState {
        val id = accountXml.id
        val displayName = accountXml.getString("title") ?: ""
        val username = preferenceService.sipAccounts.firstOrNull()?.sipUsername ?: ""
        return SipAccountState(
            accountId = id,
            displayName = displayName,
            username = username,
            regState = getAccountState(id),
        )
    }

    /**
     * Returns 0 before initialize, which turns the index loops in this class into no-ops.
     */
    override fun getAccountCount() = if (initialized) Instance.Registration.getAccountCount() else 0

    /**
     * Starts the engine if needed. It then creates the account from SipAccount when no account has
     * that id, or merges the new values into a clone of the existing one. Either way it saves and
     * refreshes all registrations.
     */
    override fun saveAccount(sipAccount: SipAccount) {
        scope.launch {
            _enableSoftphoneFlow.emit(false)
        }
        if (!initialized) initialize()
        var accountXml = Instance.Registration.getAccount(sipAccount.id.toString())
        if (accountXml == null) {
            // A new account is built entirely by toAccountXml and enabled before saving.
            accountXml = sipAccount.toAccountXml(preferenceService).apply {
                setEnabled(true)
            }
            Instance.Registration.saveAccount(accountXml)
        } else {
            // Every merge below passes the gui attribute flag, except the two username merges,
            // which pass no flag.
            val flag = MergeableNodeAttributes.gui()
            val cloned = accountXml.clone()
            cloned.mergeValue("title", sipAccount.displayName, flag)
            // A non-empty playAccount is put in front of the SIP username. For example,
            // playAccount ab and sipUsername 101 give the username ab101.
            if (sipAccount.playAccount.isNotEmpty()) {
                cloned.mergeValue("username", sipAccount.playAccount + sipAccount.sipUsername)
            } else {
                cloned.mergeValue("username", sipAccount.sipUsername)
            }
            cloned.mergeValue("password", sipAccount.sipPassword, flag)
            // The host is registrar and port joined by a colon. For example, registrar R with port
            // 5060 becomes R:5060.
            cloned.mergeValue(
                "host",
                "${sipAccount.sipRegistrar}:${sipAccount.sipRegistrarPort}",
                flag
            )
            // The same codec order is written for both the WiFi key and the 3G key.
            cloned.mergeValue("codecOrder", sipAccount.codecOrder, flag)
            cloned.mergeValue("codecOrder3G", sipAccount.codecOrder, flag)
            cloned.mergeValue("transport", sipAccount.sipTransport, flag)
            cloned.mergeValue("natTraversal", sipAccount.natTraversal, flag)
            // The RTP port range is fixed at 10000 to 30000, and the remote side's codec list is
            // not honored on WiFi or 3G.
            cloned.mergeValue("rtpPortRangeStart", "10000", flag)
            cloned.mergeValue("rtpPortRangeEnd", "30000", flag)
            cloned.mergeValue("honorTheirCodecListWiFi", "0", flag)
            cloned.mergeValue("honorTheirCodecList3G", "0", flag)
            // Without a proxy, the host and registration server become empty strings. The prefix
            // length then becomes the text null, because Kotlin's toString on a null value returns
            // that.
            cloned.mergeValue("sipisHost", sipAccount.proxy?.host ?: "", flag)
            cloned.mergeValue("sipisRegServer", sipAccount.proxy?.regServer ?: "", flag)
            cloned.mergeValue("sipisHostPrefixLength", sipAccount.proxy?.hostPrefixLength.toString(), flag)
            Instance.Registration.saveAccount(cloned)
        }
        Instance.Registration.updateAll()
    }

    /**
     * Edits a clone of the account's doNotDisturb/dndEntry node. The enabled value comes from the
     * stored DND preference. When either node is missing, the clone is saved unchanged.
     * Registrations are refreshed in every case.
     */
    override fun setDNDEnabled(sipAccount: SipAccount) {
        val accountXml = Instance.Registration.getAccount(sipAccount.id.toString())?.clone()
        val doNotDisturb = accountXml?.xml?.getChild("doNotDisturb")
        val dnd = doNotDisturb?.getChild("dndEntry")
        if (accountXml != null && doNotDisturb != null && dnd != null) {
            dnd.setChildValue("enabled", getIntStringValue(preferenceService.isDNDEnabled))
            doNotDisturb.setChild(dnd)
            accountXml.mergeValue(doNotDisturb)
        }
        if (accountXml != null) {
            Instance.Registration.saveAccount(accountXml)
        }
        Instance.Registration.updateAll()
    }

    /**
     * Reads doNotDisturb/dndEntry/enabled. A missing node at any level gives the text null, so the
     * result is true only when the value is exactly 1.
     */
    override fun isDNDEnabled(sipAccount: SipAccount): Boolean {
        val accountXml = Instance.Registration.getAccount(sipAccount.id.toString())?.clone()
        return accountXml?.xml?.getChild("doNotDisturb")
            ?.getChild("dndEntry")?.getChild("enabled")
            ?.value.toString() == "1"
    }

    /**
     * Overrides the trafficLogging value that initialize took from the build flag.
     */
    override fun enableSipTrafficLogging(enabled: Boolean) {
        Instance.preferences.trafficLogging.set(enabled)
    }

    override fun deleteAccount(accountId: String) {
        if (initialized) Instance.Registration.deleteAccount(accountId)
    }

    /**
     * Deletes by index from the last account down to 0, so each deletion leaves the lower indexes
     * in place.
     */
    override fun deleteAccounts() {
        if (initialized) {
            // From the last index down, so that each deletion leaves the lower indexes in place.
            for (i in Instance.Registration.getAccountCount() - 1 downTo 0) {
                Instance.Registration.deleteAccount(i)
            }
        }
    }

    /**
     * Served entirely by the subscription repository. It does not check initialized.
     */
    override fun getPresenceMap(): Map<String, PresenceState> {
        return subscriptionRepository.getPresenceMap()
    }

    /**
     * Each update's lastBody is parsed as XML. A null or unparsable body is skipped. A parsed body
     * is handed to a new SubscriptionPresenceHandler on scope, together with this manager.
     */
    override fun addSubscription(uri: String) {
        if (initialized) {
            subscriptionRepository.subscribePresence(uri).observeForever {
                Xml.parse(it?.lastBody)?.let { xml ->
                    scope.launch {
                        SubscriptionPresenceHandler(xml, this@SoftphoneSipManager).handle()
                    }
                }
            }
        }
    }

    /**
     * Both removal methods pass straight to the repository once initialized.
     */
    override fun removeSubscription(uri: String) {
        if (initialized) subscriptionRepository.unsubscribePresence(uri)
    }

    override fun removeAllSubscriptions() {
        if (initialized) subscriptionRepository.unsubscribeAll()
    }

    /**
     * Adds the URI to every account. The item id is the URI and the account id joined by a colon,
     * so URI 201 on account a1 gets the item id 201:a1.
     */
    override fun addBlfUri(uri: String, source: String) {
        if (initialized) {
            for (i in 0 until getAccountCount()) {
                val accountId = Instance.Registration.getAccountId(i)
                Instance.Registration.addBlf(accountId, uri, source, "$uri:$accountId")
            }
        }
    }

    /**
     * Removes the entry from every account, using the same item id format as addBlfUri.
     */
    override fun removeBlfUri(uri: String, source: String) {
        if (initialized) {
            for (i in 0 until getAccountCount()) {
                val accountId = Instance.Registration.getAccountId(i)
                Instance.Registration.removeBlf(accountId, uri, source, "$uri:$accountId")
            }
        }
    }

    /**
     * Overload used by removeAllBlfUris, where the item id and account are already known.
     */
    private fun removeBlfUri(uri: String, source: String, itemId: String, accountId: String?) {
        if (initialized) {
            Instance.Registration.removeBlf(accountId, uri, source, itemId)
        }
    }

    /**
     * Removes every BLF URI of every account, rebuilding each item id in the uri:accountId form.
     * The source is always the fixed text teammates.
     */
    override fun removeAllBlfUris() {
        if (initialized) {
            for (i in 0 until getAccountCount()) {
                val accountId = Instance.Registration.getAccountId(i)
                val blfList = Instance.Registration.getAllBlfUris(accountId)
                val iter = blfList.iterator()
                while (iter.hasNext()) {
                    val currentItem = iter.next()
                    removeBlfUri(currentItem, "teammates", "$currentItem:$accountId", accountId)
                }
            }
        }
    }

    /**
     * Before initialize, or without an account id, it reports NO_BLF with an empty string instead
     * of querying the engine.
     */
    override fun getBlf(accountId: String?, uri: String): Blf =
        if (!initialized || accountId == null) Blf(BlfState.NO_BLF, "")
        else Instance.Registration.getBlf(accountId, uri).toBlf()

    /**
     * Terminate the call.
     *
     * Call hangup sends request to the SIP server and call termination will take some time.
     * Wait for the call state 'terminated'.
     */
    override fun hangUp(callId: String): Boolean {
        // Returns false when the id is neither in callsMap nor in any conference. Otherwise it
        // returns the engine's result.
        val call = getCall(callId) ?: run {
            Logger.w("Couldn't hangup call, call $callId not found")
            return false
        }
        return Instance.Calls.hangup(call)
    }

    override fun answerCall(callId: String): Boolean {
        val call = getCall(callId) ?: run {
            Logger.w("Couldn't answer the call, call $callId not found")
            return false
        }
        // Answers with voice-only media. When the engine refuses, the call is closed so that it
        // does not stay pending.
        val success = Instance.Calls.answerIncoming(call, DesiredMedia.voiceOnly())
        if (!success) Instance.Calls.close(call)
        return success
    }

    override fun rejectIncoming(callId: String, reason: RejectReason): Boolean {
        val call = getCall(callId) ?: run {
            Logger.w("Couldn't decline call, call $callId not found")
            return false
        }
        // Rejects the call everywhere with the given reason. On failure the call is closed, as in
        // answerCall.
        val success = Instance.Calls.rejectIncomingEverywhere(call, reason)
        if (!success) Instance.Calls.close(call)
        return success
    }

    override fun ignoreIncoming(callId: String): Boolean {
        val call = getCall(callId) ?: run {
            Logger.w("Couldn't decline call, call $callId not found")
            return false
        }
        // On failure the call is closed, as in answerCall.
        val success = Instance.Calls.ignoreIncoming(call)
        if (!success) Instance.Calls.close(call)
        return success
    }

    /**
     * Dials from the default account. The number is wrapped in a StreamParty matched against that
     * account, and the event carries the dial action, the source and an optional parent call id in
     * its transients.
     */
    override fun makeCall(
        name: String,
        number: String,
        source: Int,
        parentCallId: String?,
        createEventOnly: Boolean,
    ): Result<SipCall> {
        val accountId = Instance.Registration.getDefaultAccountId()
        val streamParty = StreamParty(number).apply {
            displayName = name
            match(accountId)
        }
        val remoteUser = streamParty.toRemoteUser()
        val callEvent = CallEvent(remoteUser).apply {
            transients.put("dialAction", DialAction.VOICE_CALL.id)
            transients.put(SOURCE, source)
            parentCallId?.let {
                transients.put(PARENT_CALL_ID, it)
            }
        }
        // Stores the event only in callsMap without posting it, so the engine does not start a
        // call for it.
        if (createEventOnly) {
            setCall(callEvent)
            // The second argument of toSipCall is true only when the call has no parent.
            return Result.Success(callEvent.toSipCall(null, parentCallId == null))
        }
        // The engine returns an error code, and 0 means the event was posted. Any other code is
        // wrapped in InitCallError.
        return when (val errorCode = Instance.Events.post(callEvent)) {
            0 -> Result.Success(callEvent.toSipCall(null, parentCallId == null))
            else -> Result.Failure(InitCallError(errorCode))
        }
    }

    /**
     * Stops at the first unknown id without doing anything. After asking for the transfer, it sets
     * isTransfered, which the next terminated call in updateCalls consumes by clearing callsMap.
     */
    override fun transfer(callId1: String, callId2: String) {
        val call1 = getCall(callId1) ?: run {
            Logger.w("Couldn't transfer calls, call $callId1 not found")
            return
        }
        val call2 = getCall(callId2) ?: run {
            Logger.w("Couldn't transfer calls, call $callId2 not found")
            return
        }
        Instance.Calls.Conferences.transfer(call1, call2)
        isTransfered = true
        scope.launch {
            _parentTransCallFlow.emit(true)
        }
    }

    /**
     * Stops at the first unknown id, like transfer, but changes no flag and emits nothing.
     */
    override fun attTransfer(callId1: String, callId2: String) {
        val call1 = getCall(callId1) ?: run {
            Logger.w("Couldn't att. transfer calls, call $callId1 not found")
            return
        }
        val call2 = getCall(callId2) ?: run {
            Logger.w("Couldn't att. transfer calls, call $callId2 not found")
            return
        }
        Instance.Calls.Conferences.attendedTransfer(call1, call2)
    }

    override fun setCallHeld(callId: String, held: Boolean) {
        val call = getCall(callId) ?: run {
            Logger.w("Couldn't update call status, call $callId not found")
            return
        }
        Instance.Calls.setHeld(call, held)
    }

    /**
     * The source call is the one named in the target's PARENT_CALL_ID transient. The SDK's move is
     * then called with the source first and the target second. It returns early when either call
     * or the transient is missing.
     */
    override fun joinCalls(targetCallId: String) {
        val targetCall = getCall(targetCallId) ?: run {
            Logger.w("Couldn't join calls, call $targetCallId not found")
            return
        }
        val sourceCallId = targetCall.transients[PARENT_CALL_ID]?.asString() ?: run {
            Logger.w("Couldn't join calls, PARENT_CALL_ID not found in call $targetCallId")
            return
        }
        val sourceCall = getCall(sourceCallId) ?: run {
            Logger.w("Couldn't join calls, call $sourceCallId not found")
            return
        }
        Instance.Calls.Conferences.move(sourceCall, targetCall)
    }

    /**
     * Returns without acting when the call id is unknown.
     */
    override fun joinCallToConference(callId: String, conferenceId: String) {
        val call = getCall(callId) ?: run {
            Logger.w("Couldn't join calls, call $callId not found")
            return
        }
        Instance.Calls.Conferences.move(call, conferenceId)
    }

    /**
     * Returns without acting when the call id is unknown. makeActive is passed unchanged to the
     * SDK's split.
     */
    override fun split(callId: String, makeActive: Boolean) {
        val call = getCall(callId) ?: run {
            Logger.w("Couldn't split a call, call $callId not found")
            return
        }
        Instance.Calls.Conferences.split(call, makeActive)
    }

    override fun getCallStatistics(callId: String): Statistics? {
        val call = getCall(callId) ?: run {
            Logger.w("Couldn't get call statistics, call $callId not found")
            return null
        }
        return Instance.Calls.getStatistics(call)
    }

    override fun getNetworkFriendlyName(callId: String): String? {
        val call = getCall(callId) ?: run {
            Logger.w("Couldn't get network interface, call $callId not found")
            return null
        }
        return Instance.Calls.getNetworkStatus(call).friendlyName
    }

    /**
     * Follows the call's codecs transient to its audio entry, then looks up the matching codec
     * name. It returns null when any step is missing.
     */
    override fun getCodecInfo(callId: String): String? {
        val call = getCall(callId) ?: run {
            Logger.w("Couldn't get codec info, call $callId not found")
            return null
        }
        val codecs = call.transients["codecs"] ?: return null
        val audioCodecs = codecs.asDict()?.get("audio") ?: return null
        val systemCodecs = Instance.System.getAudioCodecs()
        return getCodec(audioCodecs, systemCodecs)
    }

    override fun setMuted(muted: Boolean) {
        Instance.Audio.setMuted(muted)
    }

    override fun setCallAudioRoute(audioRoute: CallAudioRoute) {
        Instance.Audio.setCallAudioRoute(audioRoute.toAudioRoute())
    }

    override fun getCurrentHardwareAudioRoute(): CallAudioRoute {
        return Instance.Audio.getCurrentHardwareAudioRoute()?.toCallAudioRoute() ?: CallAudioRoute.UNSELECTED
    }

    override fun getCallAudioRoute(): CallAudioRoute {
        return Instance.Audio.getCallAudioRoute().toCallAudioRoute()
    }

    /**
     * Reports whether the engine can load an event with this id. The check is made while holding
     * callLock.
     */
    override fun isEventExists(eventId: Long): Boolean {
        return synchronized(callLock) {
            Instance.Events.load(eventId) != null
        }
    }

    override fun deleteEvent(eventId: Long) {
        if(initialized) {
            Instance.Events.remove(eventId)
        }
    }

    override fun dtmfOn(ch: Char) {
        Instance.Audio.dtmfOn(ch)
    }

    override fun dtmfOff() {
        Instance.Audio.dtmfOff()
    }

    override fun getLogs(): String {
        return if (initialized) Instance.Log.get() else ""
    }

    /**
     * Walks every call of every conference. Each call is cached, an incoming-name lookup is
     * started once per call, terminated calls are retired, and one SipCall snapshot per call is
     * emitted.
     */
    private fun updateCalls() {
        for (conferenceId in Instance.Calls.Conferences.list()) {
            val calls = Instance.Calls.Conferences.getCalls(conferenceId)
            for (call in calls) {
                //load call into map
                setCall(call)

                // trying to search for name and find it
                if (call.direction == 1
                    && call.transients[ALREADY_SEARCHED] == null
                ) {
                    call.transients.put(ALREADY_SEARCHED, "1")
                    val transportUri = call.remoteUser?.transportUri
                    if (transportUri != null) {
                        // The lookup finishes after this pass, so the display name, source and
                        // contact name reach collectors only through a later snapshot.
                        scope.launch {
                            val contact = contactsService.queryContact(transportUri, true)
                            if (contact != null) {
                                call.remoteUser!!.displayName = contact.displayName()
                                call.transients.put(SOURCE, contact.source.ordinal)
                                call.transients.put(CONTACT_NAME, contact.displayName())
                            }
                        }
                    }
                }

                // the conference id is only passed on when the conference holds several calls
                val conference = if (calls.size > 1) conferenceId else null

                // A terminal call is closed and its parent id is emitted. It is then dropped from
                // callsMap, and the parent and child links are rebuilt without it.
                if (Instance.Calls.getState(call).isTerminal) {
                    // Terminated
                    Instance.Calls.close(call)
                    val parentCallId = call.transients[PARENT_CALL_ID]?.asString()
                    parentCallId?.let {
                        scopeDefault.launch {
                            _parentAttTransCallFlow.emit(it)
                        }
                    }
                    callsMap.remove(call.toString())
                    updateMasterAndSlaves(call.toString())
                    // After a transfer, the first terminated call empties callsMap. The rebuild
                    // that follows then finds no calls, so nothing is emitted.
                    if (isTransfered) {
                        isTransfered = false
                        callsMap.clear()
                        updateMasterAndSlaves(call.toString())
                    }
                }

                // Terminated calls are still emitted, so collectors see their final state.
                val sipCall = call.toSipCall(conference, call.transients[PARENT_CALL_ID] == null)
                scope.launch {
                    _callsFlow.emit(sipCall)
                }
            }
        }
    }

    /**
     * Drops every PARENT_CALL_ID that points at callId. The first call met in callsMap becomes the
     * parent and is emitted, and every other call is made to point at it. For example, with A and
     * C left and C pointing at the removed B, A is emitted and C points at A. An empty map emits
     * nothing.
     */
    private fun updateMasterAndSlaves(callId: String) {
        var firstCallId: String? = null
        for (currentCall in callsMap.values) {
            val slaveId = currentCall.transients[PARENT_CALL_ID]
            if (slaveId != null && slaveId.asString() == callId) {
                (currentCall.transients as MutableMap<String, Any>).remove(PARENT_CALL_ID)
            }
            if (firstCallId == null) {
                firstCallId = currentCall.toString()
                scope.launch {
                    _parentCallFlow.emit(firstCallId!!)
                }
            }
            if (firstCallId != currentCall.toString()) {
                currentCall.transients.put(PARENT_CALL_ID, firstCallId!!)
            }
        }
    }

    /**
     * Calls are keyed by their toString value, which is also the id used by every public method.
     */
    private fun setCall(call: CallEvent) {
        callsMap[call.toString()] = call
    }

    /**
     * Looks in callsMap first. When the id is missing, it searches the conferences and caches any
     * hit. It logs an error when both lookups fail.
     */
    private fun getCall(callId: String): CallEvent? {
        var call = callsMap[callId]

        if (call == null) {
            call = findCall(callId)

            if (call == null)
                Logger.e("getCall: call $callId not found")
            else
                setCall(call)
        }
        return call;
    }

    /**
     * Each conference's call list is read at once, but the hangups run later in a coroutine on
     * scope. Ending calls therefore finishes after this method returns.
     */
    override fun endAllCalls() {
        if (initialized) {
            for (conferenceId in Instance.Calls.Conferences.list()) {
                val calls = Instance.Calls.Conferences.getCalls(conferenceId)
                scope.launch {
                    calls.forEach { Instance.Calls.hangup(it) }
                }
            }
        }
    }

    /**
     * Returns the first call in any conference whose toString equals callId, or null when no call
     * matches.
     */
    private fun findCall(callId: String): CallEvent? {
        for (conferenceId in Instance.Calls.Conferences.list()) {
            val conferenceCalls = Instance.Calls.Conferences.getCalls(conferenceId)

            if (!conferenceCalls.isEmpty()) {
                for (call in conferenceCalls) {
                    if (call.toString().equals(callId)) {
                        return call;
                    }
                }
            }
        }

        return null
    }

    /**
     * Matches the out payload id (the sending direction) against each codec's payload number and
     * returns that codec's short name. It returns null when there is no out entry or no codec
     * matches.
     */
    private fun getCodec(audioCodecsJSON: Json, codecJSONs: Array<CodecInfo>): String? {

        // Get codec in use payload id, 'out' gives payload id of codec in TX direction.
        var currentAudioCodecId: String? = null
        currentAudioCodecId = audioCodecsJSON.asDict()?.get("out")?.string
        // Map payload id into name
        for (codecJSON in codecJSONs) {
            if (codecJSON.payloadNumber == currentAudioCodecId) {
                return codecJSON.displayNameShort
            }
        }

        return null
    }

    private fun callLogs(call: CallEvent) {
        scope.launch {
            _callsLogs.emit(call.toCallLog())
        }
    }

    /**
     * Runs when an account registers. It drops all presence subscriptions, then subscribes to each
     * phone book number shorter than 7 characters, but only while a default account exists. For
     * example, 1234 is subscribed and 0471234567 is not.
     */
    suspend fun addSubscriptions() {
        removeAllSubscriptions()
        // Takes only the current phone book snapshot, so later changes do not add subscriptions
        // until the next call.
        val phones = phoneBookRepository.getPhonebookContacts().first()
        if (phones.isNotEmpty()) {
            phones.forEach { contactAndNumbers ->
                contactAndNumbers.numbers.forEach { number ->
                    val phone = number.number
                    if (phone != null && phone.length < 7) {
                        if (getDefaultAccountId() != null)
                            addSubscription(phone)
                    }
                }
            }
            // Refreshes registrations only when the phone book is not empty.
            updateAllAccounts()
        }
    }

    /**
     * Both state hooks are empty and change nothing.
     */
    override fun updateStateToActive() {}

    override fun updateStateToInactive() {}

    /**
     * Keys and flags shared with the call helpers. isTransfered lives in the companion, so it
     * belongs to the class rather than to one instance.
     */
    companion object {
        const val ALREADY_SEARCHED = "already_searched"
        const val SOURCE = "source"
        const val CONTACT_NAME = "contact_name"
        /**
         * Milliseconds between two mute-state reads in audioMuteFlow.
         */
        private const val AUDIO_SETTINGS_POLLING_INTERVAL = 500L
        const val PARENT_CALL_ID = "parent_call_id"
        private var isTransfered = false
    }
}
