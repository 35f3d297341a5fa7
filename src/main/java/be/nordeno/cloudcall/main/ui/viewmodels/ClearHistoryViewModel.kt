/*
 * Deletes all call logs: deleteAllHistory returns at once, and the repository deletion runs in
 * viewModelScope, so it is cancelled if the ViewModel is cleared.
 */
package be.nordeno.cloudcall.main.ui.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import be.nordeno.cloudcall.domain.repository.CallLogsRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class ClearHistoryViewModel @Inject constructor(private val callLogsRepository: CallLogsRepository) : ViewModel() {

    fun deleteAllHistory() {
        viewModelScope.launch {
            callLogsRepository.deleteCallLogs()
        }
    }
}
