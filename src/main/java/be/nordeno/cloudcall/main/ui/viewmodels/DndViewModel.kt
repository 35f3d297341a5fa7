/*
 * Keeps a do-not-disturb setting in one of three states (off, on at the server, or only on this
 * device) in step with the server, a locally stored flag and the softphone SIP accounts. The
 * current state starts from the stored preference and is published as a StateFlow, together with a
 * flag for when the server status could not be loaded. A change looks up the (old, new) pair in a
 * transition table, whose action calls the server, toggles the local flag, or both. Only when that
 * action succeeds is the new state stored and published. Fetching lets the local flag win: when it
 * is set the state is ONLY_THIS_DEVICE, otherwise the server's status is used.
 */
package be.nordeno.cloudcall.main.ui.viewmodels

import androidx.lifecycle.viewModelScope
import be.nordeno.cloudcall.connectivity.ConnectivityChangeInfo
import be.nordeno.cloudcall.data.preferences.CloudCallPreferenceService
import be.nordeno.cloudcall.data.result.Result
import be.nordeno.cloudcall.data.services.DndService
import be.nordeno.cloudcall.data.services.SoftphoneSipService
import be.nordeno.cloudcall.util.handleError
import be.nordeno.cloudcall.util.mapToUnit
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class DndViewModel @Inject constructor(
    private val dndService: DndService,
    private val preferenceService: CloudCallPreferenceService,
    private val sipService: SoftphoneSipService,
    private val connectivityChangeInfo: ConnectivityChangeInfo
) : BaseSettingsViewModel(connectivityChangeInfo) {

    /**
     * Seeded from the stored int so observers have a value before any fetch runs.
     */
    private val _dndState = MutableStateFlow(DndState.fromValue(preferenceService.dndStatus))
    val dndState: StateFlow<DndState> = _dndState.asStateFlow()

    private val _showNoRecords = MutableStateFlow(false)
    val showNoRecords: StateFlow<Boolean> = _showNoRecords.asStateFlow()

    // Server update and local DND toggle for each (old state, new state) change
    private val stateTransitions: Map<Pair<DndState, DndState>, suspend () -> Result<Unit>> =
        mapOf(
            DndState.ON to DndState.ONLY_THIS_DEVICE to {
                // Server DND is switched off first, and the local flag is set only after the
                // server accepts, so a failed request changes neither side.
                dndService.updateDnd(DndState.OFF.value).mapToUnit().also { result ->
                    if (result is Result.Success)
                        setDNDEnabled(true)
                }
            },
            DndState.ONLY_THIS_DEVICE to DndState.ON to {
                // Local DND is disabled only if the server turned DND on, so a failed request
                // leaves both sides unchanged.
                dndService.updateDnd(DndState.ON.value).mapToUnit().also { result ->
                    if (result is Result.Success)
                        setDNDEnabled(false)
                }
            },
            DndState.OFF to DndState.ON to {
                dndService.updateDnd(DndState.ON.value).mapToUnit()
            },
            DndState.OFF to DndState.ONLY_THIS_DEVICE to {
                // Local-only transitions make no network call and always report success.
                setDNDEnabled(true)
                Result.Success(Unit)
            },
            DndState.ON to DndState.OFF to {
                dndService.updateDnd(DndState.OFF.value).mapToUnit()
            },
            DndState.ONLY_THIS_DEVICE to DndState.OFF to {
                setDNDEnabled(false)
                Result.Success(Unit)
            },
        )

    fun isInternetConnected() = connectivityChangeInfo.isInternetConnected()

    fun fetchDndState() {
        viewModelScope.launch {
            mutableLoading.emit(true)
            _showNoRecords.emit(false)

            var dndState: DndState? = null
            // When the local flag is set the server is not queried at all.
            if (isDNDEnabled()) {
                dndState = DndState.ONLY_THIS_DEVICE
            } else {
                val result = dndService.getDndStatus()
                if (result is Result.Success) {
                    dndState = DndState.fromValue(result.successData.status)
                } else {
                    // dndState stays null here, so the previously published state is kept while
                    // the no-records view is shown.
                    _showNoRecords.emit(true)
                }
            }

            dndState?.also {
                _dndState.emit(it)
            }
            mutableLoading.emit(false)
        }
    }

    fun changeDndState(newState: DndState) {
        viewModelScope.launch {
            // Returning before loading is raised means a repeated selection causes no loading
            // flicker.
            if (_dndState.value == newState) return@launch

            mutableLoading.update { true }

            val oldDndState = _dndState.value
            // A pair missing from the table counts as success, so only the state changes. For
            // example, OFF to ON sends ON.value to the server, and on success ON.value is written
            // to the preference.
            val result = stateTransitions[oldDndState to newState]?.invoke()
                ?: Result.Success(Unit)

            if (result is Result.Success) {
                preferenceService.dndStatus = newState.value
                _dndState.value = newState
            } else if (result is Result.Failure) {
                handleError(result.errorData)
            }

            // Loading is cleared after both success and failure.
            mutableLoading.update { false }
        }
    }


    fun isDNDEnabled(): Boolean {
        return preferenceService.isDNDEnabled
    }

    private fun setDNDEnabled(isEnable: Boolean) {
        // The early return keeps the SIP accounts from being updated again when the flag has not
        // changed.
        if (preferenceService.isDNDEnabled == isEnable)
            return

        preferenceService.isDNDEnabled = isEnable

        // Each non-null account is handed to the SIP service only in softphone mode, after the new
        // flag has been written.
        if (isCallingModeSoftphone()) {
            for (account in preferenceService.sipAccounts) {
                if (account != null)
                    sipService.setDNDEnabled(account)
            }
        }
    }

    /**
     * Unlike fetchDndState, this always asks the server, though a set local flag still overrides
     * the answer. The returned Job lets a caller wait for it.
     */
    fun getDndStatus(): Job = viewModelScope.launch {
        mutableLoading.emit(true)
        _showNoRecords.emit(false)

        val result = dndService.getDndStatus()
        if (result is Result.Success) {
            val dndState = when {
                isDNDEnabled() -> DndState.ONLY_THIS_DEVICE
                else -> DndState.fromValue(result.successData.status)
            }

            _dndState.value = dndState
        } else {
            _showNoRecords.emit(true)
        }
        mutableLoading.emit(false)
    }

    /**
     * This may differ from dndState, because fetches publish a state without writing it back to
     * preferences.
     */
    fun getPreservedDndStatus(): Int{
        return preferenceService.dndStatus
    }

    fun isCallingModeSoftphone() =
        preferenceService.isCallingModeSoftphone
}
