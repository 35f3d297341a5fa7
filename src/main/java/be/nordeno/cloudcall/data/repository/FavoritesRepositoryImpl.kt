/*
 * Passes favorites operations straight to FavoriteDao, with writes and deletes as suspend calls
 * and reads returned as the DAO gives them. Reordering clears the table and inserts the given
 * list, so the stored order depends on the ids the caller assigned.
 */
package be.nordeno.cloudcall.data.repository

import be.nordeno.cloudcall.data.db.dao.FavoriteDao
import be.nordeno.cloudcall.data.db.entity.Favorite
import be.nordeno.cloudcall.domain.repository.FavoritesRepository
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class FavoritesRepositoryImpl
@Inject
constructor(private val favoriteDao: FavoriteDao) : FavoritesRepository {
    override suspend fun deleteFavorites() {
        favoriteDao.deleteFavorites()
    }

    override suspend fun saveFavorites(favorites: List<Favorite>) {
        favoriteDao.insertAll(favorites)
    }

    override suspend fun saveFavorite(favorite: Favorite) {
        favoriteDao.insert(favorite)
    }

    // The favorites carry their new order in their ids (1..n); the stored rows are replaced, as
    // insertAll skips ids already stored.
    override suspend fun orderedFavorites(favorites: List<Favorite>) {
        // If the given list is empty, the table ends up empty.
        favoriteDao.deleteFavorites()
        favoriteDao.insertAll(favorites)
    }

    override suspend fun deleteFavoriteById(id: Int) {
        favoriteDao.deleteFavorite(id)
    }

    override suspend fun deleteFavoriteByNumber(number: String) {
        favoriteDao.deleteFavoriteByNumber(number)
    }

    // Wraps the query in % on both sides, so "jo" becomes "%jo%".
    override fun queryFavorite(query: String) = favoriteDao.queryFavorite("%$query%")

    override fun observeFavorites() = favoriteDao.getFavorites()

    override fun observeFavorite(id: Int) = favoriteDao.getFavorite(id)

    override fun getFavoritesByContactId(contactId: String) = favoriteDao.getFavoritesByContactId(contactId)
}
