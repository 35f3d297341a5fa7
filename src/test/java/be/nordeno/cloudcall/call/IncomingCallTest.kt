/*
 * Drives the app's incoming-call paths under Robolectric against a local backend: the app logs in
 * through LoginActivity, pushes are fed straight into
 * CloudCallFirebaseMessageService.onMessageReceived, and each test then watches posted
 * notifications, the fragment CallActivity shows and the softphone engine's call states. The
 * backend in the companion is shared by every test, while setUp resets preferences, Firebase,
 * permissions and the keyguard, and tearDown clears the backend's posted list, puts the process
 * lifecycle back to CREATED and deletes every engine account. idle and waitFor move the main
 * looper's fake clock while real time passes for the engine's own threads. loggedIn must run
 * before anything reads main, and push before ringing reads sip.
 */
package be.nordeno.cloudcall.call

import android.Manifest
import android.app.Activity
import android.app.Application
import android.app.KeyguardManager
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.telecom.TelecomManager
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.test.core.app.ApplicationProvider
import be.nordeno.cloudcall.MainApplication
import be.nordeno.cloudcall.R
import be.nordeno.cloudcall.auth.ui.LoginActivity
import be.nordeno.cloudcall.call.ui.CallActivity
import be.nordeno.cloudcall.call.ui.fragments.CallFragment
import be.nordeno.cloudcall.call.ui.fragments.IncomingCallFragment
import be.nordeno.cloudcall.data.preferences.CloudCallPreferenceService
import be.nordeno.cloudcall.data.services.SoftphoneSipService
import be.nordeno.cloudcall.data.sip.CloudCallState
import be.nordeno.cloudcall.main.ui.MainActivity
import be.nordeno.cloudcall.push.CloudCallFirebaseMessageService
import be.nordeno.cloudcall.stub.backend.BackendServer
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.messaging.RemoteMessage
import cz.dorvezo.libsoftphone.FarEnd
import cz.dorvezo.libsoftphone.Instance
import cz.dorvezo.libsoftphone.data.Call.State
import cz.dorvezo.libsoftphone.data.RegistrationState
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runners.MethodSorters
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** The incoming-call and service side: a push through the app's Firebase service, from a logged-in start. */
@RunWith(RobolectricTestRunner::class)
// the banned logout (last by name) stops the engine, whose SDK services stay process-wide statics
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class IncomingCallTest {
    /**
     * One backend for the whole class, built when the class loads, with its user added and demo
     * data seeded once; no test re-seeds it, so whatever a test changes there carries into the
     * next, apart from posted, which tearDown empties.
     */
    companion object {
        private val backend = BackendServer().apply { addUser("ann", "secret", "123456", "ann@example.org").seedDemo() }

        @BeforeClass @JvmStatic
        fun startBackend() = System.setProperty("cloudcall.api.url", backend.start()).let { }
    }

    /**
     * Typed as MainApplication, so the test runs with the app's own application class rather than
     * a plain Application.
     */
    private val app = ApplicationProvider.getApplicationContext<MainApplication>()
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java))
    /**
     * Set only by loggedIn; a test that touches it without logging in first fails on the
     * uninitialised lateinit.
     */
    private lateinit var main: ActivityController<MainActivity>

    @Before
    fun setUp() {
        // Wipes stored preferences so every test begins logged out, whatever the previous test
        // left behind.
        CloudCallPreferenceService(app).clear()
        // a device build's merged manifest starts Firebase; this one has none
        FirebaseApp.clearInstancesForTest()
        // initializeApp throws when a default app already exists, so the instances are cleared
        // first; the options carry just enough for the messaging service to be built.
        FirebaseApp.initializeApp(app, FirebaseOptions.Builder().setApplicationId("1:1:android:1").setProjectId("cloudcall").setApiKey("key").build())
        // Grants audio, notification, calling and phone-state permissions up front so no runtime
        // prompt stops a flow; the phone-state grant is what the first test relies on for the
        // telecom account.
        shadowOf(app as Application).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.POST_NOTIFICATIONS,
            Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_PHONE_NUMBERS)
        Settings.System.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        // The device is reported as locked in every test.
        shadowOf(app.getSystemService(KeyguardManager::class.java)).setKeyguardLocked(true)
    }

    @After
    fun tearDown() {
        // The backend outlives each test, so only its record of posted requests is reset here.
        backend.posted.clear()
        (ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry).currentState = Lifecycle.State.CREATED
        // Always deletes index 0 because the remaining accounts shift down: with two accounts, the
        // first delete leaves one at index 0 and the second leaves none, which ends the loop.
        while (Instance.Registration.getAccountCount() > 0) Instance.Registration.deleteAccount(0)
    }

    /**
     * Advances the main looper's fake clock by ms, running every task that falls due in that
     * window.
     */
    private fun idle(ms: Long = 50) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * Polls done until it holds; the deadline is measured in real time, not in the looper's fake
     * time.
     */
    private fun waitFor(done: () -> Boolean) {
        // Ten seconds of wall-clock time; at 50 ms of fake time plus 20 ms of sleep per round,
        // that allows a few hundred rounds.
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            // Checked before each round, so a condition that never holds fails with "timed out"
            // rather than hanging.
            assertTrue("timed out", System.currentTimeMillis() < end)
            idle()
            // The real sleep lets the engine's and network's own threads progress between
            // main-looper runs.
            Thread.sleep(20)
        }
    }

    /**
     * Runs the rest of the lifecycle only when onCreate did not already finish the activity, as a
     * screen that forwards elsewhere can; the trailing idle lets the work it posted run.
     */
    private fun <T : Activity> launch(type: Class<T>, intent: Intent): ActivityController<T> =
        Robolectric.buildActivity(type, intent).create().apply { if (!get().isFinishing) start().postCreate(null).resume().visible(); idle() }

    /** The launcher's MainActivity, through the login screen, with ann's account registered on the engine. */
    private fun loggedIn() {
        // Logs in through the real screen with the seeded user's name and password.
        val controller = launch(LoginActivity::class.java, Intent(app, LoginActivity::class.java))
        val login = controller.get()
        login.findViewById<EditText>(R.id.username_view).setText("ann")
        login.findViewById<EditText>(R.id.password_view).setText("secret")
        login.findViewById<View>(R.id.btn_login).performClick()
        // peek leaves the started intent queued so the next line can take it with
        // nextStartedActivity.
        waitFor { shadowOf(login).peekNextStartedActivity() != null }
        main = launch(MainActivity::class.java, shadowOf(login).nextStartedActivity)
        // The login screen is torn down once MainActivity is up, as Android would after it starts
        // the next screen.
        controller.pause().stop().destroy()
        // Returns only when the engine holds exactly one account and that account reports
        // Registered.
        waitFor { Instance.Registration.getAccountCount() == 1 && Instance.Registration.getRegistrationState(Instance.Registration.getAccountId(0)) == RegistrationState.Registered }
    }

    /**
     * Set by push from the message service it builds; ringing reads it, so it is only valid after
     * a push.
     */
    private lateinit var sip: SoftphoneSipService

    /** A push as Firebase delivers it; the id of the call it rings, if any. */
    private fun push(vararg data: Pair<String, String>): String? {
        // A fresh service instance per push, created as Android would before delivering a message.
        val service = Robolectric.buildService(CloudCallFirebaseMessageService::class.java).create().get()
        sip = service.sipService
        service.onMessageReceived(RemoteMessage.Builder("sender@fcm.googleapis.com").setData(data.toMap()).build())
        // A push without a caller key, such as a cancel or a logout, rings nothing, so this just
        // lets it settle for 200 ms and returns null.
        if (data.none { it.first == "caller" }) return idle(200).let { null }
        // Otherwise waits until exactly one cached call is ringing and returns its id.
        waitFor { ringing() != null }
        return ringing()
    }

    /**
     * singleOrNull gives null when no call or more than one call rings, so waiting on it holds
     * until exactly one does; an established call does not count, so a second push while one call
     * is up still resolves.
     */
    private fun ringing() = sip.callsCache.values.singleOrNull { it.state == CloudCallState.INCOMING_RINGING }?.callId

    /**
     * Picks the notification action whose PendingIntent carries the given intent action; single
     * fails if none or several match.
     */
    private fun Notification.action(name: String) = actions.single { shadowOf(it.actionIntent).savedIntent.action == name }.actionIntent

    /**
     * The engine's own state for the call behind callId, independent of what the app's cache says.
     */
    private fun engineState(callId: String) = Instance.Calls.getState(FarEnd.call(callId))

    /**
     * The screen shown by the nav host in R.id.container; the double-bangs fail the test if either
     * is missing.
     */
    private fun CallActivity.shown(): Fragment = supportFragmentManager.findFragmentById(R.id.container)!!.childFragmentManager.primaryNavigationFragment!!

    @Test
    fun backgroundPushRingsWithANotificationAnsweredThroughTheServiceAndDeclined() {
        // The process stays at the CREATED state set before, never RESUMED, so the push is handled
        // as a background one.
        loggedIn()
        // the phone-state permission registered the calling account with the telecom stack
        val telecom = app.getSystemService(TelecomManager::class.java)
        // Exactly one self-managed phone account exists and it belongs to CallsConnectionService.
        assertEquals(CallsConnectionService::class.java.name, telecom.selfManagedPhoneAccounts.single().componentName.className)
        // Stopping MainActivity and idling a second leaves nothing on screen when the push
        // arrives.
        main.pause().stop()
        idle(1000)
        // Non-null because the push carries a caller.
        val first = push("caller" to "300", "display_name" to "Carol")!!
        waitFor { notifications.getNotification(CloudCallService.INCOMING_CALL_NOTIFICATION_ID) != null }
        val ringingCall = notifications.getNotification(CloudCallService.INCOMING_CALL_NOTIFICATION_ID)
        assertNotNull(ringingCall.fullScreenIntent)
        // Two actions: the answer intent used below and the reject intent used for the second
        // call.
        assertEquals(2, ringingCall.actions.size)
        // full screen: the incoming screen
        val screen = launch(CallActivity::class.java, shadowOf(ringingCall.fullScreenIntent).savedIntent)
        assertTrue(screen.get().shown() is IncomingCallFragment)
        // answer from the notification: the call is up, the service keeps its ongoing notification
        val answered = launch(CallActivity::class.java, shadowOf(ringingCall.action(CallActivity.ACTION_ANSWER_CALL)).savedIntent)
        waitFor { engineState(first) == State.Established }
        // Robolectric only records started services, so the test takes the recorded intent and
        // builds and starts CloudCallService itself.
        val started = shadowOf(app as Application).nextStartedService
        assertEquals(CloudCallService::class.java.name, started.component!!.className)
        val service = Robolectric.buildService(CloudCallService::class.java, started).create().startCommand(0, 1)
        idle(200)
        val ongoing = shadowOf(service.get()).lastForegroundNotification
        assertNotNull(ongoing)
        // a second call rings; its decline goes through the action receiver
        val declined = push("caller" to "301", "display_name" to "Dan")!!
        // Re-reads the incoming notification on each call, because it is reposted for the new
        // call.
        val decline = { notifications.getNotification(CloudCallService.INCOMING_CALL_NOTIFICATION_ID).action(CloudCallActionBroadCastReceiver.ACTION_REJECT_CALL) }
        // Waits until the reject action carries the second call's id, so the first call's earlier
        // notification cannot be the one sent.
        waitFor { shadowOf(decline()).savedIntent.getStringExtra(CloudCallActionBroadCastReceiver.CALL_ID_ARG) == declined }
        decline().send()
        waitFor { engineState(declined) == State.IncomingRejected }
        // hang up from the ongoing notification: the last call ends and the service stops
        waitFor { notifications.getNotification(CloudCallService.CALL_NOTIFICATION_ID).actions?.size == 1 }
        notifications.getNotification(CloudCallService.CALL_NOTIFICATION_ID).actions.single().actionIntent.send()
        waitFor { engineState(first) == State.Terminated }
        idle(200)
        // The service stops itself once its last call ends, and its ongoing notification is
        // removed.
        assertTrue(shadowOf(service.get()).isStoppedBySelf)
        assertNull(notifications.getNotification(CloudCallService.CALL_NOTIFICATION_ID))
        // Moves the answering screen off the foreground before the next test.
        answered.pause().stop()
    }

    @Test
    fun missedCallTokenAndBannedLogout() {
        loggedIn()
        main.pause().stop()
        idle(1000)
        // The first push waits for ringing; the cancel that follows names the same call_id, so the
        // ringing call ends unanswered.
        push("caller" to "300", "call_id" to "c1")
        push("type" to "cancel", "call_id" to "c1")
        waitFor { notifications.getNotification(SoftphoneSipService.MISSED_CALL_NOTIFICATION_ID) != null }
        // One missed call, shown both as the notification's number and as the stored count.
        assertEquals(1, notifications.getNotification(SoftphoneSipService.MISSED_CALL_NOTIFICATION_ID).number)
        assertEquals(1, CloudCallPreferenceService(app).missedCallCount)
        // a new push token reaches the engine
        Robolectric.buildService(CloudCallFirebaseMessageService::class.java).create().get().onNewToken("token-1")
        idle(200)
        assertTrue(Instance.Log.get().contains("Push registration id set (7 chars)"))
        // banned: logged out, and the app goes back to the login screen
        push("alert" to "push_account_banned", "cloud_action" to "Logout")
        // Waits for both the push-logout flag and the logged-out state.
        waitFor { CloudCallPreferenceService(app).isPushLoggedOut && !CloudCallPreferenceService(app).isLoggedIn() }
        // Bringing MainActivity back shows it is no longer logged in.
        main.start().resume()
        idle(200)
        var intent = shadowOf(app as Application).nextStartedActivity
        // Drains started activities until LoginActivity appears or the queue is empty; an empty
        // queue leaves intent null and fails the next assertion.
        while (intent != null && intent.component?.className != LoginActivity::class.java.name) intent = shadowOf(app as Application).nextStartedActivity
        assertNotNull(intent)
    }

    @Test
    fun foregroundPushShowsTheIncomingScreenIgnoredRejectedAndAnswered() {
        loggedIn()
        // MainActivity is on screen: the process is in the foreground, as Android's ProcessLifecycleOwner reports it
        (ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry).currentState = Lifecycle.State.RESUMED
        /** The call screen MainActivity opens for a ringing call: its incoming screen. */
        fun incomingScreen(): CallActivity {
            var intent: Intent? = null
            waitFor { shadowOf(app as Application).nextStartedActivity?.also { intent = it }?.component?.className == CallActivity::class.java.name }
            while (shadowOf(app as Application).nextStartedActivity != null) continue
            return launch(CallActivity::class.java, intent!!).get().also { screen -> waitFor { screen.shown() is IncomingCallFragment } }
        }
        val first = push("caller" to "300", "display_name" to "Carol")!!
        var screen = incomingScreen()
        // In the foreground no incoming-call notification is posted; the screen alone rings.
        assertNull(notifications.getNotification(CloudCallService.INCOMING_CALL_NOTIFICATION_ID))
        // ignored: silent, the ignore button goes; then rejected: the call screen closes
        screen.findViewById<View>(R.id.ignore_call_btn).performClick()
        // Ignoring keeps the call but silences it: the engine reports IncomingIgnored and the
        // ignore view is hidden.
        waitFor { engineState(first) == State.IncomingIgnored && !screen.findViewById<View>(R.id.ignore_view).isShown }
        screen.findViewById<View>(R.id.reject_call_btn).performClick()
        // Rejecting the ignored call both ends it in the engine and finishes the screen.
        waitFor { engineState(first) == State.IncomingRejected && screen.isFinishing }
        // the next call is answered: the call screen
        val second = push("caller" to "301", "display_name" to "Dan")!!
        screen = incomingScreen()
        screen.findViewById<View>(R.id.ans_call_btn).performClick()
        // Answering switches the same screen from the incoming fragment to the call fragment.
        waitFor { engineState(second) == State.Established && screen.shown() is CallFragment }
    }

    @Test
    fun callUpSecondCallPushedAndRejectedBackToTheCallScreen() {
        loggedIn()
        (ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry).currentState = Lifecycle.State.RESUMED
        // a call from the keypad, answered by the far end: the call screen over MainActivity
        while (shadowOf(main.get()).nextStartedActivity != null) continue
        main.get().findViewById<EditText>(R.id.number).setText("200")
        main.get().findViewById<View>(R.id.btn_call).performClick()
        waitFor { shadowOf(main.get()).peekNextStartedActivity() != null }
        val screen = launch(CallActivity::class.java, shadowOf(main.get()).nextStartedActivity).get()
        // MainActivity is stopped once the call screen is on top.
        main.pause().stop()
        // The call id is read from the screen's own intent, which the app filled when dialling.
        val first = screen.intent.getStringExtra(CallActivity.CALL_ID_ARG)!!
        waitFor { engineState(first) == State.Established && screen.shown() is CallFragment }
        // a second call rings on the call screen and is rejected: back on the first call's screen
        val second = push("caller" to "301", "display_name" to "Dan")!!
        // The incoming call takes over the open call screen instead of opening another.
        waitFor { screen.shown() is IncomingCallFragment }
        screen.findViewById<View>(R.id.reject_call_btn).performClick()
        waitFor { engineState(second) == State.IncomingRejected }
        // A second of idling shows the screen stays on the first call and that call stays
        // Established after the rejection.
        idle(1000)
        assertTrue(screen.shown() is CallFragment)
        assertEquals(State.Established, engineState(first))
    }
}
