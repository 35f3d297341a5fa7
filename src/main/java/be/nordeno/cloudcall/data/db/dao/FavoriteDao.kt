/*
 * Stores and reads favorites_table rows, and list reads are ordered by ascending sort_order.
 * Inserts skip rows whose key already exists, and reads are Flows that emit again after any change
 * to the table.
 */
package be.nordeno.cloudcall.data.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import be.nordeno.cloudcall.data.db.entity.Favorite

import kotlinx.coroutines.flow.Flow

@Dao
interface FavoriteDao {

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(favorite: Favorite)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertAll(chats: List<Favorite>)

    @Query("""
        SELECT *
        FROM favorites_table
        WHERE contact_id = :contactId
        ORDER BY sort_order ASC
    """)
    fun getFavoritesByContactId(contactId: String): Flow<List<Favorite>>

    @Query("""
        SELECT * 
        FROM favorites_table
        WHERE id = :id
    """)
    fun getFavorite(id: Int): Flow<Favorite>

    @Query("""
        SELECT * 
        FROM favorites_table
        ORDER BY sort_order ASC
    """)
    fun getFavorites(): Flow<List<Favorite>>

    /**
     * The query must carry its own LIKE wildcards. For example, "jo%" matches names starting with
     * jo, ignoring case for ASCII letters.
     */
    @Query("""
        SELECT *
        FROM favorites_table
        WHERE name LIKE :query
        ORDER BY sort_order ASC
    """)
    fun queryFavorite(query: String): Flow<List<Favorite>>

    @Query("DELETE FROM favorites_table WHERE id = :id")
    suspend fun deleteFavorite(id: Int)

    /**
     * Removes every favorite row with exactly this phone_number, so several rows for one number
     * are all deleted.
     */
    @Query("DELETE FROM favorites_table WHERE phone_number = :number")
    suspend fun deleteFavoriteByNumber(number: String)

    @Query("DELETE FROM favorites_table")
    suspend fun deleteFavorites()
}
