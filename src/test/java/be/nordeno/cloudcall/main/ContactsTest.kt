/*
 * Drives the app's contacts screens end to end under Robolectric, from login to details, list
 * search, favourites and calls. A private in-memory ContentProvider holds the device contacts that
 * the app reads through the standard contacts URIs, and tests insert rows into it before logging
 * in. Helpers find the fragment the nav host shows, switch to the contacts tab and one of its
 * pager pages, and read list rows by scrolling each position into view so only laid-out rows are
 * read. Loading is asynchronous, so each check polls with waitFor rather than asserting once. The
 * phone-book refresh test changes the backend user's contacts and puts the original list back at
 * its end.
 */
package be.nordeno.cloudcall.main

import android.Manifest
import android.content.ClipboardManager
import android.content.ContentProvider
import android.content.ContentValues
import android.content.pm.PackageManager
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import be.nordeno.cloudcall.AppDriver
import be.nordeno.cloudcall.R
import be.nordeno.cloudcall.call.ui.CallActivity
import be.nordeno.cloudcall.main.ui.MainActivity
import be.nordeno.cloudcall.main.ui.fragments.ContactDetailsFragment
import be.nordeno.cloudcall.main.ui.fragments.ContactsFragment
import be.nordeno.cloudcall.main.ui.fragments.MainContactsFragment
import be.nordeno.cloudcall.main.ui.fragments.PhoneBookContactDetailsFragment
import be.nordeno.cloudcall.main.ui.fragments.PhoneBookContactsFragment
import be.nordeno.cloudcall.stub.backend.Contact
import be.nordeno.cloudcall.stub.backend.ContactGroup
import be.nordeno.cloudcall.stub.backend.ContactNumber
import com.google.android.material.tabs.TabLayout
import cz.dorvezo.libsoftphone.FarEnd
import cz.dorvezo.libsoftphone.Instance
import cz.dorvezo.libsoftphone.data.RegistrationState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The device contacts' provider as the app queries it: one data table (phone and name rows). */
private class DeviceContacts : ContentProvider() {
    /**
     * The database is created with a null path, so it lives in memory and every provider setup
     * starts with an empty table.
     */
    private lateinit var db: SQLiteDatabase
    override fun onCreate() = true.also {
        db = SQLiteDatabase.create(null)
        // Column names follow ContactsContract.Data (data1 is the number, data2 the type, data3
        // the label), so the app's projections and selections run unchanged; starred defaults to
        // 0, so inserted rows start as not starred.
        db.execSQL("CREATE TABLE data (_id INTEGER PRIMARY KEY, contact_id INTEGER, mimetype, display_name, data1, data2 INTEGER, data3, data4, photo_uri, starred DEFAULT 0)")
    }
    /**
     * The URI is matched by equality, so only these exact URIs are served and any other, such as
     * one with an id appended, gets null. For Phone.CONTENT_URI the mimetype filter is put first
     * and the caller's selection is wrapped in parentheses, so "display_name LIKE ?" becomes
     * "mimetype = '…' AND (display_name LIKE ?)" and an OR in it cannot widen the result.
     */
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?) = when (uri) {
        Phone.CONTENT_URI -> db.query("data", projection, "mimetype = '${Phone.CONTENT_ITEM_TYPE}'" + (selection?.let { " AND ($it)" } ?: ""), args, null, null, order)
        ContactsContract.Data.CONTENT_URI -> db.query("data", projection, selection, args, null, null, order)
        else -> null
    }
    /**
     * Every insert goes into the one data table whatever the URI, and the new row id is appended
     * to the URI given.
     */
    override fun insert(uri: Uri, values: ContentValues?) = Uri.withAppendedPath(uri, db.insert("data", null, values).toString())
    override fun getType(uri: Uri) = null
    /**
     * Deletes and updates touch nothing and report zero rows changed.
     */
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
}

/** The contact jobs from the start: the device and phone-book tabs of the contacts screen and their details. */
@RunWith(RobolectricTestRunner::class)
class ContactsTest : AppDriver() {

    // what MainActivity asks for at its start (an unanswered request would make Android refuse the contacts one)
    @Before
    fun grant() = shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.POST_NOTIFICATIONS,
        Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_PHONE_NUMBERS)

    /**
     * The nav host's primary navigation fragment is the destination on screen; it is null before
     * any navigation.
     */
    private fun MainActivity.shown(): Fragment? =
        (supportFragmentManager.findFragmentById(R.id.main_container) as NavHostFragment).childFragmentManager.primaryNavigationFragment

    /**
     * Selecting the bottom-navigation item only starts the navigation, so this waits until the
     * contacts fragment is the one shown.
     */
    private fun MainActivity.contacts(): MainContactsFragment {
        binding.bottomNavigation.selectedItemId = R.id.contactsFragment
        waitFor { shown() is MainContactsFragment }
        return shown() as MainContactsFragment
    }

    /**
     * Inserts one phone row through the app's resolver, so it reaches whatever provider is
     * registered for ContactsContract.AUTHORITY; the provider must be set up first. The type
     * defaults to mobile.
     */
    private fun phone(id: Long, name: String, number: String, type: Int = Phone.TYPE_MOBILE) =
        app.contentResolver.insert(ContactsContract.Data.CONTENT_URI, ContentValues().apply {
            put(Phone.CONTACT_ID, id); put(Phone.MIMETYPE, Phone.CONTENT_ITEM_TYPE); put(Phone.DISPLAY_NAME, name)
            put(Phone.NUMBER, number); put(Phone.TYPE, type)
        })

    /**
     * The pager builds its page fragments lazily, so this waits for a fragment of the wanted class
     * that has a view before taking its contact_list.
     */
    private fun MainContactsFragment.page(type: Class<*>): RecyclerView {
        waitFor { childFragmentManager.fragments.any { type.isInstance(it) && it.view != null } }
        return childFragmentManager.fragments.first { type.isInstance(it) }.requireView().findViewById(R.id.contact_list)
    }

    /** The rows' titles (contact names and group headers) as laid out, the list scrolled through. */
    private fun RecyclerView.titles() = (0 until (adapter?.itemCount ?: 0)).map { row(it) }.map {
        (it?.findViewById<TextView?>(R.id.contact_title) ?: it?.findViewById<TextView?>(R.id.header_title))?.text?.toString()
    }

    /**
     * Scrolling then idling lets the list lay out and bind the holder for that position; null if
     * it is still not bound.
     */
    private fun RecyclerView.row(position: Int): View? {
        scrollToPosition(position)
        idle()
        return findViewHolderForAdapterPosition(position)?.itemView
    }

    /**
     * Walks the positions in order and returns the first row whose contact_title matches; header
     * rows have no contact_title and never match, and a title found nowhere throws.
     */
    private fun RecyclerView.row(title: String) = (0 until adapter!!.itemCount).map { row(it) }
        .first { it?.findViewById<TextView?>(R.id.contact_title)?.text?.toString() == title }!!

    /** The contacts tab with [tab] selected: the tabs and that page's list. */
    private fun MainActivity.contactsTab(tab: Int, page: Class<*>): Pair<MainContactsFragment, RecyclerView> {
        // Tab 0 is the device contacts and tab 1 the phone book, as the tests use them.
        val tabs = contacts()
        tabs.requireView().findViewById<TabLayout>(R.id.contacts_main_tab_layout).getTabAt(tab)!!.select()
        return tabs to tabs.page(page)
    }

    /** Taps the row showing [title]; the screen the app goes to. */
    private fun MainActivity.open(list: RecyclerView, title: String): Fragment {
        // The fragment shown before the tap is kept by identity, so the wait ends only on a
        // different fragment that already has its view.
        val before = shown()
        list.row(title).performClick()
        waitFor { shown() !== before && shown()?.view != null }
        return shown()!!
    }

    @Test
    fun deviceContactsAfterPermissionAndSearch() {
        // The provider is registered and filled before logIn so the app's first query already
        // finds both rows.
        Robolectric.setupContentProvider(DeviceContacts::class.java, ContactsContract.AUTHORITY)
        phone(1, "Carl Adams", "+32470000011")
        phone(2, "Dora Baker", "+32470000012")
        val main = logIn()
        val tabs = main.contacts()
        val list = tabs.page(ContactsFragment::class.java)
        // the permission row: granting asks Android, whose answer fills the list from the provider
        waitFor { list.findViewById<View>(R.id.button_accept) != null }
        list.findViewById<View>(R.id.button_accept).performClick()
        idle()
        // Android's answer is played back by hand: the permission is granted, then
        // onRequestPermissionsResult gets the same request code and permissions.
        val request = shadowOf(main).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.READ_CONTACTS), request.requestedPermissions.toList())
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS)
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        // Rows are sorted by name with a header of each first letter: "C" above Carl Adams, "D"
        // above Dora Baker.
        waitFor { list.titles() == listOf("C", "Carl Adams", "D", "Dora Baker") }
        val search = tabs.requireView().findViewById<EditText>(R.id.search_item)
        assertTrue(search.isShown)
        search.setText("bak")
        // "bak" matches only "Dora Baker", regardless of case, and Carl's "C" header goes with
        // him.
        waitFor { list.titles() == listOf("D", "Dora Baker") }
    }

    @Test
    fun searchWithNoMatchShowsTheEmptyView() {
        Robolectric.setupContentProvider(DeviceContacts::class.java, ContactsContract.AUTHORITY)
        phone(1, "Carl Adams", "+32470000011")
        // With READ_CONTACTS granted before login, no permission row is shown and the list loads
        // at once.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS)
        val (tabs, list) = logIn().contactsTab(0, ContactsFragment::class.java)
        waitFor { list.titles() == listOf("C", "Carl Adams") }
        tabs.requireView().findViewById<EditText>(R.id.search_item).setText("zoe")
        // The empty view is a sibling of the list, found through the list's parent.
        val empty = (list.parent as View).findViewById<View>(R.id.no_records_view)
        waitFor { empty.isShown && !list.isShown }
    }

    @Test
    fun deviceContactDetailsCopyFavouriteAndCall() {
        Robolectric.setupContentProvider(DeviceContacts::class.java, ContactsContract.AUTHORITY)
        phone(1, "Carl Adams", "+32470000011")
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS)
        val main = logIn()
        val (_, list) = main.contactsTab(0, ContactsFragment::class.java)
        waitFor { list.titles().contains("Carl Adams") }
        val details = main.open(list, "Carl Adams")
        assertTrue(details is ContactDetailsFragment)
        val numbers = details.requireView().findViewById<RecyclerView>(R.id.contact_numbers)
        // Number rows put the number in their contact_title, so titles() reads the numbers too.
        waitFor { numbers.titles() == listOf("+32470000011") }
        assertEquals("Carl Adams", details.requireView().findViewById<TextView>(R.id.contact_title).text.toString())
        // a long press copies the number
        assertTrue(numbers.row("+32470000011").performLongClick())
        assertEquals("+32470000011", app.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text)
        assertEquals(main.getString(R.string.message_copied), toast())
        // the star adds the number to the favourites, then removes it
        val star = { numbers.row("+32470000011").findViewById<ImageView>(R.id.star_icon) }
        // The star's state is seen only through its tint, so the unstarred tint is kept and the
        // clicks are judged against it.
        val off = star().imageTintList
        star().performClick()
        waitFor { star().imageTintList != off }
        star().performClick()
        waitFor { star().imageTintList == off }
        // calling the number: the call screen with the engine's outgoing call to it
        waitFor { Instance.Registration.getRegistrationState(Instance.Registration.getDefaultAccountId()) == RegistrationState.Registered }
        numbers.row("+32470000011").findViewById<View>(R.id.call_icon).performClick()
        waitFor { shadowOf(main).peekNextStartedActivity() != null }
        val call = follow(main) as CallActivity
        val callId = call.intent.getStringExtra(CallActivity.CALL_ID_ARG)
        // Only the digits are looked for, so the check holds whether the dialled URI keeps the
        // leading '+' or not.
        assertTrue(FarEnd.call(callId)!!.remoteUser!!.transportUri.contains("32470000011"))
        // The far end hangs up, and the call screen must then finish by itself.
        FarEnd.hangup(callId)
        waitFor { call.isFinishing }
    }

    @Test
    fun phoneBookTabGroupsSearchAndRefresh() {
        val main = logIn()
        val (tabs, list) = main.contactsTab(1, PhoneBookContactsFragment::class.java)
        // the phone book of the backend, under its groups
        waitFor { list.titles() == listOf("Sales", "Ann Marie Smith", "Bob Jones", "Support", "Bob Jones") }
        val search = tabs.requireView().findViewById<EditText>(R.id.search_item)
        search.setText("ann")
        waitFor { list.titles() == listOf("Sales", "Ann Marie Smith") }
        search.setText("")
        // the refresh button fetches the changed phone book
        val ann = backend.user("ann")!!
        val demo = ann.contacts
        // Eve Adams is added to Support only, so after the refresh she comes last, below Support's
        // existing member.
        ann.contacts = demo + Contact("c3", "Eve Adams", listOf(ContactNumber("work", "+3220000103")), listOf(ContactGroup("Support")))
        // performIdentifierAction runs the refresh item as a tap on it would.
        tabs.requireView().findViewById<Toolbar>(R.id.contacts_toolbar).menu.performIdentifierAction(R.id.refresh_phonebook, 0)
        waitFor { list.titles() == listOf("Sales", "Ann Marie Smith", "Bob Jones", "Support", "Bob Jones", "Eve Adams") }
        // The user's original phone book is put back.
        ann.contacts = demo
    }

    @Test
    fun phoneBookContactDetails() {
        val main = logIn()
        val (_, list) = main.contactsTab(1, PhoneBookContactsFragment::class.java)
        waitFor { list.titles().contains("Ann Marie Smith") }
        val details = main.open(list, "Ann Marie Smith")
        assertTrue(details is PhoneBookContactDetailsFragment)
        val numbers = details.requireView().findViewById<RecyclerView>(R.id.contact_numbers)
        // numbers, then the pick-up of the extension, then the groups
        waitFor { numbers.titles() == listOf("+32470000001", "201", main.getString(R.string.general_pick_up_call), "Sales") }
    }
}
