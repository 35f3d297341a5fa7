package be.nordeno.cloudcall.main

import android.Manifest
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import be.nordeno.cloudcall.AppDriver
import be.nordeno.cloudcall.R
import be.nordeno.cloudcall.call.ui.CallActivity
import be.nordeno.cloudcall.data.preferences.CloudCallPreferenceService
import be.nordeno.cloudcall.main.ui.MainActivity
import be.nordeno.cloudcall.main.ui.adapters.HistoryAdapter
import be.nordeno.cloudcall.push.CloudCallFirebaseMessageService
import com.google.firebase.messaging.RemoteMessage
import cz.dorvezo.libsoftphone.FarEnd
import cz.dorvezo.libsoftphone.Instance
import cz.dorvezo.libsoftphone.data.Call.State
import cz.dorvezo.libsoftphone.data.RegistrationState
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The history job from the start: calls made through the app and the SDK stand-in, then the History tab. */
@RunWith(RobolectricTestRunner::class)
class HistoryTest : AppDriver() {

    @Before
    fun grant() = shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO,
        Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.READ_PHONE_STATE)

    private fun push(vararg data: Pair<String, String>) = Robolectric.buildService(CloudCallFirebaseMessageService::class.java)
        .create().get().onMessageReceived(RemoteMessage.Builder("sender@fcm.googleapis.com").setData(data.toMap()).build())

    /** The call screen [main] opens; the far end answers, then hangs up. */
    private fun answeredAndHungUp(main: MainActivity) {
        waitFor { shadowOf(main).peekNextStartedActivity() != null }
        val call = follow(main) as CallActivity
        val id = call.intent.getStringExtra(CallActivity.CALL_ID_ARG)!!
        waitFor { Instance.Calls.getState(FarEnd.call(id)) == State.Established }
        FarEnd.hangup(id)
        waitFor { call.isFinishing }
    }

    private fun MainActivity.rows() = findViewById<RecyclerView?>(R.id.history_list).also { idle() }

    private fun RecyclerView?.names() = (this?.adapter as HistoryAdapter?)?.currentList?.map { it.name }

    @Test
    fun historyListSearchDetailCallBackDeleteClearAndBadge() {
        val main = logIn()
        waitFor { Instance.Registration.getRegistrationState(Instance.Registration.getDefaultAccountId()) == RegistrationState.Registered }
        val badge = { main.binding.bottomNavigation.getBadge(R.id.historyFragment) }
        // a legacy call from the keypad (the calling mode, whose screen SettingsTest drives, set to legacy): the backend dials, the app logs it
        CloudCallPreferenceService(app).isCallingModeSoftphone = false
        main.type(R.id.number, "0470123456")
        main.tap(R.id.btn_call)
        waitFor { backend.user("ann")!!.dialled == listOf("0470123456") }
        CloudCallPreferenceService(app).isCallingModeSoftphone = true
        // an outgoing SIP call from the keypad, answered and ended by the far end
        main.type(R.id.number, "200")
        main.tap(R.id.btn_call)
        answeredAndHungUp(main)
        // an incoming call by push that the caller gives up: missed, and the History tab's badge shows it
        push("caller" to "300", "display_name" to "Carol", "call_id" to "c1")
        waitFor { shadowOf(main).nextStartedActivity != null } // the incoming-call screen, gone with the call
        push("type" to "cancel", "call_id" to "c1")
        waitFor { badge()?.isVisible == true }
        assertEquals(1, badge()!!.number)
        main.binding.bottomNavigation.selectedItemId = R.id.historyFragment
        waitFor { main.rows().names() == listOf("Carol", "200", "0470123456") }
        // search: a part of the name
        main.type(R.id.search_item, "aro")
        waitFor { main.rows().names() == listOf("Carol") }
        main.type(R.id.search_item, "")
        waitFor { main.rows().names()?.size == 3 }
        // the detail of the missed call; leaving the list marks it seen and clears the badge
        main.rows()!!.getChildAt(0).performClick()
        waitFor { main.findViewById<TextView>(R.id.history_title)?.text == "Carol" }
        assertEquals("300", main.findViewById<TextView>(R.id.history_number).text)
        waitFor { badge()?.isVisible == false }
        // call back from it
        main.tap(R.id.history_number)
        answeredAndHungUp(main)
        main.onBackPressedDispatcher.onBackPressed()
        waitFor { main.rows().names() == listOf("Carol", "Carol", "200", "0470123456") }
        // swipe to delete the newest
        val list = main.rows()!!
        val swipe = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }.get(list.getItemDecorationAt(0))
        (swipe as ItemTouchHelper.Callback).onSwiped(list.findViewHolderForAdapterPosition(0)!!, ItemTouchHelper.LEFT)
        waitFor { main.rows().names() == listOf("Carol", "200", "0470123456") }
        // clear all through the bottom sheet
        main.tap(R.id.clearHistoryTv)
        idle()
        val history = (main.supportFragmentManager.findFragmentById(R.id.main_container) as NavHostFragment).childFragmentManager.primaryNavigationFragment!!
        (history.childFragmentManager.findFragmentByTag("ClearHistoryFragment") as DialogFragment).dialog!!.findViewById<View>(R.id.clear_history_btn).performClick()
        waitFor { main.findViewById<View>(R.id.no_records_view).isShown }
    }
}
