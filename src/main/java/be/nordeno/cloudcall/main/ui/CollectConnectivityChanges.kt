/*
 * Shows a disconnection alert when the view model allows it and records the time, and on
 * reconnection clears that time and shows legacy-mode advice, collecting only while the lifecycle
 * is at least the given state.
 */
package be.nordeno.cloudcall.main.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import be.nordeno.cloudcall.connectivity.ConnectivityChange
import kotlinx.coroutines.flow.Flow

internal suspend fun MainActivity.collectConnectivityChanges(
    lifecycle: Lifecycle,
    state: Lifecycle.State,
    flow: Flow<ConnectivityChange>
) {
    lifecycle.repeatOnLifecycle(state) {
        flow.collect {
            if (!it.isConnected && viewModel.shouldShowAlert()) {
                showAlert()
                viewModel.lastAlertShownAtTime = System.currentTimeMillis()
            } else if (it.isConnected) {
                viewModel.lastAlertShownAtTime = 0
                showAdviceLegacyMode()
            }
        }
    }
}
