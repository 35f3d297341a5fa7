/*
 * Defines favorite storage: the observe and query methods return Flows of Favorite, and every
 * change is a suspend call.
 */
package be.nordeno.cloudcall.domain.repository

import be.nordeno.cloudcall.data.db.entity.Favorite
import kotlinx.coroutines.flow.Flow

interface FavoritesRepository {
    fun observeFavorites(): Flow<List<Favorite>>
    fun observeFavorite(id: Int): Flow<Favorite>
    suspend fun deleteFavorites()
    fun queryFavorite(query: String): Flow<List<Favorite>>
    suspend fun deleteFavoriteById(id: Int)
    /**
     * Deletes by phone number rather than by the Int id that deleteFavoriteById takes.
     */
    suspend fun deleteFavoriteByNumber(number: String)
    suspend fun saveFavorite(favorite: Favorite)
    suspend fun saveFavorites(favorites: List<Favorite>)
    suspend fun orderedFavorites(favorites: List<Favorite>)
    fun getFavoritesByContactId(contactId: String): Flow<List<Favorite>>
}
