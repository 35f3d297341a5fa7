/*
 * Holds app-wide constant strings and two Uri values parsed from them once, when the object is
 * first accessed.
 */
package be.nordeno.cloudcall.util

import android.net.Uri

object Constants {

    const val BASE_URL = "https://www.app-portal.example/"

    const val TEAMMATES = "teammates"
    const val DATABASE_NAME = "cloudcall_db"
    const val MS_GRAPH_URL = "https://graph.microsoft.com/v1.0/me"
    const val USER_REJECTED_CALL = "User rejected the call"
    const val SWITCHED_LEGACY_MODE = "Switched to legacy mode"
    const val AI_CALL_ASSISTANT_CODE = "99"
    private const val TEAM_MATES_LINK = "app:///people?tab_selection=1"
    /**
     * Built at compile time by appending a path to BASE_URL, so changing BASE_URL also moves this
     * link.
     */
    private const val FORGOT_PASSWORD_LINK = "${BASE_URL}one/forgot-password"


    val teamMatesUri = Uri.parse(TEAM_MATES_LINK)

    val forgotPasswordUri: Uri = Uri.parse(FORGOT_PASSWORD_LINK)
}
