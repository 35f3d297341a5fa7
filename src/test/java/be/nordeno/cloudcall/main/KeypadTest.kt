/*
 * Drives the keypad screen after login: typing digits and '+', matching a typed number to a
 * phone-book contact, picking the default SIP account, the DnD shortcut, calling over SIP,
 * recalling the last number, the presence dot and legacy calls made through the backend. The
 * backend user ann is shared by the tests; one of them adds a second SIP account, and the @After
 * step removes it again. Helpers read text views, report the current nav destination, and press
 * keys found by their tag. Calls are placed only after the default account has registered.
 */
package be.nordeno.cloudcall.main

import android.Manifest
import android.view.View
import android.widget.TextView
import androidx.navigation.findNavController
import androidx.preference.PreferenceFragmentCompat
import androidx.recyclerview.widget.RecyclerView
import be.nordeno.cloudcall.AppDriver
import be.nordeno.cloudcall.R
import be.nordeno.cloudcall.call.ui.CallActivity
import be.nordeno.cloudcall.main.ui.MainActivity
import be.nordeno.cloudcall.stub.backend.SipAccount
import cz.dorvezo.libsoftphone.FarEnd
import cz.dorvezo.libsoftphone.Instance
import cz.dorvezo.libsoftphone.data.RegistrationState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The keypad jobs from the start: typing, the account picker, the DnD shortcut, SIP and legacy calls. */
@RunWith(RobolectricTestRunner::class)
class KeypadTest : AppDriver() {
    /**
     * Tests change this user's SIP accounts and read back the numbers the backend was asked to
     * dial.
     */
    private val ann = backend.user("ann")!!

    @Before
    fun grant() = shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO,
        Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.READ_PHONE_STATE)

    /**
     * Keeps only the account with id 1, undoing any account a test added.
     */
    @After
    fun oneAccount() { ann.sipAccounts.retainAll { it.id == 1 } }

    private fun MainActivity.text(id: Int) = findViewById<TextView>(id).text.toString()
    /**
     * The id of the navigation destination on screen, or null if there is none.
     */
    private fun MainActivity.at() = findNavController(R.id.main_container).currentDestination?.id
    private fun MainActivity.open(id: Int) { tap(id); idle() }
    private fun MainActivity.back() { onBackPressedDispatcher.onBackPressed(); idle() }

    /** Presses the keypad's keys; a long press on 0 gives '+'. */
    private fun MainActivity.press(number: String) = number.forEach { c ->
        val key = findViewById<View>(R.id.keypad).findViewWithTag<View>(if (c == '+') "0" else "$c")
        // The keys carry their digit as a tag; '+' is typed by a long press on the 0 key.
        if (c == '+') key.performLongClick() else key.performClick()
        idle()
    }

    /**
     * Calls are placed only once the default account reports Registered.
     */
    private fun registered() = waitFor {
        Instance.Registration.getRegistrationState(Instance.Registration.getDefaultAccountId()) == RegistrationState.Registered
    }

    @Test
    fun typeChooseAccountAndCallOnSip() {
        // A second SIP account makes the header show the account dropdown.
        ann.sipAccounts += SipAccount(2, "Second line", "ann2", "sip-second-secret")
        val main = logIn()
        registered()
        // calling an empty number only recalls the last dialled one (none yet): nothing is dialled
        main.tap(R.id.btn_call)
        assertEquals("", main.text(R.id.number))
        main.press("+32470000001")
        // The typed number is matched to a phone-book contact, shown with the number's label after
        // the name.
        waitFor { main.text(R.id.matched_contact) == "Ann Marie Smith mobile" }
        // The typed digits are also shown formatted in groups.
        assertEquals("+32 470 00 00 01", main.text(R.id.formatted_number))
        // two SIP accounts: the picker makes the second one the default
        waitFor { main.findViewById<View>(R.id.account_dropdown).isShown }
        main.open(R.id.select_account_view)
        assertEquals(R.id.accountsFragment, main.at())
        val accounts = main.findViewById<RecyclerView>(R.id.account_list)
        // Position 1 is the second account, and choosing it makes id "2" the default at once.
        accounts.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals("2", Instance.Registration.getDefaultAccountId())
        main.back()
        waitFor { main.text(R.id.display_name_view) == "Second line" }
        // the DnD shortcut
        main.open(R.id.dndListButton)
        assertEquals(R.id.dndFragment, main.at())
        main.back()
        // the typed number is kept: call it
        registered()
        main.tap(R.id.btn_call)
        waitFor { shadowOf(main).peekNextStartedActivity() != null }
        val call = follow(main) as CallActivity
        assertTrue(FarEnd.call(call.intent.getStringExtra(CallActivity.CALL_ID_ARG))!!.remoteUser!!.transportUri.contains("+32470000001"))
        // After the call starts, the number field is cleared.
        waitFor { main.text(R.id.number).isEmpty() }
        // with the field empty, the call button brings the last dialled number back
        main.tap(R.id.btn_call)
        assertEquals("+32470000001", main.text(R.id.number))
    }

    @Test
    fun headerWithoutSipAccountHasNoAccountArrow() {
        // bob is given no SIP account, so his header has no dropdown arrow.
        backend.addUser("bob", "secret", "654321")
        val main = logIn("bob")
        assertTrue(main.findViewById<View>(R.id.select_account_view).isShown)
        assertFalse(main.findViewById<View>(R.id.account_dropdown).isShown)
    }

    @Test
    fun ownPresenceColoursTheDot() {
        // with an empty phone book the app watches the user's own extension
        backend.addUser("cid", "secret", "222222").sipAccounts += SipAccount(1, "Cid", "cid", "sip-cid-secret")
        val main = logIn("cid")
        registered()
        val dot = main.findViewById<View>(R.id.presenceIndicator)
        // The presence note is sent again on each poll until the dot takes the busy colour, since
        // the app may not be watching the extension yet when it is first set.
        waitFor { FarEnd.setPresenceNote("cid", "On the phone"); dot.backgroundTintList?.defaultColor == app.getColor(R.color.blf_state_busy) }
        assertNotNull(dot.background)
    }

    @Test
    fun legacyCallingModeDialsThroughTheBackend() {
        val main = logIn()
        main.binding.bottomNavigation.selectedItemId = R.id.settingsFragment
        idle()
        main.open(R.id.calling_mode)
        val modes = main.supportFragmentManager.findFragmentById(R.id.main_container)!!.childFragmentManager
            .primaryNavigationFragment as PreferenceFragmentCompat
        // The second entry of the calling-mode list is picked; the steps below expect calls to be
        // dialled through the backend.
        modes.listView.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        main.binding.bottomNavigation.selectedItemId = R.id.keypadFragment
        idle()
        main.press("+3220000102")
        // Only the start is checked, since the number's label follows the name.
        waitFor { main.text(R.id.matched_contact).startsWith("Bob Jones") }
        main.tap(R.id.btn_call)
        waitFor { ann.dialled == listOf("+3220000102") }
        // A legacy call shows a "Call started" toast and clears the field rather than opening the
        // call screen.
        waitFor { toast() == "Call started" && main.text(R.id.number).isEmpty() }
        // the call log holds the dialled contact
        main.binding.bottomNavigation.selectedItemId = R.id.historyFragment
        // Waits until the newest history row is laid out before reading it.
        waitFor { main.findViewById<RecyclerView>(R.id.history_list)?.findViewHolderForAdapterPosition(0) != null }
        val row = main.findViewById<RecyclerView>(R.id.history_list).findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Bob Jones", row.findViewById<TextView>(R.id.call_name).text.toString())
    }
}
