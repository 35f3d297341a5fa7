package be.nordeno.cloudcall.main.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

/**
 * Collects [flow] whenever [lifecycle] is at least in [state].
 *
 * @receiver MainActivity
 */
suspend fun MainActivity.attachSessionOnEach(
  lifecycle: Lifecycle,
  state: Lifecycle.State,
  flow: Flow<Any?>,
) {
  // Collection is cancelled when the lifecycle drops below state and restarts on re-entry.
  lifecycle.repeatOnLifecycle(state) {
    flow.collect { this@attachSessionOnEach.attachSession() }
  }
}
