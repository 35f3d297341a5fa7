/*
 * Supplies the reject action label for a call notification, read from the service's context string
 * resources on each invocation.
 */
package be.nordeno.cloudcall.data.services

import be.nordeno.cloudcall.R
import be.nordeno.cloudcall.notifications.NotificationBuilder

internal class RejectActionLabel(
    private val service: SoftphoneSipService
) : (NotificationBuilder) -> String {

    override fun invoke(builder: NotificationBuilder): String {
        return service.context.getString(R.string.notification_call_reject)
    }
}
