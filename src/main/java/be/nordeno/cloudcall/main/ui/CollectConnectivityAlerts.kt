/*
 * Collects alert flags and, for each true value, marks the alert consumed before showing it.
 */
package be.nordeno.cloudcall.main.ui

import kotlinx.coroutines.flow.Flow

internal suspend fun MainActivity.collectConnectivityAlerts(flow: Flow<Boolean>) {
    flow.collect { showAlert ->
        if (showAlert) {
            viewModel.alertConsumed()
            showAlert()
        }
    }
}
