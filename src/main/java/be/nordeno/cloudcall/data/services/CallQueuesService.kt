/*
 * Reads and updates call queues through CallQueuesApi, wrapping each call in executeApi from
 * BaseService so that callers receive a Result.
 */
package be.nordeno.cloudcall.data.services

import be.nordeno.cloudcall.data.api.CallQueuesApi
import be.nordeno.cloudcall.data.api.request.CallQueueRequest
import be.nordeno.cloudcall.data.api.response.ApiSuccess
import be.nordeno.cloudcall.data.api.response.CallQueues
import be.nordeno.cloudcall.data.result.Result

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class CallQueuesService @Inject constructor(
    private val callQueuesApi: CallQueuesApi
) : BaseService() {

    suspend fun getCallQueues(): Result<CallQueues> {
        return executeApi { callQueuesApi.getCallQueue() }
    }

    suspend fun updateCallQueue(queue: Int, status: Int): Result<ApiSuccess> {
        // The queue and status go into CallQueueRequest by position, in that order, so the
        // constructor must match.
        val data = CallQueueRequest(queue, status)
        return executeApi { callQueuesApi.updateCallQueue(data) }
    }

}
