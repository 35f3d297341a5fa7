/*
 * Formats timestamps for history lists. Dates whose calendar day is 0 to 6 days before the
 * device's current date show as Today, Yesterday or a weekday name. Any other date, including a
 * future one, shows as a full month-day-year date. The daysAgo and isWeekOld functions decide
 * which case applies, and every other formatter builds on them. Only toHistoryTime and
 * toTimeWithSeconds check the device's 24-hour setting.
 */
package be.nordeno.cloudcall.util.ext

import android.content.Context
import android.text.format.DateFormat
import be.nordeno.cloudcall.R
import java.time.LocalDate
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit

const val timeFormat = "h:mm a"

const val timeFormatWithSeconds = "hh:mm:ss a"

const val time24HourFormat = "HH:mm"

const val time24HourFormatWithSeconds = "HH:mm:ss"

fun ZonedDateTime.toHistoryDetailTime(context: Context): String {
    // Gives the time only for today, "weekday time" for other recent days, and "date time" for
    // everything else. toTime here always uses its default 12-hour pattern.
    return if (isWeekOld()) {
        if (toWeekDay(context) == context.getStringValue(R.string.general_today)) {
            toTime()
        } else {
            "${toWeekDay(context)} ${toTime()}"
        }
    } else {
        "${toYear()} ${toTime()}"
    }
}

fun ZonedDateTime.toHistoryTime(context: Context): String {
    return if (isWeekOld()) {
        if (toWeekDay(context) == context.getStringValue(R.string.general_today)) {
            // This local shadows the top-level constant. Inside its own initializer the name still
            // refers to the constant "h:mm a", because a local is not in scope until its
            // declaration ends.
            val timeFormat = if (DateFormat.is24HourFormat(context)) {
                time24HourFormat
            } else {
                timeFormat
            }

            toTime(timeFormat)
        } else {
            toWeekDay(context)
        }
    } else {
        toYear()
    }
}

/**
 * Both branches use the pattern "MMM dd, yyyy", so the year check does not change the output.
 */
fun ZonedDateTime.toYear(): String {
    return if (isSameYear()) {
        toLocalDateTime().format(DateTimeFormatter.ofPattern("MMM dd, yyyy"))
    } else {
        toLocalDateTime().format(DateTimeFormatter.ofPattern("MMM dd, yyyy"))
    }
}

fun ZonedDateTime.isSameYear(): Boolean {
    // now() reads the system default zone, which may differ from this value's zone.
    val thisYear = ZonedDateTime.now().year
    return this.year == thisYear
}

fun ZonedDateTime.toTimeWithSeconds(context: Context): String {
    val timeFormat = if (DateFormat.is24HourFormat(context)) {
        time24HourFormatWithSeconds
    } else {
        timeFormatWithSeconds
    }

    return toTime(timeFormat)
}

/**
 * toLocalDateTime keeps this value's own wall-clock fields and does not convert them to the device
 * zone.
 */
fun ZonedDateTime.toTime(pattern : String = "hh:mm a"): String {
    return toLocalDateTime().format(DateTimeFormatter.ofPattern(pattern))
}

fun ZonedDateTime.toWeekDay(context: Context): String {
    // A count of 0 maps to Today and 1 maps to Yesterday. Any other count, including a negative
    // one, gives the full weekday name in the default locale.
    return when (this.daysAgo()) {
        0L -> context.getStringValue(R.string.general_today)
        1L -> context.getStringValue(R.string.general_yesterday)
        else -> this.toDayOfWeek()
    }
}

fun ZonedDateTime.toDayOfWeek(): String {
    return this.toLocalDateTime().format(DateTimeFormatter.ofPattern("EEEE"))
}

fun ZonedDateTime.isWeekOld(): Boolean {
    val daysAgo = this.daysAgo()
    // A date 6 days ago is inside the range and one 7 days ago is not. A future date gives a
    // negative count and also falls outside.
    return daysAgo in 0L until 7L
}

fun ZonedDateTime.daysAgo(): Long {
    // Counts calendar-day boundaries, not 24-hour spans, so 23:59 yesterday to 00:01 today counts
    // as 1.
    return ChronoUnit.DAYS.between(
        this.toLocalDate(),
        LocalDate.now()
    )
}
