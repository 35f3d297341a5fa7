/*
 * Wires SoftphoneSipManager and SoftphoneSipService by hand, with preferences, a Room database, a
 * phone book repository and the Main dispatcher for every coroutine, then drives them through the
 * softphone engine. Most tests first save an account and idle so it registers, collect one of the
 * service's flows into a list on a Main-bound scope, make the engine's far end change state, and
 * compare the last collected value with the service's own lookup. tearDown cancels those
 * collectors, removes every engine account, deinitialises the engine and closes the database, in
 * that order.
 */
package be.nordeno.cloudcall.data.sip

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import be.nordeno.cloudcall.data.api.response.SipAccount
import be.nordeno.cloudcall.data.db.providers.TransactionProvider
import be.nordeno.cloudcall.data.preferences.CloudCallPreferenceService
import be.nordeno.cloudcall.data.repository.CallLogsRepositoryImpl
import be.nordeno.cloudcall.data.repository.PhoneBookRepositoryImpl
import be.nordeno.cloudcall.data.repository.SubscriptionRepository
import be.nordeno.cloudcall.data.result.Result
import be.nordeno.cloudcall.data.services.ContactsService
import be.nordeno.cloudcall.data.services.MainContactService
import be.nordeno.cloudcall.data.services.PhoneBookService
import be.nordeno.cloudcall.data.services.SoftphoneSipService
import be.nordeno.cloudcall.di.*
import be.nordeno.cloudcall.domain.models.BlfState
import be.nordeno.cloudcall.domain.models.Presence
import be.nordeno.cloudcall.domain.models.PresenceState
import be.nordeno.cloudcall.domain.models.RegState
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import cz.dorvezo.libsoftphone.FarEnd
import cz.dorvezo.libsoftphone.Instance
import cz.dorvezo.libsoftphone.data.BusyLampField
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The SIP layer's rules that no screen test reaches (BLF and presence of a subscribed number, logout's engine teardown, the
 * engine refusing a call), through SoftphoneSipService and SoftphoneSipManager as the component joins them, on the SDK stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SipLayerTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val main = Dispatchers.Main
    /**
     * Collectors launched by collect live on this scope; tearDown cancels it so none outlives the
     * test.
     */
    private val scope = CoroutineScope(main)
    private val prefs = CloudCallPreferenceService(app)
    /**
     * A new database per test instance, closed in tearDown.
     */
    private val db = DatabaseModule_ProvidesDatabaseFactory.providesDatabase(DatabaseModule(), app)
    private val callLogs = CallLogsRepositoryImpl(db.callLogDao())
    private val net = NetworkModule()
    /**
     * A getter, so each access builds a new Retrofit builder.
     */
    private val builder get() = NetworkModule_ProvidesRetrofitBuilderFactory.providesRetrofitBuilder(net, NetworkModule_ProvidesMoshiFactory.providesMoshi(net))
    private val phoneBook by lazy { PhoneBookRepositoryImpl(TransactionProvider(db), db.phonebookDao(),
        PhoneBookService(NetworkModule_ProvidesPhoneBookApiFactory.providesPhoneBookApi(net, NetworkModule_ProvidesRetrofitFactory.providesRetrofit(net, builder))), prefs) }
    /**
     * Built lazily, on first use in setUp when the manager is constructed.
     */
    private val contacts by lazy { MainContactService(ContactsService(app, main), phoneBook) }
    private val account = SipAccount("PCMA", "Ann", 1, null, "none", "pw", "sip.example.org", "5060", "udp", "100", "none", "")
    private lateinit var manager: SoftphoneSipManager
    private lateinit var service: SoftphoneSipService

    @Before
    fun setUp() {
        // Firebase keeps its default app across tests here, so it is only initialised when none
        // exists.
        if (FirebaseApp.getApps(app).isEmpty())
            FirebaseApp.initializeApp(app, FirebaseOptions.Builder().setApplicationId("1:1:android:1").setApiKey("key").setProjectId("p").build())
        prefs.clear()
        // Stores the test account in preferences before the manager and service are built.
        prefs.sipAccounts = listOf(account)
        manager = SoftphoneSipManager(app, prefs, contacts, SipTerminatorTask(main, app), SubscriptionRepository(), phoneBook, main, main)
        service = SoftphoneSipService(app, manager, CallRedirection(main), callLogs, prefs, contacts, phoneBook, main)
    }

    @After
    fun tearDown() {
        scope.cancel()
        // Deletes from the highest index down so every index used is still valid; with two
        // accounts it deletes index 1, then 0.
        for (i in Instance.Registration.getAccountCount() - 1 downTo 0) Instance.Registration.deleteAccount(i)
        // The engine is shut down after its accounts are gone, and idle lets work it posted finish
        // before the database closes.
        Instance.deinit()
        idle(100)
        db.close()
    }

    /** Runs the main looper for ms of fake time, letting Room's background work come back to it. */
    private fun idle(ms: Long = 0) = repeat(5) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms / 5))
        Thread.sleep(10)
    }

    /**
     * Advances ms of fake time, then runs 40 zero-length idles, roughly two more seconds of real
     * sleep for background work to finish.
     */
    private fun settle(ms: Long) {
        idle(ms)
        repeat(40) { idle() }
    }

    /**
     * Starts a collector that appends every emission to the returned list, which keeps growing as
     * the test runs.
     */
    private fun <T> collect(flow: Flow<T>) = mutableListOf<T>().also { list ->
        scope.launch { flow.collect { list += it } }
        // Lets the collector subscribe before the caller triggers any emission.
        idle()
    }

    private fun registered() {
        // Saving the account registers it with the engine; 200 ms of idling lets that settle.
        service.saveAccount(account)
        idle(200)
    }

    @Test
    fun blfStateOfASubscribedNumber() {
        registered()
        val events = collect(service.blfStateFlow)
        service.addBlfUri("201", "teammates")
        FarEnd.setDialogState("201", BusyLampField.State.Ringing)
        idle()
        // The BLF flow emits the id of the account whose state changed, here the default one.
        assertEquals(Instance.Registration.getDefaultAccountId(), events.last())
        // The number's lamp state is read back through the service after the far end reports
        // ringing.
        assertEquals(BlfState.RINGING, service.getBlf("201")!!.state)
    }

    @Test
    fun presenceOfASubscribedNumber() {
        registered()
        val presence = collect(service.presenceFlow)
        service.addSubscription("201")
        // The far end's presence note maps to OnThePhone, both in the flow and in the service's
        // map.
        FarEnd.setPresenceNote("201", "On the phone")
        idle()
        assertEquals(Presence("201", PresenceState.OnThePhone), presence.last())
        assertEquals(PresenceState.OnThePhone, service.getPresenceMap()["201"])
    }

    @Test
    fun logoutDeletesAccountsAndStopsTheEngine() {
        registered()
        // A second account with a different id, so logout has two to remove.
        service.saveAccount(account.copy(id = 2))
        val states = collect(service.registrationStateFlow)
        val terminating = collect(service.terminatingFlow)
        service.logout(true)
        // Logout's teardown runs through the Main dispatcher and Room, so it needs fake and real
        // time to finish.
        settle(1500)
        assertEquals(0, Instance.Registration.getAccountCount())
        assertEquals(RegState.NOT_REGISTERED, states.last().regState)
        // terminatingFlow reports true while the engine is being torn down and false once it is
        // done.
        assertEquals(listOf(true, false), terminating)
    }

    @Test
    fun callRefusedByTheEngineGivesInitCallError() {
        // No account was saved, so the engine refuses the call; the cast fails the test if a call
        // starts anyway.
        val result = service.call("Bob", "200", 0) as Result.Failure
        assertEquals("NO_ACCOUNT", (result.errorData as InitCallError).code)
    }
}
