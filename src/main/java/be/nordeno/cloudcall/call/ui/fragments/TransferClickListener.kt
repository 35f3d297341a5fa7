/*
 * Opens the transfer dialog, passing the view model's isAttTransferring() as showTransferNow.
 */
package be.nordeno.cloudcall.call.ui.fragments

import android.view.View

internal class TransferClickListener(
    private val fragment: CallFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.showTransferCallDialog(showTransferNow = fragment.viewModel.isAttTransferring())
    }
}
