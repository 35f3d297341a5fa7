/*
 * Reads phone-number rows from the Android contacts provider and turns them into domain Contact
 * objects, each delivered through a callbackFlow. At construction a background load fills a shared
 * map from contact id to name prefix. loadContacts repeats that load while the loaded flag is
 * still false, and every name split goes through getContactName, which strips the stored prefix
 * before splitting first and last name. loadContacts merges rows by contact id and emits a list of
 * letter headers and contacts, with the '#' group placed last; the two getContact overloads look
 * up one contact by id or by number. Each flow emits at most one value and stays open until the
 * collector cancels.
 */
package be.nordeno.cloudcall.data.services

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.provider.ContactsContract.CommonDataKinds.StructuredName
import android.provider.ContactsContract.PhoneLookup
import androidx.core.content.ContextCompat
import be.nordeno.cloudcall.di.Io
import be.nordeno.cloudcall.domain.models.Contact
import be.nordeno.cloudcall.domain.models.ContactItemData
import be.nordeno.cloudcall.domain.models.ContactItemData.ContactData
import be.nordeno.cloudcall.domain.models.ContactItemData.ContactsHeaderData
import be.nordeno.cloudcall.domain.models.ContactName
import be.nordeno.cloudcall.log.Logger
import be.nordeno.cloudcall.util.ext.isPhoneNumber
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.Collections
import java.util.Comparator
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch
import okhttp3.internal.closeQuietly

/**
 * Scoped as a singleton, so the prefix map and flag filled at construction are shared by every
 * caller.
 */
@Singleton
class ContactsService @Inject constructor(
    @ApplicationContext private val context: Context,
    @Io private val dispatcher: CoroutineDispatcher,
) {
    /**
     * Only the init coroutine sets this true; while it is false, loadContacts runs
     * loadNamePrefixes itself.
     */
    private var prefixesLoaded: Boolean = false
    /**
     * Scope on the injected IO dispatcher, used here only for the init preload.
     */
    private val scope = CoroutineScope(dispatcher)
    /**
     * Maps contact id to the raw PREFIX column of its structured-name row, which may be null; the
     * synchronized wrapper makes writes from the init coroutine and reads from flows on other
     * threads go through the map's lock.
     */
    private val prefixesMap = Collections.synchronizedMap(mutableMapOf<Long, String?>())

    init {
        // Preload name prefixes in the background when contacts may be read
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            // Without READ_CONTACTS nothing is launched, so prefixesLoaded stays false and every
            // loadContacts call queries prefixes itself.
            scope.launch {
                loadNamePrefixes()
                prefixesLoaded = true
            }
        }
    }

    /**
     * Both filters are optional and combine with AND; emits one list of ContactsHeaderData and
     * ContactData items.
     */
    fun loadContacts(query: String? = null, onlyFavorites: Boolean = false): Flow<List<ContactItemData>> = callbackFlow {
        Logger.d("loadContacts, query=$query onlyFavorites=$onlyFavorites")
        // getContactName reads prefixesMap, so it must be filled before the rows are processed.
        if (!prefixesLoaded) {
            loadNamePrefixes()
        }

        val contactMap = mutableMapOf<Long, Contact>()
        val selectionArgs = mutableListOf<String>()

        val filter = if (query.isNullOrEmpty()) {
            null
        } else {
            // The pattern is bound twice because the selection has two placeholders, one for the
            // name and one for the number; query "an" gives the arguments "%an%" and "%an%".
            selectionArgs.addAll(listOf("%$query%", "%$query%"))
            "$_DISPLAY_NAME LIKE ? OR $_PHONE_NUMBER LIKE ?"
        }

        // With a query and favorites the selection is the filter in parentheses AND starred;
        // favorites alone gives only the starred test; neither gives null, which selects every
        // phone row.
        val selection: String? = if (onlyFavorites) {
            if (filter.isNullOrEmpty()) {
                "$_STARRED = 1"
            } else {
                "($filter) AND $_STARRED = 1"
            }
        } else {
            filter
        }

        // Each phone number is its own row, sorted by display name, so a contact with two numbers
        // appears twice.
        val cursor = context.contentResolver.query(
            Phone.CONTENT_URI,
            PROJECTION,
            selection,
            selectionArgs.toTypedArray(),
            Phone.DISPLAY_NAME,
        )
        cursor.use {
            if (cursor == null) {
                // Closing the channel before returning lets the flow complete without a value
                // instead of failing for a missing awaitClose.
                channel.close()
                return@callbackFlow
            }
            while (!cursor.isClosed && cursor.moveToNext()) {
                // Columns are read by their position in PROJECTION, so these indexes depend on its
                // order.
                val id = cursor.getLong(cursor.getColumnIndex(PROJECTION[0]))
                val name = cursor.getString(cursor.getColumnIndex(PROJECTION[1]))
                val phone = cursor.getString(cursor.getColumnIndex(PROJECTION[2]))
                val type = cursor.getInt(cursor.getColumnIndex(PROJECTION[3]))
                val label = Phone.getTypeLabel(context.resources, type, cursor.getString(cursor.getColumnIndex(PROJECTION[4])))
                val imgUri = cursor.getString(cursor.getColumnIndex(PROJECTION[5]))
                // A row without a display name uses the number as first name, with empty prefix
                // and last name.
                val contactName = if (name.isNullOrEmpty()) ContactName("", phone, "") else getContactName(id, name)

                // The first row for an id creates the contact and later rows append to it; an id
                // with a mobile and a work row ends with two numbers and two labels, in cursor
                // order. Here value and type stay empty.
                val contact = contactMap.getOrDefault(
                    id,
                    Contact(
                        id = id.toString(),
                        firstName = contactName.firstName,
                        lastName = contactName.lastName,
                        prefix = contactName.prefix,
                        photoUri = imgUri,
                        phoneNumbers = emptyList(),
                        labels = emptyList(),
                        value = emptyList(),
                        type = emptyList(),
                    ),
                )
                contactMap[id] = contact.copy(
                    phoneNumbers = contact.phoneNumbers + phone,
                    labels = contact.labels + label.toString(),
                )
            }

            // Contacts whose first name is a phone number are grouped under '#'
            val list = contactMap.values
                .sortedWith(
                    Comparator.comparing(Contact::firstName, String.CASE_INSENSITIVE_ORDER)
                        .thenComparing(Contact::lastName, String.CASE_INSENSITIVE_ORDER),
                )
                .groupBy { if (it.firstName.isPhoneNumber()) '#' else it.firstName.firstOrNull()?.uppercaseChar() ?: '#' }

            // groupBy keeps keys in the order first met in the sorted list, so headers come out in
            // name order. Only the key '#' goes to the tail list; every other key, letter or not,
            // keeps its place. For first names anna, Bob and a number, the groups are A, B, then
            // #.
            val specialCharacters = mutableListOf<ContactItemData>()
            val items = mutableListOf<ContactItemData>()
            list.keys.forEach { key ->
                if (key != '#') {
                    items.add(ContactsHeaderData(key.toString()))
                    list[key]?.forEach { items.add(ContactData(it)) }
                } else {
                    specialCharacters.add(ContactsHeaderData(key.toString()))
                    list[key]?.forEach { specialCharacters.add(ContactData(it)) }
                }
            }
            // The whole list is sent once; trySendBlocking waits for buffer space rather than
            // dropping it.
            trySendBlocking((items + specialCharacters).toList())
        }
        // use has already closed the cursor; awaitClose keeps the flow open until the collector
        // cancels.
        awaitClose { cursor?.closeQuietly() }
    }

    /**
     * A stored prefix "Dr. " trims to "Dr."; the name "Dr. X Y Z" becomes "X Y Z", giving first
     * name "X" and last name "Y Z". The prefix is null when none is stored, and a name with a
     * single word gets an empty last name.
     */
    private fun getContactName(id: Long, name: String): ContactName {
        val prefix = prefixesMap[id]
        val cleanedPrefix = prefix?.trim()
        val cleanedName =
            if (cleanedPrefix != null && name.startsWith(cleanedPrefix)) name.substring(cleanedPrefix.length).trim() else name

        // The last name is cut from cleanedName rather than rebuilt from the parts, so its inner
        // spacing is kept. In "X  Y", with two spaces, the parts are X, an empty string and Y, and
        // the last name is "Y".
        val cleanedNameParts = cleanedName.split(" ")
        val firstName = cleanedNameParts[0]
        val lastname = if (cleanedNameParts.size > 1) {
            cleanedName.substring(firstName.length + 1).trim()
        } else {
            ""
        }
        return ContactName(cleanedPrefix, firstName, lastname)
    }

    /**
     * Reads every structured-name row; of the four columns, only CONTACT_ID and PREFIX are stored.
     * If a contact has several such rows, the last one read wins.
     */
    private fun loadNamePrefixes() {
        val projection = arrayOf(
            StructuredName.CONTACT_ID,
            StructuredName.GIVEN_NAME,
            StructuredName.FAMILY_NAME,
            StructuredName.PREFIX,
        )
        val selection = "${StructuredName.MIMETYPE}=?"
        val selectionArgs = arrayOf(StructuredName.CONTENT_ITEM_TYPE)

        context.contentResolver.query(
            ContactsContract.Data.CONTENT_URI,
            projection,
            selection,
            selectionArgs,
            null,
        )?.use { cursor ->
            while (!cursor.isClosed && cursor.moveToNext()) {
                // Index 0 is CONTACT_ID and index 3 is PREFIX in the local projection.
                prefixesMap[cursor.getLong(0)] = cursor.getString(3)
            }
        }
    }

    /**
     * Returns the PREFIX of the first structured-name row for one contact, or null when there is
     * no cursor or no row.
     */
    private fun getNamePrefix(contactId: Long): String? {
        val projection = arrayOf(
            StructuredName.GIVEN_NAME,
            StructuredName.FAMILY_NAME,
            StructuredName.PREFIX,
        )
        val selection =
            "${StructuredName.CONTACT_ID}=? AND ${StructuredName.MIMETYPE}=?"
        val selectionArgs = arrayOf(contactId.toString(), StructuredName.CONTENT_ITEM_TYPE)

        val cursor = context.contentResolver.query(
            ContactsContract.Data.CONTENT_URI,
            projection,
            selection,
            selectionArgs,
            null,
        )

        cursor?.use {
            if (cursor.moveToNext()) {
                // Index 2 is PREFIX in this three-column projection.
                return cursor.getString(2)
            }
        }
        return null
    }

    /**
     * Emits null when the query returns no cursor or no rows. When no row carries a display name, the
     * first number becomes the first name.
     */
    fun getContact(contactId: Long): Flow<Contact?> = callbackFlow {
        // Matches every phone row of the contact, one per number.
        val cursor = context.contentResolver.query(
            Phone.CONTENT_URI,
            PROJECTION,
            "$_CONTACT_ID=?",
            arrayOf(contactId.toString()),
            null,
        )

        if (cursor == null) {
            trySendBlocking(null)
        } else {
            cursor.use {
                // lastName holds the display-name column of the most recent row, and that whole
                // value is what getContactName splits.
                var lastName: String? = null
                var thumbImgUri: String? = null
                val numbers = mutableListOf<String>()
                val labels = mutableListOf<String>()
                while (!cursor.isClosed && cursor.moveToNext()) {
                    lastName = cursor.getString(cursor.getColumnIndex(PROJECTION[1]))
                    val phone = cursor.getString(cursor.getColumnIndex(PROJECTION[2]))
                    numbers.add(phone)
                    val type = cursor.getInt(cursor.getColumnIndex(PROJECTION[3]))
                    val label = Phone.getTypeLabel(context.resources, type, cursor.getString(cursor.getColumnIndex(PROJECTION[4]))).toString()
                    labels.add(label)
                    thumbImgUri = cursor.getString(cursor.getColumnIndex(PROJECTION[5]))
                    cursor.getInt(cursor.getColumnIndex(PROJECTION[6]))
                }

                // name stays null when no row had a display name.
                val name = lastName?.let { getContactName(contactId, it) }

                // Unlike loadContacts, value and type are filled here with copies of labels.
                trySendBlocking(
                    if (numbers.isEmpty()) null else Contact(
                        id = contactId.toString(),
                        firstName = name?.firstName ?: numbers[0],
                        lastName = name?.lastName ?: "",
                        prefix = name?.prefix ?: "",
                        photoUri = thumbImgUri,
                        phoneNumbers = numbers.toList(),
                        labels = labels.toList(),
                        value = labels.toList(),
                        type = labels.toList(),
                    ),
                )
            }
        }
        awaitClose { cursor?.closeQuietly() }
    }

    fun getContact(phoneNumber: String): Flow<Contact?> = callbackFlow {
        // Uri.encode keeps characters such as '+' or '#' from breaking the lookup path.
        val lookupUri = Uri.withAppendedPath(PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phoneNumber))
        val projection = arrayOf(_ID, _DISPLAY_NAME, PhoneLookup.NUMBER, PhoneLookup.TYPE, PhoneLookup.LABEL, _THUMB_IMG_URI)
        val cursor = context.contentResolver.query(
            lookupUri,
            projection,
            null,
            null,
            null,
        )
        if (cursor == null) {
            trySendBlocking(null)
        } else {
            cursor.use {
                // Only the first matching row is used, so the contact carries just that one number
                // and label.
                if (cursor.moveToFirst()) {
                    val contactId = cursor.getLong(cursor.getColumnIndex(projection[0]))
                    val displayName = cursor.getString(cursor.getColumnIndex(projection[1]))
                    val number = cursor.getString(cursor.getColumnIndex(projection[2]))
                    val type = cursor.getInt(cursor.getColumnIndex(projection[3]))
                    val label = Phone.getTypeLabel(context.resources, type, cursor.getString(cursor.getColumnIndex(projection[4])))
                    val thumbImgUri = cursor.getString(cursor.getColumnIndex(projection[5]))
                    // The display name is asserted non-null before it is split.
                    val name = getContactName(contactId, displayName!!)

                    trySendBlocking(
                        Contact(
                            id = contactId.toString(),
                            firstName = name.firstName,
                            lastName = name.lastName,
                            prefix = name.prefix,
                            photoUri = thumbImgUri,
                            phoneNumbers = listOf(number),
                            labels = listOf(label.toString()),
                            value = listOf(label.toString()),
                            type = listOf(label.toString()),
                        ),
                    )
                } else {
                    trySendBlocking(null)
                }
            }
        }
        awaitClose { cursor?.closeQuietly() }
    }

    /**
     * Aliases for the phone-table columns, shared by the selections and projections above.
     */
    companion object {
        internal const val _ID = Phone._ID
        internal const val _CONTACT_ID = Phone.CONTACT_ID
        internal const val _DISPLAY_NAME = Phone.DISPLAY_NAME
        internal const val _PHONE_NUMBER = Phone.NUMBER
        internal const val _TYPE = Phone.TYPE
        internal const val _LABEL = Phone.LABEL
        internal const val _THUMB_IMG_URI = Phone.PHOTO_URI
        internal const val _STARRED = Phone.STARRED

        /**
         * The index reads PROJECTION[0] to PROJECTION[6] depend on this order; reordering it
         * changes which column each read returns.
         */
        internal val PROJECTION = arrayOf(_CONTACT_ID, _DISPLAY_NAME, _PHONE_NUMBER, _TYPE, _LABEL, _THUMB_IMG_URI, _STARRED)
    }
}
