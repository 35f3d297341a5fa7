/*
 * Wraps a numeric call-start result code as an error. Its code string comes from a fixed lookup
 * and is reused as the description and in toString.
 */
package be.nordeno.cloudcall.data.sip

import android.content.Context

import be.nordeno.cloudcall.data.result.BaseErrorResult

class InitCallError(private val resultCode: Int) : BaseErrorResult(getCode(resultCode)) {

    companion object {
        /**
         * Maps each listed result code to a name, and any other value yields "Unknown".
         */
        fun getCode(code: Int): String {
            return when(code) {
                1 -> "NO_NETWORK"
                1000 -> "WRONG_STREAM"
                1001 -> "NO_ACCOUNT"
                1002 -> "NO_RECIPIENT"
                1003 -> "TOO_MANY_RECIPIENTS"
                1004 -> "NO_STREAM"
                1005 -> "UNSUPPORTED_BY_ACCOUNT"
                1100 -> "PROCESSING_FAILED"
                1500 -> "ACCOUNT_OVERRIDE"
                2000 -> "USED_EVENT"
                2001 -> "UNPOSTABLE_TYPE"
                2002 -> "UNSUPPORTED_FEATURE"
                2003 -> "INVALID_STREAM"
                2004 -> "INVALID_RECIPIENT"
                else -> "Unknown"
            }
        }
    }

    /**
     * Ignores the context and returns the mapped code string, not localized text.
     */
    override fun getErrorCodeDescription(context: Context): String = code

    override fun getErrorMessage(): String? = null

    override fun toString(): String = "MakeCallError: $code"
}
