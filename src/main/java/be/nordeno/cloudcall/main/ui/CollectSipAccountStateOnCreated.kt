package be.nordeno.cloudcall.main.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import be.nordeno.cloudcall.domain.sip.SipAccountState
import kotlinx.coroutines.flow.Flow

suspend fun MainActivity.collectSipAccountStateOnCreated(lifecycle: Lifecycle, lifecycleState: Lifecycle.State, flow: Flow<SipAccountState>) {
    // Suspends until the lifecycle is destroyed; collection stops below the given state and
    // restarts when it is reached again.
    lifecycle.repeatOnLifecycle(lifecycleState) {
        // The account state is collected but not acted upon.
        flow.collect { }
    }
}
