/*
 * Shows and edits the follow-me setting, which is an on/off status plus a dial number shown either
 * as read-only text or as an editable field. When the view is created it asks the view model to
 * load the setting. Two coroutines tied to the view lifecycle then collect the view model's status
 * and loading flows while the view is at least started. Status emissions fill the container
 * through updateViews, and loading emissions drive the swipe spinner, the progress bar and the
 * empty view. Every change goes through viewModel.updateFollowMe and is skipped while a load is
 * running.
 */
package be.nordeno.cloudcall.main.ui.fragments

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.repeatOnLifecycle
import be.nordeno.cloudcall.R
import be.nordeno.cloudcall.databinding.FragmentFollowMeBinding
import be.nordeno.cloudcall.domain.models.FollowMe
import be.nordeno.cloudcall.main.ui.viewmodels.FollowMeViewModel
import be.nordeno.cloudcall.util.ext.hideKeyboard
import be.nordeno.cloudcall.util.ext.readyForUserInteraction
import be.nordeno.cloudcall.util.showMessage
import be.nordeno.cloudcall.widget.ProgressView
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class FollowMeFragment :
    Hilt_FollowMeFragment<FragmentFollowMeBinding>(
        FragmentFollowMeBinding::inflate
    ) {
    override val viewModel by viewModels<FollowMeViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(requireBinding()) {
            /**
             * get Follow me
             */
            viewModel.getFollowMe()

            /**
             * button change to change number
             */
            btnChange.setOnClickListener {
                editableEnable(true)
                // Enters edit mode and seeds the editable field with the number currently shown.
                number.readyForUserInteraction(
                    phoneNumber.text
                )
            }

            /**
             * button save for saving edited number
             */
            btnSave.setOnClickListener {
                editableEnable(false)
                val newDialNumber = number.text.toString()
                // The static text takes the typed value at once, even when it is empty, before any
                // check runs.
                phoneNumber.text = newDialNumber
                if (newDialNumber.isEmpty()) {
                    requireContext().showMessage(
                        getString(R.string.validate_number_to_dial)
                    )
                } else {
                    // A request is sent only when the text differs from the view model's number,
                    // so saving an unchanged number does nothing.
                    if (viewModel.number != newDialNumber)
                        updateFollowMeState(newDialNumber)
                    number.hideKeyboard()
                }
            }

            /**
             * on view, update status with status on
             */
            onView.setOnClickListener {
                updateFollowMeState(STATE_ON)
            }

            /**
             * off view, update status with status off
             */
            offView.setOnClickListener {
                updateFollowMeState(STATE_OFF)
            }

            /**
             * swipe to refresh latest data
             */
            swipeRefresh.setOnRefreshListener {
                showAlert = true
                viewModel.getFollowMe()
            }

            /**
             * collect follow me status and update complete view
             */
            viewLifecycleOwner.lifecycle.coroutineScope.launch {
                viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // Null emissions are skipped, so the views keep whatever they last showed.
                    viewModel.statusUpdate
                        .collect { updateViews(it ?: return@collect) }
                }
            }

            /**
             * collect loading state and show progress or the empty view
             */
            viewLifecycleOwner.lifecycle.coroutineScope.launch {
                viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.loading.collect {
                        // This line can only switch the swipe spinner off, never on: it stays true
                        // only while loading is true. For example, refreshing true and loading
                        // false gives false.
                        swipeRefresh.isRefreshing = swipeRefresh.isRefreshing && it
                        // The progress bar appears only for loads not started by a swipe, so two
                        // indicators never show together.
                        requireBinding().progressbar.visibility =
                            if (swipeRefresh.isRefreshing.not() && it) View.VISIBLE else View.GONE
                        // The empty view shows only when nothing is loading and the container is
                        // still hidden. Once updateViews has made the container visible, the empty
                        // view stays hidden.
                        noRecordsView.visibility =
                            (if (it || containerView.visibility == View.VISIBLE) View.GONE
                            else View.VISIBLE)
                    }
                }
            }
        }
    }

    private fun updateViews(followMe: FollowMe) {
        // Any status other than STATE_ON selects the off view.
        val isOn = followMe.status == STATE_ON
        with(requireBinding()) {
            containerView.visibility = View.VISIBLE
            noRecordsView.visibility = View.GONE
            onView.updateSelected(isOn)
            offView.updateSelected(isOn.not())
            phoneNumber.text = followMe.number
        }
    }

    /**
     * A status change reuses the view model's number, not the edit field. An empty number shows a
     * message and sends nothing, and a tap during loading is silently ignored.
     */
    private fun updateFollowMeState(state: Int) {
        val dialNumber = viewModel.number
        if (dialNumber.isEmpty()) requireContext().showMessage(
            getString(R.string.validate_number_to_dial)
        )
        else if (viewModel.loading.value.not()) viewModel.updateFollowMe(
            status = state,
            number = dialNumber
        )
    }

    /**
     * This is an overload chosen by argument type: an Int status goes to the method above, and a
     * String number comes here and is sent without a status.
     */
    private fun updateFollowMeState(number: String) {
        if (viewModel.loading.value.not())
            viewModel.updateFollowMe(number = number)
    }

    private fun editableEnable(enable: Boolean) {
        with(requireBinding()) {
            // only one can be visible to edit:
            // number is the editable field, phoneNumber the static view for the number,
            // btnChange starts edit mode, btnSave saves the edited number
            number.visibility = if (enable) View.VISIBLE else View.GONE
            phoneNumber.visibility = if (enable) View.GONE else View.VISIBLE
            btnChange.visibility = if (enable) View.GONE else View.VISIBLE
            btnSave.visibility = if (enable) View.VISIBLE else View.GONE
        }
    }

    /**
     * This is the same progressbar view that the loading collector shows and hides.
     */
    override val progressView: ProgressView
        get() {
            return requireBinding().progressbar
        }

    override fun toolbar(): Toolbar = requireBinding().toolbar

    companion object {
        /**
         * These values are compared against FollowMe.status in updateViews and are passed as the
         * status in updates.
         */
        const val STATE_OFF = 0
        const val STATE_ON = 1
    }
}
