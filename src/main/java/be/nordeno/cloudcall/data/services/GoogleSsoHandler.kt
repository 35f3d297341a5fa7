/*
 * Runs a Google One Tap sign-in from a FragmentActivity and publishes the result as a StateFlow of
 * SsoAuthInfo. Construction creates the sign-in client and request, and registers an
 * activity-result launcher. signIn() starts the request and passes the returned intent sender to
 * that launcher, whose callback reads the credential. Only a credential carrying a Google ID token
 * updates the flow; every other outcome is just logged. Consumers observe ssoAuthInfoFlow and call
 * consumeSsoAuth() to reset it to null once they have handled a value.
 */
package be.nordeno.cloudcall.data.services

import android.app.Activity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import be.nordeno.cloudcall.domain.models.SsoAuthInfo
import be.nordeno.cloudcall.log.Logger
import be.nordeno.cloudcall.util.showMessage
import com.google.android.gms.auth.api.identity.BeginSignInRequest
import com.google.android.gms.auth.api.identity.Identity
import com.google.android.gms.auth.api.identity.SignInClient
import com.google.android.gms.common.api.ApiException
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class GoogleSsoHandler @Inject constructor(
    private val activity: FragmentActivity
) : SsoHandler {
    /**
     * Backing flow for ssoAuthInfoFlow; null means there is no sign-in result waiting to be
     * handled.
     */
    private val _ssoAuthInfoFlow = MutableStateFlow<SsoAuthInfo?>(null)
    override val ssoAuthInfoFlow: StateFlow<SsoAuthInfo?> = _ssoAuthInfoFlow.asStateFlow()

    private lateinit var oneTapClient: SignInClient
    private lateinit var signInRequest: BeginSignInRequest
    var intentSender: ActivityResultLauncher<IntentSenderRequest>? = null

    init {
        oneTapClient = Identity.getSignInClient(activity)
        // Accepts both saved passwords and Google ID tokens. With filterByAuthorizedAccounts
        // false, any Google account on the device can be offered, not just ones already used with
        // this app. With auto-select, a single matching credential can be returned without showing
        // a picker.
        signInRequest = BeginSignInRequest.builder()
            .setPasswordRequestOptions(
                BeginSignInRequest.PasswordRequestOptions.builder()
                    .setSupported(true)
                    .build()
            )
            .setGoogleIdTokenRequestOptions(
                BeginSignInRequest.GoogleIdTokenRequestOptions.builder()
                    .setSupported(true)
                    .setServerClientId("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com")
                    .setFilterByAuthorizedAccounts(false)
                    .build()
            )
            .setAutoSelectEnabled(true)
            .build()

        // AndroidX requires launchers to be registered before the activity reaches STARTED, so
        // this handler must be constructed early in the activity's lifecycle. The callback below
        // receives the result of the launch made in signIn().
        intentSender = activity.registerForActivityResult(
            ActivityResultContracts.StartIntentSenderForResult()
        ) { result ->
            when (result.resultCode) {
                Activity.RESULT_OK -> {
                    try {
                        // Throws ApiException when the intent holds no usable credential, which
                        // the catch below logs.
                        val credential = oneTapClient.getSignInCredentialFromIntent(result.data)
                        val idToken = credential.googleIdToken
                        val email = credential.id
                        val password = credential.password

                        when {
                            idToken != null -> {
                                _ssoAuthInfoFlow.update {
                                    // The credential id is passed as the email. Because
                                    // displayName is put into a string template, a null display
                                    // name becomes the literal text "null".
                                    SsoAuthInfo(
                                        "google",
                                        email,
                                        idToken,
                                        "${credential.displayName}"
                                    )
                                }
                            }

                            // A password credential is only logged, and the flow keeps its
                            // previous value.
                            password != null -> {
                                Logger.d("Got password.")
                            }

                            else -> {
                                Logger.d("No ID token or password!")
                            }
                        }
                    } catch (e: ApiException) {
                        e.printStackTrace()
                        Logger.d("${e.message}")
                    }
                }

                Activity.RESULT_CANCELED -> {
                    Logger.d("Authentication process canceled by user.")
                }

                else -> {
                    Logger.d("Authentication process failed with result code: ${result.resultCode}")
                }
            }
        }
    }

    override fun signIn() {
        // beginSignIn runs asynchronously. Passing the activity to the listeners scopes them to
        // that activity, so they are removed when it stops. On success, the pending intent is
        // wrapped and launched, and the outcome arrives in the callback registered in init.
        oneTapClient.beginSignIn(signInRequest)
            .addOnSuccessListener(activity) { result ->
                val intentSenderRequest = IntentSenderRequest.Builder(result.pendingIntent.intentSender).build()
                intentSender?.launch(intentSenderRequest)
            }
            .addOnFailureListener(activity) { e ->
                e.localizedMessage?.let { showMessage(activity, it) }
                Logger.d(e.localizedMessage)
            }
    }

    /**
     * Resets the flow so that a result already handled is not seen again by new collectors.
     */
    override fun consumeSsoAuth() {
        _ssoAuthInfoFlow.update { null }
    }
}
