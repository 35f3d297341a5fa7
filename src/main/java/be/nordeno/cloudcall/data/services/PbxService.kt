/*
 * Exposes PBX settings reads and updates as suspend calls. Each method builds a request object
 * from its arguments where one is needed, sends it through the injected PbxApi inside executeApi
 * from BaseService, and returns that Result.
 */
package be.nordeno.cloudcall.data.services

import be.nordeno.cloudcall.data.api.PbxApi
import be.nordeno.cloudcall.data.api.request.PbxInboundRequest
import be.nordeno.cloudcall.data.api.request.PbxStandByRequest
import be.nordeno.cloudcall.data.api.request.PbxUpdateRequest
import be.nordeno.cloudcall.data.api.response.ApiSuccess
import be.nordeno.cloudcall.data.api.response.PbxResponse
import be.nordeno.cloudcall.data.result.Result

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PbxService @Inject constructor(
    private val pbxApi: PbxApi
) : BaseService() {

    suspend fun getPbxSettings(): Result<PbxResponse> {
        return executeApi { pbxApi.getPbxSettings() }
    }

    suspend fun updatePbx(id: Int, number: String, activeStatus: Int, standByNumber: String): Result<ApiSuccess> {
        return executeApi { pbxApi.updatePbx(PbxUpdateRequest(id, number, activeStatus, standByNumber)) }
    }

    /**
     * Callers pass the number before the id, but PbxStandByRequest receives them in the opposite
     * order, id first.
     */
    suspend fun updateStandBy(number: String, id: Int): Result<ApiSuccess> {
        return executeApi { pbxApi.updateStandBy(PbxStandByRequest(id, number)) }
    }

    /**
     * Same reordering here: number, id and status become a PbxInboundRequest built as id, number,
     * status.
     */
    suspend fun updateInbound(number: String, id: Int, activeStatus: Int): Result<ApiSuccess> {
        return executeApi { pbxApi.updateInbound(PbxInboundRequest(id, number, activeStatus)) }
    }
}
