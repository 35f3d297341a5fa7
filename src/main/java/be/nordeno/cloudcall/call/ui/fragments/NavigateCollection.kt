/*
 * Sends each navigation event to NavigateToListCollector, which opens the call list.
 */
package be.nordeno.cloudcall.call.ui.fragments

import kotlinx.coroutines.flow.Flow

suspend fun CallFragment.collectNavigation(flow: Flow<Any?>) {
    flow.collect(NavigateToListCollector(this))
}
