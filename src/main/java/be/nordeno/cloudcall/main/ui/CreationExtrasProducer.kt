package be.nordeno.cloudcall.main.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Returns the [CreationExtras] from [extrasProducer], or the default [CreationExtras] of
 * [activity] when there is none.
 */
class CreationExtrasProducer(
  private val extrasProducer: (() -> CreationExtras)?,
  private val activity: ComponentActivity,
) : () -> CreationExtras {
  /**
   * Fallback applies only when extrasProducer is null; a supplied producer's non-null result
   * always wins.
   */
  override fun invoke(): CreationExtras = extrasProducer?.invoke() ?: this.activity.defaultViewModelCreationExtras
}
