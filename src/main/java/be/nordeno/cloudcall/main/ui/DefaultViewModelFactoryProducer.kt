/*
 * Wraps an activity so its default view-model factory can be passed as a producer function.
 */
package be.nordeno.cloudcall.main.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

/**
 * Returns the default [ViewModelProvider.Factory] of [activity].
 */
class DefaultViewModelFactoryProducer(
  private val activity: ComponentActivity,
) : () -> ViewModelProvider.Factory {
  /**
   * Read anew on each call.
   */
  override fun invoke(): ViewModelProvider.Factory = this.activity.defaultViewModelProviderFactory
}
