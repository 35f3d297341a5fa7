/*
 * Mirrors a list flow onto the history badge of the bottom navigation, showing the list size and
 * hiding the badge whenever the list is empty.
 */
package be.nordeno.cloudcall.main.ui

import be.nordeno.cloudcall.R
import kotlinx.coroutines.flow.FlowCollector

internal class BadgeCollector(
    private val activity: MainActivity
) : FlowCollector<List<*>> {
    override suspend fun emit(value: List<*>) {
        activity.binding.bottomNavigation.getOrCreateBadge(R.id.historyFragment).apply {
            isVisible = value.isNotEmpty()
            number = value.size
        }
    }
}
