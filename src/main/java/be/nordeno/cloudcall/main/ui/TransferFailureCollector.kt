/*
 * Reacts only to false flags, showing the message_transfer_has_failed string on the activity; true
 * values are ignored.
 */
package be.nordeno.cloudcall.main.ui

import be.nordeno.cloudcall.R
import be.nordeno.cloudcall.util.showMessage
import kotlinx.coroutines.flow.FlowCollector

internal class TransferFailureCollector(
    private val activity: MainActivity
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (!value) {
            activity.showMessage(activity.getString(R.string.message_transfer_has_failed))
        }
    }
}
