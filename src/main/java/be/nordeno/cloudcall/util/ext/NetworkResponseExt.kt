package be.nordeno.cloudcall.util.ext

import be.nordeno.cloudcall.log.Logger
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import retrofit2.Response
import java.io.IOException

/**
 * Returns the error code and message of a failed response. Falls back to the raw error body when it
 * can't be parsed or holds neither a code nor a message.
 */
@Throws(IOException::class)
fun <T> Response<T>.getErrorMessage(): Pair<String, String> {
    return if (errorBody() == null) {
        Pair("", message())
    } else {
        // string() reads the body stream and it can be read only once, so the text is kept for
        // every fallback below.
        val errorString = errorBody()!!.string()

        val responseType = Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java)
        val jsonAdapter: JsonAdapter<Map<String, Any>> = Moshi.Builder().build().adapter(responseType)

        // A body that is not a JSON object is logged and returned whole, with an empty code.
        val errorPair = runCatching {
            jsonAdapter.fromJson(errorString)
        }.onFailure {
            Logger.e(it)
        }.getOrNull()
            ?: return Pair("", errorString)

        val statusCode = errorPair.getOrDefault("code", "").let {
            if (it is Double && it % 1.0 == 0.0) it.toLong().toString() else it?.toString() ?: ""
        }
        val message = errorPair.getOrDefault("message", "")?.toString() ?: ""
        // Either field alone is enough; a missing one comes back as an empty string.
        if (statusCode.isEmpty() && message.isEmpty()) Pair("", errorString) else Pair(
            statusCode,
            message
        )
    }
}
