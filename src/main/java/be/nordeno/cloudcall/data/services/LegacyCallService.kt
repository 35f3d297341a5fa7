/*
 * Sends a dial request for a number to LegacyCallApi through BaseService.executeApi, so callers
 * receive a Result of ApiSuccess rather than a raw response.
 */
package be.nordeno.cloudcall.data.services

import be.nordeno.cloudcall.data.api.LegacyCallApi
import be.nordeno.cloudcall.data.api.request.LegacyCallRequest
import be.nordeno.cloudcall.data.api.response.ApiSuccess
import be.nordeno.cloudcall.data.result.Result
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class LegacyCallService @Inject constructor(
    private val legacyCallApi: LegacyCallApi
) : BaseService() {
    suspend fun dialLegacyCall(number: String): Result<ApiSuccess> =
        executeApi { legacyCallApi.dialLegacyCall(LegacyCallRequest(number)) }
}
