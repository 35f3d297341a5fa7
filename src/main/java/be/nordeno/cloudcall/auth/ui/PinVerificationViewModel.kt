/*
 * Gives PIN verification a single-call entry point on top of the shared authentication view model.
 */
package be.nordeno.cloudcall.auth.ui

import be.nordeno.cloudcall.data.preferences.CloudCallPreferenceService
import be.nordeno.cloudcall.data.services.LoginService
import javax.inject.Inject

class PinVerificationViewModel @Inject constructor(
    loginService: LoginService,
    preferenceService: CloudCallPreferenceService
    ) : BaseAuthViewModel(loginService,preferenceService){

        fun authorizeUser(pin : String, uid: String){
            // The first two arguments of the base authorizeUser are left empty, so only the PIN
            // and device id carry data.
            authorizeUser("","",pin,uid)
        }
}
