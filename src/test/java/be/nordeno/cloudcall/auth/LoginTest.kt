/*
 * Runs each login path from the app's launch against the backend replacement: password, PIN,
 * Google and Microsoft sign-in, the forgot-password link, input mistakes and the offline alert.
 * Sign-in services that cannot run under Robolectric are replaced. Google's answer is built as a
 * parcel and dispatched through the activity result registry, and the Microsoft app object is
 * swapped for a reflective proxy. Success is checked through loggedIn, which waits for
 * MainActivity, and through the single activation request the backend recorded. AppDriver clears
 * that list after each test.
 */
package be.nordeno.cloudcall.auth

import android.app.Activity
import android.app.PendingIntent
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.os.Parcel
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.activity.result.IntentSenderRequest
import androidx.fragment.app.FragmentActivity
import be.nordeno.cloudcall.AppDriver
import be.nordeno.cloudcall.R
import be.nordeno.cloudcall.auth.ui.LoginFragment
import be.nordeno.cloudcall.data.preferences.CloudCallPreferenceService
import be.nordeno.cloudcall.data.services.GoogleSsoHandler
import be.nordeno.cloudcall.data.services.MicrosoftSsoHandler
import be.nordeno.cloudcall.main.ui.MainActivity
import com.google.android.gms.auth.api.identity.SignInCredential
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter
import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer
import com.microsoft.identity.client.AuthenticationCallback
import com.microsoft.identity.client.IAccount
import com.microsoft.identity.client.IAuthenticationResult
import cz.dorvezo.libsoftphone.Instance
import cz.dorvezo.libsoftphone.data.RegistrationState
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The login jobs, each from the start as a new user tries them. */
@RunWith(RobolectricTestRunner::class)
class LoginTest : AppDriver() {
    /**
     * The LoginFragment sits in a child fragment manager of one of the activity's fragments, so
     * the search goes one level down; single() throws unless exactly one is found.
     */
    private fun Activity.loginFragment() = (this as FragmentActivity).supportFragmentManager.fragments
        .flatMap { it.childFragmentManager.fragments }.filterIsInstance<LoginFragment>().single()

    /**
     * Builds a java.lang.reflect.Proxy implementing interface T. hashCode, equals and toString get
     * fixed answers, so the proxy can be stored and printed without reaching answer. Every other
     * call is passed to answer with its method name and arguments, which are null when the method
     * takes none.
     */
    private inline fun <reified T> fake(crossinline answer: (String, Array<Any?>?) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            when (method.name) { "hashCode" -> 0; "equals" -> false; "toString" -> "fake"; else -> answer(method.name, args) }
        } as T

    @Test
    fun passwordLoginSyncsAndRestartGoesStraightToMain() {
        // logIn already asserts the move to MainActivity with the keypad; what follows checks what
        // the login stored and what it set off.
        logIn()
        // single() also proves the login posted exactly one request, the activation.
        assertEquals("activate", backend.posted.single().path)
        val prefs = CloudCallPreferenceService(app)
        // The stored code is the PIN the backend assigned to ann, not anything typed on the login
        // form.
        assertEquals("123456" to "ann", prefs.code to prefs.userName)
        // the start-up sync: the /startup account registers on the engine, the phone book lands in Room
        waitFor { Instance.Registration.getAccountCount() == 1 && Instance.Registration.getRegistrationState(Instance.Registration.getAccountId(0)) == RegistrationState.Registered }
        // The database file is opened read-only alongside the app's own connection, so rows are
        // counted without going through the app.
        val db = SQLiteDatabase.openDatabase(app.getDatabasePath("cloudcall_db").path, null, SQLiteDatabase.OPEN_READONLY)
        // Polls until the contact rows equal ann's contacts on the backend; use closes each cursor
        // after its count is read.
        waitFor { db.rawQuery("SELECT COUNT(*) FROM contact_table", null).use { it.moveToFirst(); it.getInt(0) } == backend.user("ann")!!.contacts.size }
        db.close()
        // the next start skips the login screen
        assertTrue(start() is MainActivity)
    }

    @Test
    fun pinLogin() {
        val login = start()
        login.tap(R.id.btn_pin)
        // The idle pass lets the switch to the PIN form run on the main looper before pin_view is
        // filled.
        idle()
        login.type(R.id.pin_view, "123456")
        login.tap(R.id.btn_submit)
        loggedIn(login)
        // The PIN reaches the backend in the request body's code field.
        assertEquals("123456", backend.posted.single().body["code"])
    }

    @Test
    fun googleSso() {
        val login = start()
        login.tap(R.id.btn_google)
        // One Tap isn't on this device; as it would, hand the handler the chosen account's credential
        val google = login.loginFragment().googleSsoHandler as GoogleSsoHandler
        // The token is issued by the backend replacement for this email, so the app's sso
        // activation is accepted for ann.
        val token = backend.ssoToken("ann@example.org")
        val parcel = Parcel.obtain()
        val header = SafeParcelWriter.beginObjectHeader(parcel)
        // Fields 1, 2 and 7 carry the email, the display name and the token, written in the parcel
        // layout that SignInCredential.CREATOR reads.
        SafeParcelWriter.writeString(parcel, 1, "ann@example.org", false)
        SafeParcelWriter.writeString(parcel, 2, "Ann Smith", false)
        SafeParcelWriter.writeString(parcel, 7, token, false)
        SafeParcelWriter.finishObjectHeader(parcel, header)
        // Rewinds the parcel so createFromParcel reads from the first byte written.
        parcel.setDataPosition(0)
        val result = Intent()
        // The result intent holds a success Status and the credential as serialized extras, the
        // shape the handler reads back as a successful sign-in.
        SafeParcelableSerializer.serializeToIntentExtra(Status.RESULT_SUCCESS, result, "status")
        SafeParcelableSerializer.serializeToIntentExtra(SignInCredential.CREATOR.createFromParcel(parcel), result, "sign_in_credential")
        // Launching needs only some IntentSender, so one wrapping an empty intent is enough.
        val chooser = PendingIntent.getActivity(app, 0, Intent(), PendingIntent.FLAG_IMMUTABLE).intentSender
        // Launching records the request on Robolectric's shadow; its request code then routes the
        // result to the handler's registered callback.
        google.intentSender!!.launch(IntentSenderRequest.Builder(chooser).build())
        (login as FragmentActivity).activityResultRegistry.dispatchResult(shadowOf(login).lastIntentSenderRequest.requestCode, Activity.RESULT_OK, result)
        loggedIn(login)
        // single() shows the Google path posted one request and no password activation.
        val activate = backend.posted.single()
        assertEquals("sso_activate" to "google", activate.path to activate.body["source"])
        // The account name is taken from the credential's display name.
        assertEquals("Ann Smith", CloudCallPreferenceService(app).accountName)
    }

    @Test
    fun microsoftSso() {
        val login = start()
        // MSAL's interactive sign-in can't run here: its account app answers with the user's token
        val token = backend.ssoToken("ann@example.org")
        // The account's ID token and the result's access token are both the backend's token; every
        // other getter returns null.
        val account = fake<IAccount> { name, _ -> if (name == "getIdToken") token else null }
        val result = fake<IAuthenticationResult> { name, _ -> mapOf("getAccessToken" to token, "getAccount" to account)[name] }
        (login.loginFragment().microsoftSsoHandler as MicrosoftSsoHandler).singleAccountApp = fake { name, args ->
            if (name == "signIn") (args!!.last() as AuthenticationCallback).onSuccess(result); null
        }
        // The tap reaches the proxy's signIn, which calls onSuccess on the same thread before
        // returning.
        login.tap(R.id.btn_miro_soft)
        loggedIn(login)
        val activate = backend.posted.single()
        assertEquals("sso_activate" to "microsoft", activate.path to activate.body["source"])
        assertEquals("ann@example.org", activate.body["email"])
    }

    @Test
    fun forgotPasswordOpensItsLink() {
        val login = start()
        login.tap(R.id.forgot_password)
        // The link is recorded on the shadow as the next started activity, so its action and
        // address can be read back.
        val intent = shadowOf(login).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to "https://www.app-portal.example/one/forgot-password", intent.action to intent.dataString)
    }

    @Test
    fun mistakesShowTheirMessages() {
        val login = start()
        // Empty fields are rejected on the device before any request: the username message first,
        // then the password one.
        login.tap(R.id.btn_login)
        assertEquals(app.getString(R.string.validate_username), toast())
        login.type(R.id.username_view, "ann")
        login.tap(R.id.btn_login)
        assertEquals(app.getString(R.string.validate_password), toast())
        login.type(R.id.password_view, "wrong")
        login.tap(R.id.btn_login)
        // A wrong password does reach the backend; its error comes back as a toast, so it is
        // polled while the request runs off the main thread.
        waitFor { toast() == "Invalid username or password" }
        // After the rejection, no activity is started and the app is not stored as logged in.
        assertNull(shadowOf(login).nextStartedActivity)
        assertFalse(CloudCallPreferenceService(app).isLoggedIn())
        // offline, a sign-in service isn't tried: the alert tells why
        online(false)
        login.tap(R.id.btn_google)
        idle()
        assertTrue(login.findViewById<View>(R.id.alert_notification).isShown)
        assertEquals(app.getString(R.string.error_no_internet_message), login.findViewById<TextView>(R.id.alert_text_msg).text.toString())
        // tapped away, the alert shows again on the next try and stays its full five seconds
        val alert = login.findViewById<View>(R.id.alert_notification)
        // Each idle pass advances the main looper clock 50 ms, so eight passes are 400 ms before
        // the tap on the alert and 400 ms more for its hiding to run.
        repeat(8) { idle() }
        alert.performClick()
        repeat(8) { idle() }
        assertFalse(alert.isShown)
        login.tap(R.id.btn_google)
        // A hundred passes of 50 ms bring the clock to 5,000 ms after the second tap, and the
        // alert must still be shown then.
        repeat(100) { idle() }
        assertTrue(alert.isShown)
    }

    @Test
    fun alertSwipedAwayShowsAgain() {
        val login = start()
        online(false)
        login.tap(R.id.btn_google)
        idle()
        // dragged off the side, the alert hides; the next try shows it again
        val layout = login.findViewById<View>(R.id.alert_layout)
        val alert = login.findViewById<View>(R.id.alert_notification)
        // The touch starts at the alert's centre, in the coordinates of its parent layout.
        val x = alert.left + alert.width / 2f
        val y = alert.top + alert.height / 2f
        // off moves the touch left by the layout's width plus the alert's width, measured from the
        // alert's left edge, so the drag ends beyond the left side. E.g. a layout 1080 wide and an
        // alert 1000 wide at left 40 give off = -2080 - 40 = -2120.
        val off = -(layout.width + alert.width) - alert.left
        // Down, a 20 px move to start the drag, the long move, then up, 10 ms apart, all
        // dispatched to the layout rather than to the alert.
        listOf(MotionEvent.ACTION_DOWN to x, MotionEvent.ACTION_MOVE to x - 20, MotionEvent.ACTION_MOVE to x - 20 + off, MotionEvent.ACTION_UP to x - 20 + off)
            .forEachIndexed { i, (action, at) -> layout.dispatchTouchEvent(MotionEvent.obtain(0, i * 10L, action, at, y, 0)) }
        assertFalse(alert.isShown)
        login.tap(R.id.btn_google)
        idle()
        assertTrue(alert.isShown)
    }
}
