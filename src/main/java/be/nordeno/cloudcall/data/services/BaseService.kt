package be.nordeno.cloudcall.data.services

import be.nordeno.cloudcall.data.api.response.ApiResponse
import be.nordeno.cloudcall.data.api.response.Decodable
import be.nordeno.cloudcall.data.result.ApiErrorResult
import be.nordeno.cloudcall.data.result.Result
import be.nordeno.cloudcall.data.result.Result.Failure
import be.nordeno.cloudcall.data.result.Result.Success
import be.nordeno.cloudcall.data.result.TransportErrorResult
import be.nordeno.cloudcall.data.result.TransportErrorResult.Companion.COROUTINE_CANCELLED
import be.nordeno.cloudcall.data.result.TransportErrorResult.Companion.JSON_DATA_ERROR
import be.nordeno.cloudcall.data.result.TransportErrorResult.Companion.JSON_ENCODING_ERROR
import be.nordeno.cloudcall.data.result.TransportErrorResult.Companion.NO_RESPONSE_BODY
import be.nordeno.cloudcall.data.result.TransportErrorResult.Companion.REQUEST_ERROR
import be.nordeno.cloudcall.log.Logger
import be.nordeno.cloudcall.util.ext.getErrorMessage
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonEncodingException
import java.util.concurrent.CancellationException
import retrofit2.Response

/**
 * Base service to implement Retrofit calls in an abstracted way and provide a typed response
 */
open class BaseService {

    /**
     * The api executor handles [Response] from the network and returns a [Result]
     * that can be used across the app.
     *
     * It differentiates between transport errors and api errors.
     */
    internal suspend fun <T : Decodable> executeApi(call: suspend () -> Response<ApiResponse<T>>): Result<T> {
        // Catch order matters. CancellationException and the Moshi exceptions must come before
        // Exception, or they would all be reported as REQUEST_ERROR. Cancellation is returned as a
        // COROUTINE_CANCELLED Failure instead of being thrown on.
        return try {
            val response = call()
            handleResponse(response)
        } catch (e: JsonEncodingException) {
            Logger.w(e, "Error executing API call $call, invalid JSON received: ${e.message}")
            Failure(TransportErrorResult(JSON_ENCODING_ERROR, e.message))
        } catch (e: JsonDataException) {
            Logger.w(e, "Error executing API call $call, invalid JSON received: ${e.message}")
            Failure(TransportErrorResult(JSON_DATA_ERROR, e.message))
        } catch (e: CancellationException) {
            Logger.w(e, "Coroutine was cancelled $call: ${e.message}")
            Failure(TransportErrorResult(COROUTINE_CANCELLED, e.message))
        } catch (e: Exception) {
            Logger.w(e, "Error executing API call $call: ${e.message}")
            Failure(TransportErrorResult(REQUEST_ERROR, e.message))
        }
    }

    private fun <T : Decodable> handleResponse(response: Response<ApiResponse<T>>): Result<T> {
        // A 2xx response with no body, or with neither data nor error, becomes NO_RESPONSE_BODY.
        // When data is present it wins, even if an error is also set.
        if (response.isSuccessful) {
            val noResponse = Failure(TransportErrorResult(NO_RESPONSE_BODY))
            return response.body()?.let {
                if (it.data != null) {
                    Success(it.data)
                } else it.error?.let {
                    Failure(it)
                } ?: noResponse
            } ?: noResponse
        }
        // Non-2xx responses keep their HTTP status, so a 409 maps to the conflict description.
        return Failure(getApiError(response))
    }

    private fun getApiError(response: Response<*>): ApiErrorResult {
        // The error body is split into the server code and message for ApiErrorResult.
        val (code, message) = response.getErrorMessage()
        return ApiErrorResult(response.code(), code, message)
    }
}
