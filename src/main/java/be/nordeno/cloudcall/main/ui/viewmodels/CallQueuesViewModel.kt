/*
 * Holds a state flow of call queues fetched from CallQueuesService and sends per-queue updates.
 * Progress shows through the inherited loading flag and outcomes through the alert flow.
 * getCallQueues fills the list, and updateCallQueue patches it locally instead of fetching it
 * again.
 */
package be.nordeno.cloudcall.main.ui.viewmodels

import androidx.lifecycle.viewModelScope

import be.nordeno.cloudcall.connectivity.ConnectivityChangeInfo
import be.nordeno.cloudcall.data.api.response.Queue
import be.nordeno.cloudcall.data.result.Result
import be.nordeno.cloudcall.data.services.CallQueuesService

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class CallQueuesViewModel @Inject constructor(
    private val callQueuesService: CallQueuesService,
    connectivityChangeInfo: ConnectivityChangeInfo
) : BaseSettingsViewModel(connectivityChangeInfo = connectivityChangeInfo) {

    private val _callQueues = MutableStateFlow(emptyList<Queue>())
    val callQueues: StateFlow<List<Queue>> = _callQueues.asStateFlow()

    fun updateCallQueue(queue: Queue) {
        // Kept in job so that cancelJob can stop it. A later call overwrites the reference, so
        // only the newest update can be cancelled.
        job = viewModelScope.launch {
            mutableLoading.value = true
            // Sends the queue's status as passed in. The local list changes only afterwards, and
            // only on success.
            val result = callQueuesService.updateCallQueue(queue.queue, queue.status)
            val message = when (result) {
                is Result.Success -> {
                    // Toggle the status of the updated queue locally
                    _callQueues.value = _callQueues.value.map {
                        if (queue.queue == it.queue) {
                            // Every entry with a matching queue id flips. Status 1 becomes 0, and
                            // any other value becomes 1.
                            it.copy(status = if (it.status == 1) 0 else 1)
                        } else {
                            it
                        }
                    }
                    result.successData.message
                }
                is Result.Failure -> result.errorData.message
            }
            mutableLoading.value = false
            // An alert is emitted for both success and failure, after loading has been cleared.
            mutableAlert.emit(message)
        }
    }

    fun getCallQueues() {
        viewModelScope.launch {
            mutableLoading.value = true
            when (val result = callQueuesService.getCallQueues()) {
                is Result.Success -> {
                    val callQueues = result.successData
                    // Replaces the whole list. On failure the previous list stays and only an
                    // alert is shown.
                    _callQueues.value = callQueues.queues
                }
                is Result.Failure -> mutableAlert.emit(result.errorData.message)
            }
            mutableLoading.value = false
        }
    }

}
