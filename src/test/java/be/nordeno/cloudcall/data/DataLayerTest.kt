package be.nordeno.cloudcall.data

import android.app.Application
import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import be.nordeno.cloudcall.data.api.response.Decodable
import be.nordeno.cloudcall.data.db.entity.CallEntity
import be.nordeno.cloudcall.data.db.entity.Favorite
import be.nordeno.cloudcall.data.jwt.MacHs256Provider
import be.nordeno.cloudcall.data.jwt.PayloadProvider
import be.nordeno.cloudcall.data.jwt.TokenGenerator
import be.nordeno.cloudcall.data.preferences.CloudCallPreferenceService
import be.nordeno.cloudcall.data.repository.CallLogsRepositoryImpl
import be.nordeno.cloudcall.data.repository.FavoritesRepositoryImpl
import be.nordeno.cloudcall.data.repository.PhoneBookRepositoryImpl
import be.nordeno.cloudcall.data.result.ApiErrorResult
import be.nordeno.cloudcall.data.result.Result
import be.nordeno.cloudcall.data.services.CallFlowsService
import be.nordeno.cloudcall.data.services.CallQueuesService
import be.nordeno.cloudcall.data.services.DeviceStatusService
import be.nordeno.cloudcall.data.services.DndService
import be.nordeno.cloudcall.data.services.FollowMeService
import be.nordeno.cloudcall.data.services.LegacyCallService
import be.nordeno.cloudcall.data.services.LoginService
import be.nordeno.cloudcall.data.services.OutboundNumberService
import be.nordeno.cloudcall.data.services.PbxService
import be.nordeno.cloudcall.data.services.PhoneBookService
import be.nordeno.cloudcall.data.services.PhoneNumbersService
import be.nordeno.cloudcall.data.db.providers.TransactionProvider
import be.nordeno.cloudcall.data.sip.CallStatus
import be.nordeno.cloudcall.data.sip.CallType
import be.nordeno.cloudcall.di.*
import be.nordeno.cloudcall.domain.models.SsoAuthInfo
import be.nordeno.cloudcall.domain.models.Source
import be.nordeno.cloudcall.log.ExportLogsHelper
import be.nordeno.cloudcall.log.LogFileHelper
import be.nordeno.cloudcall.log.LogManager
import be.nordeno.cloudcall.log.Logger
import be.nordeno.cloudcall.stub.backend.BackendServer
import be.nordeno.cloudcall.stub.backend.BackendUser
import be.nordeno.cloudcall.stub.backend.Contact
import be.nordeno.cloudcall.stub.backend.ContactGroup
import be.nordeno.cloudcall.stub.backend.ContactNumber
import java.io.ByteArrayOutputStream
import java.util.Date
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Issue 2's jobs: the data layer joined as DaggerMainApplication_HiltComponents_SingletonC joins it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DataLayerTest {
    private val backend = BackendServer()
    private lateinit var ann: BackendUser
    private val app by lazy { ApplicationProvider.getApplicationContext<Application>() }

    // the singleton graph, in the component's words
    private val net = NetworkModule()
    private val prefs by lazy { CloudCallPreferenceService(app) }
    private val builder by lazy {
        NetworkModule_ProvidesRetrofitBuilderFactory.providesRetrofitBuilder(net, NetworkModule_ProvidesMoshiFactory.providesMoshi(net))
    }
    private val retrofit by lazy { NetworkModule_ProvidesRetrofitFactory.providesRetrofit(net, builder) }
    private val authRetrofit by lazy {
        val tokens = TokenGenerator(PayloadProvider(app, prefs), MacHs256Provider(prefs))
        val logging = NetworkModule_ProvidesHttpLoggingInterceptorFactory.providesHttpLoggingInterceptor(net, NetworkModule_ProvidesHttpLoggerFactory.providesHttpLogger(net))
        val client = NetworkModule_ProvidesOkHttpClientFactory.providesOkHttpClient(net, AuthorizationTokenInterceptor(prefs, tokens), logging)
        NetworkModule_ProvidesAuthRetrofitFactory.providesAuthRetrofit(net, builder, client)
    }
    private val login by lazy { LoginService(NetworkModule_ProvidesLoginApiFactory.providesLoginApi(net, retrofit), prefs) }
    private val db by lazy { DatabaseModule().let { it to DatabaseModule_ProvidesDatabaseFactory.providesDatabase(it, app) } }
    private val callLogs by lazy { CallLogsRepositoryImpl(DatabaseModule_ProvidesCallLogDaoFactory.providesCallLogDao(db.first, db.second)) }
    private val favorites by lazy { FavoritesRepositoryImpl(DatabaseModule_ProvidesFavoritesDaoFactory.providesFavoritesDao(db.first, db.second)) }

    @Before
    fun setUp() {
        Settings.System.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "device-1")
        ann = backend.addUser("ann", "secret", "123456", "ann@example.org").seedDemo()
        System.setProperty("cloudcall.api.url", backend.start())
        prefs.clear()
    }

    @After
    fun tearDown() {
        backend.stop()
        System.clearProperty("cloudcall.api.url")
        db.second.close()
    }

    private fun signIn() = runBlocking {
        login.loginUser("ann", "secret", "", "device-1", "1700000000", "en") as Result.Success
    }

    private fun <T : Decodable> Result<T>.data(): T = (this as Result.Success).successData

    @Test
    fun passwordLoginStoresCredentials() {
        val response = signIn().successData
        assertEquals(response.apiKey, prefs.apiKey)
        assertEquals("123456", prefs.code)
        assertEquals("ann", prefs.userName)
        assertEquals("Demo company", prefs.accountName)
        assertTrue(prefs.isLoggedIn())
        prefs.logoutUser()
        assertNull(prefs.userName)
    }

    @Test
    fun pinLogin() = runBlocking {
        login.loginUser("", "", "123456", "device-1", "1700000000", "en").data()
        assertEquals("123456", prefs.code)
    }

    @Test
    fun ssoActivate() = runBlocking {
        val sso = SsoAuthInfo("google", "ann@example.org", backend.ssoToken("ann@example.org"), "Ann Smith")
        login.loginUserViaSso(sso, "device-1", "1700000000", "en").data()
        assertEquals("Ann Smith", prefs.accountName)
        assertEquals("123456", prefs.userName)
    }

    @Test
    fun wrongPasswordShowsServerMessage() = runBlocking {
        val error = (login.loginUser("ann", "nope", "", "device-1", "1", "en") as Result.Failure).errorData as ApiErrorResult
        assertEquals(401, error.httpStatusCode)
        assertEquals("Invalid username or password", error.message)
        assertNull(prefs.apiKey)
    }

    @Test
    fun callWithoutValidTokenIsRefused() = runBlocking {
        val dnd = DndService(NetworkModule_ProvidesDndApiFactory.providesDndApi(net, authRetrofit), prefs)
        assertEquals(401, ((dnd.getDndStatus() as Result.Failure).errorData as ApiErrorResult).httpStatusCode)
        signIn()
        prefs.apiKey = "forged"
        assertEquals(401, ((dnd.getDndStatus() as Result.Failure).errorData as ApiErrorResult).httpStatusCode)
    }

    @Test
    fun dnd() = runBlocking {
        signIn()
        val dnd = DndService(NetworkModule_ProvidesDndApiFactory.providesDndApi(net, authRetrofit), prefs)
        dnd.updateDnd(1).data()
        assertEquals(1, ann.dnd)
        assertEquals(1, dnd.getDndStatus().data().status)
        assertEquals(1, prefs.dndStatus)
    }

    @Test
    fun followMe() = runBlocking {
        signIn()
        val followMe = FollowMeService(NetworkModule_ProvidesFollowMeApiFactory.providesFollowMeApi(net, authRetrofit), prefs)
        followMe.updateFollowMe(1, "+32470000009", 30).data()
        val read = followMe.getFollowMe().data()
        assertEquals(listOf(1, 30, "+32470000009"), listOf(read.status, read.ringtime, read.number))
        assertEquals("+32470000009", prefs.number)
    }

    @Test
    fun callQueues() = runBlocking {
        signIn()
        val queues = CallQueuesService(NetworkModule_ProvidesCallQueuesApiFactory.providesCallQueuesApi(net, authRetrofit))
        queues.updateCallQueue(1, 1).data()
        assertEquals(listOf(1, 1), queues.getCallQueues().data().queues.map { it.status })
    }

    @Test
    fun callFlowsAndPhoneNumberUpdate() = runBlocking {
        signIn()
        val flows = CallFlowsService(NetworkModule_ProvidesCallFlowsApiFactory.providesCallFlowsApi(net, authRetrofit))
        flows.updateCallFlow(1, "+32470000008").data()
        assertEquals("+32470000008", flows.getCallFlows().data().callFlows.first { it.callFlowId == 1 }.forwardNumber)
        flows.updatePhoneNumber(1, 2, 10).data()
        val numbers = PhoneNumbersService(NetworkModule_ProvidesPhoneNumbersApiFactory.providesPhoneNumbersApi(net, authRetrofit))
        assertEquals(2, numbers.getPhoneNumbers().data().phoneNumbers.first { it.phoneNumberId == 1 }.activeCallflowId)
    }

    @Test
    fun outboundCallerId() = runBlocking {
        signIn()
        val outbound = OutboundNumberService(NetworkModule_ProvidesOutboundNumberApiFactory.providesOutboundNumberApi(net, authRetrofit))
        outbound.updateOutboundNumber("2").data()
        assertEquals("2", outbound.getOutboundNumber().data().phoneNumbers.single { it.selected }.phoneNumberId)
    }

    @Test
    fun pbxSettings() = runBlocking {
        signIn()
        val pbx = PbxService(NetworkModule_ProvidesPbxApiFactory.providesPbxApi(net, authRetrofit))
        pbx.updateInbound("+32470000007", 1, 100).data()
        pbx.updateStandBy("+32470000006", 1).data()
        val read = pbx.getPbxSettings().data().pbxes.single()
        assertEquals(100, read.activeStatus)
        assertEquals("+32470000006", read.statuses.first { it.value == 300 }.inputValue)
    }

    @Test
    fun deviceStatus() = runBlocking {
        signIn()
        val device = DeviceStatusService(NetworkModule_ProvidesDeviceStatusApiFactory.providesDeviceStatusApi(net, authRetrofit))
        device.postDeviceStatus(1).data()
        assertEquals(1, device.getDeviceStatus().data().status)
    }

    @Test
    fun legacyDialAndItsCallLogRow() = runBlocking {
        signIn()
        LegacyCallService(NetworkModule_ProvidesLegacyCallApiFactory.providesLegacyCallApi(net, authRetrofit))
            .dialLegacyCall("+32470000001").data()
        callLogs.saveLegacyCallLog("Ann Marie Smith", "+32470000001", Source.TeamMates)
        assertEquals(listOf("+32470000001"), ann.dialled)
        val row = callLogs.getCallLogs().first().single()
        assertEquals(CallStatus.INITIATED to CallType.OUTGOING, row.status to row.type)
    }

    @Test
    fun phoneBookSyncIntoRoom() = runBlocking {
        signIn()
        val sales = ContactGroup("Sales", "Sales team")
        ann.contacts = listOf(
            Contact("c1", "Ann Marie Smith", listOf(ContactNumber("extension", "201", "extension"), ContactNumber("mobile", "+32470000001")), listOf(sales)),
            Contact("c2", "Bob Jones", listOf(ContactNumber("work", "+3220000102")), listOf(ContactGroup("Support", "Support team"), sales)),
        )
        val phoneBook = PhoneBookRepositoryImpl(
            TransactionProvider(db.second),
            DatabaseModule_ProvidesPhoneBookDaoFactory.providesPhoneBookDao(db.first, db.second),
            PhoneBookService(NetworkModule_ProvidesPhoneBookApiFactory.providesPhoneBookApi(net, authRetrofit)),
            prefs,
        )
        assertNull(phoneBook.loadAndSavePhoneBookContacts())
        val bob = phoneBook.getPhonebookContactByNumber("+3220000102").first().single().toModel()
        assertEquals(setOf("Support", "Sales"), bob.groupLabels.toSet())
        val annMarie = phoneBook.getPhonebookContact("c1").toModel()
        assertEquals("Ann Marie" to "Smith", annMarie.firstName to annMarie.lastName)
        // the number-less extension goes last, its label and value with it
        assertEquals(listOf("+32470000001", null), annMarie.phoneNumbers)
        assertEquals(listOf("mobile", "extension"), annMarie.labels)
        assertEquals(listOf("+32470000001", "201"), annMarie.value)
        assertEquals(listOf("c1"), phoneBook.queryContacts("%Smith%").first().map { it.id })
    }

    @Test
    fun missedCallsFoundAndSeen() = runBlocking {
        fun call(id: String, status: CallStatus) =
            CallEntity(id, 1, "Bob", "+3220000102", Date(), null, 0.0, status, CallType.INCOMING, Source.TeamMates, null, 0)
        callLogs.saveCallLogs(listOf(call("a", CallStatus.MISSED), call("b", CallStatus.ANSWERED)))
        assertEquals(listOf("a"), callLogs.getMissedCalls().first().map { it.callId })
        callLogs.setMissedSeen()
        assertEquals(listOf(1, 0), listOf("a", "b").map { callLogs.getCallLog(it).first().seen })
    }

    @Test
    fun favoritesOrdered() = runBlocking {
        fun fav(name: String, number: String) =
            Favorite(0, "c-$name", name, "Smith", null, number, number, "mobile", number, "number", null, Source.TeamMates)
        listOf(fav("Ann", "+1"), fav("Bob", "+2"), fav("Cid", "+3")).forEach { favorites.saveFavorite(it) }
        assertEquals(listOf("Ann", "Bob", "Cid"), favorites.observeFavorites().first().map { it.firstName })
        // a drag to C, A, B: the fragment renumbers the ids by position
        val dragged = favorites.observeFavorites().first().let { listOf(it[2], it[0], it[1]) }
        favorites.orderedFavorites(dragged.mapIndexed { i, f -> f.copy(id = i + 1) })
        assertEquals(listOf("Cid", "Ann", "Bob"), favorites.observeFavorites().first().map { it.firstName })
        assertEquals(listOf("Bob"), favorites.queryFavorite("%Bob%").first().map { it.firstName })
        favorites.deleteFavoriteByNumber("+1")
        assertEquals(listOf("Cid", "Bob"), favorites.observeFavorites().first().map { it.firstName })
    }

    @Test
    fun logLinesReachTheExportedLog() {
        val export = ExportLogsHelper(LogFileHelper(app))
        Logger.init(LogManager(export))
        Logger.w("registration lost")
        val out = ByteArrayOutputStream().also { export.writeLogsTo(it) }.toString()
        assertTrue(out, out.contains("registration lost"))
    }
}
