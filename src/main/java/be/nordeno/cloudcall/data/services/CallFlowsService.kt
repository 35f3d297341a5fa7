/*
 * Exposes call-flow reads and updates as suspend functions. Each update packs its arguments into a
 * request object, and every call runs inside executeApi from BaseService, so callers get a typed
 * Result instead of a raw response. The service keeps no state of its own beyond the injected
 * CallFlowsApi.
 */
package be.nordeno.cloudcall.data.services

import be.nordeno.cloudcall.data.api.CallFlowsApi
import be.nordeno.cloudcall.data.api.request.CallFlowRequest
import be.nordeno.cloudcall.data.api.request.PhoneNumberRequest
import be.nordeno.cloudcall.data.api.response.ApiSuccess
import be.nordeno.cloudcall.data.api.response.CallFlowsResponse
import be.nordeno.cloudcall.data.result.Result

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class CallFlowsService @Inject constructor(
    private val callFlowsApi: CallFlowsApi,
) : BaseService() {

    suspend fun getCallFlows(): Result<CallFlowsResponse> {
        return executeApi { callFlowsApi.getCallFlows() }
    }

    suspend fun updateCallFlow(
        callFlowId: Int,
        numberInput: String
    ): Result<ApiSuccess> {
        // The arguments go into CallFlowRequest by position, so its constructor order (id, then
        // number) must match this call.
        val data = CallFlowRequest(callFlowId, numberInput)
        return executeApi { callFlowsApi.updateCallFlow(data) }
    }

    suspend fun updatePhoneNumber(
        phonenumberId: Int,
        callflowId: Int,
        wait: Int
    ): Result<ApiSuccess> {
        val data = PhoneNumberRequest(phonenumberId, callflowId, wait)
        return executeApi { callFlowsApi.updatePhoneNumber(data) }
    }
}
