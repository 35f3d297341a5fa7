/*
 * Loads the PBX list from PbxService into a state flow and saves edits back through it. Each
 * successful update patches the edited PBX and its statuses locally, swaps it into the list at the
 * caller's position, and also publishes it as the current PBX, so the list is not fetched again.
 * The loading flag, the alert flow and the job field all come from BaseSettingsViewModel. Each
 * update sets loading, calls the service, then clears loading and emits the resulting message.
 */
package be.nordeno.cloudcall.main.ui.viewmodels

import androidx.lifecycle.viewModelScope
import be.nordeno.cloudcall.connectivity.ConnectivityChangeInfo
import be.nordeno.cloudcall.data.api.response.Pbx
import be.nordeno.cloudcall.data.result.Result
import be.nordeno.cloudcall.data.services.PbxService
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class PbxViewModel @Inject constructor(
    private val pbxService: PbxService,
    connectivityChangeInfo: ConnectivityChangeInfo,
) : BaseSettingsViewModel(connectivityChangeInfo) {

    /**
     * Filled only by getPbxList; update methods replace single entries by index.
     */
    private val _pbxes = MutableStateFlow<List<Pbx>>(emptyList())
    val pbxes: StateFlow<List<Pbx>> = _pbxes.asStateFlow()

    /**
     * Holds the PBX most recently updated successfully; it stays null until one update succeeds.
     */
    private val _pbx = MutableStateFlow<Pbx?>(null)
    val pbx: StateFlow<Pbx?> = _pbx.asStateFlow()

    fun getPbxList() {
        viewModelScope.launch {
            mutableLoading.value = true
            // On success the whole list is replaced. On failure the previous list is kept and only
            // the error message is alerted.
            when (val result = pbxService.getPbxSettings()) {
                is Result.Success -> {
                    _pbxes.value = result.successData.pbxes
                }
                is Result.Failure -> {
                    mutableAlert.emit(result.errorData.message)
                }
            }
            mutableLoading.value = false
        }
    }

    fun updatePbx(pbx: Pbx, position: Int, number: String, activeStatus: Int, standByNumber: String?) {
        // The launched coroutine is stored in job, replacing any earlier value. A success message,
        // a failure message or null is emitted as the alert after loading is cleared.
        job = (viewModelScope.launch {
            mutableLoading.value = true
            var message: String? = null
            when (val result = pbxService.updatePbx(pbx.id, number, activeStatus, standByNumber.orEmpty())) {
                is Result.Success -> {
                    message = result.successData.message
                    // For statuses (300, tooltip 1), (100, tooltip 2) and (300, tooltip 2), with
                    // number "10" and no standby, the input values become "", "10" and "10"; other
                    // statuses keep their own.
                    val statuses = pbx.statuses.map {
                        if(it.value == 300 || it.tooltip == 2){
                            // Tooltip 2 takes precedence when a status matches both tests. A
                            // status that matches only value 300 takes the standby number as
                            // sent to the server, empty when none was given.
                            val newNumber = if(it.tooltip == 2) number else standByNumber.orEmpty()
                            it.copy(inputValue = newNumber)
                        }else{
                            it
                        }
                    }
                    val newPbx = pbx.copy(numberInput = number, activeStatus = activeStatus, statuses = statuses)
                    // Position must index the current list, or the set throws. If the list changed
                    // since the caller read it, the entry at that index is overwritten with this
                    // PBX.
                    val pbxes = _pbxes.value.toMutableList()
                    pbxes[position] = newPbx
                    _pbxes.emit(pbxes)
                    _pbx.value = newPbx
                }
                is Result.Failure -> {
                    message = result.errorData.message
                }
            }
            mutableLoading.value = false
            mutableAlert.emit(message)
        })
    }

    fun updateStandBy(number: String, pbx: Pbx, position: Int) {
        job = (viewModelScope.launch {
            mutableLoading.value = true
            var message: String? = null
            // Only statuses with value 300 change; numberInput and activeStatus stay as they were.
            when(val result = pbxService.updateStandBy(number, pbx.id)){
                is Result.Success -> {
                    message = result.successData.message
                    val statuses = pbx.statuses.map {
                        if(it.value == 300){
                            it.copy(inputValue = number)
                        }else{
                            it
                        }
                    }
                    val newPbx = pbx.copy(statuses = statuses)
                    val pbxes = _pbxes.value.toMutableList()
                    pbxes[position] = newPbx
                    _pbxes.emit(pbxes)
                    _pbx.value = newPbx
                }
                is Result.Failure -> {
                    message = result.errorData.message
                }
            }
            mutableLoading.value = false
            mutableAlert.emit(message)
        })
    }

    fun updateInbound(pbx: Pbx, number: String, position: Int, activeStatus: Int) {
        job = (viewModelScope.launch {
            mutableLoading.value = true
            var message: String? = null
            // Only statuses with tooltip 2 take the new number. The PBX's numberInput is not
            // changed here, unlike in updatePbx.
            when(val result = pbxService.updateInbound(number, pbx.id, activeStatus)){
                is Result.Success -> {
                    message = result.successData.message
                    val statuses = pbx.statuses.map {
                        if(it.tooltip == 2){
                            it.copy(inputValue = number)
                        }else{
                            it
                        }
                    }
                    val newPbx = pbx.copy(activeStatus = activeStatus, statuses = statuses)
                    val pbxes = _pbxes.value.toMutableList()
                    pbxes[position] = newPbx
                    _pbxes.emit(pbxes)
                    _pbx.value = newPbx
                }
                is Result.Failure -> {
                    message = result.errorData.message
                }
            }
            mutableLoading.value = false
            mutableAlert.emit(message)
        })
    }
}
