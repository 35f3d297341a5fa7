/*
 * True only for MISSED; UNANSWERED, REJECTED and CANCELED count as not missed.
 */
@file:JvmName("CallStatusKt")

package be.nordeno.cloudcall.data.sip

fun CallStatus.isMissed() = this == CallStatus.MISSED
