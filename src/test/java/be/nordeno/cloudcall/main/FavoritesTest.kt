/*
 * Drives the favourites tab through its UI: two phone-book contacts are added through the contact
 * picker, reordered by a dragged row, one is deleted, and the other is called. The favourites and
 * the picker are nested lists, so the helpers search the view tree by text rather than by id.
 * texts collects every TextView's text under a view, rows collects every child of any
 * RecyclerView, and row keeps the innermost such row holding the text. The drag sends MotionEvents
 * in the list's own coordinates, and switching tabs away and back checks that the new order is
 * kept.
 */
package be.nordeno.cloudcall.main

import android.Manifest
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import be.nordeno.cloudcall.AppDriver
import be.nordeno.cloudcall.R
import be.nordeno.cloudcall.call.ui.CallActivity
import be.nordeno.cloudcall.main.ui.MainActivity
import cz.dorvezo.libsoftphone.FarEnd
import cz.dorvezo.libsoftphone.Instance
import cz.dorvezo.libsoftphone.data.RegistrationState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The favourites job from the start: add through the contact picker, edit (reorder, delete), call one. */
@RunWith(RobolectricTestRunner::class)
class FavoritesTest : AppDriver() {

    /**
     * Permissions are granted before each test so the requests MainActivity makes at its start are
     * already answered.
     */
    @Before
    fun grant() = shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO,
        Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.READ_PHONE_STATE)

    /**
     * Depth first: a TextView gives its own text, a ViewGroup its children's texts, and any other
     * view gives nothing.
     */
    private fun View.texts(): Sequence<String> =
        if (this is TextView) sequenceOf(text.toString()) else (this as? ViewGroup)?.children?.flatMap { it.texts() } ?: emptySequence()
    /**
     * Here `this` is the view whose children are walked, so only children of a RecyclerView count
     * as rows, while every group is searched further for nested lists.
     */
    private fun View.rows(): Sequence<View> =
        (this as? ViewGroup)?.children?.flatMap { (if (this is RecyclerView) sequenceOf(it) else emptySequence()) + it.rows() } ?: emptySequence()

    /** The shown list row (of the innermost list) holding [text]. */
    private fun MainActivity.row(text: String) =
        window.decorView.rows().firstOrNull { row -> row.rows().none() && row.texts().any { text in it } }

    /** The favourites' titles, top down. */
    private fun MainActivity.favorites() = (findViewById<RecyclerView?>(R.id.favorite_list)?.children ?: emptySequence())
        .map { it.findViewById<TextView>(R.id.contact_title).text.toString() }.toList()

    /** Through the toolbar's add, the picker's phone-book tab and the contact's first number. */
    private fun MainActivity.add(name: String) {
        // The toolbar's add item opens the contact picker; idling lets it appear.
        findViewById<androidx.appcompat.widget.Toolbar>(R.id.favorite_toolbar).menu.performIdentifierAction(R.id.action_add, 0)
        idle()
        // Page 1 of the picker is its phone-book tab.
        findViewById<ViewPager2>(R.id.contacts_main_pager).currentItem = 1
        waitFor { row(name) != null }
        row(name)!!.performClick()
        // The contact's numbers are found by their type label, mobile first, then work.
        waitFor { row("mobile") != null || row("work") != null }
        (row("mobile") ?: row("work"))!!.performClick()
        // The name appearing in the favourites shows that the picker has closed and the list has
        // been updated.
        waitFor { name in favorites() }
    }

    /** Drags row [from] by its handle onto row [to], as a finger does in edit mode. */
    private fun MainActivity.drag(from: Int, to: Int) {
        val list = findViewById<RecyclerView>(R.id.favorite_list)
        val handle = list.getChildAt(from).findViewById<View>(R.id.drag_icon)
        // Both positions are window coordinates, so subtracting them gives the handle's place
        // inside the list.
        val (at, origin) = IntArray(2).also { handle.getLocationInWindow(it) } to IntArray(2).also { list.getLocationInWindow(it) }
        val x = at[0] - origin[0] + handle.width / 2f
        // The touch starts at the handle's centre: a handle at window y 300 with height 40 in a
        // list at window y 100 gives y = 300 − 100 + 20 = 220.
        val y = at[1] - origin[1] + handle.height / 2f
        // The drag distance is the gap between the two rows' tops, for example 80 for rows at 0
        // and 80.
        val dy = (list.getChildAt(to).top - list.getChildAt(from).top).toFloat()
        // Each step moves a quarter of the gap, so step 4 reaches the target row and step 5 goes a
        // quarter past it (100 for a gap of 80).
        fun touch(action: Int, step: Int) =
            list.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y + dy * step / 4, 0))
        touch(MotionEvent.ACTION_DOWN, 0)
        // a little past the target: a row is swapped once the dragged one passes it
        (1..5).forEach { touch(MotionEvent.ACTION_MOVE, it); idle() }
        // The finger is lifted where the last move left it.
        touch(MotionEvent.ACTION_UP, 5)
    }

    /**
     * Switches the bottom navigation and idles so the new screen is laid out.
     */
    private fun MainActivity.tab(id: Int) { binding.bottomNavigation.selectedItemId = id; idle() }

    @Test
    fun addReorderDeleteAndCall() {
        val main = logIn()
        main.tab(R.id.favoritesFragment)
        // The favourites start empty.
        waitFor { main.findViewById<View>(R.id.no_records_view)?.isShown == true }
        main.add("Ann Marie Smith")
        main.add("Bob Jones")
        assertEquals(listOf("Ann Marie Smith", "Bob Jones"), main.favorites())
        // edit mode: Ann dragged below Bob stays there
        waitFor { main.findViewById<View>(R.id.button_edit).isEnabled }
        main.tap(R.id.button_edit)
        idle()
        // Going to the keypad and back rebuilds the favourites screen, so the order seen
        // afterwards is the one the app saved.
        main.drag(0, 1)
        main.tab(R.id.keypadFragment)
        main.tab(R.id.favoritesFragment)
        waitFor { main.favorites() == listOf("Bob Jones", "Ann Marie Smith") }
        // delete Ann: her delete button shows the delete action
        main.tap(R.id.button_edit)
        idle()
        val ann = main.row("Ann Marie Smith")!!
        // performClick returns true only when a click listener ran, so these check that both the
        // delete icon and the revealed action react.
        assertTrue(ann.findViewById<View>(R.id.delete_icon).performClick())
        assertTrue(ann.findViewById<View>(R.id.actionContainer).performClick())
        waitFor { main.favorites() == listOf("Bob Jones") }
        main.tap(R.id.button_done)
        // call Bob
        waitFor { Instance.Registration.getRegistrationState(Instance.Registration.getDefaultAccountId()) == RegistrationState.Registered }
        assertTrue(main.row("Bob Jones")!!.findViewById<View>(R.id.call_icon).performClick())
        waitFor { shadowOf(main).peekNextStartedActivity() != null }
        val call = follow(main) as CallActivity
        // The call goes to Bob's number.
        assertTrue(FarEnd.call(call.intent.getStringExtra(CallActivity.CALL_ID_ARG))!!.remoteUser!!.transportUri.contains("+3220000102"))
    }
}
