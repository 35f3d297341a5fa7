package be.nordeno.cloudcall

import android.app.Activity
import android.app.Application
import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.findNavController
import androidx.test.core.app.ApplicationProvider
import be.nordeno.cloudcall.auth.ui.LoginActivity
import be.nordeno.cloudcall.data.preferences.CloudCallPrefsModel
import be.nordeno.cloudcall.main.ui.MainActivity
import be.nordeno.cloudcall.stub.backend.BackendServer
import com.chibatching.kotpref.KotprefModel
import com.chibatching.kotpref.KotprefPreferences
import com.google.firebase.FirebaseApp
import cz.dorvezo.libsoftphone.Instance
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast

/**
 * Base of the Robolectric tests that drive the app from its start as a user does (shared test plumbing):
 * the REST backend replacement with user ann/secret (PIN 123456, SSO ann@example.org, demo data), the
 * launcher and each app activity started in turn as Android would, waiting on the main looper and the
 * backend's threads, typing, tapping and the last toast.
 */
abstract class AppDriver {
    companion object {
        val backend = BackendServer().apply { addUser("ann", "secret", "123456", "ann@example.org").seedDemo() }

        // before Robolectric creates the Application, whose DI builds the Retrofit clients (a companion init is too late)
        @BeforeClass @JvmStatic
        fun startBackend() {
            System.setProperty("cloudcall.api.url", backend.start())
            System.setProperty("cloudcall.graph.url", System.getProperty("cloudcall.api.url"))
        }

        /**
         * Each test starts as a new process would: the app's static preference model (Kotpref) still holds the first
         * test's SharedPreferences, and the engine stand-in's accounts are static too.
         */
        fun freshProcess(app: Application) {
            KotprefModel::class.java.getDeclaredField("kotprefPreference\$delegate").apply { isAccessible = true }.set(CloudCallPrefsModel,
                lazyOf(KotprefPreferences(app.getSharedPreferences(CloudCallPrefsModel.kotprefName, Context.MODE_PRIVATE))))
            while (Instance.Registration.getAccountCount() > 0) Instance.Registration.deleteAccount(0)
        }
    }

    protected val app: MainApplication = ApplicationProvider.getApplicationContext()

    @Before
    fun freshProcess() = freshProcess(app)

    @After
    fun clearPosted() = backend.posted.clear()

    /** Starts activity [name] as Android would (an activity finished in onCreate isn't started); returns it. */
    private fun launch(name: String, intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val controller = Robolectric.buildActivity(Class.forName(name) as Class<Activity>, intent).create()
        if (!controller.get().isFinishing) controller.start().postCreate(null).resume().visible()
        idle()
        return controller.get()
    }

    /** The launcher, then each activity started in turn: the screen the user ends on. */
    fun start(): Activity {
        // the device id; Android reads the moved ANDROID_ID from Secure through System, Robolectric keeps them apart
        Settings.System.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        // Robolectric's keyguard throws on the null callback MainActivity passes unless it is locked
        shadowOf(app.getSystemService(KeyguardManager::class.java)).setKeyguardLocked(true)
        online(true)
        // as Android's Firebase init provider does before the app starts (Robolectric runs no providers)
        if (FirebaseApp.getApps(app).isEmpty()) FirebaseApp.initializeApp(app)
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        return follow(launch(launcher.component!!.className, launcher))
    }

    /** Follows the app's activities that [from] starts; a system screen (a permission prompt) leaves the user there. */
    fun follow(from: Activity): Activity {
        var activity = from
        while (true) {
            val intent = shadowOf(activity).nextStartedActivity ?: return activity
            activity = launch(app.packageManager.resolveActivity(intent, 0)?.activityInfo?.name ?: return activity, intent)
        }
    }

    fun online(on: Boolean) {
        val network = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(network).setNetworkCapabilities(network.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            if (on) shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        })
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))

    /** Lets the main looper and the backend's threads run until [done] (at most 10 s). */
    fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            assertTrue("timed out; toast: ${toast()}; posted: ${backend.posted}", System.currentTimeMillis() < end)
            idle()
            Thread.sleep(20)
        }
    }

    fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)
    fun Activity.tap(id: Int) = assertTrue(findViewById<View>(id).performClick())
    fun toast() = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.toast_text)?.text?.toString()

    /** The login screen's action is answered: the app goes on to MainActivity with its keypad. */
    fun loggedIn(login: Activity): MainActivity {
        waitFor { shadowOf(login).peekNextStartedActivity() != null }
        val main = follow(login) as MainActivity
        assertTrue(login.isFinishing)
        assertEquals(R.id.keypadFragment, main.findNavController(R.id.main_container).currentDestination?.id)
        return main
    }

    /** A new user's password login from the start: MainActivity. */
    fun logIn(username: String = "ann", password: String = "secret"): MainActivity {
        val login = start()
        assertTrue(login is LoginActivity)
        login.type(R.id.username_view, username)
        login.type(R.id.password_view, password)
        login.tap(R.id.btn_login)
        return loggedIn(login)
    }
}
