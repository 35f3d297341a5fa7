package be.nordeno.cloudcall.main.ui

/**
 * Ignores the result of the full-screen intent permission request.
 */
internal object RequestFullScreenIntentPermissionCallback : (Boolean) -> Unit {
  /**
   * Granted and denied are both ignored; stateless, so one instance serves every request.
   */
  override fun invoke(granted: Boolean) = Unit
}
