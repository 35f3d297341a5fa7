/*
 * Holds a contact whose phone numbers, labels, values and types are parallel lists read by the
 * same position, and turns one chosen entry into a Favorite.
 */
package be.nordeno.cloudcall.domain.models

import be.nordeno.cloudcall.data.db.entity.Favorite

@Suppress("PROPERTY_NAME", "PropertyName")
data class Contact(

    val id: String,

    val firstName: String,
    val lastName: String,

    val prefix: String? = null,

    val photoUri: String? = null,

    val phoneNumbers: List<String?>,
    val labels: List<String>,
    val value: List<String>,
    val type: List<String>,

    val source: Source = Source.Native,

    val groupLabels: List<String> =  emptyList(),
    val groupDescriptions: List<String> = emptyList()

) {

    /**
     * pos must be a valid index into phoneNumbers and labels, and its number must be non-null, or
     * this throws; a missing value or type becomes an empty string, and the number is stored both
     * cleaned and raw.
     */
    fun toFavorite(pos: Int): Favorite = Favorite(
        0, id, firstName, lastName, prefix, phoneNumbers[pos]!!.let{
            it.cleanedPhoneNumber()
        }, phoneNumbers[pos]!!,labels[pos], value.getOrNull(pos)?:"",
        type?.getOrNull(pos)?:"",
        photoUri, source)

}
