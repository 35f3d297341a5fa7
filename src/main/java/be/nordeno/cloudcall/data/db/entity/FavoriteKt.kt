/*
 * Builds a favorite's display name, adding the prefix in front only when it is non-null.
 */
@file:JvmName("FavoriteKt")

package be.nordeno.cloudcall.data.db.entity

fun Favorite.displayNameWithPrefix(): String {
    val name = displayName()
    return if (prefix != null) "$prefix $name" else name
}

fun Favorite.displayName(): String = "$firstName $lastName"
