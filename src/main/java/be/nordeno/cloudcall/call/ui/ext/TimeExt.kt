package be.nordeno.cloudcall.call.ui.ext

import android.os.SystemClock

/** Converts a wall-clock timestamp in milliseconds to the [SystemClock.elapsedRealtime] time base. */
fun Long.toElapsedTime(): Long = SystemClock.elapsedRealtime() - System.currentTimeMillis() + this
