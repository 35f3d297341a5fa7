/*
 * Holds state shared by view models: an alert stream, a loading flag, and connectivity hooks that
 * are null when no connectivity info is given.
 */
package be.nordeno.cloudcall.common.viewmodels

import androidx.lifecycle.ViewModel

import be.nordeno.cloudcall.connectivity.ConnectivityChangeInfo

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

open class BaseViewModel(private val connectivityChangeInfo: ConnectivityChangeInfo? = null) : ViewModel() {

    /**
     * The alert stream has no replay, so alerts emitted while nothing collects are lost.
     */
    protected val mutableAlert = MutableSharedFlow<String?>()
    val alert = mutableAlert.asSharedFlow()

    val mutableLoading = MutableStateFlow(false)
    val loading = mutableLoading.asStateFlow()

    val connectivityChangeFlow = connectivityChangeInfo?.connectivityChangeFlow

    fun showConnectivityAlert() = connectivityChangeInfo?.showConnectivityAlert(true)
}
