package be.nordeno.cloudcall.call

import android.Manifest
import android.app.Activity
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import be.nordeno.cloudcall.AppDriver
import be.nordeno.cloudcall.R
import be.nordeno.cloudcall.call.ui.CallActivity
import be.nordeno.cloudcall.call.ui.fragments.CallFragment
import be.nordeno.cloudcall.main.ui.MainActivity
import cz.dorvezo.libsoftphone.Instance
import cz.dorvezo.libsoftphone.data.RegistrationState
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Issue 8's call jobs from the start: logged in, registered on the SDK stand-in, calling from the keypad. */
@RunWith(RobolectricTestRunner::class)
class CallScreenTest : AppDriver() {

    @Before
    fun grant() = shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO,
        Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.READ_PHONE_STATE)

    private fun FragmentActivity.shown() =
        (supportFragmentManager.findFragmentById(R.id.container) as? NavHostFragment)
            ?.childFragmentManager?.primaryNavigationFragment

    /** Dials [number] on the keypad: the call screen the app opens for the ringing call. */
    private fun dial(main: MainActivity, number: String): CallActivity {
        // the account registered on the stand-in
        waitFor { Instance.Registration.getRegistrationState(Instance.Registration.getDefaultAccountId()) == RegistrationState.Registered }
        main.type(R.id.number, number)
        main.tap(R.id.btn_call)
        waitFor { shadowOf(main).peekNextStartedActivity() != null }
        return follow(main) as CallActivity
    }

    @Test
    fun outgoingCallFromKeypadThenHangUp() {
        val call = dial(logIn(), "200")
        waitFor { call.shown() != null }
        assertTrue(call.shown() !is CallFragment)
        // the far end answers after 2 s: the call screen
        waitFor { call.shown() is CallFragment }
        call.tap(R.id.end_call_button)
        waitFor { call.isFinishing }
    }

    @Test
    fun inCallMuteAndHold() {
        val call = dial(logIn(), "200")
        waitFor { call.shown() is CallFragment }
        val mic = call.findViewById<View>(R.id.mic_button)
        val unmuted = mic.backgroundTintList
        call.tap(R.id.mic_button)
        // the button shows the engine's polled mute state
        waitFor { Instance.Audio.isMuted() && mic.backgroundTintList != unmuted }
        call.tap(R.id.mic_button)
        waitFor { !Instance.Audio.isMuted() }
        val pause = call.findViewById<View>(R.id.pause_button)
        waitFor { pause.hasOnClickListeners() }
        call.tap(R.id.pause_button)
        waitFor { pause.isActivated }
        call.tap(R.id.pause_button)
        waitFor { !pause.isActivated }
        call.tap(R.id.end_call_button)
        waitFor { call.isFinishing }
    }

    @Test
    fun inCallDtmfKeypad() {
        val call = dial(logIn(), "200")
        waitFor { call.shown() is CallFragment }
        val dialpad = call.findViewById<View>(R.id.dialpad_button)
        waitFor { dialpad.hasOnClickListeners() }
        call.tap(R.id.dialpad_button)
        waitFor { call.findViewById<View>(R.id.keypad) != null }
        val keypad = call.findViewById<android.view.ViewGroup>(R.id.keypad)
        fun keys(v: View): List<View> = listOf(v) + ((v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { keys(g.getChildAt(it)) } } ?: emptyList())
        val five = keys(keypad).first { (it.tag as? String)?.startsWith("5") == true }
        five.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        five.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 50, android.view.MotionEvent.ACTION_UP, 1f, 1f, 0))
        waitFor { cz.dorvezo.libsoftphone.FarEnd.dtmf(call.intent.getStringExtra(CallActivity.CALL_ID_ARG)).contains("5") }
        call.tap(R.id.end_call_btn)
        waitFor { call.isFinishing }
    }
}
