/*
 * Navigates the main container to the team-mates destination whenever the flow emits true,
 * collecting only while the lifecycle is at least the given state; false emissions do nothing.
 */
package be.nordeno.cloudcall.main.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.findNavController
import be.nordeno.cloudcall.R
import be.nordeno.cloudcall.util.Constants
import kotlinx.coroutines.flow.Flow

suspend fun MainActivity.collectTeamMatesNavigationOnStarted(lifecycle: Lifecycle, lifecycleState: Lifecycle.State, flow: Flow<Boolean>) {
    lifecycle.repeatOnLifecycle(lifecycleState) {
        flow.collect {
            if (it) findNavController(R.id.main_container).navigate(Constants.teamMatesUri)
        }
    }
}
