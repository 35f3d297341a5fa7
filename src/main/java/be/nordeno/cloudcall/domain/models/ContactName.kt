/*
 * Holds a contact's name split into parts, with an optional prefix.
 */
package be.nordeno.cloudcall.domain.models

data class ContactName(val prefix: String?, val firstName: String, val lastName: String)
