/*
 * Labelled number entry with a value and a type, each held as a string.
 */
package be.nordeno.cloudcall.data.api.response

data class Number(
    val label: String,
    val value: String,
    val type: String
)
