/*
 * Collects every emitted list into a ListCollector for the keypad fragment, suspending until the
 * flow completes or is cancelled.
 */
package be.nordeno.cloudcall.main.ui.fragments

import kotlinx.coroutines.flow.Flow

suspend fun collectLists(
    flow: Flow<List<*>>,
    fragment: KeypadFragment
) {
    flow.collect(ListCollector(fragment))
}
