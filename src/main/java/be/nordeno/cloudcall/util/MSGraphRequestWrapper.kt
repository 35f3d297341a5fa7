package be.nordeno.cloudcall.util

import android.content.Context
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.android.volley.toolbox.Volley
import org.json.JSONObject

/**
 * Calls a Microsoft Graph endpoint (e.g. /me) with the signed-in user's access token, through
 * Volley.
 */
object MSGraphRequestWrapper {

    fun callGraphAPIWithVolley(
        context: Context,
        graphResourceUrl: String,
        accessToken: String,
        responseListener: Response.Listener<JSONObject>,
        errorListener: Response.ErrorListener,
    ) {
        // the system property cloudcall.graph.url, when set, stands for https://graph.microsoft.com/
        val url = System.getProperty("cloudcall.graph.url")
            ?.let { graphResourceUrl.replace("https://graph.microsoft.com/", it) } ?: graphResourceUrl
        val request = object : JsonObjectRequest(Method.GET, url, null, responseListener, errorListener) {
            override fun getHeaders(): Map<String, String> = mapOf("Authorization" to "Bearer $accessToken")
        }
        Volley.newRequestQueue(context).add(request)
    }
}
