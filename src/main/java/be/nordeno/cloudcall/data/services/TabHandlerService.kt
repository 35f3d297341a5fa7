/*
 * Keeps two separate selected-tab positions, one for the contact picker and one for the normal tab
 * layout, each a StateFlow starting at -1 for no selection. The isContactPicker switch decides
 * which flow reads and writes use, so setIsContactPicker must come before fetching the flow or
 * setting a position. clearSelectedTab resets both flows and returns to non-picker mode.
 */
package be.nordeno.cloudcall.data.services

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * This service is used to handle the selected tab position in the tab layout.
 */
@Singleton
class TabHandlerService @Inject constructor() {

    companion object {
        private const val NO_SELECTION = -1
    }

    private val _currentSelectedTabPosition: MutableStateFlow<Int> =
        MutableStateFlow(NO_SELECTION)

    private val _currentSelectedPickerTabPosition: MutableStateFlow<Int> =
        MutableStateFlow(NO_SELECTION)

    private var isContactPicker: Boolean = false

    /**
     * The flow is chosen at call time; collectors keep the flow they received even after the mode
     * changes.
     */
    fun getCurrentTabSelectionPositionFlow(): StateFlow<Int> {
        return if (isContactPicker) _currentSelectedPickerTabPosition.asStateFlow() else _currentSelectedTabPosition.asStateFlow()
    }

    fun setIsContactPicker(isPicker: Boolean) {
        isContactPicker = isPicker
    }

    fun setSelectedTabPosition(position: Int) {
        if (isContactPicker) {
            _currentSelectedPickerTabPosition.update { position }
        } else {
            if (!isContactPicker) {
                _currentSelectedTabPosition.update { position }
            }
        }
    }

    fun clearSelectedTab() {
        isContactPicker = false
        _currentSelectedTabPosition.update { NO_SELECTION }
        _currentSelectedPickerTabPosition.update { NO_SELECTION }
    }
}
