/*
 * Builds contact display names, putting the prefix in front only when it is non-empty, and cleans
 * phone numbers down to letters and digits.
 */
@file:JvmName("ContactKt")

package be.nordeno.cloudcall.domain.models

fun Contact.displayNameWithPrefix(): String {
    var r = displayName()
    if (!prefix.isNullOrEmpty())
        r = "$prefix $r"
    return r
}

fun Contact.displayName(): String {
    return firstName + ' ' + lastName
}

fun String.cleanedPhoneNumber(): String {
    val r = StringBuilder()
    for (c in this) {
        if ("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789".contains(c)) {
            r.append(c)
        }
    }
    // Only a leading plus is kept: "+32 (0)2-555" becomes "+3202555".
    return if (startsWith("+")) {
        "+$r"
    } else {
        r.toString()
    }
}
