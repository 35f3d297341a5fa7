/*
 * Wraps a failed HTTP response as an error value whose base code is the status number turned into
 * text. The companion builds common cases, and getErrorCodeDescription maps known statuses to
 * localized text, falling back to a generic text formatted with that code.
 */
package be.nordeno.cloudcall.data.result

import android.content.Context
import be.nordeno.cloudcall.R

class ApiErrorResult(val httpStatusCode: Int, val errorCode: String? = null, override val message: String? = null) :
    BaseErrorResult(httpStatusCode.toString(), message) {

    companion object {
        const val HTTP_BAD_REQUEST = 400
        const val HTTP_UNAUTHORIZED = 401
        const val HTTP_CONFLICT = 409
        const val HTTP_UNPROCESSABLE_ENTITY = 422
        const val HTTP_SERVER_ERROR = 500
        const val HTTP_NOT_MODIFIED = 304
        const val HTTP_NOT_FOUND = 404

        fun serverError() = ApiErrorResult(HTTP_SERVER_ERROR)
        fun notModified() = ApiErrorResult(HTTP_NOT_MODIFIED)
        /**
         * Only this factory fills errorCode and message; serverError and notModified leave both
         * null.
         */
        fun badRequest(code: String, message: String) = ApiErrorResult(HTTP_BAD_REQUEST, code, message)
    }

    override fun getErrorCodeDescription(context: Context): String {
        // A status not listed here, such as 403, gives 0 and takes the generic branch below,
        // formatted with "403".
        val descriptionRes = when (httpStatusCode) {
            HTTP_BAD_REQUEST -> R.string.error_http_bad_request
            HTTP_UNAUTHORIZED -> R.string.error_http_unauthorized
            HTTP_CONFLICT -> R.string.error_http_conflict
            HTTP_UNPROCESSABLE_ENTITY -> R.string.error_http_unable_to_process
            HTTP_SERVER_ERROR -> R.string.error_internal_server
            HTTP_NOT_MODIFIED -> R.string.error_content_not_modified
            HTTP_NOT_FOUND -> R.string.error_not_found
            else -> 0
        }
        return when (descriptionRes) {
            // code is the inherited base value, which is httpStatusCode as text.
            0 -> context.getString(R.string.error_code_error, code)
            else -> context.getString(descriptionRes)
        }
    }

    override fun getErrorMessage(): String {
        // Both nullable values are put in as they are, so serverError() yields "null null".
        return "$errorCode $message"

    }

    override fun toString(): String {
        return "ApiErrorResult(httpStatusCode=$httpStatusCode, errorCode='$errorCode', message=$message)"
    }
}
