/*
 * Runs a Microsoft single-account sign-in through MSAL and publishes the resulting user details as
 * SsoAuthInfo in a StateFlow. On construction it builds the MSAL app asynchronously from a raw
 * config resource and signs out at once when that succeeds. Until that callback stores
 * singleAccountApp, signIn does nothing. A successful interactive sign-in starts a Graph /me
 * request with the access token, and the reply fills the flow and then signs the account out
 * again. Consumers observe ssoAuthInfoFlow and call consumeSsoAuth to reset it to null after
 * handling a result.
 */
package be.nordeno.cloudcall.data.services

import androidx.fragment.app.FragmentActivity

import be.nordeno.cloudcall.R
import be.nordeno.cloudcall.domain.models.SsoAuthInfo
import be.nordeno.cloudcall.log.Logger
import be.nordeno.cloudcall.util.MSGraphRequestWrapper
import be.nordeno.cloudcall.util.showMessage

import com.android.volley.VolleyError
import com.microsoft.identity.client.AuthenticationCallback
import com.microsoft.identity.client.IAuthenticationResult
import com.microsoft.identity.client.IPublicClientApplication
import com.microsoft.identity.client.ISingleAccountPublicClientApplication
import com.microsoft.identity.client.PublicClientApplication
import com.microsoft.identity.client.exception.MsalClientException
import com.microsoft.identity.client.exception.MsalException
import com.microsoft.identity.client.exception.MsalServiceException

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

import org.json.JSONObject

class MicrosoftSsoHandler @Inject constructor(
    private val activity: FragmentActivity,
) : SsoHandler {
    /**
     * This stays null until the MSAL creation callback runs, and while it is null both signIn and
     * signOut are silent no-ops.
     */
    var singleAccountApp: ISingleAccountPublicClientApplication? = null

    /**
     * Holds the latest Graph-derived sign-in details, or null when none is pending or the last one
     * was consumed.
     */
    private val _ssoAuthInfoFlow = MutableStateFlow<SsoAuthInfo?>(null)
    override val ssoAuthInfoFlow: StateFlow<SsoAuthInfo?> = _ssoAuthInfoFlow.asStateFlow()

    companion object {
        const val SCOPE = "user.read"
    }

    /**
     * Creation finishes later in a callback, so the handler exists and can be used before
     * singleAccountApp is set.
     */
    init {
        PublicClientApplication.createSingleAccountPublicClientApplication(
            activity,
            R.raw.auth_config_single_account,
            object : IPublicClientApplication.ISingleAccountApplicationCreatedListener {
                override fun onCreated(application: ISingleAccountPublicClientApplication) {
                    singleAccountApp = application
                    // Signing out right after creation clears any account still signed in from an
                    // earlier session.
                    signOut()
                }

                override fun onError(exception: MsalException) {
                    // A creation failure is only shown to the user, and singleAccountApp stays
                    // null, so later signIn calls do nothing.
                    showMessage(activity, exception.toString())
                }
            }
        )
    }

    override fun signIn() {
        singleAccountApp?.signIn(
            activity,
            "",
            getScopes(),
            authInteractiveCallback
        )
    }

    override fun consumeSsoAuth() {
        _ssoAuthInfoFlow.update { null }
    }

    /**
     * This is a getter, so every access builds a new callback object, and signIn reads it once per
     * call.
     */
    private val authInteractiveCallback: AuthenticationCallback
        get() {
            return object : AuthenticationCallback {
                override fun onSuccess(authenticationResult: IAuthenticationResult) {
                    /* Successfully got a token, use it to call a protected resource - MSGraph */
                    Logger.d("Successfully authenticated")

                    /* calling graph to retrieve user profile information */
                    callGraphAPI(authenticationResult)
                }

                /**
                 * Authentication failures and cancellation are only logged and leave
                 * ssoAuthInfoFlow unchanged.
                 */
                override fun onError(exception: MsalException) {
                    /* Failed to acquireToken */Logger.d("Authentication failed: $exception")

                    if (exception is MsalClientException) {
                        // An exception has occurred in the client library.
                    } else if (exception is MsalServiceException) {
                        // Interaction with the server has resulted in an exception.
                    }
                }

                override fun onCancel() {
                    // User has interrupted the flow.
                    val cancelMessage = "User cancelled login."

                    Logger.d(cancelMessage)
                }
            }
        }

    /**
     * Make an HTTP request to obtain MSGraph data for the authenticated user.
     */
    private fun callGraphAPI(authenticationResult: IAuthenticationResult) {
        // The /me reply supplies the display name and mail, while Volley errors are only logged
        // and leave the flow as it is.
        MSGraphRequestWrapper.callGraphAPIWithVolley(
            activity,
            "https://graph.microsoft.com/v1.0/me",
            authenticationResult.accessToken,
            { response: JSONObject? ->
                /* Successfully called graph, process data and send to UI */
                Logger.d("displayName: " + response!!.optString("displayName"))
                Logger.d("mail: " + response.optString("mail"))

                // optString returns an empty string for absent keys, so a missing mail or name
                // gives empty fields rather than null. The third, positional argument is the
                // account's id token, replaced by an empty string when it is null.
                _ssoAuthInfoFlow.update {
                    SsoAuthInfo(
                        source = "microsoft",
                        email = response.optString("mail"),
                        authenticationResult.account.idToken ?: "",
                        username = response.optString("displayName")
                    )
                }
                // Signs out once the details are published, so the MSAL account does not stay
                // signed in after each login.
                signOut()
            },
            { error: VolleyError? -> Logger.d("Error: $error") }
        )
    }

    /**
     * Lowercases SCOPE, splits it on spaces and drops trailing empty pieces. For example,
     * "user.read" yields a one-element array holding "user.read".
     */
    private fun getScopes(): Array<String> {
        return SCOPE.lowercase().split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
    }

    /**
     * Also called from the creation callback and after a Graph reply, and its outcome is only
     * logged.
     */
    fun signOut() {
        singleAccountApp?.signOut(object : ISingleAccountPublicClientApplication.SignOutCallback {
            override fun onSignOut() {
                Logger.d("Sign Out")
            }

            override fun onError(exception: MsalException) {
                Logger.d("Sign Out: ${exception.message}")
            }
        })
    }
}
