/*
 * Maps the call-log repository onto CallLogDao, mostly by passing suspend writes and read flows
 * straight through. The missed-call list is built by filtering the DAO's call flow, and
 * setMissedSeen reads one snapshot of that list and writes each row back with seen set to 1.
 * saveLegacyCallLog builds a new outgoing entry with a random id and the current time before
 * inserting it.
 */
package be.nordeno.cloudcall.data.repository

import be.nordeno.cloudcall.data.db.dao.CallLogDao
import be.nordeno.cloudcall.data.db.entity.CallEntity
import be.nordeno.cloudcall.data.sip.CallStatus
import be.nordeno.cloudcall.data.sip.CallType
import be.nordeno.cloudcall.data.sip.isMissed
import be.nordeno.cloudcall.domain.models.Source
import be.nordeno.cloudcall.domain.repository.CallLogsRepository
import java.util.Date
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class CallLogsRepositoryImpl
@Inject
constructor(private val callLogDao: CallLogDao) : CallLogsRepository {
    override suspend fun deleteCallLogs() {
        callLogDao.deleteCalls()
    }

    override suspend fun saveCallLogs(callEntities: List<CallEntity>) {
        callLogDao.insertAll(callEntities)
    }

    override suspend fun saveCallLog(callEntity: CallEntity) {
        callLogDao.insert(callEntity)
    }

    override suspend fun updateCallLog(callEntity: CallEntity) {
        callLogDao.update(callEntity)
    }

    override suspend fun deleteCallLog(callId: String) {
        callLogDao.deleteCall(callId)
    }

    // the badge counts the missed calls not yet seen in History (statuses are stored as ordinals)
    override fun getMissedCalls() = callLogDao.getCalls().map { calls -> calls.filter { it.status.isMissed() && it.seen == 0 } }

    override fun getCallLogs() = callLogDao.getCalls()

    override fun getCallLog(callId: String) = callLogDao.getCall(callId)

    // Wraps the query in % on both sides, so "ann" is sent as "%ann%" and matches text containing
    // it anywhere.
    override fun queryCallLogs(query: String) = callLogDao.queryCallLogs("%$query%")

    override suspend fun setMissedSeen() {
        // Taking only the first emission lets this call return instead of collecting forever; each
        // unseen missed call is then updated one row at a time.
        getMissedCalls().first().forEach { callLogDao.update(it.copy(seen = 1)) }
    }

    override suspend fun saveLegacyCallLog(
        name: String,
        number: String,
        source: Source,
    ) {
        val callId = UUID.randomUUID().toString()
        // One Date supplies both the millisecond value and the date field, so the two always
        // agree.
        val callDate = Date()
        val callLog =
            CallEntity(
                callId,
                callDate.time,
                name,
                number,
                callDate,
                null,
                0.0,
                CallStatus.INITIATED,
                CallType.OUTGOING,
                source,
                null,
                1,
            )
        callLogDao.insert(callLog)
    }
}
