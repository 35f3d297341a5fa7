/*
 * Mirrors the active-call list onto the UI: a non-empty list shows the back-to-call view and uses
 * the secondary status bar color.
 */
package be.nordeno.cloudcall.main.ui

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import be.nordeno.cloudcall.R
import kotlinx.coroutines.flow.Flow

suspend fun MainActivity.collectBackToCallOnStarted(lifecycle: Lifecycle, lifecycleState: Lifecycle.State, flow: Flow<List<*>>) {
    // Collection runs only while the lifecycle is at least lifecycleState, and it restarts each
    // time the lifecycle returns there.
    lifecycle.repeatOnLifecycle(lifecycleState) {
        flow.collect { activeCalls ->
            binding.backToCallView.visibility =  if (activeCalls.isEmpty()) View.GONE
            else View.VISIBLE

            window.statusBarColor = getColor(if (activeCalls.isEmpty()) R.color.primaryColor
                                             else R.color.secondaryColor)
        }
    }
}
