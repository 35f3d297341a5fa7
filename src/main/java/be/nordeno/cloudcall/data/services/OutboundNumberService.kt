/*
 * Reads and changes the outbound number through OutboundNumberApi, passing each call through the
 * inherited executeApi so both methods return a Result.
 */
package be.nordeno.cloudcall.data.services

import be.nordeno.cloudcall.data.api.OutboundNumberApi
import be.nordeno.cloudcall.data.api.request.OutboundNumberRequest
import be.nordeno.cloudcall.data.api.response.ApiSuccess
import be.nordeno.cloudcall.data.api.response.OutboundNumberResponse
import be.nordeno.cloudcall.data.result.Result

import javax.inject.Inject

class OutboundNumberService @Inject constructor(
  private val outboundNumberApi: OutboundNumberApi
) : BaseService() {

  suspend fun getOutboundNumber(): Result<OutboundNumberResponse> {
    return executeApi {
      outboundNumberApi.getOutboundNumber()
    }
  }

  /**
   * Sends only the chosen number's id, wrapped in an OutboundNumberRequest, and the result carries
   * just ApiSuccess rather than the updated number.
   */
  suspend fun updateOutboundNumber(phoneNumberId: String): Result<ApiSuccess> {
    return executeApi {
      outboundNumberApi.updateOutboundNumber(OutboundNumberRequest(phoneNumberId))
    }
  }
}
