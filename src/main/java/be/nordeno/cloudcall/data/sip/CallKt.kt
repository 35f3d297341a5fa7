/*
 * Derives a call's running duration from its start timestamp, for display.
 */
@file:JvmName("CallKt")

package be.nordeno.cloudcall.data.sip

import android.text.format.DateUtils
import java.time.Duration
import java.time.Instant
import java.util.Date

/**
 * Returns null until the call has started. For example, a start 90,500 ms ago gives 90 seconds.
 */
fun Call.timeInSeconds(): Long? {
    val timeStamp = startedTimeStamp ?: return null
    val duration = Duration.between(Date(timeStamp).toInstant(), Instant.now())
    return duration.seconds
}

fun Call.formatElapsedTime(): String? {
    val timeInSeconds = timeInSeconds() ?: return null
    return DateUtils.formatElapsedTime(timeInSeconds)
}
