/*
 * Wraps the Kotpref-backed CloudCallPrefsModel in an injectable singleton, so callers read and
 * write login, SIP account, do-not-disturb, calling-mode, ringtone and alert settings through one
 * object. Nearly every property forwards its getter and setter straight to the model field of the
 * same meaning. sipAccounts instead turns SipAccount objects into JSON strings and back with
 * Moshi. Kotpref is initialised with the application context when the service is built, and that
 * has to happen before any model field is read or written. logoutUser drops a chosen subset of
 * keys, while clear wipes the whole model.
 */
package be.nordeno.cloudcall.data.preferences

import android.content.Context
import be.nordeno.cloudcall.data.api.response.SipAccount
import com.chibatching.kotpref.Kotpref
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

/**
 * A single instance means Kotpref.init runs once for the app's dependency graph.
 */
@Singleton
class CloudCallPreferenceService @Inject constructor(@ApplicationContext context: Context) {
    /**
     * KotlinJsonAdapterFactory is added last, so it only handles types that no earlier adapter
     * covers, here SipAccount.
     */
    private val moshi = Moshi.Builder().addLast(KotlinJsonAdapterFactory()).build()

    /**
     * This runs inside the constructor, so every property accessor below can rely on Kotpref
     * already having a context.
     */
    init {
        Kotpref.init(context)
    }

    var code: String?
        get() = CloudCallPrefsModel.code
        set(value) {
            CloudCallPrefsModel.code = value
        }

    var apiKey: String?
        get() = CloudCallPrefsModel.apiKey
        set(value) {
            CloudCallPrefsModel.apiKey = value
        }

    var accountName: String?
        get() = CloudCallPrefsModel.accountName
        set(value) {
            CloudCallPrefsModel.accountName = value
        }

    var userName: String?
        get() = CloudCallPrefsModel.username
        set(value) {
            CloudCallPrefsModel.username = value
        }

    var dndStatus: Int
        get() = CloudCallPrefsModel.dndStatus
        set(value) {
            CloudCallPrefsModel.dndStatus = value
        }
    var missedCallCount: Int
        get() = CloudCallPrefsModel.missedCallCount
        set(value) {
            CloudCallPrefsModel.missedCallCount = value
        }
    var isDNDEnabled: Boolean
        get() = CloudCallPrefsModel.isDNDEnabled
        set(value) {
            CloudCallPrefsModel.isDNDEnabled = value
        }
    var isContactsPermissionRejected: Boolean
        get() = CloudCallPrefsModel.isContactsPermissionRejected
        set(value) {
            CloudCallPrefsModel.isContactsPermissionRejected = value
        }
    // Accounts are stored as a set of JSON strings
    var sipAccounts: List<SipAccount?>
        get() {
            // A new adapter is built on each read and each write rather than being cached in a
            // field.
            val adapter = moshi.adapter(SipAccount::class.java)
            // fromJson returns a nullable value, which is why the list element type is
            // SipAccount?. Each stored string becomes one list entry.
            return CloudCallPrefsModel.sipAccounts.toList().map { adapter.fromJson(it) }
        }
        set(value) {
            val adapter = moshi.adapter(SipAccount::class.java)
            // Turning the list into a set collapses accounts that encode to the same JSON string,
            // so two equal accounts are kept as one entry.
            val setvalue = value.map { adapter.toJson(it) }.toMutableSet()
            // The strings are added to the stored collection rather than replacing it, so accounts
            // stored earlier are still there after assignment.
            CloudCallPrefsModel.sipAccounts.addAll(setvalue)
        }

    var number: String
        get() = CloudCallPrefsModel.number
        set(value) {
            CloudCallPrefsModel.number = value
        }

    var followMeStatus: Int
        get() = CloudCallPrefsModel.followMeStatus
        set(value) {
            CloudCallPrefsModel.followMeStatus = value
        }

    var ringTime: Int
        get() = CloudCallPrefsModel.ringTime
        set(value) {
            CloudCallPrefsModel.ringTime = value
        }

    var language: String
        get() = CloudCallPrefsModel.language
        set(value) {
            CloudCallPrefsModel.language = value
        }

    var lastFetchedOn: Int
        get() = CloudCallPrefsModel.lastFetchedOn
        set(value) {
            CloudCallPrefsModel.lastFetchedOn = value
        }
    var isContactGroupNotEmpty: Boolean
        get() = CloudCallPrefsModel.isContactGroupNotEmpty
        set(value) {
            CloudCallPrefsModel.isContactGroupNotEmpty = value
        }

    var callingModeLegacy: Boolean
        get() = CloudCallPrefsModel.callingModeLegacy
        set(value) {
            CloudCallPrefsModel.callingModeLegacy = value
        }
    var isCallingModeSoftphone: Boolean
        get() = CloudCallPrefsModel.isCallingModeSoftphone
        set(value) {
            CloudCallPrefsModel.isCallingModeSoftphone = value
        }
    var adviceLegacyMode: Boolean
        get() = CloudCallPrefsModel.adviceLegacyMode
        set(value) {
            CloudCallPrefsModel.adviceLegacyMode = value
        }
    var showAdviceLegacyMode: Boolean
        get() = CloudCallPrefsModel.showAdviceLegacyMode
        set(value) {
            CloudCallPrefsModel.showAdviceLegacyMode = value
        }
    var accountCount: Int
        get() = CloudCallPrefsModel.accountCount
        set(value) {
            CloudCallPrefsModel.accountCount = value
        }

    /**
     * Both apiKey and code must be non-null. A stored key without a code, or a code without a key,
     * counts as logged out.
     */
    fun isLoggedIn(): Boolean = apiKey != null && code != null
    /**
     * Only the listed keys are removed. Values such as dndStatus, number, ringTone, language and
     * isPushLoggedOut survive a logout, and clear is the call that drops everything.
     */
    fun logoutUser() {
        CloudCallPrefsModel.remove(::apiKey)
        CloudCallPrefsModel.remove(::code)
        CloudCallPrefsModel.remove(::accountName)
        CloudCallPrefsModel.remove(::accountCount)
        // This is the only removal that passes the model's own property reference. Every other
        // call passes a property of this service.
        CloudCallPrefsModel.remove(CloudCallPrefsModel::username)
        CloudCallPrefsModel.remove(::lastFetchedOn)
        CloudCallPrefsModel.remove(::callingModeLegacy)
        CloudCallPrefsModel.remove(::isCallingModeSoftphone)
        // askMciPermission is declared further down in the class, and the reference is still valid
        // here.
        CloudCallPrefsModel.remove(::askMciPermission)
        CloudCallPrefsModel.remove(::sipAccounts)
        CloudCallPrefsModel.remove(::isContactGroupNotEmpty)
        CloudCallPrefsModel.remove(::isDNDEnabled)
    }

    // Ringtone
    var ringTone: String
        get() = CloudCallPrefsModel.ringTone
        set(value) {
            CloudCallPrefsModel.ringTone = value
        }
    var lastDialedNumber: String
        get() = CloudCallPrefsModel.lastDialedNumber
        set(value) {
            CloudCallPrefsModel.lastDialedNumber = value
        }
    /**
     * Holds a Long, so it can store a full millisecond timestamp, unlike lastFetchedOn, which is
     * an Int.
     */
    var lastAlertShownAtTime: Long
        get() = CloudCallPrefsModel.lastAlertShownAtTime
        set(value) {
            CloudCallPrefsModel.lastAlertShownAtTime = value
        }
    var alertAdviceLegacyMode: Long
        get() = CloudCallPrefsModel.alertAdviceLegacyMode
        set(value) {
            CloudCallPrefsModel.alertAdviceLegacyMode = value
        }
    var askMciPermission: Boolean
        get() = CloudCallPrefsModel.askMciPermission
        set(value) {
            CloudCallPrefsModel.askMciPermission = value
        }

    var isPushLoggedOut: Boolean
        get() = CloudCallPrefsModel.isPushLoggedOut
        set(value) {
            CloudCallPrefsModel.isPushLoggedOut = value
        }

    /**
     * Delegates to the model's clear, which drops every key in the model, including the ones
     * logoutUser keeps.
     */
    fun clear() {
        CloudCallPrefsModel.clear()
    }
}
