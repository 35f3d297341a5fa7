package be.nordeno.cloudcall.util.ext

/**
 * Treats a string without any letters as a phone number.
 */
fun String.isPhoneNumber(): Boolean {
    // An empty string has no letters and so counts as a phone number.
    for (i in this.indices) {
        if (this[i].isLetter()) {
            return false
        }
    }
    return true
}

fun String.ellipsize(maxLength: Int): String {
    if (this.length <= maxLength) {
        return this
    }

    // The result is exactly maxLength long, e.g. "abcdefghij".ellipsize(8) gives "abcde...".
    // maxLength must be at least 3.
    val remainder = 3
    return this.substring(0, maxLength - remainder) + "..."
}
