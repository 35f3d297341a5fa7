/*
 * Drives the app's settings screens under Robolectric against an in-process HTTP backend: it
 * starts from the launcher intent, goes through the real login screen to MainActivity, and after
 * each tap checks the backend's in-memory user or the softphone engine's account. The companion
 * runs one BackendServer for the whole class and passes its URL as a system property before the
 * Application exists. Each test adds its own seeded user, and @Before resets the app's process
 * state and Firebase. The helpers share the [controller] of the MainActivity that start() ends on:
 * click, back and confirm tap a view and then let the looper settle for a fixed time, while
 * waitFor polls until the expected state appears or fails with context. A test must call start()
 * or settings() before anything reads [main].
 */
package be.nordeno.cloudcall.main

import android.app.Activity
import android.content.Intent
import android.provider.Settings
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.test.core.app.ApplicationProvider
import be.nordeno.cloudcall.AppDriver
import be.nordeno.cloudcall.BuildConfig
import be.nordeno.cloudcall.MainApplication
import be.nordeno.cloudcall.R
import be.nordeno.cloudcall.auth.ui.LoginActivity
import be.nordeno.cloudcall.data.preferences.CloudCallPreferenceService
import be.nordeno.cloudcall.main.ui.MainActivity
import be.nordeno.cloudcall.main.ui.fragments.CallingModeFragment
import be.nordeno.cloudcall.main.ui.fragments.KeypadFragment
import be.nordeno.cloudcall.stub.backend.BackendServer
import be.nordeno.cloudcall.stub.backend.SipAccount
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import cz.dorvezo.libsoftphone.Instance
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast

/** The settings screens, from the start, logged in through the real login screen against the backend replacement. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    /**
     * Shared by every test of the class, so users added by earlier tests stay on the same server
     * until the JVM ends.
     */
    companion object {
        private val backend = BackendServer()
        /** Robolectric runs this before it creates the Application (whose DI reads the URL); a plain init would be too late. */
        @BeforeClass @JvmStatic fun startBackend() { System.setProperty("cloudcall.api.url", backend.start()) }
    }
    /**
     * JUnit builds one instance per test, so each test gets a new user. nanoTime makes both the
     * username and the code unique, and the server looks users up by code on activate and on every
     * token check.
     */
    private val user = backend.addUser("ann${System.nanoTime()}", "secret", "${System.nanoTime()}").seedDemo()
    /**
     * Set only by start() once a running MainActivity is reached; until then [main] throws.
     */
    private lateinit var controller: ActivityController<*>
    /**
     * A getter rather than a stored value, so after the activity is recreated (the language
     * change) it yields the new instance, which is what lets that test compare against the old
     * one.
     */
    private val main get() = controller.get() as MainActivity

    @Before fun freshProcess() {
        val app = ApplicationProvider.getApplicationContext<MainApplication>()
        // Each test begins from a fresh app process state before Firebase is set up again.
        AppDriver.freshProcess(app)
        // a device build's merged manifest starts Firebase (its init provider); this one has none, so the host does
        FirebaseApp.clearInstancesForTest()
        FirebaseApp.initializeApp(app, FirebaseOptions.Builder().setApplicationId("1:1:android:1").setProjectId("cloudcall").setApiKey("key").build())
    }

    /**
     * Clears only the record of posted bodies; the server and all users stay for the next test.
     */
    @After fun logOut() {
        backend.posted.clear()
    }

    /** Idles the main looper until [done] holds (the app's network calls run on other threads). */
    private fun until(ms: Long = 5000, done: () -> Boolean) {
        // The deadline is in real time, not looper time, because the app's network replies arrive
        // on real threads.
        val end = System.currentTimeMillis() + ms
        while (true) {
            // Advances the main looper by 50 ms of virtual time and runs whatever is due, such as
            // callbacks posted by background threads.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            // [done] is checked only after a looper round, and a timeout returns silently; waitFor
            // adds the assertion. So until { true } is one round, and until(300) { false } settles
            // for about 300 ms.
            if (done() || System.currentTimeMillis() > end) return
            Thread.sleep(20)
        }
    }

    /** The start as Android runs it (launcher, then each started activity); the login screen logs [user] in. */
    private fun start() {
        val app = ApplicationProvider.getApplicationContext<MainApplication>()
        // a device has an id, which Android also answers through Settings.System; Robolectric's has none
        Settings.System.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        // Walks the launch chain: each pass builds the activity named by the previous intent and
        // ends when MainActivity is running or an activity starts nothing.
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        while (intent != null) {
            @Suppress("UNCHECKED_CAST")
            val controller = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).create()
            val activity = controller.get()
            if (!activity.isFinishing) controller.start().postCreate(null).resume().visible()
            // One looper round to run work the activity posted while starting.
            until { true }
            // The first MainActivity that isn't finishing ends the walk and becomes [controller].
            if (activity is MainActivity && !activity.isFinishing) { this.controller = controller; return }
            // Only a screen that has the login button gets the user's credentials filled in.
            if (activity.findViewById<View>(R.id.btn_login) != null) {
                activity.findViewById<EditText>(R.id.username_view).setText(user.username)
                activity.findViewById<EditText>(R.id.password_view).setText(user.password)
                activity.findViewById<View>(R.id.btn_login).performClick()
                // peek leaves the started intent in place so nextStartedActivity below still
                // returns it. If the login never starts anything, this gives up after 5 s, the
                // loop then ends with [controller] unset, and [main] throws later.
                until { shadowOf(activity).peekNextStartedActivity() != null }
            }
            intent = shadowOf(activity).nextStartedActivity
        }
    }

    /** Clicks views of the current screen (a screen navigated away from may linger while its transition runs). */
    private fun click(vararg ids: Int) = ids.forEach {
        // Looks in the current destination's view first, then falls back to the activity for rows
        // outside it. performClick returns true only when a click listener ran, so a view without
        // one fails here. The view is found again for each id because a click may change the
        // screen.
        assertTrue((fragment().view?.findViewById(it) ?: main.findViewById<View>(it)).performClick()); until(300) { false }
    }
    /**
     * isShown needs the view and every ancestor to be visible and attached; an id missing from the
     * screen gives false.
     */
    private fun shown(id: Int) = main.findViewById<View>(id)?.isShown == true
    /**
     * Goes through the dispatcher so fragment callbacks and navigation handle back as a key press
     * would.
     */
    private fun back() { main.onBackPressedDispatcher.onBackPressed(); until(300) { false } }
    /**
     * The failure message carries the last toast and every posted body, which shows what the app
     * actually sent.
     */
    private fun waitFor(done: () -> Boolean) { until(done = done); assertTrue("toast: ${toast()}; posted: ${backend.posted}", done()) }
    /**
     * Reads the text of the app's own toast layout; null when there is no toast or it lacks that
     * view.
     */
    private fun toast() = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.toast_text)?.text?.toString()
    private fun settings() { start(); main.binding.bottomNavigation.selectedItemId = R.id.settingsFragment; until(300) { false } }
    private fun fragment(): Fragment =
        (main.supportFragmentManager.findFragmentById(R.id.main_container) as NavHostFragment).childFragmentManager.primaryNavigationFragment!!

    @Test
    fun menuDndAndFollowMe() {
        settings()
        // With playEnabled left false, the PBX entry shows and numbers doesn't;
        // numbersAndCallFlowActivation checks the reverse.
        assertTrue(shown(R.id.settings_pbx) && !shown(R.id.numbers))
        click(R.id.preferences, R.id.do_not_disturb, R.id.activated_on_all_devices)
        waitFor { user.dnd == 1 }
        // only this device: off on the backend, on in the engine's account
        click(R.id.activated_only_on_this_device)
        // engineDnd reads account "1", which is the id of the single SIP account that seedDemo
        // creates.
        waitFor { user.dnd == 0 && engineDnd() == "1" }
        // the backend refuses (the user is unknown to it): this device keeps its DND
        val view = fragment().requireView()
        refused {
            click(R.id.activated_on_all_devices)
            // Moshi parses JSON numbers as Doubles, hence 1.0. The progress bar being gone shows
            // the app has handled the refusal.
            waitFor { backend.posted.last() == BackendServer.Posted("dnd", mapOf("status" to 1.0)) && !view.findViewById<View>(R.id.progressbar).isShown }
        }
        assertEquals("1", engineDnd())
        click(R.id.deactivated)
        waitFor { engineDnd() == "0" }
        // a pull to refresh that fails ends its spinner and shows the empty view
        val swipe = view.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)
        refused {
            swipe.isRefreshing = true
            (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
            waitFor { !swipe.isRefreshing && shown(R.id.no_records_view) }
        }
        back()
        click(R.id.follow_me, R.id.on_view)
        // Turning follow-me on while no number is stored is refused by the app with this toast.
        assertEquals(main.getString(R.string.validate_number_to_dial), toast())
        click(R.id.btn_change)
        main.findViewById<EditText>(R.id.number).setText("+32470000007")
        click(R.id.btn_save)
        waitFor { user.followMe.number == "+32470000007" }
        click(R.id.on_view)
        waitFor { user.followMe.status == 1 }
        // The seeded ringtime is 20, and the app posts it back unchanged.
        assertEquals(20, user.followMe.ringtime)
    }

    @Test
    fun queuesCallerIdSoundAboutAndLanguage() {
        settings()
        click(R.id.preferences, R.id.call_queue)
        waitFor { item(R.id.call_queues, 0) != null }
        // Marked pressed before the click, as it would be during a real touch.
        item(R.id.call_queues, 0)!!.findViewById<View>(R.id.switch_queue).apply { isPressed = true; performClick() }
        // Queue 0 is "Sales", seeded with status 0.
        waitFor { user.queues[0].status == 1 }
        back()
        click(R.id.outbound_number)
        waitFor { item(R.id.outbound_number_list, 1) != null }
        item(R.id.outbound_number_list, 1)!!.performClick()
        // Row 1 is "Support line" (id "2"); the backend unselects every other number, so "Main
        // line" must turn false.
        waitFor { user.outboundNumbers[1].selected && !user.outboundNumbers[0].selected }
        back()
        val previewed = mutableListOf<String>()
        // Records each data source a MediaPlayer is given and describes it as a 1000 ms clip with
        // no preparation delay, so previews prepare without real audio.
        ShadowMediaPlayer.setMediaInfoProvider { previewed += it.toString(); ShadowMediaPlayer.MediaInfo(1000, 0) }
        click(R.id.sound, R.id.item_ringtone_view)
        waitFor { item(R.id.ringtones_list, 1) != null }
        item(R.id.ringtones_list, 1)!!.performClick(); until(300) { false }
        // previewed (the current one on opening, then the pick), and stored: the engine's ringtone listener reads it
        assertEquals("Classic.aac", CloudCallPreferenceService(main).ringTone)
        // Two previews: the current ringtone when the list opens, then the picked one.
        assertEquals(2, previewed.size)
        back()
        // the sound row shows its label and the chosen ringtone's name
        assertEquals(listOf(main.getString(R.string.settings_incoming_call_sound), "Classic"),
            listOf(R.id.ringtone_view, R.id.ringtone_title).map { fragment().requireView().findViewById<TextView>(it).text.toString() })
        back()
        click(R.id.about)
        assertTrue(main.findViewById<TextView>(R.id.app_version).text.contains(BuildConfig.VERSION_NAME))
        click(R.id.linkedin_view)
        // nextStartedActivity also removes the intent, so it isn't seen by later checks.
        assertEquals(Intent.ACTION_VIEW, shadowOf(main).nextStartedActivity.action)
        back()
        val before = main
        click(R.id.language, R.id.fr_lang_view)
        // A different instance shows the activity was recreated for the new locale.
        assertTrue(main !== before && main.resources.configuration.locales[0].language == "fr")
        // the recreated screen shows French text (values-fr)
        assertEquals("Langues", fragment().requireView().findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).title)
    }

    @Test
    fun callingModeAndAccount() {
        // Status 1 means a device is logged in, so the account screen lists a remote device.
        user.deviceStatus.status = 1
        settings()
        click(R.id.calling_mode)
        // The calling modes are rows of this preference list; the first tap selects row 1, and row
        // 0 selects the mode back.
        val modes = (fragment() as androidx.preference.PreferenceFragmentCompat).listView
        modes.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // engineLog keeps only "Engine started…" and "Engine stopped" messages, so last() is the
        // latest change.
        waitFor { engineLog().last() == "Engine stopped" }
        val softphone = (fragment() as CallingModeFragment).prefSoftphone!!
        // Waits for the preference to be enabled again before switching back.
        until { softphone.isEnabled }
        modes.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        waitFor { engineLog().last().startsWith("Engine started") }
        back()
        // an IP phone is logged in: its details open once the status has loaded, back closes them; log it out
        click(R.id.account)
        waitFor { shown(R.id.accounts_layout) && !shown(R.id.progressbar) }
        click(R.id.remote_device)
        back()
        assertTrue(shown(R.id.accounts_layout) && !shown(R.id.account_layout))
        click(R.id.remote_device, R.id.btn_logout)
        confirm()
        waitFor { user.deviceStatus.status == 0 }
        // After the remote device is logged out, the app returns to the keypad.
        waitFor { fragment() is KeypadFragment }
    }

    @Test
    fun pbxSelectUpdateAndBackendError() {
        settings()
        click(R.id.settings_pbx)
        // Rows 0 to 3 are the seeded PBX statuses in the order served: values 1, 2, 100 and 300.
        waitFor { item(R.id.pbx_list, 3) != null }
        item(R.id.pbx_list, 1)!!.performClick()
        // Row 1 is the "Closed" status, whose value is 2.
        waitFor { user.pbxes[0].activeStatus == 2 }
        until(300) { false }
        item(R.id.pbx_list, 3)!!.findViewById<View>(R.id.btn_edit).performClick()
        item(R.id.pbx_list, 3)!!.findViewById<EditText>(R.id.number).setText("+32470000008")
        item(R.id.pbx_list, 3)!!.findViewById<View>(R.id.btn_done).performClick()
        // Row 3 is the value-300 status, which the server fills from standby_number.
        waitFor { user.pbxes[0].statuses[3].inputValue == "+32470000008" }
        // the backend refuses (the PBX is gone): its message is shown
        user.pbxes.clear()
        until(300) { false }
        item(R.id.pbx_list, 0)!!.performClick()
        waitFor { toast() == "Unknown PBX" }
    }

    @Test
    fun numbersAndCallFlowActivation() {
        user.playEnabled = true
        settings()
        assertTrue(shown(R.id.numbers) && !shown(R.id.settings_pbx))
        click(R.id.numbers)
        waitFor { item(R.id.numbers_list, 0) != null }
        // Number 1 starts on call flow 1, which is row 1.
        item(R.id.numbers_list, 0)!!.performClick()
        // call flows sorted by name: 0 "Forward to mobile" (2), 1 "Office hours" (1)
        for ((position, button, wait) in listOf(Triple(0, R.id.activate_immediately_btn, 0),
                Triple(1, R.id.activate_when_no_active_calls_btn, 1), Triple(0, R.id.activate_when_no_active_calls_force_btn, 2))) {
            waitFor { item(R.id.call_flow_list, position) != null }
            item(R.id.call_flow_list, position)!!.performClick(); until(300) { false }
            ShadowDialog.getLatestDialog().findViewById<View>(button).performClick()
            // Row 0 is call flow 2 and row 1 is call flow 1, hence 2 - position. The taps go to
            // row 0, then 1, then 0, so no tap hits the row that is already active.
            waitFor { user.phoneNumbers[0].let { it.wait == wait && it.activeCallflowId == 2 - position } }
            // the tapped row is marked active on screen (taps on the active row are ignored)
            waitFor { item(R.id.call_flow_list, position)?.findViewById<View>(R.id.selected_state)?.isShown == true }
        }
    }

    @Test
    fun selectAccountHelpdeskLogAndLogout() {
        // A second SIP account makes the engine register two accounts.
        user.sipAccounts += SipAccount(2, "Second line", "second", "sip-second-secret")
        user.debug = true
        start()
        waitFor { Instance.Registration.getAccountCount() == 2 }
        click(R.id.select_account_view)
        waitFor { item(R.id.account_list, 1) != null }
        (0..1).map { item(R.id.account_list, it)!! }.single { it.findViewById<TextView>(R.id.account_name).text == "Second line" }.performClick()
        assertEquals("2", Instance.Registration.getDefaultAccountId())
        back()
        // Navigates directly because the app is already started.
        main.binding.bottomNavigation.selectedItemId = R.id.settingsFragment; until(300) { false }
        click(R.id.helpdesk)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.send_to_cloud_support_button).performClick()
        waitFor { user.logs.isNotEmpty() }
        // log this app out: back to the login screen
        click(R.id.account, R.id.btn_logout)
        confirm()
        val started = mutableListOf<String?>()
        // Drains all started intents on each poll and keeps their class names, since each read
        // removes them.
        waitFor { generateSequence { shadowOf(main).nextStartedActivity }.forEach { started += it.component?.className }; LoginActivity::class.java.name in started }
    }

    /** Runs [steps] while the backend doesn't know [user], so it refuses each call. */
    private fun refused(steps: () -> Unit) {
        // Locks the same object as the server's request handling, which runs on other threads.
        // Without the user, every token check answers 401.
        synchronized(backend) { backend.users.remove(user) }
        // The user is put back even when a step fails, so the tests that follow still
        // authenticate.
        try { steps() } finally { synchronized(backend) { backend.users.add(user) } }
    }

    private fun engineLog() = ShadowLog.getLogsForTag("Engine").map { it.msg }.filter { it.startsWith("Engine st") }

    /**
     * The latest dialog must be an android.app.AlertDialog; any other dialog fails the cast.
     */
    private fun confirm() { (ShadowDialog.getLatestDialog() as android.app.AlertDialog).getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick(); until(300) { false } }

    private fun item(list: Int, position: Int) =
        main.findViewById<androidx.recyclerview.widget.RecyclerView>(list)?.findViewHolderForAdapterPosition(position)?.itemView

    /**
     * Null when the account or any element on the path is missing.
     */
    private fun engineDnd() = Instance.Registration.getAccount("1")?.xml?.getChild("doNotDisturb")?.getChild("dndEntry")?.getChildValue("enabled")

}
