/*
 * Backs a call-flow settings screen by loading call flows and phone numbers from their services,
 * keeping a search-filtered, sorted copy of the call flows, and sending update requests. The init
 * block joins the raw call-flow list with the search query, so a change to either one rebuilds
 * filteredCallFlows. Each load or update runs in viewModelScope and sets the inherited loading
 * flag while it runs. Failures, and the outcome of each update, go out on the inherited alert
 * stream.
 */
package be.nordeno.cloudcall.main.ui.viewmodels

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import be.nordeno.cloudcall.connectivity.ConnectivityChangeInfo
import be.nordeno.cloudcall.data.api.response.ApiSuccess
import be.nordeno.cloudcall.data.api.response.CallFlow
import be.nordeno.cloudcall.data.api.response.CallFlowsResponse
import be.nordeno.cloudcall.data.api.response.PhoneNumber
import be.nordeno.cloudcall.data.api.response.PhoneNumbersResponse
import be.nordeno.cloudcall.data.result.Result
import be.nordeno.cloudcall.data.services.CallFlowsService
import be.nordeno.cloudcall.data.services.PhoneNumbersService
import be.nordeno.cloudcall.main.ui.fragments.CallFlowsFragmentArgs
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class CallFlowsViewModel @Inject constructor(
    private val callFlowsService: CallFlowsService,
    private val phoneNumbersService: PhoneNumbersService,
    connectivityChangeInfo: ConnectivityChangeInfo,
    savedStateHandle: SavedStateHandle
) : BaseSettingsViewModel(connectivityChangeInfo) {

    private val _callFlows = MutableStateFlow<List<CallFlow>>(emptyList())
    private val _filteredCallFlows = MutableStateFlow<List<CallFlow>>(emptyList())
    private val _searchQuery = MutableStateFlow("")
    val filteredCallFlows: StateFlow<List<CallFlow>> get() = _filteredCallFlows
    val callFlows: StateFlow<List<CallFlow>> get() = _callFlows

    private val _phoneNumbers = MutableStateFlow<List<PhoneNumber>>(emptyList())
    val phoneNumbers: StateFlow<List<PhoneNumber>> get() = _phoneNumbers

    private val _selectedCallFlow = MutableStateFlow<CallFlow?>(null)
    val selectedCallFlow: StateFlow<CallFlow?> get() = _selectedCallFlow

    /**
     * Both ids are read from the navigation arguments in the saved state, and phonenumberId is the
     * number that updatePhoneNumber changes.
     */
    val phonenumberId = CallFlowsFragmentArgs.fromSavedStateHandle(savedStateHandle).phonenumberId
    val activeCallflowId = CallFlowsFragmentArgs.fromSavedStateHandle(savedStateHandle).activeCallflowId

    private val _updatePhonenumber = MutableStateFlow(false)
    val updatePhonenumber: StateFlow<Boolean> get() = _updatePhonenumber

    private val _updateCallFlow = MutableStateFlow(false)
    val updateCallFlow: StateFlow<Boolean> get() = _updateCallFlow

    init {
        // Filter by search query on name or forward number, then sort by trimmed lowercase name
        viewModelScope.launch {
            // Both source flows start with a value, so combine emits at once with an empty list.
            // Example: the query "ab" keeps a flow named "Lab" and also one whose forward number
            // contains "ab".
            combine(_callFlows, _searchQuery) { callflows, query ->
                if (query.isNotEmpty()) {
                    callflows.filter { callflow ->
                        callflow.callFlow.contains(query, ignoreCase = true) ||
                                callflow.forwardNumber.contains(query, ignoreCase = true)
                    }
                } else {
                    callflows
                }
            }.collect { filteredCallFlows ->
                _filteredCallFlows.value = filteredCallFlows.sortedBy { it.callFlow.trim().lowercase() }
            }
        }
    }

    fun selectCallFlow(callFlow: CallFlow) {
        _selectedCallFlow.value = callFlow
    }

    fun getCallFlows() {
        viewModelScope.launch {
            mutableLoading.update { true }

            when (val result = callFlowsService.getCallFlows()) {
                is Result.Success<*> -> _callFlows.update { (result.successData as CallFlowsResponse).callFlows }
                is Result.Failure -> mutableAlert.emit(result.errorData.message)
            }

            // The flag is cleared after either branch, so a failed load does not leave the screen
            // in its loading state.
            mutableLoading.update { false }
        }
    }

    fun getPhoneNumberList() {
        viewModelScope.launch {
            mutableLoading.update { true }

            when (val result = phoneNumbersService.getPhoneNumbers()) {
                is Result.Success<*> -> _phoneNumbers.update { (result.successData as PhoneNumbersResponse).phoneNumbers }
                is Result.Failure -> mutableAlert.emit(result.errorData.message)
            }

            mutableLoading.update { false }
        }
    }

    fun updatePhoneNumber(callFlowId: Int, wait: Int) {
        // The launched coroutine is stored in the inherited job property.
        job = (viewModelScope.launch {
            mutableLoading.update { true }

            val message = when (val result = callFlowsService.updatePhoneNumber(phonenumberId, callFlowId, wait)) {
                is Result.Success<*> -> {
                    // The flag goes true on success, and the same coroutine sets it back to false
                    // before the alert is sent. A collector sees true only if it runs between
                    // those two updates, because StateFlow keeps just the latest value.
                    _updatePhonenumber.update { true }
                    (result.successData as ApiSuccess).message
                }
                is Result.Failure -> result.errorData.message
            }

            _updatePhonenumber.update { false }
            mutableLoading.update { false }
            // The alert goes out last, after loading is cleared. It carries the ApiSuccess message
            // on success or the error message on failure.
            mutableAlert.emit(message)
        })
    }

    fun updateCallFlow(callFlowId: Int, numberInput: String) {
        job = (viewModelScope.launch {
            mutableLoading.update { true }

            val message = when (val result = callFlowsService.updateCallFlow(callFlowId, numberInput)) {
                is Result.Success<*> -> {
                    // This uses the same pulse as _updatePhonenumber: true on success, then false
                    // again at the end of this coroutine.
                    _updateCallFlow.update { true }
                    (result.successData as ApiSuccess).message
                }
                is Result.Failure -> result.errorData.message
            }

            _updateCallFlow.update { false }
            mutableLoading.update { false }
            mutableAlert.emit(message)
        })
    }

    fun onSearchQueryChanged(query: String) {
        // The new value is fed into the combine in init, which filters and sorts the current call
        // flows again.
        _searchQuery.value = query
    }
}
