package be.nordeno.cloudcall.main.ui

/**
 * Action of an alert that does nothing.
 */
internal object ShowAlertAction : () -> Unit {
  /**
   * Invoking has no effect; stateless, so one shared instance serves every alert.
   */
  override fun invoke() = Unit
}
