/*
 * Uploads log text to the server through LogsApi, passing the call through the inherited
 * executeApi so the caller gets back a Result.
 */
package be.nordeno.cloudcall.data.services

import be.nordeno.cloudcall.data.api.LogsApi
import be.nordeno.cloudcall.data.api.request.LogsRequest
import be.nordeno.cloudcall.data.api.response.ApiSuccess
import be.nordeno.cloudcall.data.result.Result
import be.nordeno.cloudcall.log.AppLogService

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class LogsService @Inject constructor(
    private val logService: AppLogService,
    private val logsApi: LogsApi
) : BaseService() {
    /**
     * Kotlin evaluates both defaults on every call, so a call without arguments sends log type 1
     * and whatever logService.getLogs() returns at that moment.
     */
    suspend fun updateLogs(logType: Int = 1, log: String = logService.getLogs()): Result<ApiSuccess> {
        return executeApi {
            logsApi.updateLogs(LogsRequest(logType, log))
        }
    }
}
