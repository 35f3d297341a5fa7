/*
 * Base for every error carried by Result.Failure. Subclasses supply a code, an optional message
 * and a localized description.
 */
package be.nordeno.cloudcall.data.result

import android.content.Context

abstract class BaseErrorResult(open val code: String, open val message: String? = null) {
    /////////////////////////////////////////////////////////////////////////////
    //
    // HELPERS
    //
    /////////////////////////////////////////////////////////////////////////////

    inline fun <reified T> check(code: String? = null, block: (T) -> Boolean): Boolean {
        // With no code given, block runs only if this is a T. Otherwise the code must also match,
        // or the result is false.
        if (code == null) {
            if (this is T) {
                return block(this)
            }
        } else {
            // Here this.code is the receiver's value, not the parameter it is compared with;
            // check<ApiErrorResult>("404") needs status 404.
            if (this is T && this.code == code) {
                return block(this)
            }
        }
        return false
    }

    /////////////////////////////////////////////////////////////////////////////
    //
    // ERROR TRANSLATIONS
    //
    /////////////////////////////////////////////////////////////////////////////

    abstract fun getErrorCodeDescription(context: Context): String

    abstract fun getErrorMessage(): String?

    abstract override fun toString(): String
}
