/*
 * Maps detail type strings to row kinds; fromType needs an exact match, so "email" yields NUMBER.
 */
package be.nordeno.cloudcall.main.ui.adapters

enum class ContactType(val type: String) {
    NUMBER("number"), TEXT("text"), URL("url"), PICKUP("pickup"), GROUP("group");

    companion object {
        fun fromType(type: String): ContactType {
            return entries.firstOrNull { it.type == type } ?: NUMBER
        }
    }
}
