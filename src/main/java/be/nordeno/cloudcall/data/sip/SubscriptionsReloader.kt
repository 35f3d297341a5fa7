/*
 * Reloads subscriptions by calling the manager's addSubscriptions once.
 */
package be.nordeno.cloudcall.data.sip

class SubscriptionsReloader(
    private val manager: SoftphoneSipManager
) {
    suspend fun run() {
        manager.addSubscriptions()
    }
}
