/*
 * Base for settings screens that run a single cancellable background job.
 */
package be.nordeno.cloudcall.main.ui.viewmodels

import be.nordeno.cloudcall.common.viewmodels.BaseViewModel
import be.nordeno.cloudcall.connectivity.ConnectivityChangeInfo

import kotlinx.coroutines.Job

open class BaseSettingsViewModel(connectivityChangeInfo: ConnectivityChangeInfo) :
    BaseViewModel(connectivityChangeInfo = connectivityChangeInfo) {
    protected var job: Job? = null
    /**
     * Clears the loading flag first, because a job cancelled while suspended skips its own reset.
     */
    fun cancelJob() {
        mutableLoading.value = false
        job?.cancel()
    }
}
