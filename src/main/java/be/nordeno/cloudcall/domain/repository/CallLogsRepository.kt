/*
 * Defines call log access: reads return Flows of CallEntity, while writes and deletes are suspend
 * functions that must be called from a coroutine.
 */
package be.nordeno.cloudcall.domain.repository

import be.nordeno.cloudcall.data.db.entity.CallEntity
import be.nordeno.cloudcall.domain.models.Source
import kotlinx.coroutines.flow.Flow

interface CallLogsRepository {

    fun queryCallLogs(query: String): Flow<List<CallEntity>>

    fun getCallLog(callId: String): Flow<CallEntity>

    fun getCallLogs(): Flow<List<CallEntity>>

    fun getMissedCalls(): Flow<List<CallEntity>>

    suspend fun saveCallLog(callEntity: CallEntity)

    suspend fun saveCallLogs(callEntities: List<CallEntity>)

    suspend fun updateCallLog(callEntity: CallEntity)

    /**
     * Takes a name, a number and a Source rather than a CallEntity.
     */
    suspend fun saveLegacyCallLog(name: String, number: String, source: Source)
    suspend fun deleteCallLog(callId: String)
    suspend fun deleteCallLogs()

    suspend fun setMissedSeen()
}
