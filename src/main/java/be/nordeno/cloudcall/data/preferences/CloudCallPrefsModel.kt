/*
 * Holds the app's persisted settings as one Kotpref object, where each delegated property reads
 * from or writes to a single SharedPreferences file on every access. Most keys come from string
 * resources, so renaming such a resource moves the value to a new key and the old stored value is
 * no longer read. The trailing false passed to each delegate makes writes apply asynchronously
 * instead of committing synchronously.
 */
package be.nordeno.cloudcall.data.preferences

import be.nordeno.cloudcall.R
import com.chibatching.kotpref.KotprefModel

object CloudCallPrefsModel : KotprefModel() {
    /**
     * The file name is resolved through the model's context, so Kotpref must be initialised with a
     * context before this object is first touched.
     */
    override val kotprefName: String = context.getString(R.string.preference_file_name)

    /**
     * Defaults to true, so a fresh install reads as softphone mode until something writes false.
     */
    var isCallingModeSoftphone: Boolean by booleanPref(
        true,
        R.string.preference_property_softphone,
        false
    )

    var callingModeLegacy: Boolean by booleanPref(
        false,
        R.string.preference_property_legacy_call,
        false
    )
    /**
     * These four delegates pass no key, so Kotpref stores them under the property name itself;
     * renaming one of these properties loses its saved value. Each reads as null until first set.
     */
    var code: String? by nullableStringPref()
    var apiKey: String? by nullableStringPref()
    var accountName: String? by nullableStringPref()
    var username: String? by nullableStringPref()
    var dndStatus: Int by intPref(0, R.string.preference_property_dnd_status, false)
    var missedCallCount: Int by intPref(0, R.string.preference_property_missed_call_count, false)
    var isDNDEnabled: Boolean by booleanPref(false, R.string.preference_property_is_dnd_enabled, false)
    /**
     * A mutable set: entries added to it are written through to the preferences.
     */
    val sipAccounts: MutableSet<String> by stringSetPref(
        emptySet(),
        R.string.preference_property_sip_account,
        false
    )
    var followMeStatus: Int by intPref(0, R.string.preference_property_fm_status, false)
    var ringTime: Int by intPref(0, R.string.preference_property_fm_ringTime, false)
    var number: String by stringPref("", R.string.preference_property_fm_number, false)
    var language: String by stringPref("", R.string.preference_property_selected_lang, false)
    var lastFetchedOn: Int by intPref(0, R.string.preference_property_last_fetched_on, false)
    var accountCount: Int by intPref(0, R.string.preference_property_account_count, false)
    /**
     * Returned whenever no ringtone has been saved yet.
     */
    var ringTone: String by stringPref("Marimba.aac", R.string.preference_property_ringtone, false)
    var lastDialedNumber: String by stringPref(
        "",
        R.string.preference_property_last_dialed_number,
        false
    )
    /**
     * With default 0, an alert that was never recorded compares as older than any positive
     * timestamp.
     */
    var lastAlertShownAtTime: Long by longPref(
        0,
        R.string.preference_property_last_alert_shown,
        false
    )
    var adviceLegacyMode: Boolean by booleanPref(
        true,
        R.string.preference_property_advice_legacy_mode,
        false
    )
    var askMciPermission: Boolean by booleanPref(
        true,
        R.string.preference_property_ask_mic_permission,
        false
    )

    var isPushLoggedOut: Boolean by booleanPref(
        false,
        R.string.preference_property_is_push_logged_out,
        false
    )

    var isContactGroupNotEmpty: Boolean by booleanPref(
        false,
        R.string.preference_property_is_contact_group_not_empty,
        false
    )


    var showAdviceLegacyMode: Boolean by booleanPref(
        true,
        R.string.preference_property_show_advice_legacy_mode,
        false
    )

    var isContactsPermissionRejected: Boolean by booleanPref(
        false,
        R.string.preference_property_is_contacts_permission_rejected,
        false
    )

    var alertAdviceLegacyMode: Long by longPref(
        0,
        R.string.preference_property_alert_advice_legacy_mode,
        false
    )
}
