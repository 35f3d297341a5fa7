/*
 * Describes errors from making or decoding a request rather than from an HTTP error status.
 * BaseService.executeApi picks one of these string codes from the exception it catches, and
 * getErrorCodeDescription matches them exactly to pick localized text.
 */
package be.nordeno.cloudcall.data.result

import android.content.Context
import be.nordeno.cloudcall.R

/**
 * Both values are overridden and passed to the base unchanged.
 */
class TransportErrorResult(override val code: String, override val message: String? = null) :
    BaseErrorResult(code, message) {

    companion object {
        const val REQUEST_ERROR = "RequestError"
        const val COROUTINE_CANCELLED = "CorutineCancelled"
        const val NO_RESPONSE_BODY = "NoResponseBody"
        const val JSON_ENCODING_ERROR = "JsonEncodingError"
        const val JSON_DATA_ERROR = "JsonDataError"
    }

    override fun getErrorCodeDescription(context: Context): String {
        // COROUTINE_CANCELLED and any unknown code have no own text. They fall through to the
        // generic text formatted with the code.
        val descriptionRes = when (code) {
            NO_RESPONSE_BODY -> R.string.error_no_response_for_request
            JSON_ENCODING_ERROR -> R.string.error_json_encoding
            JSON_DATA_ERROR -> R.string.error_json_data
            REQUEST_ERROR -> R.string.error_making_request
            else -> 0
        }
        return when (descriptionRes) {
            0 -> context.getString(R.string.error_code_error, code)
            else -> context.getString(descriptionRes)
        }
    }

    /**
     * Unlike ApiErrorResult, returns only the message, which may be null.
     */
    override fun getErrorMessage(): String? {
        return message
    }

    override fun toString(): String {
        return "TransportErrorResult(code='$code', message=$message)"
    }
}
