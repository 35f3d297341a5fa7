/*
 * Shows each busy flag on the activity, logs it with the view model's push-logout state, and
 * navigates to login on any emission, true or false, while that state is set.
 */
package be.nordeno.cloudcall.main.ui

import be.nordeno.cloudcall.log.Logger
import kotlinx.coroutines.flow.FlowCollector

internal class BusyLogCollector(
    private val activity: MainActivity
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        activity.showBusy(value)
        Logger.d("[CC] it: $value isPushLoggedOut: ${activity.viewModel.isPushLoggedOut}")
        // A push-triggered logout sends the user back to the login screen
        if (activity.viewModel.isPushLoggedOut) {
            Logger.d("[CC] Logout terminatingFlow")
            activity.navigateToLogin()
        }
    }
}
