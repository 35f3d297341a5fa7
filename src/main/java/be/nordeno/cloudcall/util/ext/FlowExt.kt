/*
 * Collects a flow only while a lifecycle is at least in a chosen state, with shortcuts for
 * CREATED, STARTED and RESUMED.
 */
package be.nordeno.cloudcall.util.ext

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

fun <T> Flow<T>.repeatCollectOnCreated(lifecycle: Lifecycle, action: suspend (T) -> Unit) = repeatCollect(lifecycle, Lifecycle.State.CREATED, action)

fun <T> Flow<T>.repeatCollectOnStarted(lifecycle: Lifecycle, action: suspend (T) -> Unit) = repeatCollect(lifecycle, Lifecycle.State.STARTED, action)

fun <T> Flow<T>.repeatCollectOnResumed(lifecycle: Lifecycle, action: suspend (T) -> Unit) = repeatCollect(lifecycle, Lifecycle.State.RESUMED, action)

fun <T> Flow<T>.repeatCollect(lifecycle: Lifecycle, state: Lifecycle.State, action: suspend (T) -> Unit) {
    // The launched coroutine lives in the lifecycle's scope. repeatOnLifecycle cancels collection
    // when the lifecycle drops below state and starts it again from the beginning when the
    // lifecycle returns.
    lifecycle.coroutineScope.launch {
        lifecycle.repeatOnLifecycle(state) {
            collect(action)
        }
    }
}
