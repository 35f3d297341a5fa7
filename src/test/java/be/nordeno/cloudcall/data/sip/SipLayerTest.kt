package be.nordeno.cloudcall.data.sip

import android.app.Application
import android.app.NotificationManager
import android.os.Looper
import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import be.nordeno.cloudcall.data.AuthorizationTokenInterceptor
import be.nordeno.cloudcall.data.api.response.SipAccount
import be.nordeno.cloudcall.data.db.providers.TransactionProvider
import be.nordeno.cloudcall.data.jwt.MacHs256Provider
import be.nordeno.cloudcall.data.jwt.PayloadProvider
import be.nordeno.cloudcall.data.jwt.TokenGenerator
import be.nordeno.cloudcall.data.preferences.CloudCallPreferenceService
import be.nordeno.cloudcall.data.repository.CallLogsRepositoryImpl
import be.nordeno.cloudcall.data.repository.PhoneBookRepositoryImpl
import be.nordeno.cloudcall.data.repository.SubscriptionRepository
import be.nordeno.cloudcall.data.result.Result
import be.nordeno.cloudcall.data.services.ContactsService
import be.nordeno.cloudcall.data.services.LoginService
import be.nordeno.cloudcall.data.services.LogsService
import be.nordeno.cloudcall.data.services.MainContactService
import be.nordeno.cloudcall.data.services.PhoneBookService
import be.nordeno.cloudcall.data.services.SoftphoneSipService
import be.nordeno.cloudcall.data.services.StartupService
import be.nordeno.cloudcall.di.*
import be.nordeno.cloudcall.domain.models.BlfState
import be.nordeno.cloudcall.domain.models.Presence
import be.nordeno.cloudcall.domain.models.PresenceState
import be.nordeno.cloudcall.domain.models.RegState
import be.nordeno.cloudcall.log.AppLogService
import be.nordeno.cloudcall.log.ExportLogsHelper
import be.nordeno.cloudcall.log.LogFileHelper
import be.nordeno.cloudcall.push.CloudCallFirebaseMessageService
import be.nordeno.cloudcall.stub.backend.BackendServer
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import cz.dorvezo.libsoftphone.FarEnd
import cz.dorvezo.libsoftphone.Instance
import cz.dorvezo.libsoftphone.data.BusyLampField
import cz.dorvezo.libsoftphone.data.Call.RejectReason
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Issue 3's jobs, through SoftphoneSipService and SoftphoneSipManager as the component joins them, on the SDK stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SipLayerTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val main = Dispatchers.Main
    private val scope = CoroutineScope(main)
    private val prefs = CloudCallPreferenceService(app)
    private val db = DatabaseModule_ProvidesDatabaseFactory.providesDatabase(DatabaseModule(), app)
    private val callLogs = CallLogsRepositoryImpl(db.callLogDao())
    private val net = NetworkModule()
    private val builder get() = NetworkModule_ProvidesRetrofitBuilderFactory.providesRetrofitBuilder(net, NetworkModule_ProvidesMoshiFactory.providesMoshi(net))
    private val authRetrofit by lazy {
        val tokens = TokenGenerator(PayloadProvider(app, prefs), MacHs256Provider(prefs))
        val logging = NetworkModule_ProvidesHttpLoggingInterceptorFactory.providesHttpLoggingInterceptor(net, NetworkModule_ProvidesHttpLoggerFactory.providesHttpLogger(net))
        val client = NetworkModule_ProvidesOkHttpClientFactory.providesOkHttpClient(net, AuthorizationTokenInterceptor(prefs, tokens), logging)
        NetworkModule_ProvidesAuthRetrofitFactory.providesAuthRetrofit(net, builder, client)
    }
    private val phoneBook by lazy { PhoneBookRepositoryImpl(TransactionProvider(db), db.phonebookDao(),
        PhoneBookService(NetworkModule_ProvidesPhoneBookApiFactory.providesPhoneBookApi(net, NetworkModule_ProvidesRetrofitFactory.providesRetrofit(net, builder))), prefs) }
    private val contacts by lazy { MainContactService(ContactsService(app, main), phoneBook) }
    private val account = SipAccount("PCMA", "Ann", 1, null, "none", "pw", "sip.example.org", "5060", "udp", "100", "none", "")
    private lateinit var manager: SoftphoneSipManager
    private lateinit var service: SoftphoneSipService

    @Before
    fun setUp() {
        if (FirebaseApp.getApps(app).isEmpty())
            FirebaseApp.initializeApp(app, FirebaseOptions.Builder().setApplicationId("1:1:android:1").setApiKey("key").setProjectId("p").build())
        prefs.clear()
        prefs.sipAccounts = listOf(account)
        manager = SoftphoneSipManager(app, prefs, contacts, SipTerminatorTask(main, app), SubscriptionRepository(), phoneBook, main, main)
        service = SoftphoneSipService(app, manager, CallRedirection(main), callLogs, prefs, contacts, phoneBook, main)
    }

    @After
    fun tearDown() {
        scope.cancel()
        for (i in Instance.Registration.getAccountCount() - 1 downTo 0) Instance.Registration.deleteAccount(i)
        Instance.deinit()
        idle(100)
        db.close()
    }

    /** Runs the main looper for ms of fake time, letting Room's background work come back to it. */
    private fun idle(ms: Long = 0) = repeat(5) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms / 5))
        Thread.sleep(10)
    }

    private fun settle(ms: Long) {
        idle(ms)
        repeat(40) { idle() }
    }

    private fun <T> collect(flow: Flow<T>) = mutableListOf<T>().also { list ->
        scope.launch { flow.collect { list += it } }
        idle()
    }

    private fun registered() {
        service.saveAccount(account)
        idle(200)
    }

    private fun state(callId: String) = runBlocking { withTimeoutOrNull(100) { service.getCallFlow(callId).first() } }

    private fun dial(number: String): Call {
        val call = (service.call("Bob", number, 0) as Result.Success).successData
        idle(2500)
        return call
    }

    private fun incoming(from: String): String {
        assertTrue(service.handlePushMessage(mapOf("caller" to from, "display_name" to "Carol")))
        idle(100)
        return runBlocking { service.getIncomingRingingCallFlow().first()!!.callId }
    }

    @Test
    fun sdkStartsWithTheAppProvisioning() {
        assertEquals("push", Instance.preferences.incomingCallsMode.get())
        assertEquals("bestEffort", Instance.preferences.callIntegrationMode.get())
        assertTrue(Instance.preferences.userAgentOverride.get()!!.endsWith(" / 6.4 (227)"))
    }

    @Test
    fun startupAccountsAreSavedAndRegistered() {
        val backend = BackendServer()
        backend.addUser("ann", "secret", "123456").seedDemo()
        System.setProperty("cloudcall.api.url", backend.start())
        Settings.System.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "device-1")
        try {
            val states = collect(service.registrationStateFlow)
            runBlocking {
                LoginService(NetworkModule_ProvidesLoginApiFactory.providesLoginApi(net, NetworkModule_ProvidesRetrofitFactory.providesRetrofit(net, builder)), prefs)
                    .loginUser("ann", "secret", "", "device-1", "1700000000", "en")
                StartupService(NetworkModule_ProvidesStartupApiFactory.providesStartupApi(net, authRetrofit), service, prefs).getAndSaveSipAccounts()
            }
            idle(200)
            assertEquals(RegState.REGISTERED, states.last().regState)
            assertEquals(RegState.REGISTERED, service.getAccountsWithState().single().regState)
            assertTrue(prefs.isCallingModeSoftphone)
        } finally {
            backend.stop()
            System.clearProperty("cloudcall.api.url")
        }
    }

    @Test
    fun outgoingCallIsEstablishedThenHungUpAndLogged() {
        registered()
        val call = dial("200")
        assertEquals(CloudCallState.ESTABLISHED, state(call.callId)?.state)
        assertTrue(service.hangUp(call.callId))
        settle(500)
        assertNull(state(call.callId))
        val row = runBlocking { callLogs.getCallLogs().first() }.single()
        assertEquals(CallStatus.ANSWERED, row.status)
        assertEquals(CallType.OUTGOING, row.type)
    }

    @Test
    fun incomingCallFromPushIsAnsweredRejectedOrIgnored() {
        registered()
        val answered = incoming("300")
        assertTrue(service.answerCall(answered))
        idle(200)
        assertEquals(CloudCallState.ESTABLISHED, state(answered)?.state)
        val rejected = incoming("301")
        assertTrue(service.rejectCall(rejected, RejectReason("busy", RejectReason.Type.User)))
        idle(200)
        assertNull(state(rejected))
        val ignored = incoming("302")
        assertTrue(service.ignoreCall(ignored))
        idle(200)
        assertEquals(CloudCallState.INCOMING_IGNORED, state(ignored)?.state)
    }

    @Test
    fun holdAndResume() {
        registered()
        val call = dial("200")
        service.setCallHeld(call.callId, CloudCallHoldState.LOCAL_HOLD)
        idle()
        assertEquals(CloudCallHoldState.LOCAL_HOLD, state(call.callId)?.holdState)
        service.setCallHeld(call.callId, CloudCallHoldState.NONE)
        idle()
        assertEquals(CloudCallHoldState.NONE, state(call.callId)?.holdState)
    }

    @Test
    fun mute() {
        registered()
        dial("200")
        val muted = collect(service.audioMuteFlow)
        service.setMuted(true)
        idle(600)
        assertTrue(muted.last())
    }

    @Test
    fun audioRouteSwitch() {
        registered()
        dial("200")
        val routes = collect(service.audioRoutesFlow)
        service.setCallAudioRoute(CallAudioRoute.SPEAKER)
        idle()
        assertEquals(CallAudioRoute.SPEAKER, routes.last().currentAudioRoute)
        assertTrue(CallAudioRoute.SPEAKER in routes.last().availableAudioRoutes)
    }

    @Test
    fun dtmf() {
        registered()
        val call = dial("200")
        service.dtmfOn('5')
        service.dtmfOff()
        assertEquals("5", FarEnd.dtmf(call.callId))
    }

    @Test
    fun blindTransfer() {
        registered()
        val call = dial("200")
        val results = collect(service.transferResultFlow)
        val redirection = service.callRedirection
        redirection.beginTransfer(call.callId)
        assertTrue(service.call("Dan", "400", 0) is Result.Success)
        idle(500)
        assertEquals(listOf(true), results)
        assertFalse(redirection.isTransferring)
        assertNull(state(call.callId))
    }

    @Test
    fun attendedTransfer() {
        registered()
        val call = dial("200")
        service.callRedirection.beginAttTransfer(call.callId)
        val consult = dial("400")
        val results = collect(service.transferResultFlow)
        service.attTransfer(consult.callId)
        idle(500)
        assertEquals(listOf(true), results)
        assertNull(state(call.callId))
        assertNull(state(consult.callId))
    }

    @Test
    fun conferenceJoinAndSplit() {
        registered()
        val first = dial("200")
        service.callRedirection.setCallToAdd(first.callId)
        val second = dial("400")
        val conferences = collect(service.conferenceFlow)
        service.joinCalls(second.callId)
        idle()
        val conference = conferences.last()!!
        assertEquals(setOf(first.callId, second.callId), conference.calls.map { it.callId }.toSet())
        service.split(conference.id)
        idle()
        assertNull(conferences.last())
    }

    @Test
    fun blfStateOfASubscribedNumber() {
        registered()
        val events = collect(service.blfStateFlow)
        service.addBlfUir("201", "teammates")
        FarEnd.setDialogState("201", BusyLampField.State.Ringing)
        idle()
        assertEquals(Instance.Registration.getDefaultAccountId(), events.last())
        assertEquals(BlfState.RINGING, service.getBlf("201")!!.state)
    }

    @Test
    fun presenceOfASubscribedNumber() {
        registered()
        val presence = collect(service.presenceFlow)
        service.addSubscription("201")
        FarEnd.setPresenceNote("201", "On the phone")
        idle()
        assertEquals(Presence("201", PresenceState.OnThePhone), presence.last())
        assertEquals(PresenceState.OnThePhone, service.getPresenceMap()["201"])
    }

    @Test
    fun pushTokenReachesTheEngine() {
        registered()
        val push = CloudCallFirebaseMessageService().apply { sipService = service; dispatcher = main }
        push.onNewToken("token-1")
        idle()
        // the engine re-registers with the push token
        assertTrue(Instance.Log.get().substringAfter("Push registration id set (7 chars)", "").contains("(push)"))
    }

    @Test
    fun bannedPushLogsOut() {
        registered()
        prefs.apiKey = "key"
        prefs.code = "123456"
        assertFalse(service.handlePushMessage(mapOf("alert" to "push_account_banned", "cloud_action" to "Logout")))
        settle(1500)
        assertTrue(prefs.isPushLoggedOut)
        assertFalse(prefs.isLoggedIn())
        assertEquals(0, Instance.Registration.getAccountCount())
    }

    @Test
    fun helpdeskLogUpload() {
        val backend = BackendServer()
        val ann = backend.addUser("ann", "secret", "123456").seedDemo()
        System.setProperty("cloudcall.api.url", backend.start())
        Settings.System.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "device-1")
        try {
            registered()
            val logs = LogsService(AppLogService(manager, LogFileHelper(app), ExportLogsHelper(LogFileHelper(app)), NetworkModule_ProvidesMoshiFactory.providesMoshi(net)),
                NetworkModule_ProvidesLogsApiFactory.providesLogsApi(net, authRetrofit))
            val result = runBlocking {
                LoginService(NetworkModule_ProvidesLoginApiFactory.providesLoginApi(net, NetworkModule_ProvidesRetrofitFactory.providesRetrofit(net, builder)), prefs)
                    .loginUser("ann", "secret", "", "device-1", "1700000000", "en")
                logs.updateLogs()
            }
            assertTrue(result is Result.Success)
            assertTrue(ann.logs.single().log.contains("Account 1 saved"))
        } finally {
            backend.stop()
            System.clearProperty("cloudcall.api.url")
        }
    }

    @Test
    fun missedCallNotificationAndBadge() {
        registered()
        val call = incoming("300")
        FarEnd.hangup(call)
        idle(1500)
        assertEquals(1, prefs.missedCallCount)
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java))
            .getNotification(SoftphoneSipService.MISSED_CALL_NOTIFICATION_ID)
        assertEquals(1, notification.number)
    }

    @Test
    fun logoutDeletesAccountsAndStopsTheEngine() {
        registered()
        service.saveAccount(account.copy(id = 2))
        val states = collect(service.registrationStateFlow)
        val terminating = collect(service.terminatingFlow)
        service.logout(true)
        settle(1500)
        assertEquals(0, Instance.Registration.getAccountCount())
        assertEquals(RegState.NOT_REGISTERED, states.last().regState)
        assertEquals(listOf(true, false), terminating)
    }

    @Test
    fun callRefusedByTheEngineGivesInitCallError() {
        val result = service.call("Bob", "200", 0) as Result.Failure
        assertEquals("NO_ACCOUNT", (result.errorData as InitCallError).code)
    }
}
