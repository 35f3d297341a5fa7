/*
 * Navigates the main container to the team mates destination each time the flow emits a non-empty
 * link, collecting only while the lifecycle is at least the given state.
 */
package be.nordeno.cloudcall.main.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.findNavController
import be.nordeno.cloudcall.R
import be.nordeno.cloudcall.util.Constants
import kotlinx.coroutines.flow.Flow

internal suspend fun MainActivity.collectTeamMatesLinks(
    lifecycle: Lifecycle,
    state: Lifecycle.State,
    flow: Flow<String?>
) {
    lifecycle.repeatOnLifecycle(state) {
        flow.collect {
            if (!it.isNullOrEmpty()) {
                findNavController(R.id.main_container).navigate(Constants.teamMatesUri)
            }
        }
    }
}
