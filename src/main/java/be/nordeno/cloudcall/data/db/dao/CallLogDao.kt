/*
 * Reads and writes rows of call_table. Writes are suspend calls, while reads return Flows that
 * Room emits again whenever the table changes.
 */
package be.nordeno.cloudcall.data.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import be.nordeno.cloudcall.data.db.entity.CallEntity

import kotlinx.coroutines.flow.Flow

/**
 * A Room Dao for retrieving a [CallEntity] from the database.
 */
@Dao
interface CallLogDao {

    /**
     * IGNORE keeps the existing row when the callId is already stored, so inserting a known call
     * again does not overwrite it.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(call: CallEntity)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertAll(calls: List<CallEntity>)

    /**
     * Finds the stored row by callId and replaces all of its columns. If no row has that id,
     * nothing changes.
     */
    @Update
    suspend fun update(call: CallEntity)

    @Query("""
        UPDATE call_table
        SET seen = 1
        WHERE status = 'CALL_MISSED'
    """)
    suspend fun setMissedSeen()

    @Query("DELETE FROM call_table WHERE callId = :callId")
    suspend fun deleteCall(callId: String)

    @Query("DELETE FROM call_table")
    suspend fun deleteCalls()

    @Query(
        """
        SELECT * 
        FROM call_table
        ORDER BY timeCreated DESC
        """
    )
    fun getCalls(): Flow<List<CallEntity>>

    @Query("""
        SELECT * 
        FROM call_table
        WHERE status = 'CALL_MISSED'
    """)
    fun getMissedCalls(): Flow<List<CallEntity>>

    @Query("""
        SELECT * 
        FROM call_table
        WHERE callId = :callId
    """)
    fun getCall(callId: String): Flow<CallEntity>

    /**
     * The caller supplies the wildcards. For example, "%32%" matches any number or name containing
     * 32, and the newest calls come first.
     */
    @Query("""
        SELECT *
        FROM call_table
        WHERE number LIKE :query
        OR name LIKE :query
        ORDER BY timeCreated DESC
        """)
    fun queryCallLogs(query: String): Flow<List<CallEntity>>
}
