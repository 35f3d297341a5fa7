/*
 * Forwards contact screen tab actions to the shared TabHandlerService, where the tab state lives.
 */
package be.nordeno.cloudcall.main.ui.viewmodels

import androidx.lifecycle.ViewModel
import be.nordeno.cloudcall.data.services.TabHandlerService
import javax.inject.Inject

class MainContactsViewModel @Inject constructor(
    private val tabHandler: TabHandlerService,
) : ViewModel() {

    fun setIsContactPicker(picker: Boolean) {
        tabHandler.setIsContactPicker(picker)
    }

    fun setSelectedTabPosition(position: Int) {
        tabHandler.setSelectedTabPosition(position)
    }

    /**
     * Returns the current value of the selection flow at call time.
     */
    fun getTabPosition(): Int {
        return tabHandler.getCurrentTabSelectionPositionFlow().value
    }
}
