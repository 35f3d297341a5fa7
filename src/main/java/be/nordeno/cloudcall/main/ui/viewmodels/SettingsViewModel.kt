/*
 * Handles the settings screen's two log actions. shareLogs builds a list of log file URIs with
 * AppLogService and hands it to the UI through shareLogsFlow. updateLogs calls LogsService and
 * reports the outcome as an alert. Both run in viewModelScope, and updateLogs also toggles the
 * inherited loading state around its call.
 */
package be.nordeno.cloudcall.main.ui.viewmodels

import android.content.Context
import androidx.lifecycle.viewModelScope
import be.nordeno.cloudcall.R
import be.nordeno.cloudcall.connectivity.ConnectivityChangeInfo
import be.nordeno.cloudcall.data.result.Result
import be.nordeno.cloudcall.data.services.LogsService
import be.nordeno.cloudcall.log.AppLogService
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class SettingsViewModel @Inject constructor(
    private val logService: AppLogService,
    private val logsService: LogsService,
    connectivityChangeInfo: ConnectivityChangeInfo,
) : BaseSettingsViewModel(connectivityChangeInfo) {

    /**
     * This flow has no replay or buffer, so an emission made while nothing is collecting is
     * dropped.
     */
    private val _shareLogsFlow = MutableSharedFlow<ShareLogsData>()
    val shareLogsFlow: SharedFlow<ShareLogsData> = _shareLogsFlow.asSharedFlow()

    fun shareLogs() {
        viewModelScope.launch {
            _shareLogsFlow.emit(
                ShareLogsData(
                    logFiles = logService.buildLogs()
                )
            )
        }
    }

    fun updateLogs(context: Context) {
        job = viewModelScope.launch {
            mutableLoading.update { true }
            // Success maps to a fixed string resource and failure to the error message, so each
            // call emits exactly one alert.
            val message = when (val updateLogsResult = logsService.updateLogs()) {
                is Result.Success -> context.getString(R.string.message_debug_log_shared)
                is Result.Failure -> updateLogsResult.errorData.message
            }
            // Loading is cleared before the alert is emitted, because emit can suspend until
            // collectors receive the alert.
            mutableLoading.update { false }
            mutableAlert.emit(message)
        }
    }
}
