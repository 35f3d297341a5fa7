/*
 * Base for startup screens: onCreate asks the view model to refresh, then collects its non-null
 * alerts and shows each trimmed message while the activity is at least started. Subclasses report
 * the login state through isUserLoggedIn.
 */
package be.nordeno.cloudcall.common.activity

import android.os.Bundle

import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.repeatOnLifecycle

import be.nordeno.cloudcall.common.viewmodels.BaseStartupViewModel
import be.nordeno.cloudcall.util.showMessage

import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

abstract class BaseStartupActivity : BaseActivity() {

    open val viewModel: BaseStartupViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        refresh()

        val alerts = viewModel.alert.filterNotNull()
        // show alerts while the activity is at least started
        lifecycle.coroutineScope.launch {
            // repeatOnLifecycle cancels collection when the activity stops and restarts it on the
            // next start, so no message is shown while in the background.
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                alerts.collect { message -> showMessage(message.trim()) }
            }
        }
    }

    fun refresh() {
        viewModel.refresh()
    }

    /**
     * @return true for the logged in user, false if not logged in
     */
    abstract fun isUserLoggedIn(): Boolean
}
