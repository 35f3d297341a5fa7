package be.nordeno.cloudcall.main.ui

import kotlinx.coroutines.flow.FlowCollector

/**
 * Refreshes [activity] when a zero value is emitted.
 */
class RefreshWhenNoAccountsCollector<T>(
  private val activity: MainActivity,
) : FlowCollector<T> {
  override suspend fun emit(value: T) {
    // Non-Number values make the cast throw; 0.5 truncates to 0 and refreshes.
    if ((value as Number).toInt() == 0) this.activity.refresh()
  }
}
