/*
 * Exposes an activity's view-model store through a no-argument producer function.
 */
package be.nordeno.cloudcall.main.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

/**
 * Returns the [ViewModelStore] of [activity].
 */
class ViewModelStoreProducer(
  private val activity: ComponentActivity,
) : () -> ViewModelStore {
  /**
   * Read anew on each call.
   */
  override fun invoke(): ViewModelStore = this.activity.viewModelStore
}
