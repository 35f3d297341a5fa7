/*
 * Exercises login, call flows and logging from the data layer against a local backend, wiring the
 * network objects through the generated Hilt factory methods by hand rather than through an
 * injected component. A plain Retrofit serves login and an authenticated Retrofit, whose OkHttp
 * client carries the token interceptor and HTTP logging, serves call flows. Every lazy object is
 * built on first use inside a test, after setUp has started the backend and published its address.
 * Each test gets a new backend, which tearDown stops.
 */
package be.nordeno.cloudcall.data

import android.app.Application
import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import be.nordeno.cloudcall.data.api.response.Decodable
import be.nordeno.cloudcall.data.jwt.MacHs256Provider
import be.nordeno.cloudcall.data.jwt.PayloadProvider
import be.nordeno.cloudcall.data.jwt.TokenGenerator
import be.nordeno.cloudcall.data.preferences.CloudCallPreferenceService
import be.nordeno.cloudcall.data.result.Result
import be.nordeno.cloudcall.data.services.CallFlowsService
import be.nordeno.cloudcall.data.services.LoginService
import be.nordeno.cloudcall.di.*
import be.nordeno.cloudcall.log.ExportLogsHelper
import be.nordeno.cloudcall.log.LogFileHelper
import be.nordeno.cloudcall.log.LogManager
import be.nordeno.cloudcall.log.Logger
import be.nordeno.cloudcall.stub.backend.BackendServer
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The data layer's jobs that no screen test reaches (a call flow's forward number, log lines into the exported log),
 * joined as DaggerMainApplication_HiltComponents_SingletonC joins it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DataLayerTest {
    /**
     * JUnit makes a new instance per test, so every test gets its own backend, seeded in setUp.
     */
    private val backend = BackendServer()
    private val app by lazy { ApplicationProvider.getApplicationContext<Application>() }

    // the singleton graph, in the component's words
    private val net = NetworkModule()
    private val prefs by lazy { CloudCallPreferenceService(app) }
    /**
     * One Retrofit builder shared by the plain and the authenticated Retrofit.
     */
    private val builder by lazy {
        NetworkModule_ProvidesRetrofitBuilderFactory.providesRetrofitBuilder(net, NetworkModule_ProvidesMoshiFactory.providesMoshi(net))
    }
    /**
     * Built without a custom OkHttp client, so its call factory carries no interceptors, as the
     * release-build test checks.
     */
    private val retrofit by lazy { NetworkModule_ProvidesRetrofitFactory.providesRetrofit(net, builder) }
    private val authRetrofit by lazy {
        // Tokens are built from a payload and an HS256 MAC, both reading the same preferences that
        // login fills.
        val tokens = TokenGenerator(PayloadProvider(app, prefs), MacHs256Provider(prefs))
        val logging = NetworkModule_ProvidesHttpLoggingInterceptorFactory.providesHttpLoggingInterceptor(net, NetworkModule_ProvidesHttpLoggerFactory.providesHttpLogger(net))
        // The authenticated client puts the token interceptor and the logging interceptor on every
        // call-flow request.
        val client = NetworkModule_ProvidesOkHttpClientFactory.providesOkHttpClient(net, AuthorizationTokenInterceptor(prefs, tokens), logging)
        NetworkModule_ProvidesAuthRetrofitFactory.providesAuthRetrofit(net, builder, client)
    }
    /**
     * Login goes through the plain Retrofit, since no token exists before it.
     */
    private val login by lazy { LoginService(NetworkModule_ProvidesLoginApiFactory.providesLoginApi(net, retrofit), prefs) }

    @Before
    fun setUp() {
        // The device id written here matches the device argument signIn passes to login.
        Settings.System.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "device-1")
        backend.addUser("ann", "secret", "123456", "ann@example.org").seedDemo()
        // Published before any lazy Retrofit exists, since those are first touched inside the
        // tests.
        System.setProperty("cloudcall.api.url", backend.start())
        // Starts each test logged out, with no stored tokens.
        prefs.clear()
    }

    @After
    fun tearDown() {
        backend.stop()
        System.clearProperty("cloudcall.api.url")
    }

    private fun signIn() = runBlocking {
        // The cast throws when login does not succeed, failing the test there.
        login.loginUser("ann", "secret", "", "device-1", "1700000000", "en") as Result.Success
    }

    /**
     * Unwraps a success; any other result fails the test with a cast error.
     */
    private fun <T : Decodable> Result<T>.data(): T = (this as Result.Success).successData

    @Test
    fun callFlowForwardNumberUpdate() = runBlocking {
        signIn()
        val flows = CallFlowsService(NetworkModule_ProvidesCallFlowsApiFactory.providesCallFlowsApi(net, authRetrofit))
        // Succeeds only if the authenticated request carried a token the backend accepts.
        flows.updateCallFlow(1, "+32470000008").data()
        // Reading the flows back shows the backend stored the new number for flow 1.
        assertEquals("+32470000008", flows.getCallFlows().data().callFlows.first { it.callFlowId == 1 }.forwardNumber)
    }

    @Test
    fun releaseBuildLogsNoTokenAndTheLoginClientStaysPlain() = runBlocking {
        val export = ExportLogsHelper(LogFileHelper(app))
        // Routes Logger output into the helper whose writeLogsTo the test reads back.
        Logger.init(LogManager(export))
        // the authenticated Retrofit is built first, as when a logged-in start injects its APIs before the login API
        val flows = CallFlowsService(NetworkModule_ProvidesCallFlowsApiFactory.providesCallFlowsApi(net, authRetrofit))
        // The login Retrofit still has no interceptors, even after the authenticated client was
        // built from the same module.
        assertTrue((retrofit.callFactory() as OkHttpClient).interceptors.isEmpty())
        signIn()
        flows.getCallFlows().data()
        val out = ByteArrayOutputStream().also { export.writeLogsTo(it) }.toString()
        // Neither the login nor the authenticated request left an authorization header value in
        // the exported log.
        assertTrue(out, !out.contains("Bearer"))
    }

    @Test
    fun logLinesReachTheExportedLog() {
        val export = ExportLogsHelper(LogFileHelper(app))
        Logger.init(LogManager(export))
        Logger.w("registration lost")
        val out = ByteArrayOutputStream().also { export.writeLogsTo(it) }.toString()
        // The log text is passed as the assertion message, so a failure shows what was exported.
        assertTrue(out, out.contains("registration lost"))
    }
}
