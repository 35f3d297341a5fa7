package be.nordeno.cloudcall.data.api.response

/**
 * A phone-book group of a [Contact], stored as a ContactGroupEntity.
 */
data class ContactGroup(
    val label: String,
    val description: String
)
