package be.nordeno.cloudcall.main.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

/**
 * Collects [flow] whenever [lifecycle] is at least in [state], refreshing on each emitted zero.
 *
 * @receiver MainActivity
 */
suspend fun MainActivity.refreshWhenNoAccounts(
  lifecycle: Lifecycle,
  state: Lifecycle.State,
  flow: Flow<Int>,
) {
  lifecycle.repeatOnLifecycle(state) {
    // Nonzero values are ignored; each restart re-collects, so a flow replaying zero refreshes
    // again.
    flow.collect { if (it == 0) this@refreshWhenNoAccounts.refresh() }
  }
}
