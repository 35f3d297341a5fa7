/*
 * Converts a Date to a ZonedDateTime in the device's default time zone.
 */
package be.nordeno.cloudcall.util.ext

import java.time.ZoneId
import java.time.ZonedDateTime
import java.util.Date

fun Date.toZonedDateTime(): ZonedDateTime {
    return this.toInstant().atZone(ZoneId.systemDefault())
}
