/*
 * Contact model with phone numbers and optional groups. When the groups are not passed,
 * contact_groups defaults to null.
 */
package be.nordeno.cloudcall.data.api.response

import com.squareup.moshi.Json

data class Contact(
    val id: String,
    val name: String,
    val numbers: List<Number>,
    @Json(name = "contact_groups")
    val contactGroups: List<ContactGroup>? = null
) {
    init {
        // Construction throws IllegalArgumentException for an empty or whitespace-only id, such as
        // " ".
        require(id.isNotBlank()) { "Contact ID cannot be blank" }
    }
}
