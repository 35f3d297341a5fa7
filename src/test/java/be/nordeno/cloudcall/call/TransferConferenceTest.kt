package be.nordeno.cloudcall.call

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import androidx.test.platform.app.InstrumentationRegistry
import be.nordeno.cloudcall.AppDriver
import be.nordeno.cloudcall.R
import be.nordeno.cloudcall.call.ui.CallActivity
import be.nordeno.cloudcall.call.ui.fragments.CallFragment
import be.nordeno.cloudcall.main.ui.MainActivity
import be.nordeno.cloudcall.push.CloudCallFirebaseMessageService
import com.google.firebase.messaging.RemoteMessage
import cz.dorvezo.libsoftphone.FarEnd
import cz.dorvezo.libsoftphone.Instance
import cz.dorvezo.libsoftphone.data.Call
import cz.dorvezo.libsoftphone.data.RegistrationState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import org.robolectric.Shadows.shadowOf

/** The transfer and conference jobs from the start: logged in, registered on the SDK stand-in, in a call. */
@RunWith(RobolectricTestRunner::class)
class TransferConferenceTest : AppDriver() {

    @Before
    fun grant() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO,
            Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.READ_PHONE_STATE)
        backend.users[0].aiAssistantEnabled = false
    }

    private val CallActivity.screen get() =
        (supportFragmentManager.findFragmentById(R.id.container) as? NavHostFragment)
            ?.childFragmentManager?.primaryNavigationFragment as? CallFragment

    private val CallActivity.callId get() = intent.getStringExtra(CallActivity.CALL_ID_ARG)!!

    /** Dials [number] on the keypad: the call screen once the far end answered. */
    private fun dial(main: MainActivity, number: String): CallActivity {
        waitFor { Instance.Registration.getRegistrationState(Instance.Registration.getDefaultAccountId()) == RegistrationState.Registered }
        main.type(R.id.number, number)
        main.tap(R.id.btn_call)
        waitFor { shadowOf(main).peekNextStartedActivity() != null }
        val call = follow(main) as CallActivity
        waitFor { call.screen != null }
        return call
    }

    /** Taps the call screen's button [id] once it shows with its handler. */
    private fun CallActivity.press(id: Int) {
        waitFor { findViewById<View>(id)?.run { isShown && isEnabled && hasOnClickListeners() } == true }
        tap(id)
    }

    /** Taps [id] on the transfer/conference sheet once the call screen shows it. */
    private fun CallActivity.sheet(id: Int) {
        waitFor { screen!!.callTransferActionsFragment.view?.findViewById<View>(id)?.isShown == true }
        assertTrue(screen!!.callTransferActionsFragment.requireView().findViewById<View>(id).performClick())
    }

    /** The sheet's transfer sent the user back to the keypad: the running MainActivity is brought to the front. */
    private fun backToKeypad(call: CallActivity) {
        call.closed()
        assertEquals(MainActivity::class.java.name, shadowOf(call).nextStartedActivity.component!!.className)
    }

    /** The screen finished; Android destroys it (the driver leaves it running), which stops its collectors. */
    private fun CallActivity.closed() {
        waitFor { isFinishing }
        val instrumentation = InstrumentationRegistry.getInstrumentation()
        instrumentation.callActivityOnPause(this)
        ReflectionHelpers.callInstanceMethod<Unit>(Activity::class.java, this, "performStop",
            ClassParameter.from(Boolean::class.javaPrimitiveType, false), ClassParameter.from(String::class.java, "finished"))
        instrumentation.callActivityOnDestroy(this)
    }

    /** The sizes of the engine's conferences of live calls. */
    private fun conferences() = Instance.Calls.Conferences.list().map { Instance.Calls.Conferences.getCalls(it).size }.sorted()

    @Test
    fun blindTransfer() {
        val main = logIn()
        val call = dial(main, "200")
        call.press(R.id.transfer_button)
        call.sheet(R.id.blind_transfer_btn)
        // back on the keypad, the number dialled next is where the caller goes
        backToKeypad(call)
        main.type(R.id.number, "300")
        main.tap(R.id.btn_call)
        waitFor { FarEnd.referredTo(call.callId)?.startsWith("sip:300@") == true }
        assertEquals(Call.State.Terminated, Instance.Calls.getState(FarEnd.call(call.callId)))
    }

    @Test
    fun attendedTransfer() {
        val main = logIn()
        val first = dial(main, "200")
        first.press(R.id.transfer_button)
        first.sheet(R.id.att_transfer_btn)
        backToKeypad(first)
        // the consulted party answers; the sheet then offers to hand the first caller over
        val second = dial(main, "300")
        second.sheet(R.id.transfer_now_btn)
        waitFor { FarEnd.referredTo(first.callId)?.startsWith("sip:300@") == true }
        waitFor { second.isFinishing }
    }

    @Test
    fun addCallConferenceAndSplit() {
        val main = logIn()
        val first = dial(main, "200")
        first.press(R.id.add_button)
        // the first call waits on the keypad for the call to add
        first.closed()
        val second = dial(main, "300")
        second.sheet(R.id.start_conf_btn)
        waitFor { conferences() == listOf(2) }
        second.press(R.id.split_button)
        waitFor { conferences() == listOf(1, 1) }
    }

    @Test
    fun aiAssistantJoinsTheCall() {
        backend.users[0].aiAssistantEnabled = true
        val first = dial(logIn(), "200")
        first.press(R.id.ai_button)
        // the assistant's line (99) opens its own call screen; answered, it is joined with the call
        waitFor { shadowOf(first).peekNextStartedActivity() != null }
        val ai = follow(first) as CallActivity
        waitFor { ai.screen != null }
        waitFor { conferences() == listOf(2) }
        assertEquals("99", FarEnd.call(ai.callId)!!.remoteUser!!.transportUri)
    }

    @Test
    fun callingWithTheMicrophoneRefused() {
        shadowOf(app).denyPermissions(Manifest.permission.RECORD_AUDIO)
        val main = logIn()
        val asked = shadowOf(main).lastRequestedPermission
        waitFor { Instance.Registration.getRegistrationState(Instance.Registration.getDefaultAccountId()) == RegistrationState.Registered }
        main.type(R.id.number, "200")
        main.tap(R.id.btn_call)
        // the call asks for the microphone; the user refuses: no call, the reason is told
        waitFor { shadowOf(main).lastRequestedPermission !== asked }
        val prompt = shadowOf(main).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.RECORD_AUDIO), prompt.requestedPermissions.toList())
        main.onRequestPermissionsResult(prompt.requestCode, prompt.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        waitFor { toast() == app.getString(R.string.permission_mic_needed) }
        assertEquals(emptyList<Int>(), conferences())
    }

    @Test
    fun noThirdCallWhileTwoAreUp() {
        val call = dial(logIn(), "200")
        // a second call comes in and is answered
        Robolectric.buildService(CloudCallFirebaseMessageService::class.java).create().get()
            .onMessageReceived(RemoteMessage.Builder("sender@fcm.googleapis.com").setData(mapOf("caller" to "300")).build())
        call.press(R.id.ans_call_btn)
        waitFor { call.screen != null && Instance.Calls.Conferences.list().all { Instance.Calls.getState(Instance.Calls.Conferences.getCalls(it)[0]) == Call.State.Established } }
        call.press(R.id.add_button)
        waitFor { toast() == app.getString(R.string.message_max_call_count_reached) }
    }
}
