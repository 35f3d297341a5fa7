/*
 * Loads phone numbers from PhoneNumbersService and keeps a search-filtered copy in step with them.
 * getPhoneNumberList writes the full list and onSearchQueryChanged writes the query. A collector
 * started in init recombines the two into filteredPhoneNumbers whenever either one changes.
 */
package be.nordeno.cloudcall.main.ui.viewmodels

import androidx.lifecycle.viewModelScope
import be.nordeno.cloudcall.connectivity.ConnectivityChangeInfo
import be.nordeno.cloudcall.data.api.response.PhoneNumber
import be.nordeno.cloudcall.data.result.Result
import be.nordeno.cloudcall.data.services.PhoneNumbersService
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class PhoneNumbersViewModel @Inject constructor(
    private val phoneNumbersService: PhoneNumbersService,
    connectivityChangeInfo: ConnectivityChangeInfo,
) : BaseSettingsViewModel(connectivityChangeInfo) {

    private val _phoneNumbers = MutableStateFlow<List<PhoneNumber>>(emptyList())
    private val _filteredPhoneNumbers = MutableStateFlow<List<PhoneNumber>>(emptyList())
    private val _searchQuery = MutableStateFlow("")

    val filteredPhoneNumbers: StateFlow<List<PhoneNumber>> = _filteredPhoneNumbers
    val phoneNumbers: StateFlow<List<PhoneNumber>> = _phoneNumbers

    init {
        viewModelScope.launch {
            // combine runs again on every new list or query, so the filtered list refreshes both
            // after a reload and while the user types.
            combine(_phoneNumbers, _searchQuery) { numbers, query ->
                if (query.isEmpty()) {
                    numbers
                } else {
                    numbers.filter {
                        // A number is kept if its alias or its number contains the query, ignoring
                        // case; for example, query "off" keeps alias "Office".
                        it.alias.contains(query, ignoreCase = true) || it.phoneNumber.contains(query, ignoreCase = true)
                    }
                }
            }.collect {
                _filteredPhoneNumbers.value = it
            }
        }
    }

    fun getPhoneNumberList() {
        viewModelScope.launch {
            mutableLoading.update { true }
            when (val getPhoneNumbersResult = phoneNumbersService.getPhoneNumbers()) {
                is Result.Success -> {
                    _phoneNumbers.update {
                        getPhoneNumbersResult.successData.phoneNumbers
                    }
                }

                is Result.Failure -> {
                    // On failure the current list stays as it was, and only the error message is
                    // emitted.
                    mutableAlert.emit(getPhoneNumbersResult.errorData.message)
                }
            }
            // Runs after either branch, so loading ends whether the call succeeded or failed.
            mutableLoading.update { false }
        }
    }

    fun onSearchQueryChanged(query: String) {
        _searchQuery.value = query
    }
}
