/*
 * Drives calls from the keypad after a password login: dialing, waiting for the far end to answer,
 * hanging up, muting, holding, sending a DTMF digit, switching audio routes, reading call info and
 * switching between two calls. Most checks poll through waitFor, because the engine and the
 * backend act on other threads and the call screen follows their state. The fragment the call
 * screen shows is read from its NavHostFragment, and list rows are bound straight from their
 * adapters. A second call is brought in by feeding a push message to a newly built messaging
 * service.
 */
package be.nordeno.cloudcall.call

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothProfile
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import be.nordeno.cloudcall.AppDriver
import be.nordeno.cloudcall.R
import be.nordeno.cloudcall.call.ui.CallActivity
import be.nordeno.cloudcall.call.ui.adapters.AudioRouteAdapter
import be.nordeno.cloudcall.call.ui.adapters.CallListAdapter
import be.nordeno.cloudcall.call.ui.fragments.CallFragment
import be.nordeno.cloudcall.call.ui.fragments.CallInfoFragment
import be.nordeno.cloudcall.call.ui.fragments.CallListFragment
import be.nordeno.cloudcall.call.ui.fragments.IncomingCallFragment
import be.nordeno.cloudcall.data.sip.CallAudioRoute
import be.nordeno.cloudcall.main.ui.MainActivity
import be.nordeno.cloudcall.push.CloudCallFirebaseMessageService
import com.google.firebase.messaging.RemoteMessage
import cz.dorvezo.libsoftphone.FarEnd
import cz.dorvezo.libsoftphone.Instance
import cz.dorvezo.libsoftphone.data.AudioRoute
import cz.dorvezo.libsoftphone.data.Call.HoldState
import cz.dorvezo.libsoftphone.data.RegistrationState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The call jobs from the start: logged in, registered on the SDK stand-in, calling from the keypad. */
@RunWith(RobolectricTestRunner::class)
class CallScreenTest : AppDriver() {

    /**
     * Microphone, notification and phone-state permissions are granted up front, so no system
     * prompt interrupts a call; follow would stop on such a prompt.
     */
    @Before
    fun grant() = shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO,
        Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.READ_PHONE_STATE)

    /**
     * Gives null until the NavHostFragment and its current destination exist, which is why callers
     * wait for a non-null value first.
     */
    private fun FragmentActivity.shown() =
        (supportFragmentManager.findFragmentById(R.id.container) as? NavHostFragment)
            ?.childFragmentManager?.primaryNavigationFragment

    /** Dials [number] on the keypad: the call screen the app opens for the ringing call. */
    private fun dial(main: MainActivity, number: String): CallActivity {
        // the account registered on the stand-in
        waitFor { Instance.Registration.getRegistrationState(Instance.Registration.getDefaultAccountId()) == RegistrationState.Registered }
        main.type(R.id.number, number)
        main.tap(R.id.btn_call)
        // The call screen opens after the tap; follow launches it and whatever it starts, and the
        // cast fails the test if the user does not end on CallActivity.
        waitFor { shadowOf(main).peekNextStartedActivity() != null }
        return follow(main) as CallActivity
    }

    @Test
    fun outgoingCallFromKeypadThenHangUp() {
        val main = logIn()
        val call = dial(main, "200")
        waitFor { call.shown() != null }
        // Right after dialing, the screen is up but the call is not answered, so CallFragment must
        // not be shown yet.
        assertTrue(call.shown() !is CallFragment)
        // the far end answers after 2 s: the call screen; the main screen is kept on during the call
        waitFor { call.shown() is CallFragment }
        // Reads the main activity's window flags afresh on each call, so it can be polled.
        fun keptOn() = main.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON != 0
        assertTrue(keptOn())
        call.tap(R.id.end_call_button)
        // The call screen finishes before the flag is cleared, so the flag is polled on its own.
        waitFor { call.isFinishing }
        // the call has ended: the main screen may turn off again
        waitFor { !keptOn() }
    }

    @Test
    fun inCallMuteAndHold() {
        val call = dial(logIn(), "200")
        waitFor { call.shown() is CallFragment }
        val mic = call.findViewById<View>(R.id.mic_button)
        // The tint before muting is the reference: a changed tint shows the button followed the
        // engine's state.
        val unmuted = mic.backgroundTintList
        call.tap(R.id.mic_button)
        // the button shows the engine's polled mute state
        waitFor { Instance.Audio.isMuted() && mic.backgroundTintList != unmuted }
        call.tap(R.id.mic_button)
        waitFor { !Instance.Audio.isMuted() }
        val pause = call.findViewById<View>(R.id.pause_button)
        // The listener is attached only after the call is bound; tapping earlier would make tap's
        // performClick assertion fail.
        waitFor { pause.hasOnClickListeners() }
        call.tap(R.id.pause_button)
        // isActivated follows the hold state, and each tap toggles it.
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
        // The keypad view exists only once the dialpad is shown.
        waitFor { call.findViewById<View>(R.id.keypad) != null }
        val keypad = call.findViewById<android.view.ViewGroup>(R.id.keypad)
        // Flattens the keypad's view tree, root first, so keys nested inside rows are reached.
        fun keys(v: View): List<View> = listOf(v) + ((v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { keys(g.getChildAt(it)) } } ?: emptyList())
        // The 5 key is found by a tag starting with 5, not by a view id.
        val five = keys(keypad).first { (it.tag as? String)?.startsWith("5") == true }
        // The key is pressed with raw touch events, a down and then an up 50 ms later at point 1,1
        // inside it.
        five.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        five.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 50, android.view.MotionEvent.ACTION_UP, 1f, 1f, 0))
        // Polls until the far end's DTMF for this call, looked up by the call id the screen was
        // opened with, contains 5.
        waitFor { cz.dorvezo.libsoftphone.FarEnd.dtmf(call.intent.getStringExtra(CallActivity.CALL_ID_ARG)).contains("5") }
        // The DTMF screen has its own end button, end_call_btn, not end_call_button.
        call.tap(R.id.end_call_btn)
        waitFor { call.isFinishing }
    }

    /**
     * Each call-info row repeats the same inner layout, so the text is read from info_view within
     * the row with that id.
     */
    private fun Activity.text(id: Int, info: Int) = findViewById<View>(id).findViewById<TextView>(info).text.toString()

    /** The toolbar's menu once the call screen has bound it to the active calls. */
    private fun CallActivity.menu(id: Int) = findViewById<Toolbar>(R.id.toolbar).menu.also { menu ->
        waitFor { !menu.findItem(R.id.call_list).isVisible || id == R.id.call_list }
        // For any other item, the first wait passes only once call_list is hidden, and then the
        // item must become visible; for call_list itself only its visibility is awaited.
        waitFor { menu.findItem(id).isVisible }
    }.performIdentifierAction(id, 0)

    /** Row [position] as the list's adapter binds it. */
    private fun RecyclerView.row(position: Int): View {
        // The cast lets the test call createViewHolder and bindViewHolder with plain ViewHolders.
        @Suppress("UNCHECKED_CAST") val adapter = adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        // Binding directly gives the row as the adapter would show it, even though the
        // RecyclerView has laid nothing out; the row's click listeners come from that binding.
        return adapter.createViewHolder(this, adapter.getItemViewType(position)).also { adapter.bindViewHolder(it, position) }.itemView
    }

    @Test
    fun inCallAudioRouteToggles() {
        val call = dial(logIn(), "200")
        waitFor { call.shown() is CallFragment }
        // receiver and speaker: the button toggles
        val route = call.findViewById<View>(R.id.audio_route_button)
        waitFor { route.hasOnClickListeners() }
        // The receiver tint is kept for comparison: after one tap the speaker tint must differ,
        // and after the second tap the tint must match it again.
        val receiver = route.backgroundTintList
        call.tap(R.id.audio_route_button)
        // the button shows the route the engine reports
        waitFor { Instance.Audio.getCallAudioRoute() == AudioRoute.Speaker && route.backgroundTintList != receiver }
        call.tap(R.id.audio_route_button)
        waitFor { Instance.Audio.getCallAudioRoute() == AudioRoute.Receiver && route.backgroundTintList == receiver }
    }

    @Test
    fun inCallAudioRoutesDialogWithABluetoothHeadset() {
        // a Bluetooth headset connected: three routes, picked from a dialog
        shadowOf(BluetoothAdapter.getDefaultAdapter()).apply {
            // The headset is connected before login, so the call screen offers three routes from
            // the start.
            setEnabled(true)
            setProfileConnectionState(BluetoothProfile.HEADSET, BluetoothProfile.STATE_CONNECTED)
        }
        val call = dial(logIn(), "200")
        waitFor { call.shown() is CallFragment }
        waitFor { call.findViewById<View>(R.id.audio_route_button).hasOnClickListeners() }
        call.tap(R.id.audio_route_button)
        // With three routes the tap opens a dialog instead of toggling, and the latest dialog is
        // the one checked.
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        val routes = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.recyclerViewAudioRoute)
        val adapter = routes.adapter as AudioRouteAdapter
        // Compared as a set, so the order of the routes does not matter.
        assertEquals(setOf(CallAudioRoute.RECEIVER, CallAudioRoute.SPEAKER, CallAudioRoute.BLUETOOTH_SCO), adapter.currentList.map { it.route }.toSet())
        // Clicking the bound speaker row selects that route in the engine.
        routes.row(adapter.currentList.indexOfFirst { it.route == CallAudioRoute.SPEAKER }).performClick()
        waitFor { Instance.Audio.getCallAudioRoute() == AudioRoute.Speaker }
    }

    @Test
    fun inCallInfo() {
        val call = dial(logIn(), "200")
        waitFor { call.shown() is CallFragment }
        call.menu(R.id.call_info)
        waitFor { call.shown() is CallInfoFragment }
        // The state is polled because the info screen fills in after it opens.
        waitFor { call.text(R.id.state_view, R.id.info_view) == app.getString(R.string.general_established) }
        val callId = call.intent.getStringExtra(CallActivity.CALL_ID_ARG)
        // The network row shows the engine's friendly name, or the N/A string when there is none.
        assertEquals(Instance.Calls.getNetworkStatus(FarEnd.call(callId)).friendlyName ?: app.getString(R.string.general_na), call.text(R.id.network_view, R.id.info_view))
        assertEquals("opus", call.text(R.id.codec_view, R.id.info_view))
        assertEquals("0 ms", call.text(R.id.round_trip_view, R.id.info_view))
        assertEquals("0%", call.text(R.id.packet_loss_view, R.id.info_view))
    }

    @Test
    fun callListSwitchesCalls() {
        val call = dial(logIn(), "200")
        waitFor { call.shown() is CallFragment }
        // The first call's id, taken from the screen's intent, is what tells the two calls apart
        // later.
        val first = call.intent.getStringExtra(CallActivity.CALL_ID_ARG)
        // a second call rings on the call screen and is answered: the first is held
        Robolectric.buildService(CloudCallFirebaseMessageService::class.java).create().get()
            .onMessageReceived(RemoteMessage.Builder("sender@fcm.googleapis.com").setData(mapOf("caller" to "300", "display_name" to "Carol")).build())
        // The incoming call shows in the already open call screen, not in a new activity.
        waitFor { call.shown() is IncomingCallFragment }
        call.tap(R.id.ans_call_btn)
        // Answering the second call puts the first on local hold.
        waitFor { call.shown() is CallFragment && Instance.Calls.isHeld(FarEnd.call(first)).local == HoldState.Held }
        // Carol comes from the push message's display_name.
        waitFor { call.findViewById<TextView>(R.id.name_view).text == "Carol" }
        // the call list: switching back to the first call holds the second
        call.menu(R.id.call_list)
        waitFor { call.shown() is CallListFragment }
        val list = call.findViewById<RecyclerView>(R.id.call_list)
        val adapter = list.adapter as CallListAdapter
        // Both calls must be listed before a row is chosen.
        waitFor { adapter.currentList.size == 2 }
        // The row is chosen by call id, not by position.
        list.row(adapter.currentList.indexOfFirst { it.callId == first }).performClick()
        // Switching takes the first call off hold and puts the other one on hold.
        waitFor { call.shown() is CallFragment && Instance.Calls.isHeld(FarEnd.call(first)).local == HoldState.None }
        val second = adapter.currentList.single { it.callId != first }.callId
        waitFor { Instance.Calls.isHeld(FarEnd.call(second)).local == HoldState.Held }
        // One more idle pass lets the screen bind the first call's details before the number is
        // read.
        idle()
        // The number shown must equal the listed number of the first call.
        assertEquals(adapter.currentList.single { it.callId == first }.number, call.findViewById<TextView>(R.id.number_view).text.toString())
    }
}
