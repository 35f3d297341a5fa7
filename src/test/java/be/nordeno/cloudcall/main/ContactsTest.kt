package be.nordeno.cloudcall.main

import android.Manifest
import android.content.ContentProvider
import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.content.pm.PackageManager
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import be.nordeno.cloudcall.AppDriver
import be.nordeno.cloudcall.R
import be.nordeno.cloudcall.main.ui.MainActivity
import be.nordeno.cloudcall.main.ui.fragments.ContactsFragment
import be.nordeno.cloudcall.main.ui.fragments.MainContactsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The device contacts' provider as the app queries it: one data table (phone and name rows). */
class DeviceContacts : ContentProvider() {
    private lateinit var db: SQLiteDatabase
    override fun onCreate() = true.also {
        db = SQLiteDatabase.create(null)
        db.execSQL("CREATE TABLE data (_id INTEGER PRIMARY KEY, contact_id, mimetype, display_name, data1, data2, data3, data4, photo_uri, starred DEFAULT 0)")
    }
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?) = when (uri) {
        Phone.CONTENT_URI -> db.query("data", projection, "mimetype = '${Phone.CONTENT_ITEM_TYPE}'" + (selection?.let { " AND ($it)" } ?: ""), args, null, null, order)
        ContactsContract.Data.CONTENT_URI -> db.query("data", projection, selection, args, null, null, order)
        else -> null
    }
    override fun insert(uri: Uri, values: ContentValues?) = Uri.withAppendedPath(uri, db.insert("data", null, values).toString())
    override fun getType(uri: Uri) = null
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
}

/** Issue 6's contact jobs from the start: the device and phone-book tabs of the contacts screen and their details. */
@RunWith(RobolectricTestRunner::class)
class ContactsTest : AppDriver() {

    // what MainActivity asks for at its start (an unanswered request would make Android refuse the contacts one)
    @Before
    fun grant() = shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.POST_NOTIFICATIONS,
        Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_PHONE_NUMBERS)

    private fun MainActivity.shown(): Fragment? =
        (supportFragmentManager.findFragmentById(R.id.main_container) as NavHostFragment).childFragmentManager.primaryNavigationFragment

    private fun MainActivity.contacts(): MainContactsFragment {
        binding.bottomNavigation.selectedItemId = R.id.contactsFragment
        waitFor { shown() is MainContactsFragment }
        return shown() as MainContactsFragment
    }

    private fun phone(id: Long, name: String, number: String, type: Int = Phone.TYPE_MOBILE) =
        app.contentResolver.insert(ContactsContract.Data.CONTENT_URI, ContentValues().apply {
            put(Phone.CONTACT_ID, id); put(Phone.MIMETYPE, Phone.CONTENT_ITEM_TYPE); put(Phone.DISPLAY_NAME, name)
            put(Phone.NUMBER, number); put(Phone.TYPE, type)
        })

    private fun MainContactsFragment.page(type: Class<*>): RecyclerView {
        waitFor { childFragmentManager.fragments.any { type.isInstance(it) && it.view != null } }
        return childFragmentManager.fragments.first { type.isInstance(it) }.requireView().findViewById(R.id.contact_list)
    }

    /** The rows' titles (contact names and group headers) as shown. */
    private fun RecyclerView.titles() = (0 until childCount).map { getChildAt(it) }.map {
        (it.findViewById<TextView?>(R.id.contact_title) ?: it.findViewById<TextView?>(R.id.header_title))?.text?.toString()
    }

    private fun RecyclerView.row(title: String) = (0 until childCount).map { getChildAt(it) }
        .first { it.findViewById<TextView?>(R.id.contact_title)?.text?.toString() == title }

    @Test
    fun deviceContactsAfterPermissionAndSearch() {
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
        val request = shadowOf(main).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.READ_CONTACTS), request.requestedPermissions.toList())
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS)
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        waitFor { list.titles() == listOf("C", "Carl Adams", "D", "Dora Baker") }
        val search = tabs.requireView().findViewById<EditText>(R.id.search_item)
        assertTrue(search.isShown)
        search.setText("bak")
        waitFor { list.titles() == listOf("D", "Dora Baker") }
    }
}
